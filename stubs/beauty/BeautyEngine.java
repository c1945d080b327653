// Stand-in for the FaceUnity renderer wrapper (beauty.BeautyEngine): frames pass through unchanged (render returns the input
// texture); there is no licence or model to load, so the engine is ready from the start.
package beauty;

public class BeautyEngine {
    private static final BeautyEngine INSTANCE = new BeautyEngine();

    public int cameraRotation;
    public boolean frontCamera;

    public static BeautyEngine getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return true;
    }

    /** Renders one frame (NV12 bytes plus its texture) and returns the texture to send on. */
    public int render(byte[] nv12, int textureId, int width, int height) {
        return textureId;
    }

    public void setCameraInfo(int rotation, boolean front) {
        cameraRotation = rotation;
        frontCamera = front;
    }

    public void release() {
    }
}
