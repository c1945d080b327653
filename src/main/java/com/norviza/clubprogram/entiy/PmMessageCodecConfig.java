/*
 * Holds three settings: two booleans for image encryption and video compression, and a byte
 * threshold for video compression. The getters use the get prefix even for the booleans, and all
 * fields start false or 0 until set.
 */
package com.norviza.clubprogram.entiy;

public class PmMessageCodecConfig {

    private boolean imageEncryptEnable;
    private boolean videoCompressEnable;
    /**
     * A long count of bytes with no lower bound check, so 0 or a negative value is stored as
     * given.
     */
    private long videoCompressThresholdBytes;

    public boolean getImageEncryptEnable() {
        return imageEncryptEnable;
    }

    public boolean getVideoCompressEnable() {
        return videoCompressEnable;
    }

    public long getVideoCompressThresholdBytes() {
        return videoCompressThresholdBytes;
    }

    public void setImageEncryptEnable(boolean imageEncryptEnable) {
        this.imageEncryptEnable = imageEncryptEnable;
    }

    public void setVideoCompressEnable(boolean videoCompressEnable) {
        this.videoCompressEnable = videoCompressEnable;
    }

    public void setVideoCompressThresholdBytes(long videoCompressThresholdBytes) {
        this.videoCompressThresholdBytes = videoCompressThresholdBytes;
    }
}
