/*
 * Holds one user's display data with plain getters and setters. The exception is the nickname:
 * reading it first looks up a locally stored alias by user id and falls back to the stored
 * nickname.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import app.chat2.ChatHelper;

public class AccostsUserData {

    private String avatar;
    private String avatarFrame;
    /**
     * Kept as an int rather than a boolean, so callers compare it numerically.
     */
    private int hasAccost;
    private int hasChatAwardOfTwentyFive;
    private String ipLocationName;
    private String nickname;
    private int nicknameChangeColor;
    private String userId;
    private int vip;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getHasAccost() {
        return hasAccost;
    }

    public int getHasChatAwardOfTwentyFive() {
        return hasChatAwardOfTwentyFive;
    }

    public String getIpLocationName() {
        return ipLocationName;
    }

    /**
     * The alias is looked up by the string userId each time this is called. Any non-empty alias
     * wins. Otherwise the nickname given to setNickname is returned, which may be null. So the
     * value read back can differ from the value set.
     */
    public String getNickname() {
        String friendRemark = ChatHelper.getInstance().getUserAlias(userId);
        if (!TextUtils.isEmpty(friendRemark)){
            return friendRemark;
        }
        return nickname;
    }

    public int getNicknameChangeColor() {
        return nicknameChangeColor;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setHasAccost(int hasAccost) {
        this.hasAccost = hasAccost;
    }

    public void setHasChatAwardOfTwentyFive(int hasChatAwardOfTwentyFive) {
        this.hasChatAwardOfTwentyFive = hasChatAwardOfTwentyFive;
    }

    public void setIpLocationName(String ipLocationName) {
        this.ipLocationName = ipLocationName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameChangeColor(int nicknameChangeColor) {
        this.nicknameChangeColor = nicknameChangeColor;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
