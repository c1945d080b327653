/*
 * Plain holder of status fields for the logged-in user, stored as ints plus one long, with no
 * logic of its own. Values are filled from outside, then read or replaced through the accessors.
 * Callers decide what each status code means.
 */
package com.norviza.clubprogram.entiy.login;

/**
 * The logged-in user's review states (video check, video avatar, singer) and level-up card.
 */
public class UserExtInfo {
    /**
     * Has a setter but no getter in this class, so nothing here reads it back.
     */
    private int isSongOrder;
    /**
     * The only long field, and it has no setter. It can only be read through its getter.
     */
    private long levelUpCardExpiredAt;
    private int levelUpCardStatus;
    private int singerStatus;
    private int videoAvatarStatus;
    private int videoCheckStatus;

    public long getLevelUpCardExpiredAt() {
        return levelUpCardExpiredAt;
    }

    public int getLevelUpCardStatus() {
        return levelUpCardStatus;
    }

    public int getSingerStatus() {
        return singerStatus;
    }

    public int getVideoAvatarStatus() {
        return videoAvatarStatus;
    }

    public int getVideoCheckStatus() {
        return videoCheckStatus;
    }

    public void setIsSongOrder(int isSongOrder) {
        this.isSongOrder = isSongOrder;
    }

    public void setLevelUpCardStatus(int levelUpCardStatus) {
        this.levelUpCardStatus = levelUpCardStatus;
    }

    public void setSingerStatus(int singerStatus) {
        this.singerStatus = singerStatus;
    }

    public void setVideoAvatarStatus(int videoAvatarStatus) {
        this.videoAvatarStatus = videoAvatarStatus;
    }

    public void setVideoCheckStatus(int videoCheckStatus) {
        this.videoCheckStatus = videoCheckStatus;
    }
}
