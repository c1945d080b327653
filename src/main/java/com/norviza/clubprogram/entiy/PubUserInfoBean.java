/*
 * Holds one record pairing the current user with a target user: ids, nicknames, avatars, sex,
 * remark, decoration, voice settings and prices, talk counts and several open-invite fields. Most
 * accessors pass fields through unchanged. getTargetUserNickname instead consults the ChatHelper
 * singleton each time it is read, so its result depends on shared state outside the bean and is
 * not fixed by the bean's own fields. Prices and income are kept as Strings, while ids, statuses
 * and counts are numbers that default to zero.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import app.chat2.ChatHelper;

public class PubUserInfoBean {
    /**
     * A long, not a boolean; the class assigns no meaning to its values.
     */
    private long deleted;
    /**
     * Stored as given. Nothing in the bean counts it down, so it keeps whatever value was last
     * set.
     */
    private long openInviteAcceptLeftSeconds;

    private String openInviteGiftImage;
    private String openInviteGiftName;
    private String openInviteGiftPrice;
    private long openInviteStatus;
    private int openInviteTalkCount;

    private long pubId;

    private int talkCount;

    private String targetMessageDecoration;
    private int targetSex;
    private String targetUserAvatar;
    /**
     * Also the key for the alias lookup in getTargetUserNickname, so it should be set before that
     * getter is read; at its default of 0 the lookup key is "0".
     */
    private long targetUserId;
    private String targetUserNickname;
    private long targetUserRealId;
    private String targetUserRemark;

    private long targetVoiceOpen;
    /**
     * Kept as a String like the other price and income fields, so it can be null and needs parsing
     * before any arithmetic.
     */
    private String targetVoicePrice;

    private String userAvtar;
    private long userId;
    private String userNickname;

    private String voiceIncomePerMinute;


    public long getDeleted() {
        return deleted;
    }

    public long getOpenInviteAcceptLeftSeconds() {
        return openInviteAcceptLeftSeconds;
    }

    public String getOpenInviteGiftImage() {
        return openInviteGiftImage;
    }

    public String getOpenInviteGiftName() {
        return openInviteGiftName;
    }

    public String getOpenInviteGiftPrice() {
        return openInviteGiftPrice;
    }

    public long getOpenInviteStatus() {
        return openInviteStatus;
    }

    public int getOpenInviteTalkCount() {
        return openInviteTalkCount;
    }

    public long getPubId() {
        return pubId;
    }

    public int getTalkCount() {
        return talkCount;
    }

    public String getTargetMessageDecoration() {
        return targetMessageDecoration;
    }

    public int getTargetSex() {
        return targetSex;
    }

    public String getTargetUserAvatar() {
        return targetUserAvatar;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    /**
     * Looks up an alias keyed by the decimal text of targetUserId, so 1024 becomes "1024". It
     * returns that alias unless TextUtils.isEmpty reports it null or empty; in that case it
     * returns the stored field, which may itself be null.
     */
    public String getTargetUserNickname() {
        // A locally stored alias for the target user takes precedence over the nickname
        final String userAlias = ChatHelper.getInstance().getUserAlias(String.valueOf(targetUserId));
        // An empty alias counts the same as none, so "" falls through to the stored nickname
        // rather than being shown.
        if (!TextUtils.isEmpty(userAlias)) {
            return userAlias;
        } else {
            return targetUserNickname;
        }
    }

    public long getTargetUserRealId() {
        return targetUserRealId;
    }

    public String getTargetUserRemark() {
        return targetUserRemark;
    }

    public long getTargetVoiceOpen() {
        return targetVoiceOpen;
    }

    public String getTargetVoicePrice() {
        return targetVoicePrice;
    }

    public String getUserAvtar() {
        return userAvtar;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getVoiceIncomePerMinute() {
        return voiceIncomePerMinute;
    }

    public void setDeleted(long deleted) {
        this.deleted = deleted;
    }

    public void setOpenInviteAcceptLeftSeconds(long openInviteAcceptLeftSeconds) {
        this.openInviteAcceptLeftSeconds = openInviteAcceptLeftSeconds;
    }

    public void setOpenInviteGiftImage(String openInviteGiftImage) {
        this.openInviteGiftImage = openInviteGiftImage;
    }

    public void setOpenInviteGiftName(String openInviteGiftName) {
        this.openInviteGiftName = openInviteGiftName;
    }

    public void setOpenInviteGiftPrice(String openInviteGiftPrice) {
        this.openInviteGiftPrice = openInviteGiftPrice;
    }

    public void setOpenInviteStatus(long openInviteStatus) {
        this.openInviteStatus = openInviteStatus;
    }

    public void setOpenInviteTalkCount(int openInviteTalkCount) {
        this.openInviteTalkCount = openInviteTalkCount;
    }

    public void setPubId(long pubId) {
        this.pubId = pubId;
    }

    public void setTalkCount(int talkCount) {
        this.talkCount = talkCount;
    }

    public void setTargetMessageDecoration(String targetMessageDecoration) {
        this.targetMessageDecoration = targetMessageDecoration;
    }

    public void setTargetSex(int targetSex) {
        this.targetSex = targetSex;
    }

    public void setTargetUserAvatar(String targetUserAvatar) {
        this.targetUserAvatar = targetUserAvatar;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * Sets only the stored fallback. If an alias exists for targetUserId, getTargetUserNickname
     * keeps returning the alias instead of this value.
     */
    public void setTargetUserNickname(String targetUserNickname) {
        this.targetUserNickname = targetUserNickname;
    }

    public void setTargetUserRealId(long targetUserRealId) {
        this.targetUserRealId = targetUserRealId;
    }

    public void setTargetUserRemark(String targetUserRemark) {
        this.targetUserRemark = targetUserRemark;
    }

    public void setTargetVoiceOpen(long targetVoiceOpen) {
        this.targetVoiceOpen = targetVoiceOpen;
    }

    public void setTargetVoicePrice(String targetVoicePrice) {
        this.targetVoicePrice = targetVoicePrice;
    }

    public void setUserAvtar(String userAvtar) {
        this.userAvtar = userAvtar;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setVoiceIncomePerMinute(String voiceIncomePerMinute) {
        this.voiceIncomePerMinute = voiceIncomePerMinute;
    }
}
