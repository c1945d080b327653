/*
 * Read-only singer profile: int status and level, a failure reason, an int isSongOrder, the order
 * price, and the song name, list and recording as strings. songList is a single String rather than
 * a list, and any structure inside it is not parsed here.
 */
package com.norviza.clubprogram.entiy;

public class MySingerInfoBean {
    private String failReason;
    private int isSongOrder;
    private int singerLevel;
    private int singerStatus;
    private String songList;
    private String songName;
    private int songOrderPrice;
    private String songRecording;

    public String getFailReason() {
        return failReason;
    }

    public int getIsSongOrder() {
        return isSongOrder;
    }

    public int getSingerLevel() {
        return singerLevel;
    }

    public int getSingerStatus() {
        return singerStatus;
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
}
