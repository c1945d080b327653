/*
 * Plain data holder with no logic. Every field is private and has a getter; only some fields also
 * have setters, so an instance is filled by whatever builds it and then edited in place. Getters
 * return the stored references directly, so callers that change a returned tag list change this
 * object too. Because it implements Serializable, the whole instance can be written out, including
 * the nested club and tag objects.
 */
package com.norviza.clubprogram.entiy.login;

import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.my.LabelData;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile as the server sends it: the logged-in user inside UserData and other users in
 * details, posts and comments (userBox). The is-flags are ints, 1 meaning yes.
 */
public class UserInfo implements Serializable {
    private int accountHealthLevel;
    private int age;
    /**
     * Diamond and money amounts in this class are Strings, not numbers. Any arithmetic or
     * comparison needs parsing first, and parsing fails on an empty or null value.
     */
    private String assetDiamond;
    private String avatar;
    private String avatarFrame;
    private int charmLevel;
    private int charmValue;
    private int chatOrderReplyLevel;
    private String cityName;
    /**
     * Set-only here: there is a setter but no getter, so this class never reads the value back.
     */
    private int freeTalkCardCount;
    /**
     * Creation time, stored as the raw text it arrives as. Nothing here parses it.
     */
    private String gmtCreate;
    private int inRefundMode;
    /**
     * Tag ids kept as a single string next to interestTagList. The two have separate setters and
     * nothing keeps them in step, so change both together. This string has no getter.
     */
    private String interestTagIds;
    /**
     * Stays null until set. The getter returns this same list, not a copy.
     */
    private List<LabelData> interestTagList;
    /**
     * Stored as a double, so a fractional value such as 0.1 is kept only approximately.
     */
    private double intimacy;
    private String inviteCode;
    private String ipLocationName;
    private int isAcceptGameChat;
    private int isAcceptGameMatch;
    private int isAcceptVideoChat;
    private int isAcceptVideoOrder;
    private int isAvi;
    private int isAvmi;
    private int isCommunityCertification;
    private int isGuardOpen;
    private int isHidePush;
    private int isIdCardCertification;
    private int isInMyBlacklist;
    private int isTalkRelation;
    private int isPreventAccost;
    private int isVideoAvatarOpen;
    private int isVideoOpen;
    private int isVoiceChampion;
    private int isVoiceMatchOpen;
    private int isVoiceOpen;
    /**
     * Serializing this object also serializes this club and both tag lists, so their types must be
     * Serializable as well; LabelData is. Null values are written as null.
     */
    private ClubData joinOpenClub;
    private String messageDecoration;
    private String mobile;
    /**
     * A text value kept apart from the int charmValue. Nothing here derives one from the other or
     * keeps them equal.
     */
    private String newCharmValue;
    private int nextVipNeedDiamond;
    /**
     * A float holds decimals only approximately, for example 0.1 is not exact. Format it for
     * display rather than testing it for equality.
     */
    private float nextVipNeedMoney;
    private String nickname;
    private int nicknameChangeColor;
    private int openHouseStatus;
    private String realNickName;
    private String remark;
    /**
     * Same pairing as interestTagIds: a string of ids beside selfTagList, with no getter and
     * nothing syncing the two.
     */
    private String selfTagIds;
    private List<LabelData> selfTagList;
    private int sex;
    private String teenModePassword;
    private int todayVoiceOrderMinutes;
    /**
     * Both token and userSig have setters, so code holding this instance can replace them in
     * place. Every holder of the same instance then sees the new value.
     */
    private String token;
    private String totalConsumeDiamond;
    private String totalPayMoney;
    private int type;
    /**
     * A long, unlike the String userId below. The two identifiers are separate fields and neither
     * is computed from the other.
     */
    private long uniqueCode;
    private String userId;
    private String userSig;
    private String videoAvatar;
    private String videoAvatarCover;
    private String videoIncomePerMinute;
    /**
     * Prices such as videoPrice and voicePrice are Strings with setters, so an edited price can be
     * written straight back into this instance.
     */
    private String videoPrice;
    private int vip;
    private String voiceIncomePerMinute;
    private String voiceIncomeSharing;
    private String voiceIntroduce;
    private String voiceMsgSkin;
    private String voicePrice;

    /**
     * Getters return fields exactly as stored. Ints and longs default to 0 and references to null
     * when a field was never filled.
     */
    public int getAccountHealthLevel() {
        return accountHealthLevel;
    }

    public int getAge() {
        return age;
    }

