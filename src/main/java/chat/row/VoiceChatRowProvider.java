/*
 * Plays voice messages when their row is clicked, using the VoicePlayerManager obtained in
 * createRow. A click stops any current playback and ends there if the clicked message was the one
 * playing. Otherwise it looks for a local file, starts the row animation and playback, and also
 * starts a background download when no file is found. A finished download records its path on the
 * message as the local attribute "local_path". Each playback gets its own AudioSensorBinder,
 * released on completion, on a stopping click, or on detach while playing.
 */
package chat.row;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.format.Time;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.util.AdapterPathUtil;
import com.norviza.clubprogram.easemob.widget.chatrow.EaseChatRow;
import com.norviza.clubprogram.easemob.widget.chatrow.EaseChatRowVoice;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.utils.AudioSensorBinder;

import audio.VoicePlayerManager;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

import download.DownloadCallback;
import download.DownloadTask;
import download.Downloader;

/**
 * 语音聊天行
 */
public class VoiceChatRowProvider extends ChatRowProvider {

    /**
     * Set in createRow and used by the click and detach handlers, so prepareRow must run first.
     */
    private VoicePlayerManager player;
    private MediaPlayer.OnCompletionListener completionListener;
    /**
     * Binder for the current playback only; every stop path releases it and sets it back to null.
     */
    private AudioSensorBinder sensorBinder;
    private final List<MemberData> members;
    /**
     * Cast to AppCompatActivity when a binder is made, so the row's context must be an activity of
     * that type.
     */
    private Context activityContext;

    public VoiceChatRowProvider(List<MemberData> members) {
        this.members = members;
    }

    /**
     * 下载附件
     */
    private void downloadVoice(final AdapterMessage message){

        // Parsing the message and setting up the download run off the main thread; onPostExecute
        // adds nothing.
        AsyncTask<Void,Void,Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                String url = null;
                JSONObject object = null;
                try {
                    object = new JSONObject(message.getStringAttribute("message_content", ""));
                } catch (JSONException e) {
                }
                // Content that fails to parse leaves object null, and the task ends with no
                // download.
                if (object == null) {
                    return null;
                }
                try {
                    url = object.getString("url");
                } catch (JSONException e) {
                }

                // The name comes from the current user, the message id and the clock.
                String fileName = buildVoiceFileName(AdapterClient.getInstance().getCurrentUser() + "_" + message.getMsgId());
                // The file goes in the voice directory, named from the current user, an
                // underscore, the message id, a timestamp and ".amr".
                final String filePath = AdapterPathUtil.getInstance().getVoicePath() + "/" + fileName;
                Downloader.getInstance()
                        .create(url)
                        .setPath(filePath)
                        .setListener(new DownloadCallback() {
                            @Override
                            protected void onCompleted(DownloadTask task) {
                                message.setLocalAttribute("local_path",filePath); //音乐下载完成,把他的路径保存下来
                            }

                            @Override
                            protected void onError(DownloadTask task, Throwable e) {

                            }

                            @Override
                            protected void onPaused(DownloadTask task, int done, int total) {

                            }

                            @Override
                            protected void onPending(DownloadTask task, int done, int total) {

                            }

                            @Override
                            protected void onProgress(DownloadTask task, int done, int total) {

                            }

                            @Override
                            protected void onWarn(DownloadTask task) {

                            }
                        })
                        .setAutoRetryTimes(3).start();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        task.execute();
    }

    /**
     * For sent messages it tries "local_path" inside the message_content JSON first, then the
     * message's local attribute; received messages use only the local attribute. The File it
     * returns may be null or may not exist, so the caller checks exists and isFile again.
     */
    private File getVoiceFile(AdapterMessage message){
        File file = null;

        JSONObject object = null;
        try {
            object = new JSONObject(message.getStringAttribute("message_content", ""));
        } catch (JSONException e) {
        }
        String localPath = null;
        if (message.direct() == AdapterMessage.Direct.SEND){
            try {
                if (object != null) {
                    localPath = object.getString("local_path");
                }
            } catch (JSONException e) {
            }
            if (localPath != null){
                file = new File(localPath);
            }
            if (file != null && file.exists() && file.isFile()){
                return file;
            }else {
                localPath = message.getLocalStringAttribute("local_path", null);
                if (!StringUtils.isEmptyOrNull(localPath)){
                    file = new File(localPath);
                    if (file.exists() && file.isFile()) {
                        return file;
                    }
                }
            }
        }else {
            localPath = message.getLocalStringAttribute("local_path", null);
            if (!StringUtils.isEmptyOrNull(localPath)) {
                file = new File(localPath);
                if (file.exists() && file.isFile()) {
                }
            }
        }
        return file;
    }
    /**
     * 起一个语音文件名
     */
    private String buildVoiceFileName(String userId) {
        Time now = new Time();
        now.setToNow();
        // Takes the first 15 characters of Time.toString, the date and time down to the second, so
        // two downloads of one message in the same second get the same name.
        return userId + now.toString().substring(0, 15) + ".amr";
    }

    /**
     * Replaces completionListener and sensorBinder on every call and needs player from createRow.
     */
    private void startPlayback(AdapterMessage message) {
        completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((EaseChatRowVoice) getRow()).stopVoiceAnimation();
                // Whatever binder the field holds when playback ends is released and cleared,
                // unless a stop path has already done so.
                if (sensorBinder != null){
                    sensorBinder.release(); //解除绑定
                    sensorBinder = null;
                }
            }
        };
        // Each playback gets a new binder tied to the player's MediaPlayer, which is passed to
        // play along with the completion listener.
        sensorBinder = new AudioSensorBinder((AppCompatActivity) activityContext, player.getMediaPlayer());
        player.play(sensorBinder,message, completionListener);
    }

    @Override
    public void onMessageClick(AdapterMessage message) {
        String voiceId = message.getMsgId(); //声音消息标志

        // Any playback is stopped first, whichever message it belongs to.
        if (player.isPlaying()) {
            player.stop();
            if (sensorBinder != null){
                sensorBinder.release(); //解除绑定
                sensorBinder = null;
            }
            ((EaseChatRowVoice) getRow()).stopVoiceAnimation();
            // If the player reports this message's id as the one playing, the click acts only as a
            // stop. A click on a different message goes on to play it.
            if (voiceId.equals(player.getPlayingMessageId())) {
                return;
            }
        }

        final File file = getVoiceFile(message);
        if (file!=null && file.exists() && file.isFile()){
            // The animation starts first: a play that fails at once stops it again.
            ((EaseChatRowVoice) getRow()).startVoiceAnimation();
            startPlayback(message);
        }else {
            // The animation starts first: a play that fails at once stops it again.
            ((EaseChatRowVoice) getRow()).startVoiceAnimation();
            startPlayback(message);
            // With no local file, playback is still attempted and the download runs alongside it.
            // The path is saved only when the download completes, so a later click can find the
            // file.
            downloadVoice(message);
        }

    }

    @Override
    protected EaseChatRow createRow(Context context, AdapterMessage message, int position, BaseAdapter adapter) {
        this.activityContext = context;
        // The player gets the application context, while the row's own context stays in
        // activityContext for the sensor binder.
        player = VoicePlayerManager.getInstance(context.getApplicationContext());
        return new EaseChatRowVoice(context, message, position, adapter,members);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleanup runs only while playing: the player is stopped and released and the binder
        // freed. An idle player is left as it is.
        if (player.isPlaying()){ //还在播放
            player.stop();
            player.release();
            if (sensorBinder != null){
                sensorBinder.release(); //解除绑定
                sensorBinder = null;
            }
        }
    }
}
