// Stand-in for the FaceUnity beauty data factory (com.faceunity.nama.data): loads the saved profile into the current parameters; a() binds them to the render kit.
package com.faceunity.nama.data;

import com.faceunity.core.faceunity.c_2;

import beauty.BeautyConfig;
import beauty.BeautyProfileStore;
import beautyresource.BeautyResources;

public class q2_2 {
    public final int mode;

    public q2_2(int mode) {
        this.mode = mode;
        BeautyConfig saved = BeautyProfileStore.load(BeautyResources.getCurrentProfileId());
        if (saved != null) {
            b1_2.g.h0(saved.blurLevel);
            b1_2.g.y0(saved.highQuality);
        }
    }

    public void a() {
        c_2.h().setFaceBeauty(b1_2.g);
    }
}
