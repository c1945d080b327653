/*
 * Holds the data for one chat record as mutable fields. The constructor fills the user, accost,
 * diamond and target-user ids, and every other field stays null, or 0 for the red packet id, until
 * its setter is called. Most getters return the stored field as is. The nickname getter first asks
 * ChatHelper for an alias of the user id, and the VIP getter replaces null with "0", so these two
 * give a usable value even when their fields were never set.
 */
package com.norviza.clubprogram.easemob.domain;

import android.text.TextUtils;

import app.chat2.ChatHelper;

public class EaseBackData {
    /**
     * Primitive int, so it reads 0 rather than null when no setter has run.
     */
    private int redpacketId;
    private String dynamicId;
    private String dynamicContent;
    private String userId;
    private String accostId;
    private String diamond;
    private String targetUserId;
    private String avatar;
    private String easemobGroupId;
    private String nickname;
    private String nicknames;
    private String punishmentContent;
    private String redpacketType;
    private String clubName;
    private String dayTask;
    private String refundDiamond;
    private String createdDate;
    private String withdrawMoney;
    private String vip;

    /**
     * Only these four fields are set here; callers that need any of the others must call their
     * setters after construction.
     */
    public EaseBackData(String userId, String accostId, String diamond, String targetUserId) {
        this.userId = userId;
        this.accostId = accostId;
        this.diamond = diamond;
        this.targetUserId = targetUserId;
    }

    public String getAccostId() {
        return accostId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClubName() {
        return clubName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDayTask() {
        return dayTask;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getEasemobGroupId() {
        return easemobGroupId;
    }

    /**
     * The alias is looked up on every call with the current userId, so a later setUserId or a
     * changed alias changes the result without touching the stored nickname.
     */
    public String getNickname() {
        String userAlias = ChatHelper.getInstance().getUserAlias(userId);
        // TextUtils.isEmpty treats both null and "" as empty, so an empty alias falls through to
        // the stored nickname, which may itself be null.
        if (!TextUtils.isEmpty(userAlias)) {
            return userAlias;
        }
        return nickname;
    }

    public String getNicknames() {
        return nicknames;
    }

    public String getPunishmentContent() {
        return punishmentContent;
    }

    public int getRedpacketId() {
        return redpacketId;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public String getRefundDiamond() {
        return refundDiamond;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only null is replaced, so a VIP value that was never set reads as "0" while an empty string
     * passes through unchanged.
     */
    public String getVip() {
        return (vip == null) ? "0" : vip;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setAccostId(String accostId) {
        this.accostId = accostId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDayTask(String dayTask) {
        this.dayTask = dayTask;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setEasemobGroupId(String easemobGroupId) {
        this.easemobGroupId = easemobGroupId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknames(String nicknames) {
        this.nicknames = nicknames;
    }

    public void setPunishmentContent(String punishmentContent) {
        this.punishmentContent = punishmentContent;
    }

    public void setRedpacketId(int redpacketId) {
        this.redpacketId = redpacketId;
    }

    public void setRedpacketType(String redpacketType) {
        this.redpacketType = redpacketType;
    }

    public void setRefundDiamond(String refundDiamond) {
        this.refundDiamond = refundDiamond;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * Changing the user id also changes which alias getNickname looks up.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setWithdrawMoney(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }
}
