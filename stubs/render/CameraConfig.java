// Stand-in for the FaceUnity camera configuration (render.CameraConfig): facing and preview size (v() width, w() height).
package render;

import enums.CameraFacing;

public class CameraConfig {
    public CameraFacing cameraFacing = CameraFacing.CAMERA_FRONT;
    public int cameraWidth = 1280;
    public int cameraHeight = 720;

    public int v() {
        return cameraWidth;
    }

    public int w() {
        return cameraHeight;
    }
}
