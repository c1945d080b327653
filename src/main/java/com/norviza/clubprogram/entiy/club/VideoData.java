/*
 * Built with a user id only. isBuy has no setter, so on an instance made with this constructor it
 * starts at 0.
 */
package com.norviza.clubprogram.entiy.club;

public class VideoData {
    private int isBuy;
    private String userId;

    public VideoData(String userId) {
        this.userId = userId;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getUserId() {
        return userId;
    }
}
