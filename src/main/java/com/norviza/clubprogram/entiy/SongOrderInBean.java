/*
 * Serializable record of a song order with a user's profile, the song and its times, all read-only
 * except the playing flag. No serialVersionUID is declared, so Java derives one from the class
 * shape, and adding or removing fields changes it.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SongOrderInBean implements Serializable {
    private String acceptEndTime;
    private String avatar;
    /**
     * Boxed Long, unlike the other numbers, so it can be null, and unboxing a null into a long
     * throws NullPointerException.
     */
    private Long charmLevel;
    private String gmtCreate;
    private String nickname;
    private boolean playing;
    private int sex;
    private String songName;
    private long songOrderId;
    private String songRecording;
    private long userId;
    private long vip;

    public String getAcceptEndTime() {
        return acceptEndTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getCharmLevel() {
        return charmLevel;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getSex() {
        return sex;
    }

    public String getSongName() {
        return songName;
    }

    public long getSongOrderId() {
        return songOrderId;
    }

    public String getSongRecording() {
        return songRecording;
    }

    public long getUserId() {
        return userId;
    }

    public long getVip() {
        return vip;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
