/*
 * Data about one guardian: avatar, nickname, id, charm level, vip, guard value and total days,
 * plus self-prefixed fields giving a second guard value, a day count and a guardian flag. Flags
 * such as isAnonymous, selfIsGuardian and showGuard are ints rather than booleans. The value
 * fields mix types: guardValue and selfGuardValue are strings, while becomeGuardianValue is an
 * int, so comparing them needs a parse. Only isAnonymous has a setter.
 */
package com.norviza.clubprogram.entiy;

public class GuardInfoData {
    private String avatar;
    private int becomeGuardianValue;
    private int charmLevel;
    private String guardValue;
    private int isAnonymous;
    private String nickname;
    private String selfGuardValue;
    private int selfIsGuardian;
    private int selfTotalGuardDays;
    private int showGuard;
    private int totalGuardDays;
    private String userId;
    private int vip;

    public String getAvatar() {
        return avatar;
    }

    public int getBecomeGuardianValue() {
        return becomeGuardianValue;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getGuardValue() {
        return guardValue;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSelfGuardValue() {
        return selfGuardValue;
    }

    public int getSelfIsGuardian() {
        return selfIsGuardian;
    }

    public int getSelfTotalGuardDays() {
        return selfTotalGuardDays;
    }

    public int getShowGuard() {
        return showGuard;
    }

    public int getTotalGuardDays() {
        return totalGuardDays;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
}
