/*
 * Describes a chat user by id, nickname, sex, avatar, VIP value, charm level and secret flag, all
 * stored as Strings and all set through the one constructor. It implements Serializable, and since
 * every field is a String the whole object can be written by Java serialization. The nickname
 * getter prefers an alias from ChatHelper, and the charm-level and VIP getters return "0" in place
 * of null.
 */
package com.norviza.clubprogram.easemob.domain;

import android.text.TextUtils;

import java.io.Serializable;

import app.chat2.ChatHelper;

public class EaseUser implements Serializable {
    private String userId;
    private String nickname;
    private String sex;
    private String avatar;
    private String vip;
    private String charmLevel;
    private String is_secret;

    public EaseUser(String userId, String nickname, String sex, String avatar, String vip, String charmLevel, String is_secret) {
        this.userId = userId;
        this.nickname = nickname;
        this.sex = sex;
        this.avatar = avatar;
        this.vip = vip;
        this.charmLevel = charmLevel;
        this.is_secret = is_secret;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCharmLevel() {
        return (charmLevel == null) ? "0" : charmLevel;
    }

    public String getIs_secret() {
        return is_secret;
    }

    /**
     * The alias is fetched for the current userId on every call; a null or empty alias falls back
     * to the stored nickname, which may be null.
     */
    public String getNickname() {
        String userAlias = ChatHelper.getInstance().getUserAlias(userId);
        if (!TextUtils.isEmpty(userAlias)) {
            return userAlias;
        }
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public String getVip() {
        return (vip == null) ? "0" : vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(String charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setIs_secret(String is_secret) {
        this.is_secret = is_secret;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
