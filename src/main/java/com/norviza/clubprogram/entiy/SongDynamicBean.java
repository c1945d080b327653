/*
 * Holds one song-order entry for display: the order itself (id, price, song name, list and
 * recording), who ordered it, the performer's profile and levels, comment and gift counters, play
 * state and a list of hot comments. Every accessor reads or writes its own field directly, except
 * getReceiveDiamond, which formats the stored string on each read. No setter checks its input, so
 * each field keeps its Java default (0, false or null) until it is set.
 */
package com.norviza.clubprogram.entiy;

import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import java.util.List;

import app.util.AppUtils;

public class SongDynamicBean {

    private long songOrderId;
    private int songOrderPrice;
    private String songName;
    private String songList;
    private String songRecording;
    private long orderUserId;
    private String orderNickname;
    /**
     * Stored as the raw string it was given; formatting happens only in the getter, on every call.
     */
    private String receiveDiamond;
    private String userId;
    private String avatar;
    private String nickname;
    private int sex;
    private int vip;
    private int charmLevel;
    private int singerLevel;
    private long commentCount;
    /**
     * These two flags are longs, not booleans, and nothing here maps them to true or false, so
     * callers must compare the number themselves.
     */
    private long isSendGift;
    private long isVoiceChampion;
    private String avatarFrame;
    /**
     * Exposed as isPlaying() and setPlaying(), the bean-style names for a boolean field; it starts
     * as false.
     */
    private boolean isPlaying;
    private String voiceMsgSkin;
    private int orderTimes;
    private String ipLocationName;
    /**
     * Kept by reference: the setter stores the caller's list and the getter hands back that same
     * list, so changes made through either are seen by both. It is null until set.
     */
    private List<SongOrderCommentData> hotCommentList;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public List<SongOrderCommentData> getHotCommentList() {
        return hotCommentList;
    }

    public String getIpLocationName() {
        return ipLocationName;
    }

    public long getIsSendGift() {
        return isSendGift;
    }

    public long getIsVoiceChampion() {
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

    public long getOrderUserId() {
        return orderUserId;
    }

    // Formatted diamond amount, "0" when not set
    public String getReceiveDiamond() {
        // A null amount returns the literal "0" and never reaches AppUtils.truncateToInt. An empty
        // string is not null, so it is still passed to the formatter.
        if (receiveDiamond != null) {
            return AppUtils.truncateToInt(receiveDiamond);
        }
        return "0";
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
     * Reads the same field as getIpLocationName, so both spellings always return the same value.
     */
    public String getipLocationName() {
        return ipLocationName;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setHotCommentList(List<SongOrderCommentData> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public void setIpLocationName(String ipLocationName) {
        this.ipLocationName = ipLocationName;
    }

    public void setIsSendGift(long isSendGift) {
        this.isSendGift = isSendGift;
    }

    public void setIsVoiceChampion(long isVoiceChampion) {
        this.isVoiceChampion = isVoiceChampion;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderNickname(String orderNickname) {
        this.orderNickname = orderNickname;
    }

    public void setOrderTimes(int orderTimes) {
        this.orderTimes = orderTimes;
    }

    public void setOrderUserId(long orderUserId) {
        this.orderUserId = orderUserId;
    }

    /**
     * The parameter is named playing, so the assignment needs no this to reach the isPlaying
     * field.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSingerLevel(int singerLevel) {
        this.singerLevel = singerLevel;
    }

    public void setSongList(String songList) {
        this.songList = songList;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongOrderId(long songOrderId) {
        this.songOrderId = songOrderId;
    }

    public void setSongOrderPrice(int songOrderPrice) {
        this.songOrderPrice = songOrderPrice;
    }

    public void setSongRecording(String songRecording) {
        this.songRecording = songRecording;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVoiceMsgSkin(String voiceMsgSkin) {
        this.voiceMsgSkin = voiceMsgSkin;
    }

    /**
     * Writes the same field as setIpLocationName, so whichever of the two setters runs last
     * decides the stored value.
     */
    public void setipLocationName(String ipLocationName) {
        this.ipLocationName = ipLocationName;
    }

}
