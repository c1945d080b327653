/*
 * Represents one member in a club list, with profile data such as sex, charm value and level, VIP,
 * intimacy, avatar frame, age, city and profession. It also has a sortLetters key used for
 * ordering. It is Serializable and Comparable: compareTo orders members by sortLetters and puts
 * the "#" group after every other group. getNickname prefers the ChatHelper alias for userId and
 * falls back to the stored nickname. Four constructors fill growing subsets of the fields, and
 * anything not passed stays null or 0.
 */
package com.norviza.clubprogram.entiy.club;

import android.text.TextUtils;

import com.norviza.clubprogram.entiy.login.UserInfo;

import java.io.Serializable;

import app.chat2.ChatHelper;

/**
 * 成员
 */

public class MemberData implements Serializable, Comparable<MemberData> {
    private String userId;
    private String nickname;
    private String avatar;
    private int sex;//性别
    private int charmValue;//魅力值
    private int vip;//是否会员
    private int intimacy;//亲密度
    private String avatarFrame;//头像框
    private int nicknameChangeColor;//昵称是否变色
    private int type;

    /**
     * Must be set on every member before sorting. compareTo reads it on both sides and treats only
     * the exact value "#" specially.
     */
    private String sortLetters;//拼音首字母

    private int age;//年龄
    private int charmLevel;//魅力等级
    private String gmtCreate;//注册日期
    private String inputCityName;//城市
    private int isBeautyCertification;//是否颜值认证
    private int isWhite;//是否白名单
    private String profession;//职业
    private UserInfo userBox;//用户盲盒信息

    /**
     * Leaves intimacy, avatarFrame, nicknameChangeColor and all the later profile fields at their
     * defaults of 0 or null.
     */
    public MemberData(String userId, String nickname, String avatar, int sex, int charmValue, int vip) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.charmValue = charmValue;
        this.vip = vip;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getInputCityName() {
        return inputCityName;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public int getIsBeautyCertification() {
        return isBeautyCertification;
    }

    public int getIsWhite() {
        return isWhite;
    }

    public String getNickname() {
        // Looked up on each call. TextUtils.isEmpty treats null and "" alike, so with no usable
        // alias the stored nickname is returned; for example, alias null and nickname "nick" gives
        // "nick".
        String alias = ChatHelper.getInstance().getUserAlias(userId);
        if(!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return nickname;
    }

    public int getNicknameChangeColor() {
        return nicknameChangeColor;
    }

    public String getProfession() {
        return profession;
    }

    public int getSex() {
        return sex;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setInputCityName(String inputCityName) {
        this.inputCityName = inputCityName;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setIsBeautyCertification(int isBeautyCertification) {
        this.isBeautyCertification = isBeautyCertification;
    }

    public void setIsWhite(int isWhite) {
        this.isWhite = isWhite;
    }

    /**
     * Sets only the fallback; a non-empty alias still wins in getNickname.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameChangeColor(int nicknameChangeColor) {
        this.nicknameChangeColor = nicknameChangeColor;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * The cases are checked in order. If the other member is "#", it returns 0 when this one is
     * also "#" and -1 otherwise. Else, if this one is "#", it returns 1. Else it compares the two
     * strings directly. So sortLetters "#", "B", "A" sort to "A", "B", "#".
     */
    @Override
    public int compareTo(MemberData data) {
        // "#" 分组排在最后
        if ("#".equals(data.sortLetters)) {
            return "#".equals(sortLetters) ? 0 : -1;
        } else if ("#".equals(sortLetters)) {
            return 1;
        } else {
            // This is plain String order by UTF-16 code units, so it is case-sensitive: "B" sorts
            // before "a". A null sortLetters on either side throws a NullPointerException at this
            // line.
            return sortLetters.compareTo(data.sortLetters);
        }
    }

    /**
     * Same as the six-argument constructor, plus intimacy; avatarFrame and nicknameChangeColor
     * stay at their defaults.
     */
    public MemberData(String userId, String nickname, String avatar, int sex, int charmValue, int vip, int intimacy) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.charmValue = charmValue;
        this.vip = vip;
        this.intimacy = intimacy;
    }

    /**
     * Adds avatarFrame to the seven-argument form; nicknameChangeColor stays 0.
     */
    public MemberData(String userId, String nickname, String avatar, int sex, int charmValue, int vip, int intimacy, String avatarFrame) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.charmValue = charmValue;
        this.vip = vip;
        this.intimacy = intimacy;
        this.avatarFrame = avatarFrame;
    }
    /**
     * Places the int nicknameChangeColor between intimacy and avatarFrame. Because the
     * eight-argument form has a String in that position, passing an int there selects this
     * overload.
     */
    public MemberData(String userId, String nickname, String avatar, int sex, int charmValue, int vip, int intimacy, int nicknameChangeColor, String avatarFrame) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.charmValue = charmValue;
        this.vip = vip;
        this.intimacy = intimacy;
        this.avatarFrame = avatarFrame;
        this.nicknameChangeColor = nicknameChangeColor;
    }
}
