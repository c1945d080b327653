/*
 * Runs each video frame through the beauty engine on a dedicated GL thread and swaps the frame's
 * buffer for the engine's output texture. processFrame creates the texture helper when first
 * needed and copies the frame into an NV12 byte array. It then passes the camera orientation to
 * the engine and renders on the helper's thread through processTexture, which reads the shared
 * textureId and nv12Array fields. A false return leaves the frame untouched: this happens on the
 * first frame and after any size or rotation change, for non-texture buffers, and when rendering
 * yields no texture. release disables processing, fires onDestroy on the GL thread and disposes
 * the helper.
 */
package app.util;

import android.graphics.Matrix;

import com.faceunity.core.faceunity.a_2;
import com.faceunity.core.faceunity.c_2;

import io.agora.base.TextureBufferHelper;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.YuvHelper;
import io.agora.rtc2.gl.EglBaseProvider;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import beauty.BeautyConfig;
import beauty.BeautyEngine;

public class BeautyVideoProcessor {
    private TextureBufferHelper textureHelper;

    private ByteBuffer nv12Buffer;

    /**
     * Heap copy of the latest frame in NV12 layout, read by processTexture on the GL thread; it is
     * reallocated together with nv12Buffer whenever the frame size changes.
     */
    private byte[] nv12Array;
    /**
     * Rotation of the previous frame; a change makes processFrame skip one frame.
     */
    private int rotation;

    private BeautyEngine beautyEngine;

    /**
     * Input texture id of the current frame, set by processFrame just before processTexture reads
     * it; 0 means the frame carried no texture.
     */
    private int textureId;

    /**
     * When false, processFrame returns true without touching the frame.
     */
    private boolean enabled;

    private EffectCallback callback;

    public BeautyVideoProcessor() {
        beautyEngine = BeautyEngine.getInstance();
        enabled = true;
    }

    //美颜等级
    private void updateBeautyLevel() {
        // At or above 0.95 the target is 3 with flag true, otherwise 2 with flag false; the p()
        // comparison means a write happens only when the stored value differs, so repeated frames
        // do not rewrite it.
        if (a_2.g().f(0) >= 0.95) {
            //最高档
            if (c_2.h() != null) {
                if (c_2.h().g() != null) {
                    if (c_2.h().g().p() != 3) {
                        c_2.h().g().h0(3);
                        c_2.h().g().y0(true);
                    }
                }
            }
        } else if (c_2.h() != null) {
            if (c_2.h().g() != null) {
                if (c_2.h().g().p() != 2) {
                    c_2.h().g().h0(2);
                    c_2.h().g().y0(false);

                }
            }
        }
    }
    /**
     * Called through textureHelper.invoke, so onCreate runs on the helper's GL thread; the null
     * return only satisfies the Callable shape that invoke takes.
     */
    private Object notifyReady() throws Exception {
        if (callback != null) {
            callback.onCreate();
        }
        return null;
    }

    /**
     * Reached only through textureHelper.invoke so the engine renders on the helper's GL thread;
     * processFrame treats a result of 0 or less as failure.
     */
    private Integer processTexture(int width, int height) throws Exception {
        return beautyEngine.render(nv12Array, textureId, width, height);
    }

    private Object notifyReleased() throws Exception {
        if (callback != null) {
            callback.onDestroy();
        }
        return null;
    }

