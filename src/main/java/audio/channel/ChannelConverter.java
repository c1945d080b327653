/*
 * Converts 16-bit sample buffers from one channel layout into another.
 */
package audio.channel;

import androidx.annotation.NonNull;

import java.nio.ShortBuffer;

/**
 * 声道转换
 */
public interface ChannelConverter {
    void process(@NonNull ShortBuffer inBuffer, @NonNull ShortBuffer outBuffer);

    int getOutputLength(int inputLength);
}
