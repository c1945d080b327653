package support;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays a phone's microphone for app.util.MicrophoneChecker: Robolectric's own AudioRecord shadow
 * gives a minimum buffer of 22050 bytes for 16-bit audio whatever the channels, which the stereo
 * constructor refuses (not a whole number of frames); a phone gives whole frames. Recording starts
 * and reads nothing. Use with {@code @Config(shadows = ShadowMicrophone.class)}.
 */
@Implements(AudioRecord.class)
public class ShadowMicrophone {

    /** 100 ms of 16-bit frames. */
    @Implementation
    protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
        return sampleRateInHz / 10 * channelCount * 2;
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        return 0;
    }
}
