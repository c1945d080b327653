/*
 * Carries one user entry with profile, video price, status, charm level and hourly rank, read and
 * written through plain accessors. The nickname getter prefers a locally stored alias from
 * ChatHelper over the stored nickname.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import app.chat2.ChatHelper;

public class VideoUserData {

    private String nickname;
    /**
     * Also used as the alias lookup key, converted to decimal text (for example 1024 becomes
     * "1024").
     */
    private int userId;
    private String avatar;
    private String uniqueCode;
    private String videoPrice;
    private String videoAvatar;
    private int videoStatus;
    private String videoAvatarCover;
    private int charmLevel;
    private int hourlyRank;

    /**
     * Asks the ChatHelper singleton for an alias on every call. A null or empty alias, as judged
     * by TextUtils.isEmpty, falls back to the stored nickname.
     */
    public String getNickname() {
        String userAlias = ChatHelper.getInstance().getUserAlias(String.valueOf(userId));

        if (TextUtils.isEmpty(userAlias)) {
            return nickname;
        }

        return userAlias;
    }

    /**
     * Sets only the fallback name. While an alias exists for this userId, getNickname keeps
     * returning the alias instead.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }


    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getVideoAvatar() {
        return videoAvatar;
    }

    public void setVideoAvatar(String videoAvatar) {
        this.videoAvatar = videoAvatar;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getVideoAvatarCover() {
        return videoAvatarCover;
    }

    public void setVideoAvatarCover(String videoAvatarCover) {
        this.videoAvatarCover = videoAvatarCover;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getHourlyRank() {
        return hourlyRank;
    }

    public void setHourlyRank(int hourlyRank) {
        this.hourlyRank = hourlyRank;
    }
}
