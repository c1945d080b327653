/*
 * Record of a song order paired with the singer's profile fields, the song, and its creation and
 * accept-end times as strings. Only playing can be changed after the object exists.
 */
package com.norviza.clubprogram.entiy;

public class SongOrderOutBean {
    /**
     * Kept as a raw string, so any time comparison needs parsing by the caller.
     */
    private String acceptEndTime;
    private String gmtCreate;
    private boolean playing;
    private String singerAvatar;
    /**
     * Boxed Long, the only nullable number here; auto-unboxing a null value throws
     * NullPointerException.
     */
    private Long singerCharmLevel;
    private long singerLevel;
    private String singerNickname;
    private int singerSex;
    private long singerUserId;
    private long singerVip;
    private String songName;
    private String songRecording;

    public String getAcceptEndTime() {
        return acceptEndTime;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getSingerAvatar() {
        return singerAvatar;
    }

    public Long getSingerCharmLevel() {
        return singerCharmLevel;
    }

    public long getSingerLevel() {
        return singerLevel;
    }

    public String getSingerNickname() {
        return singerNickname;
    }

    public int getSingerSex() {
        return singerSex;
    }

    public long getSingerUserId() {
        return singerUserId;
    }

    public long getSingerVip() {
        return singerVip;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongRecording() {
        return songRecording;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
