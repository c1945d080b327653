/*
 * Shows a full-width dialog in which the user records a short microphone reply, plays it back and
 * sends it as a grab reply, either to a post or summons or to a song order. One Handler runnable
 * drives both the recording counter and the playback countdown. It reads the shared flags
 * recording and recorded to know which mode it is in. Tapping the center icon moves through
 * record, stop, then play or stop playback. The send button uploads the file through
 * UploadManager, and the upload callback passes the resulting URL to GrabPresenter, whose result
 * comes back through GrabView, goes to the GrabCallback and closes the dialog.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.utils.AudioSensorBinder;

import java.util.Objects;

import permission.PermissionHelper;

import app.mvp.GrabPresenter;
import app.mvp.GrabView;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FileDirs;
import app.util.PermissionLists;
import app.util.ClickThrottle;
import app.util.UploadManager;
import app.util.UploadTask;

import config.AppConfig;

import shengyi.chat.app.R;

/**
 * Acts as both its own upload listener and the presenter's view, so the upload result and the grab
 * result both return to this instance.
 */
public class CommentVoiceDialogFragment extends BaseMvpDialogFragment<GrabPresenter> implements GrabView,UploadManager.UploadListener {

    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    /**
     * Filled from the arguments in onViewCreated. For a song instance these keep their defaults
     * (null or 0), because newSongInstance does not store them.
     */
    private String targetId;
    private String targetName;
    private int type;
    private String userId;
    private int sex;
    private int contentType;
    /**
     * Must be set through setCallback before a grab result arrives, since onGrabbed and
     * onSongOrderGrabbed use it without a null check.
     */
    private GrabCallback callback;
    /**
     * Chooses which presenter request onUploadSuccess sends; it is true only when the dialog is
     * built by newSongInstance with true.
     */
    private boolean isSong = false;
    private long songOrderId;
    private long commentId;
    /**
     * Path of the recorded file; null means nothing is recorded, and the send button refuses to
     * upload in that state. startRecording always writes to the same file name, so a new recording
     * replaces the previous one on disk.
     */
    public String voicePath = null;

    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private AudioSensorBinder sensorBinder = null;

    /**
     * Counted up once per second by timerTask while recording, which stops the recording when it
     * reaches 60. The same value is appended to the uploaded URL as the duration.
     */
    private int seconds = 0; // 录音时长
    private int remainingSeconds = 0; // 试听时剩余时间，如中途停止，再听则还要从头开始
    private boolean recording = false; // 正在录音
    private boolean recorded = false; // 已有录音

    private Handler handler = new Handler();

    private AnimationDrawable voiceAnimation;

    public interface GrabCallback {
        void onGrabbed(GrabData data);
        void onSongOrderGrabbed(SongOrderGrabData data);
    }

    /**
     * Builds the dialog for replying to a post or summons. The keys written here must match those
     * read in onViewCreated.
     */
    public static CommentVoiceDialogFragment newInstance(String targetId, int type, String targetName,String userId,int contentType,int sex) {
        Bundle params = new Bundle();
        params.putString("targetId", targetId);
        params.putInt("type", type);
        params.putString("targetName", targetName);
        params.putString("userId", userId);
        params.putInt("contentType",contentType);
        params.putInt("sex",sex);

        CommentVoiceDialogFragment f = new CommentVoiceDialogFragment();
        f.setArguments(params);
        return f;
    }

    /**
     * Builds the dialog for replying to a song order. The flag is stored under the key "song", and
     * keys not written here read back as their defaults.
     */
    public static CommentVoiceDialogFragment newSongInstance(boolean isSong, long songOrderId, long commentId, String targetName) {
        Bundle params = new Bundle();
        params.putString("targetName", targetName);
        params.putBoolean("song",isSong);
        params.putLong("songOrderId",songOrderId);
        params.putLong("commentId",commentId);
        CommentVoiceDialogFragment f = new CommentVoiceDialogFragment();
        f.setArguments(params);
        return f;
    }

    @Override
    protected GrabPresenter createPresenter() {
        return new GrabPresenter();
    }

    /**
     * Called by the presenter when an interactive grab succeeds; forwards the data and closes the
     * dialog.
     */
    @Override
    public void onGrabbed(GrabData data) {
        callback.onGrabbed(data);
        dismiss();
    }

    @Override
    public void setCancelled(boolean cancelled) {

    }

    @Override
    public boolean isDialogCancelable() {
        return false;
    }

