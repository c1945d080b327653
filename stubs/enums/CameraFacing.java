// Stand-in for the FaceUnity camera facing enum (enums.CameraFacing).
package enums;

public enum CameraFacing {
    CAMERA_FRONT, CAMERA_BACK
}
