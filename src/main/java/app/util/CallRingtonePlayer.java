/*
 * Plays call audio: an outgoing caller hears a looping ringback sample from a SoundPool, and
 * playRing plays the system default ringtone. prepare creates the pool and starts loading the
 * sample. playCallSound then requests the loop, which starts at once if the sample is loaded and
 * is otherwise deferred to the load listener through the soundPlaying flag. stopAll stops both
 * sounds and releases the pool, after which playCallSound rebuilds it; playRing needs
 * audioManager, which only prepare sets.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;

import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.util.AdapterLog;

import shengyi.chat.app.R;

public class CallRingtonePlayer {
    private AudioManager audioManager;
    protected SoundPool soundPool;
    protected int soundId;
    /**
     * -1 means no stream has been started, so stopSoundPool skips the stop call.
     */
    protected int streamId = -1;
    private boolean ringtoneActive = false;
    private Ringtone ringtone;
    /**
     * Means a loop was requested, not that one is audible, because it is set before the sample has
     * finished loading.
     */
    private boolean soundPlaying = false;
    private boolean soundLoaded = false;
    private Context context;
    private EaseCallType callType;
    public CallRingtonePlayer(Context context){
        this.context = context;
    }

    private void playLoopSound() {
        // Repeated requests while a loop is pending or playing do nothing, so the sample is never
        // started twice.
        if (soundPlaying) {
            return;
        }
        soundPlaying = true;
        // Until the sample has loaded, the load listener starts the loop.
        if (!soundLoaded) {
            return;
        }
        try {
            // A loop count of -1 repeats the sample until it is stopped, at full volume on both
            // channels.
            streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, -1, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopSoundPool() {
        soundPlaying = false;
        if (soundPool != null && streamId != -1) {
            soundPool.stop(streamId);
        }
    }


    public void stopAll() {
        ringtoneActive = false;
        stopRing();
        stopSoundPool();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            streamId = -1;
            soundLoaded = false;
        }
    }

    public void prepare(boolean isIncoming, EaseCallType callType) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.callType = callType;
        if (isIncoming == false) {
            // 主叫方处理回铃声
            soundLoaded = false;
            // One stream at a time, played on the voice-call audio stream.
            soundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // Status 0 means success; the pool and sample checks ignore events from a pool
                    // that stopAll has since replaced. soundPlaying is cleared first because
                    // playLoopSound returns early while it is true.
                    if (status == 0 && pool == soundPool && sampleId == soundId) {
                        soundLoaded = true;
                        if (soundPlaying) {
                            soundPlaying = false;
                            playLoopSound();
                        }
                    }
                }
            });
            soundId = soundPool.load(context, R.raw.calling_ringtone, 1);
        }
    }

    public void playCallSound(boolean isIncoming) {
        if (isIncoming == false) {
            // stopAll releases the pool, so a call that rings again after it loads the sample anew.
            if (soundPool == null) {
                prepare(false, callType);
            }
            playLoopSound();
        }
    }

    public void stopSound() {
        stopSoundPool();
    }

    public void playRing() {
        Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // The mode is switched before the ringer-mode check, so it changes even in silent or
        // vibrate mode, where nothing plays.
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        // With a null default URI, ringtone keeps any instance from an earlier call.
        if (ringUri != null) {
            ringtone = RingtoneManager.getRingtone(context, ringUri);
        }
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            AdapterLog.e("AudioOutputHelper", "playRing start");
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    public void stopRing() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }
}