    public void setCallback(GrabCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_comment_voice, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments none of the fields below can be filled, so the dialog closes at once.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        targetId = getArguments().getString("targetId");
        type = getArguments().getInt("type", 0);
        targetName = getArguments().getString("targetName");
        userId = getArguments().getString("userId");
        contentType = getArguments().getInt("contentType", 0);
        sex = getArguments().getInt("sex", 0);
        isSong = getArguments().getBoolean("song", false);
        songOrderId = getArguments().getLong("songOrderId", 0L);
        commentId = getArguments().getLong("commentId", 0L);
        // contentType 1 selects the summons wording. Every other value, including the song
        // instance's default 0, shows the post wording.
        if (contentType == 1) {
            ((TextView) view.findViewById(R.id.tv_voice_title)).setText("请通过声音回复召唤");
            ((TextView) view.findViewById(R.id.tv_voice_content)).setText("请录制超过5s的音频\n根据召唤内容进行回复，优质的回复可提升98%的接单率");
        } else {
            ((TextView) view.findViewById(R.id.tv_voice_title)).setText("请根据帖子内容进行回复");
            ((TextView) view.findViewById(R.id.tv_voice_content)).setText("请录制超过5s的音频\n优质的回复更容易获得小哥哥的青睐");
        }
    }

    @Override
    public void onDestroyView() {
        // Releases each media object that may still be held, including a player kept after
        // stopPlaying, which only stops it.
        if (player != null)
            player.release();
        player = null;
        if (sensorBinder != null)
            sensorBinder.release();
        sensorBinder = null;
        if (recorder != null)
            recorder.release();
        recorder = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends an active recording and then discards what was recorded, so
        // coming back starts from the initial state.
        if (recording) {
            stopRecording();
            stopVoiceAnimation();
            handler.removeCallbacks(timerTask);
        }
        reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog must exist here. Its window is made as wide as the screen with a transparent
        // background, so the layout's own background shows.
        Objects.requireNonNull(dialog);
        Window win = dialog.getWindow();

        win.setWindowAnimations(R.style.CenterDialog);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager.LayoutParams params = win.getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        win.setAttributes(params);
    }

    @OnClick({R.id.layout_container, R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_container:
                dismiss();
                break;
            // The center icon is a three-state control: idle starts recording, recording stops it,
            // and once recorded it toggles playback.
            case R.id.iv_center_icon:
                if (!recorded) {
                    if (!recording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (player != null && player.isPlaying()) {
                        stopPlaying();
                    } else {
                        playRecording();
                    }
                }
                break;
            case R.id.iv_cancel_record:
                reset();
                break;
            case R.id.iv_send_voice:
                // Checks run in order: a repeated fast tap, no recording, and a recording under 5
                // seconds each end the click with no upload.
                if (ClickThrottle.isFastClick()){
                    return;
                }
                if (voicePath == null) {
                    showToast("请先录音");
                    return;
                }
                if (seconds < 5) {
                    showToast("语音不能小于5秒");
                    return;
                }
                // Playback is stopped before uploading so its countdown timer does not keep
                // running during the send.
                if (player != null && player.isPlaying())
                    stopPlaying();
                showProgress("发送中");
                UploadTask uploadTask = new UploadTask();
                uploadTask.setType(1);
                uploadTask.setSourcePath(voicePath);
                // The upload result comes back to onUploadSuccess or onUploadFailed on this
                // fragment.
                UploadManager.getInstance().upload("voice-verification",uploadTask, CommentVoiceDialogFragment.this);
                break;
        }
    }

    /**
     * Returns the UI to the initial "tap to record" state and forgets the recording. It neither
     * releases the recorder nor clears recording, so callers that may be mid-recording stop it
     * first.
     */
    private void reset() {
        if (player != null && player.isPlaying())
            stopPlaying();
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        voicePath = null;
        recorded = false;
        seconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    private void playRecording() {
        if (voicePath == null) {
            showToast("出错，请重新录制");
            dismiss();
            return;
        }
        // The countdown starts from the recorded length. For a 7 second clip, timerTask sees 7
        // down to 0 over eight ticks and calls stopRecording on the ninth, when the value is -1.
        remainingSeconds = seconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        // Any earlier player and sensor binder are released before new ones are made, so replaying
        // never holds two players.
        if (player != null)
            player.release();
        player = null;
        if (sensorBinder != null)
            sensorBinder.release();
        sensorBinder = null;
        player = new MediaPlayer();
        sensorBinder = new AudioSensorBinder((AppCompatActivity) activity, player);
        sensorBinder.register();
        // If preparing or starting fails, the player is released and the timer below is not posted.
        try {
            // When the clip ends on its own, stopPlaying resets the icon and cancels the
            // countdown.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {

                    stopPlaying();
                }
            });
            player.setDataSource(voicePath);
            player.prepare();
            player.start();

        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
            if (sensorBinder != null)
                sensorBinder.release();
            sensorBinder = null;
            ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
            return;
        }

