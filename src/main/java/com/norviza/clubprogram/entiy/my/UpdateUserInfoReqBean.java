/*
 * Request body made only of public String fields with no accessors, so callers assign fields
 * directly. Even numbers and flags such as age, height or isHidePush are strings, and any field
 * left unassigned stays null.
 */
package com.norviza.clubprogram.entiy.my;

public class UpdateUserInfoReqBean {
    public String age;
    public String avatar;
    public String clubTagIds;
    public String height;
    public String inputCityCode;
    public String interestTagIds;
    public String isAvi;
    public String isAvmi;
    public String isHideBeauty;
    public String isHideIdentity;
    public String isHideOnline;
    public String isHidePosition;
    public String isHidePush;
    public String isOrder;
    public String measurement;
    public String musicTagIds;
    public String nickname;
    public String profession;
    public String profileCover;
    public String selfTagIds;
    public String sign;
    public String voiceIntroduce;
    public String voicePrice;
    public String weight;
}
