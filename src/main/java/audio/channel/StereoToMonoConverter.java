/*
 * Mixes each left/right pair of 16-bit samples into one sample, halving the length.
 */
package audio.channel;

import androidx.annotation.NonNull;

import java.nio.ShortBuffer;

/**
 * 双声道转单声道
 */
public class StereoToMonoConverter implements ChannelConverter {
    @Override
    public void process(@NonNull ShortBuffer inBuffer, @NonNull ShortBuffer outBuffer) {
        int length = Math.min(inBuffer.remaining() / 2, outBuffer.remaining());
        for (int i = 0; i < length; i++) {
            // 防溢出公式
            int sample1 = inBuffer.get() + 32768;
            int sample2 = inBuffer.get() + 32768;
            int mixed;
            // If either sample was negative, the scaled product is used. For example, both -32768
            // give 0, which becomes -32768.
            if (sample1 < 32768 || sample2 < 32768) {
                mixed = sample1 * sample2 / 32768;
            } else {
                // The long cast stops 65535*65535 from overflowing int. Two samples of 0 give
                // 32768, which becomes 0. Two of 32767 give 65536, which is clamped below.
                mixed = 2 * (sample1 + sample2) - (int) ((long) sample1 * sample2 / 32768) - 65536;
            }
            if (mixed >= 65536) {
                mixed = 65535;
            }
            short value = (short) (mixed - 32768);
            outBuffer.put(value);
        }
    }

    @Override
    public int getOutputLength(int inputLength) {
        return inputLength / 2;
    }
}
