package com.norviza.clubprogram.entiy.club;

/**
 * RTC token answer: the token, the uid to join with and the channel to join.
 */
public class AgoraData {
    private String token;
    private int uid;
    private String channelName;

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public String getChannelName() {
        return channelName;
    }
}
