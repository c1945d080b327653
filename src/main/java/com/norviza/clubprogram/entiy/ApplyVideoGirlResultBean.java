/*
 * Read-only result holding an overall status and reason, plus a separate status, value and failure
 * reason for the video avatar. The status codes are plain ints whose meanings are not defined
 * here.
 */
package com.norviza.clubprogram.entiy;

public class ApplyVideoGirlResultBean {
    private String reason;
    private int status;
    private String videoAvatar;
    private String videoAvatarFailReason;
    private int videoAvatarStatus;

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getVideoAvatar() {
        return videoAvatar;
    }

    public String getVideoAvatarFailReason() {
        return videoAvatarFailReason;
    }

    public int getVideoAvatarStatus() {
        return videoAvatarStatus;
    }
}