    public String getAssetDiamond() {
        return assetDiamond;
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

    public int getChatOrderReplyLevel() {
        return chatOrderReplyLevel;
    }

    public String getCityName() {
        return cityName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getInRefundMode() {
        return inRefundMode;
    }

    public List<LabelData> getInterestTagList() {
        return interestTagList;
    }

    public double getIntimacy() {
        return intimacy;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getIpLocationName() {
        return ipLocationName;
    }

    public int getIsAcceptGameChat() {
        return isAcceptGameChat;
    }

    public int getIsAcceptGameMatch() {
        return isAcceptGameMatch;
    }

    public int getIsAcceptVideoChat() {
        return isAcceptVideoChat;
    }

    public int getIsAcceptVideoOrder() {
        return isAcceptVideoOrder;
    }

    public int getIsAvi() {
        return isAvi;
    }

    public int getIsAvmi() {
        return isAvmi;
    }

    public int getIsCommunityCertification() {
        return isCommunityCertification;
    }

    public int getIsGuardOpen() {
        return isGuardOpen;
    }

    public int getIsHidePush() {
        return isHidePush;
    }

    public int getIsIdCardCertification() {
        return isIdCardCertification;
    }

    public int getIsInMyBlacklist() {
        return isInMyBlacklist;
    }

    public int getIsTalkRelation() {
        return isTalkRelation;
    }

    public int getIsPreventAccost() {
        return isPreventAccost;
    }

    public int getIsVideoAvatarOpen() {
        return isVideoAvatarOpen;
    }

    public int getIsVideoOpen() {
        return isVideoOpen;
    }

    public int getIsVoiceChampion() {
        return isVoiceChampion;
    }

    public int getIsVoiceMatchOpen() {
        return isVoiceMatchOpen;
    }

    public int getIsVoiceOpen() {
        return isVoiceOpen;
    }

    public ClubData getJoinOpenClub() {
        return joinOpenClub;
    }

    public String getMessageDecoration() {
        return messageDecoration;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewCharmValue() {
        return newCharmValue;
    }

    public int getNextVipNeedDiamond() {
        return nextVipNeedDiamond;
    }

    public float getNextVipNeedMoney() {
        return nextVipNeedMoney;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNicknameChangeColor() {
        return nicknameChangeColor;
    }

    public int getOpenHouseStatus() {
        return openHouseStatus;
    }

    public String getRealNickName() {
        return realNickName;
    }

    public String getRemark() {
        return remark;
    }

    public List<LabelData> getSelfTagList() {
        return selfTagList;
    }

    public int getSex() {
        return sex;
    }

    public String getTeenModePassword() {
        return teenModePassword;
    }

    public int getTodayVoiceOrderMinutes() {
        return todayVoiceOrderMinutes;
    }

    public String getToken() {
        return token;
    }

    public String getTotalConsumeDiamond() {
        return totalConsumeDiamond;
    }

    public String getTotalPayMoney() {
        return totalPayMoney;
    }

    public int getType() {
        return type;
    }

    public long getUniqueCode() {
        return uniqueCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getVideoAvatar() {
        return videoAvatar;
    }

    public String getVideoAvatarCover() {
        return videoAvatarCover;
    }

    public String getVideoIncomePerMinute() {
        return videoIncomePerMinute;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public int getVip() {
        return vip;
    }

    public String getVoiceIncomePerMinute() {
        return voiceIncomePerMinute;
    }

    public String getVoiceIncomeSharing() {
        return voiceIncomeSharing;
    }

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public String getVoiceMsgSkin() {
        return voiceMsgSkin;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    /**
     * Setters check nothing: a null, empty or out-of-range value is stored as given and overwrites
     * the previous one.
     */
    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFreeTalkCardCount(int freeTalkCardCount) {
        this.freeTalkCardCount = freeTalkCardCount;
    }

    public void setInterestTagIds(String interestTagIds) {
        this.interestTagIds = interestTagIds;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here. Passing null
     * clears the tags.
     */
    public void setInterestTagList(List<LabelData> interestTagList) {
        this.interestTagList = interestTagList;
    }

    public void setIntimacy(double intimacy) {
        this.intimacy = intimacy;
    }

    public void setIsAcceptGameChat(int isAcceptGameChat) {
        this.isAcceptGameChat = isAcceptGameChat;
    }

    public void setIsAcceptGameMatch(int isAcceptGameMatch) {
        this.isAcceptGameMatch = isAcceptGameMatch;
    }

    public void setIsAcceptVideoChat(int isAcceptVideoChat) {
        this.isAcceptVideoChat = isAcceptVideoChat;
    }

    public void setIsAcceptVideoOrder(int isAcceptVideoOrder) {
        this.isAcceptVideoOrder = isAcceptVideoOrder;
    }

    public void setIsAvi(int isAvi) {
        this.isAvi = isAvi;
    }

    public void setIsAvmi(int isAvmi) {
        this.isAvmi = isAvmi;
    }

    public void setIsCommunityCertification(int isCommunityCertification) {
        this.isCommunityCertification = isCommunityCertification;
    }

    public void setIsGuardOpen(int isGuardOpen) {
        this.isGuardOpen = isGuardOpen;
    }

    public void setIsHidePush(int isHidePush) {
        this.isHidePush = isHidePush;
    }

    public void setIsInMyBlacklist(int isInMyBlacklist) {
        this.isInMyBlacklist = isInMyBlacklist;
    }

    public void setIsTalkRelation(int isTalkRelation) {
        this.isTalkRelation = isTalkRelation;
    }

    public void setIsPreventAccost(int isPreventAccost) {
        this.isPreventAccost = isPreventAccost;
    }

    public void setIsVideoAvatarOpen(int isVideoAvatarOpen) {
        this.isVideoAvatarOpen = isVideoAvatarOpen;
    }

    public void setIsVoiceMatchOpen(int isVoiceMatchOpen) {
        this.isVoiceMatchOpen = isVoiceMatchOpen;
    }

    public void setIsVoiceOpen(int isVoiceOpen) {
        this.isVoiceOpen = isVoiceOpen;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelfTagIds(String selfTagIds) {
        this.selfTagIds = selfTagIds;
    }

    /**
     * Like setInterestTagList, keeps a reference to the caller's list rather than a copy.
     */
    public void setSelfTagList(List<LabelData> selfTagList) {
        this.selfTagList = selfTagList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setVoiceIntroduce(String voiceIntroduce) {
        this.voiceIntroduce = voiceIntroduce;
    }

    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }
}
