// Stand-in for the FaceUnity transform matrix enum (enums.TransformMatrix).
package enums;

public enum TransformMatrix {
    CCROT90_FLIPVERTICAL
}
