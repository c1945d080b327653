// Stand-in for the FaceUnity AI kit singleton (com.faceunity.core.faceunity): f(i) is the face-detection confidence of face i; no tracking runs here, so no face is found (0).
package com.faceunity.core.faceunity;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 g() {
        return INSTANCE;
    }

    public float f(int faceIndex) {
        return 0f;
    }
}
