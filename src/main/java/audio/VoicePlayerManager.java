package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.utils.AudioSensorBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The one player for chat voice messages, so only one message plays at a time. A message plays
 * from its local file when there is one, otherwise straight from its URL.
 */
public class VoicePlayerManager {

    private static VoicePlayerManager instance;

    private MediaPlayer mediaPlayer;
    private String playingMessageId;

    private VoicePlayerManager() {
    }

    public static synchronized VoicePlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoicePlayerManager();
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
        }
        return mediaPlayer;
    }

    /**
     * Plays message's voice; sensorBinder (may be null) follows the proximity sensor while it
     * plays. onCompletion is called when the voice ends.
     */
    public void play(AudioSensorBinder sensorBinder, AdapterMessage message, final MediaPlayer.OnCompletionListener onCompletion) {
        String source = voiceSource(message);
        if (source == null) {
            return;
        }
        final MediaPlayer player = getMediaPlayer();
        player.reset();
        playingMessageId = message.getMsgId();
        if (sensorBinder != null) {
            sensorBinder.register();
        }
        try {
            player.setDataSource(source);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playingMessageId = null;
                    if (onCompletion != null) {
                        onCompletion.onCompletion(mp);
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            playingMessageId = null;
            if (onCompletion != null) {
                onCompletion.onCompletion(player);
            }
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        playingMessageId = null;
    }

    /** Frees the player; the next use creates a new one. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingMessageId = null;
    }

    /** Id of the message playing now, or null. */
    public String getPlayingMessageId() {
        return playingMessageId;
    }

    /**
     * The local file (local_path in the content, then the local attribute) when it exists,
     * otherwise the content's url.
     */
    private static String voiceSource(AdapterMessage message) {
        JSONObject content = null;
        try {
            content = new JSONObject(message.getStringAttribute("message_content", ""));
        } catch (JSONException ignored) {
        }
        String[] paths = {content == null ? null : content.optString("local_path", null),
                message.getLocalStringAttribute("local_path", null)};
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                return path;
            }
        }
        String url = content == null ? null : content.optString("url", null);
        return TextUtils.isEmpty(url) ? null : url;
    }
}
