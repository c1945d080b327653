/*
 * Holds one contact entry with an index letter. Its natural order groups entries by that letter,
 * with "*" first and "#" last. getNickname prefers a local alias looked up by user id, while
 * getRealNickname always returns the stored nickname.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import com.norviza.clubprogram.entiy.login.UserInfo;

import app.chat2.ChatHelper;

public class ContactMemberData implements Comparable<ContactMemberData>{

    private String avatar;
    private int charmLevel;
    private String intimacy;
    private String letter;
    private int newCharmValue;
    private String nickname;
    private String remark;
    private int sex;
    /**
     * userBox holds a full UserInfo object alongside the flat fields.
     */
    private UserInfo userBox;
    private long userId;
    private int vip;
    private boolean isPub;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public String getLetter() {
        return letter;
    }

    public int getNewCharmValue() {
        return newCharmValue;
    }

    public String getNickname() {
        // The numeric userId is turned into a string for the alias lookup, which keys aliases by
        // text.
        String friendRemark = ChatHelper.getInstance().getUserAlias(String.valueOf(userId));
        if (!TextUtils.isEmpty(friendRemark)){
            return friendRemark;
        }
        return nickname;
    }

    /**
     * Skips the alias lookup, for callers that need the nickname exactly as set.
     */
    public String getRealNickname(){
        return nickname;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public long getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public boolean isPub() {
        return isPub;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setNewCharmValue(int newCharmValue) {
        this.newCharmValue = newCharmValue;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPub(boolean pub) {
        isPub = pub;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Equal letters, including two null letters, compare as 0. Otherwise "*" sorts before every
     * other letter, "#" after every other letter, and the rest use String.compareTo. Example:
     * letters "#", "B", "*", "A" sort to "*", "A", "B", "#". The last step calls compareTo on this
     * letter, so the letter must be non-null when it gets there.
     */
    @Override
    public int compareTo(ContactMemberData data) {
        if (TextUtils.equals(letter, data.letter)) return 0;
        if ("*".equals(data.letter)) return 1;
        if ("*".equals(letter)) return -1;
        if ("#".equals(data.letter)) return -1;
        if ("#".equals(letter)) return 1;
        return letter.compareTo(data.letter);
    }
}
