/*
 * Copies each mono 16-bit sample into two output slots, so the output length is twice the input
 * length.
 */
package audio.channel;

import androidx.annotation.NonNull;

import java.nio.ShortBuffer;

/**
 * 单声道转双声道
 */
public class MonoToStereoConverter implements ChannelConverter {
    @Override
    public void process(@NonNull ShortBuffer inBuffer, @NonNull ShortBuffer outBuffer) {
        // Converts only what fits. For example, 10 input samples with 15 free output slots copy 7
        // samples into 14 slots.
        int length = Math.min(inBuffer.remaining(), outBuffer.remaining() / 2);
        for (int i = 0; i < length; i++) {
            short sample = inBuffer.get();
            outBuffer.put(sample);
            outBuffer.put(sample);
        }
    }

    @Override
    public int getOutputLength(int inputLength) {
        return inputLength * 2;
    }
}
