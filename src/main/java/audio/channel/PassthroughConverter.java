/*
 * Copies samples unchanged, so the output length equals the input length.
 */
package audio.channel;

import androidx.annotation.NonNull;

import java.nio.ShortBuffer;

public class PassthroughConverter implements ChannelConverter {
    @Override
    public void process(@NonNull ShortBuffer inBuffer, @NonNull ShortBuffer outBuffer) {
        // The bulk put throws BufferOverflowException if the output has less room than the input.
        outBuffer.put(inBuffer);
    }

    @Override
    public int getOutputLength(int inputLength) {
        return inputLength;
    }
}
