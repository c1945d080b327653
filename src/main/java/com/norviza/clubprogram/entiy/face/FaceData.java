/*
 * Serializable face record with a url that can only be set and an int status that can be both set
 * and read.
 */
package com.norviza.clubprogram.entiy.face;

import java.io.Serializable;

public class FaceData implements Serializable {
    private String faceUrl;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
