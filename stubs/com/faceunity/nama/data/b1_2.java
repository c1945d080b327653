// Stand-in for the FaceUnity face-beauty parameters (com.faceunity.nama.data): g is the current set; p/h0 read and set the blur level, y0 the high-quality switch.
package com.faceunity.nama.data;

public class b1_2 {
    public static b1_2 g = new b1_2();

    public int blurLevel = 2;
    public boolean highQuality;

    public int p() {
        return blurLevel;
    }

    public void h0(int level) {
        blurLevel = level;
    }

    public void y0(boolean on) {
        highQuality = on;
    }
}
