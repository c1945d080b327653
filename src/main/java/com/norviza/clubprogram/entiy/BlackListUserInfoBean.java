/*
 * Read-only summary of one blocked user: avatar, nickname and id, plus int codes for sex, charm
 * level and vip whose values are not defined here.
 */
package com.norviza.clubprogram.entiy;

public class BlackListUserInfoBean {
    private String avatar;
    private int charmLevel;
    private String nickname;
    private int sex;
    private String userId;
    private int vip;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }
}
