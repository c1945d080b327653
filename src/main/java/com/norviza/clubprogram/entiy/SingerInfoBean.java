/*
 * Holds one singer's profile and song details as a flat record with getters only, except for
 * playing. Because playing is the sole mutable field, it can be flipped on an existing instance
 * without rebuilding the record. Flag-like values such as isVoiceChampion and vip are ints rather
 * than booleans, so callers compare them numerically. Unset strings read as null and unset numbers
 * as 0.
 */
package com.norviza.clubprogram.entiy;

public class SingerInfoBean {
    private String avatar;
    private int charmLevel;
    private String ipLocationName;
    private int isVoiceChampion;
    private String nickname;
    private int orderTimes;
    /**
     * Starts false by Java default.
     */
    private boolean playing;
    private int sex;
    private int singerLevel;
    private String songList;
    private String songName;
    private int songOrderPrice;
    private String songRecording;
    private String userId;
    private int vip;
    private String voiceMsgSkin;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getIpLocationName() {
        return ipLocationName;
    }

    public int getIsVoiceChampion() {
        return isVoiceChampion;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrderTimes() {
        return orderTimes;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getSex() {
        return sex;
    }

    public int getSingerLevel() {
        return singerLevel;
    }

    public String getSongList() {
        return songList;
    }

    public String getSongName() {
        return songName;
    }

    public int getSongOrderPrice() {
        return songOrderPrice;
    }

    public String getSongRecording() {
        return songRecording;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public String getVoiceMsgSkin() {
        return voiceMsgSkin;
    }

    /**
     * Changes only this flag; no other field is touched.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
