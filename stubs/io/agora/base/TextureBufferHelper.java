// Stand-in for the Agora RTC SDK (io.agora.base.TextureBufferHelper): runs work on its own thread and wraps texture ids as frame buffers; no EGL context is made.
package io.agora.base;

import android.graphics.Matrix;

import io.agora.base.internal.video.EglBase;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextureBufferHelper {
    private final ExecutorService thread;
    private volatile Thread worker;

    private TextureBufferHelper(String name) {
        thread = Executors.newSingleThreadExecutor(r -> worker = new Thread(r, name));
    }

    /**
     * sharedContext is ignored and no EGL context is made on the worker thread, unlike Agora's
     * helper, which creates one sharing sharedContext there.
     */
    public static TextureBufferHelper create(String name, EglBase.Context sharedContext) {
        return new TextureBufferHelper(name);
    }

    public <V> V invoke(Callable<V> callable) {
        try {
            if (Thread.currentThread() == worker) {
                return callable.call();
            }
            return thread.submit(callable).get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public VideoFrame.TextureBuffer wrapTextureBuffer(int width, int height, VideoFrame.TextureBuffer.Type type, int textureId, Matrix transformMatrix) {
        return new VideoFrame.TextureBuffer() {
            public int getTextureId() {
                return textureId;
            }

            public Matrix getTransformMatrix() {
                return transformMatrix;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            // Throws here, while Agora's texture buffer converts the texture to I420.
            public VideoFrame.I420Buffer toI420() {
                throw new UnsupportedOperationException("no GL here to read texture " + textureId);
            }
        };
    }

    public void dispose() {
        thread.shutdown();
    }
}
