/*
 * Carries one user entry with profile, voice price and introduction, status, charm values, rank
 * and a playback flag. The nickname getter substitutes an alias from ChatHelper when one exists,
 * so the name shown can differ from the one that was set. Every other accessor reads or writes its
 * field unchanged.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import app.chat2.ChatHelper;

public class VoiceUserData {
    private String nickname;
    private int userId;
    private String avatar;
    private String uniqueCode;
    private String voicePrice;
    private String voiceIntroduce;
    private int voiceStatus;
    private int charmLevel;
    /**
     * Starts false and changes only through setPlaying.
     */
    private boolean isPlaying; //播放状态
    private int nicknameChangeColor;
    private int hourlyRank;
    /**
     * A charm value held as text, separate from the int charmLevel. This class never relates the
     * two or parses this one.
     */
    private String newCharmValue;
    private int isVoiceChampion;

    /**
     * The alias is looked up by the decimal text of userId (for example 77 becomes "77") on each
     * call. If the alias is null or empty, the stored nickname is returned.
     */
    public String getNickname() {
        String userAlias = ChatHelper.getInstance().getUserAlias(String.valueOf(userId));

        if (TextUtils.isEmpty(userAlias)) {
            return nickname;
        }

        return userAlias;
    }

    /**
     * Only the fallback is stored here, so it will not show in getNickname while an alias exists.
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

    public String getVoicePrice() {
        return voicePrice;
    }

    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public void setVoiceIntroduce(String voiceIntroduce) {
        this.voiceIntroduce = voiceIntroduce;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The accessor pair is named isPlaying and setPlaying rather than after the field, so
     * bean-style tools see a property called "playing".
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getNicknameChangeColor() {
        return nicknameChangeColor;
    }

    public void setNicknameChangeColor(int nicknameChangeColor) {
        this.nicknameChangeColor = nicknameChangeColor;
    }

    public int getHourlyRank() {
        return hourlyRank;
    }

    public void setHourlyRank(int hourlyRank) {
        this.hourlyRank = hourlyRank;
    }

    public String getNewCharmValue() {
        return newCharmValue;
    }

    public void setNewCharmValue(String newCharmValue) {
        this.newCharmValue = newCharmValue;
    }

    /**
     * An int flag whose meaning is not set here; it reads as 0 until set.
     */
    public int getIsVoiceChampion() {
        return isVoiceChampion;
    }

    public void setIsVoiceChampion(int isVoiceChampion) {
        this.isVoiceChampion = isVoiceChampion;
    }
}
