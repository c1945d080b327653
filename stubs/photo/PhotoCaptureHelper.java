// Stand-in for the FaceUnity photo capture helper (photo.PhotoCaptureHelper): a capture reads the texture back through GL;
// there is no GL context here, so nothing is read and the listener is not called.
package photo;

public class PhotoCaptureHelper {
    private final PhotoListener listener;

    public PhotoCaptureHelper(PhotoListener listener) {
        this.listener = listener;
    }

    public void capture(int textureId, float[] texMatrix, float[] mvpMatrix, int width, int height) {
    }
}