        // The countdown is posted only after playback has started.
        handler.postDelayed(timerTask,1000);
    }

    private void startRecording() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The timer is posted before the recorder is set up; if setup fails, the catch below
        // removes it again.
        handler.postDelayed(timerTask, 1000);

        recorder = null;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);
            voicePath = FileDirs.getAppDir(activity, AppConfig.AUDIO_DIR) + "/Ateen_Audio.mp3";
            recorder.setOutputFile(voicePath);
            recorder.prepare();
            recorder.start();
            // recording is set only after start succeeds, so a failure leaves the dialog idle.
            recording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            // A failure at any setup step is treated as a missing microphone permission. The state
            // is cleared, a toast is shown and the permission is requested; if it is denied, a
            // confirm dialog offers to open the app settings.
            e.printStackTrace();
            recorder.release();
            recorder = null;
            recording = false;
            stopVoiceAnimation();
            seconds = 0;
            handler.removeCallbacks(timerTask);
            reset();
            showToast("请先开通录音权限");
            PermissionHelper.request(getActivity(), "录音功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied() {
                    DialogUtils.createConfirmDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dlg, which)->openSettings(dlg, which)).show();
                }

                private void openSettings(DialogInterface dlg, int which) {
                    AppUtils.openAppSettings(getActivity());
                    dlg.dismiss();
                }
            });
        }
    }

    /**
     * Stops the player but keeps it; it is released by the next playRecording or by onDestroyView.
     * The icon and timer are reset even when no player exists.
     */
    private void stopPlaying() {
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        if (player == null) {
            showToast("您还没播放任何音频");
            return;
        }
        player.stop();
    }

    private void stopRecording() {
        // When recording is false, as when timerTask ends playback, only the UI steps below run:
        // the timer is cancelled and the recorded state with its cancel and send buttons is shown.
        if (recording) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stopped right after start. The recorder is then released and the
            // dialog goes back to the not-recorded state.
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
                recorder.release();
                recorder = null;
                recording = false;
                handler.removeCallbacks(timerTask);
                stopVoiceAnimation();
                reset();
                return;
            }
        }
        handler.removeCallbacks(timerTask);
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        recorded = true;
        recording = false;
        stopVoiceAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    /**
     * One runnable serves both modes. While nothing is recorded it counts recording seconds up,
     * and once recorded it counts playback down.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Reposting first lets a stopRecording call in this same run cancel the next tick
            // through removeCallbacks.
            handler.postDelayed(this, 1000);
            if (!recorded) {
                seconds++;
                // Pads single digits, so 5 shows as 05s and 12 as 12s.
                tvVoiceDuration.setText((seconds < 10 ? "0" : "") + seconds + "s");
                // Caps recording at 60 seconds.
                if (seconds >= 60)
                    stopRecording();
            } else {
                if (remainingSeconds < 0)
                    stopRecording();
                remainingSeconds--;
            }
        }
    };


    /**
     * 播放语音动画
     */
    public void startVoiceAnimation(){
        // Keeps a reference to the animation drawable so stopVoiceAnimation can stop it later.
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    /**
     * 停止录音动画
     */
    public void stopVoiceAnimation(){
        // Works even if no animation was started, and resets the icon to the static voice_00
        // image.
        if (voiceAnimation != null){
            voiceAnimation.stop();
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    @Override
    public void onUploadSuccess(UploadTask task) {
        // The upload callback is switched to the UI thread with runOnUiThread before it reads the
        // fields and calls the presenter.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String mediaUrl = task.getResultUrl();
                // Adds the recorded length as a query parameter: for a result URL u and a 7 second
                // clip, the sent URL is u?duration=7.
                String url = mediaUrl+"?duration="+seconds;
                // The song path sends only the song-order ids and the URL; the other path sends
                // the target, type and user fields from the arguments.
                if (isSong){
                    presenter.sendSongOrderGrab(songOrderId,commentId, 2,url,null);
                }else {
                    presenter.sendInteractiveGrab(2, targetId, type, url, null,userId,contentType,sex);
                }
            }
        });
    }

    @Override
    public void onUploadProgress(UploadTask task, long progress, long total) {

    }

    @Override
    public void onUploadFailed(String error, UploadTask task) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure only the progress is closed and a toast is shown. The recording is
                // kept so the user can send again.
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    @Override
    public void onSongOrderGrabbed(SongOrderGrabData data) {
        callback.onSongOrderGrabbed(data);
        dismiss();
    }
}
