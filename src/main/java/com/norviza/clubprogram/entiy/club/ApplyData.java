/*
 * Carries one entry of an application review list: the applicant's identity and avatar, the club,
 * the application id, status and expiry, and the attached gift's name, price and picture. It is
 * Serializable, so the whole record can be passed on as one object. Every accessor only stores or
 * returns a field, except getNickname. getNickname prefers an alias from ChatHelper for userId and
 * falls back to the stored nickname.
 */
package com.norviza.clubprogram.entiy.club;

import android.text.TextUtils;

import java.io.Serializable;

import app.chat2.ChatHelper;

/**
 * 审核列表
 */

public class ApplyData implements Serializable {
    private String avatar;
    private String content;
    private int applyId;//申请单id
    private int charmValue;//魅力值
    private int clubId;//块聊id
    /**
     * The gift price is a String, unlike the int charmValue, so callers treat it as text or parse
     * it themselves.
     */
    private String diamond; // 礼物价格
    private long expireTime;//过期时间
    private String giftTemplateName; // 礼物名称
    private String gmtCreate;//申请日期
    private String nickname;
    private String photo; // 礼物图片
    /**
     * userId is a String while targetUserId is an int. The class keeps them as separate fields
     * with no conversion between them.
     */
    private String userId;
    private int type;
    private int isBeautyCertification; // 是否颜值认证
    private int vip; //是否会员
    private int sex;//性别
    private int status;//申请状态
    private int targetUserId;

    public int getApplyId() {
        return applyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public int getClubId() {
        return clubId;
    }

    public String getContent() {
        return content;
    }

    public String getDiamond() {
        return diamond;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getGiftTemplateName() {
        return giftTemplateName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getIsBeautyCertification() {
        return isBeautyCertification;
    }

    public String getNickname() {
        // The alias is looked up again on every call using the current userId. As a result, an
        // alias that changes later shows up without rebuilding this object.
        String alias = ChatHelper.getInstance().getUserAlias(userId);
        // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty alias replaces
        // the nickname. For example, alias "" with nickname "nick" returns "nick".
        if(!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGiftTemplateName(String giftTemplateName) {
        this.giftTemplateName = giftTemplateName;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setIsBeautyCertification(int isBeautyCertification) {
        this.isBeautyCertification = isBeautyCertification;
    }

    /**
     * Sets only the fallback value; getNickname still returns a non-empty alias instead of it.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