    public boolean processFrame(VideoFrame videoFrame) {
        if (!enabled) {
            return true;
        }
        // The helper and its GL thread are created on the first enabled frame and share the root
        // EGL context, so the frame's texture can be used there.
        if (textureHelper == null) {
            textureHelper = TextureBufferHelper.create("STRender",
                EglBaseProvider.instance().getRootEglBase().getEglBaseContext());
            if (textureHelper != null) {
                textureHelper.invoke(this::notifyReady);
            }
        }

        VideoFrame.Buffer buffer = videoFrame.getBuffer();
        int width = buffer.getWidth();
        int height = buffer.getHeight();
        boolean changed = false;
        int rotation = videoFrame.getRotation();
        Matrix transformMatrix = new Matrix();
        // NV12 holds a full-size Y plane plus a half-size interleaved UV plane: for 1280x720 that
        // is 921600 + 460800 = 1382400 bytes, and the +0.5 rounds an odd product such as 3x3
        // (13.5) up to 14.
        int size = (int) (width * height * 3.0f / 2.0f + 0.5f);
        // Buffers are reused while the size stays the same; a new size, including the very first
        // frame, reallocates both and marks the frame as changed.
        if (nv12Buffer == null || nv12Buffer.capacity() != size) {
            if (nv12Buffer != null) {
                ((Buffer) nv12Buffer).clear();
            }
            nv12Buffer = ByteBuffer.allocateDirect(size);
            nv12Array = new byte[size];
            changed = true;
        }
        VideoFrame.I420Buffer i420Buffer = buffer.toI420();
        YuvHelper.I420ToNV12(i420Buffer.getDataY(), i420Buffer.getStrideY(),
            i420Buffer.getDataV(), i420Buffer.getStrideV(),
            i420Buffer.getDataU(), i420Buffer.getStrideU(),
            nv12Buffer, width, height);
        ((Buffer) nv12Buffer).position(0);
        // The position is reset to 0 so that get reads from the start and fills all of nv12Array.
        nv12Buffer.get(nv12Array);
        // The I420 copy returned by toI420 is released once its planes have been converted.
        i420Buffer.release();
        if (this.rotation != rotation) {
            this.rotation = rotation;
            changed = true;
        }
        // A new size or rotation returns false before the engine is told the orientation, so the
        // engine only renders frames after both have settled.
        if (changed) {
            return false;
        }

        beautyEngine.setCameraInfo(videoFrame.getRotation(), videoFrame.getSourceType() == VideoFrame.SourceType.kFrontCamera);

        if (BeautyConfig.qualityLevel > 1) {
            updateBeautyLevel();
        }

        int stMaterialTextureId = -1;
        // Reset on each frame so processTexture never reads the previous frame's texture id.
        this.textureId = 0;
        System.nanoTime();
        // Only texture buffers are rendered; any other buffer leaves stMaterialTextureId at -1 and
        // the method returns false below.
        if (textureHelper != null && videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer) {
            this.textureId = ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTextureId();
            if (textureId == 0) {
                return false;
            }
            stMaterialTextureId =
                textureHelper.invoke(() -> processTexture(width, height));
            transformMatrix = ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTransformMatrix();
        }
        if (stMaterialTextureId <= 0) {
            return false;
        }
        if (textureHelper != null) {
            // The output is wrapped as an RGB texture with the input's transform matrix and the
            // stored rotation, replacing the frame's buffer in place.
            videoFrame.replaceBuffer(textureHelper.wrapTextureBuffer(width, height, VideoFrame.TextureBuffer.Type.RGB,
                    stMaterialTextureId,
                    transformMatrix), this.rotation, videoFrame.getTimestampNs());
        }
        return true;
    }

    public void release() {
        enabled = false;
        if (textureHelper != null) {
            textureHelper.invoke(this::notifyReleased);
            boolean hasResult = false;
            // dispose is retried every 200 ms until it returns without throwing, so release blocks
            // its caller until the helper is gone; an interrupt only cuts the current wait short.
            while (!hasResult) {
                try {
                    textureHelper.dispose();
                    hasResult = true;
                } catch (Exception e) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException interruptedException) {
                    }
                }
            }
            textureHelper = null;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCallback(EffectCallback callback) {
        this.callback = callback;
    }

    /**
     * Both callbacks run on the helper's GL thread, onCreate when the helper is created and
     * onDestroy during release.
     */
    public interface EffectCallback {
        void onCreate();
        void onDestroy();
    }
}
