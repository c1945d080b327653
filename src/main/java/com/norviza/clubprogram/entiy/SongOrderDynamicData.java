/*
 * Flat record of one song order with the singer's profile, the song, the ordering user's nickname
 * and the counters attached to the entry. Most fields are read-only. Only commentCount, isSendGift
 * and receiveDiamond have setters, so those three are the values that can be updated on an
 * existing instance. Identifiers use mixed types: songOrderId is a long while userId is a String,
 * so comparisons must match each type.
 */
package com.norviza.clubprogram.entiy;

public class SongOrderDynamicData {
    private String avatar;
    private String avatarFrame;
    private int charmLevel;
    private int commentCount;
    private String ipLocationName;
    private int isSendGift;
    private int isVoiceChampion;
    private String nickname;
    private String orderNickname;
    private int orderTimes;
    /**
     * Kept as a String, not a number, so any arithmetic needs parsing first; null when unset.
     */
    private String receiveDiamond;
    private int sex;
    private int singerLevel;
    private String songList;
    private String songName;
    private long songOrderId;
    private int songOrderPrice;
    private String songRecording;
    private String userId;
    private int vip;
    private String voiceMsgSkin;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getIpLocationName() {
        return ipLocationName;
    }

    public int getIsSendGift() {
        return isSendGift;
    }

    public int getIsVoiceChampion() {
        return isVoiceChampion;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderNickname() {
        return orderNickname;
    }

    public int getOrderTimes() {
        return orderTimes;
    }

    public String getReceiveDiamond() {
        return receiveDiamond;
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

    public long getSongOrderId() {
        return songOrderId;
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
     * Overwrites the count outright rather than incrementing it, so callers compute the new total
     * themselves.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Takes an int flag, not a boolean; the class imposes no range on it.
     */
    public void setIsSendGift(int isSendGift) {
        this.isSendGift = isSendGift;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }
}
