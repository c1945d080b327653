// Stand-in for the Agora RTC SDK (io.agora.base.VideoFrame): a frame holding a buffer, its rotation and timestamp.
package io.agora.base;

import android.graphics.Matrix;

import java.nio.ByteBuffer;

public class VideoFrame {
    public enum SourceType {
        kFrontCamera, kBackCamera, kUnspecified
    }

    /**
     * Agora's buffer is reference counted with retain and release; this interface has neither.
     */
    public interface Buffer {
        int getWidth();

        int getHeight();

        I420Buffer toI420();
    }

    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();

        void release();
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES, RGB
        }

        int getTextureId();

        Matrix getTransformMatrix();
    }

    private Buffer buffer;
    private int rotation;
    private long timestampNs;
    private final SourceType sourceType;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs, SourceType sourceType) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
        this.sourceType = sourceType;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void replaceBuffer(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }
}
