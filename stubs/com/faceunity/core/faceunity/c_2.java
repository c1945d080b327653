// Stand-in for the FaceUnity render kit singleton (com.faceunity.core.faceunity): h() the kit, g() the bound face-beauty parameters, m() release.
package com.faceunity.core.faceunity;

import com.faceunity.nama.data.b1_2;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private b1_2 faceBeauty;

    public static c_2 h() {
        return INSTANCE;
    }

    public b1_2 g() {
        return faceBeauty;
    }

    public void setFaceBeauty(b1_2 faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public void m() {
        faceBeauty = null;
    }
}
