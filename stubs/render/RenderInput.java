// Stand-in for the FaceUnity render input (render.RenderInput): the camera image and its render settings.
package render;

import enums.CameraFacing;
import enums.TransformMatrix;

public class RenderInput {
    public static class RenderConfig {
        public CameraFacing cameraFacing = CameraFacing.CAMERA_FRONT;
        public TransformMatrix inputTextureMatrix;
        public TransformMatrix inputBufferMatrix;

        public CameraFacing getCameraFacing() {
            return cameraFacing;
        }

        public void setInputTextureMatrix(TransformMatrix matrix) {
            inputTextureMatrix = matrix;
        }

        public void setInputBufferMatrix(TransformMatrix matrix) {
            inputBufferMatrix = matrix;
        }
    }

    private final RenderConfig renderConfig = new RenderConfig();
    private byte[] imageBuffer;

    public RenderConfig getRenderConfig() {
        return renderConfig;
    }

    public void setImageBuffer(byte[] imageBuffer) {
        this.imageBuffer = imageBuffer;
    }
}
