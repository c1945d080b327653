/*
 * Holds one ranked user's display data: avatar and avatar frame strings, a nickname, a nickname
 * color value, sex and a user id. Accessors pass values through without checks.
 */
package com.norviza.clubprogram.entiy;

public class RankItemUserBean {

    private String avatar;
    private String avatarFrame;
    private String nickname;
    /**
     * Explicitly set to 0, the same value an int field gets by default, and kept as an int rather
     * than a boolean.
     */
    private int nicknameChangeColor = 0;
    private int sex;
    /**
     * A String here, unlike the long ids in several other beans, so comparing it with those ids
     * needs a conversion.
     */
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNicknameChangeColor() {
        return nicknameChangeColor;
    }

    public int getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameChangeColor(int nicknameChangeColor) {
        this.nicknameChangeColor = nicknameChangeColor;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
