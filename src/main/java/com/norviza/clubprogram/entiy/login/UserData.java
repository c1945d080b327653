/*
 * A mutable data holder for one user's state: a nested UserInfo, related club, certification, face
 * and skill objects, a list of DynamicData, and a set of int counters and flags plus a few
 * strings. Every method is a plain getter or setter with no checks or derived values, so whatever
 * a caller stores is exactly what later reads return. A caller, or a library that fills fields or
 * setters by reflection, populates the object and the rest of the program reads it.
 */
package com.norviza.clubprogram.entiy.login;

import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.face.FaceData;
import com.norviza.clubprogram.entiy.my.CertificationData;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the referenced ClubData, CertificationData, FaceData,
 * SkillStatus, UserInfo and list elements, so each of those must be serializable too or writing
 * fails with NotSerializableException. No serialVersionUID is declared, so the JVM computes one
 * from the class structure, and adding or renaming fields can make older serialized data
 * unreadable.
 */
public class UserData implements Serializable {

    /**
     * Object fields start as null and stay null until their setter runs, so readers must handle
     * null for every nested object.
     */
    private UserInfo userInfo;
    private ClubData club;
    private String avatarFrame;
    private CertificationData certification;
    private FaceData face;
    /**
     * These flags are ints, not booleans, and default to 0 when never set; callers compare them as
     * numbers, and nothing here limits them to 0 or 1.
     */
    private int hasSendToTarget;
    private int inDeleteRelationBlock;
    private int inviteCertifiedUserCount;
    private int isFirstWithdraw;
    private int isSucBeauty;
    private int isSucPay;
    /**
     * Unlike the other flags this one is a String, so it defaults to null rather than 0 and is
     * compared as text.
     */
    private String isUserExist;
    private int lastBeauty;
    private int leftFreeHeartBlindBoxTime;
    private int online;
    private int showFirstPayPromo;
    private SkillStatus skillCheck;
    private int todayAccostCount;
    private int todayHasAccosted;
    /**
     * Each remaining counter is stored separately from its matching total below; no code here
     * keeps remaining at or below total, so whoever updates one must keep the other consistent.
     */
    private int todayRemainAccostCount;
    private int todayRemainReplyChatOrderCount;
    private int todayRemainReplyPubOrderCount;
    private int todayRemainReplyVoiceOrderCount;
    private int todayTotalAccostCount;
    private int todayTotalReplyChatOrderCount;
    private int todayTotalReplyPubOrderCount;
    private int todayTotalReplyVoiceOrderCount;
    private String usedInviteCode;
    /**
     * Starts as null rather than an empty list, so iterating it without a null check throws
     * NullPointerException.
     */
    private List<DynamicData> dynamicList;


    public String getAvatarFrame() {
        return avatarFrame;
    }

    public CertificationData getCertification() {
        return certification;
    }

    public ClubData getClub() {
        return club;
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it alter this object's
     * state as well.
     */
    public List<DynamicData> getDynamicList() {
        return dynamicList;
    }

    /**
     * The accessor pair is named getFaceData/setFaceData while the field is face, so tools that
     * map by bean property see faceData and tools that map by field see face.
     */
    public FaceData getFaceData() {
        return face;
    }

    public int getHasSendToTarget() {
        return hasSendToTarget;
    }

    public int getInDeleteRelationBlock() {
        return inDeleteRelationBlock;
    }

    public int getInviteCertifiedUserCount() {
        return inviteCertifiedUserCount;
    }

    public int getIsFirstWithdraw() {
        return isFirstWithdraw;
    }

    public int getIsSucBeauty() {
        return isSucBeauty;
    }

    public int getIsSucPay() {
        return isSucPay;
    }

    public String getIsUserExist() {
        return isUserExist;
    }

    public int getLastBeauty() {
        return lastBeauty;
    }

    public int getLeftFreeHeartBlindBoxTime() {
        return leftFreeHeartBlindBoxTime;
    }

    public int getOnline() {
        return online;
    }

    public int getShowFirstPayPromo() {
        return showFirstPayPromo;
    }

    /**
     * Returns the stored SkillStatus reference unchanged, or null if setSkillCheck was never
     * called.
     */
    public SkillStatus getSkillCheck() {
        return skillCheck;
    }

    public int getTodayAccostCount() {
        return todayAccostCount;
    }

    public int getTodayHasAccosted() {
        return todayHasAccosted;
    }

    public int getTodayRemainAccostCount() {
        return todayRemainAccostCount;
    }

    public int getTodayRemainReplyChatOrderCount() {
        return todayRemainReplyChatOrderCount;
    }

    public int getTodayRemainReplyPubOrderCount() {
        return todayRemainReplyPubOrderCount;
    }

    public int getTodayRemainReplyVoiceOrderCount() {
        return todayRemainReplyVoiceOrderCount;
    }

    public int getTodayTotalAccostCount() {
        return todayTotalAccostCount;
    }

    public int getTodayTotalReplyChatOrderCount() {
        return todayTotalReplyChatOrderCount;
    }

    public int getTodayTotalReplyPubOrderCount() {
        return todayTotalReplyPubOrderCount;
    }

    public int getTodayTotalReplyVoiceOrderCount() {
        return todayTotalReplyVoiceOrderCount;
    }

    public String getUsedInviteCode() {
        return usedInviteCode;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }


    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setCertification(CertificationData certification) {
        this.certification = certification;
    }

    public void setClub(ClubData club) {
        this.club = club;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setDynamicList(List<DynamicData> dynamicList) {
        this.dynamicList = dynamicList;
    }

    /**
     * Writes the face field; this setter is the only way besides reflection to set it, because no
     * setFace method exists.
     */
    public void setFaceData(FaceData face) {
        this.face = face;
    }

    public void setHasSendToTarget(int hasSendToTarget) {
        this.hasSendToTarget = hasSendToTarget;
    }

    public void setInDeleteRelationBlock(int inDeleteRelationBlock) {
        this.inDeleteRelationBlock = inDeleteRelationBlock;
    }

    public void setInviteCertifiedUserCount(int inviteCertifiedUserCount) {
        this.inviteCertifiedUserCount = inviteCertifiedUserCount;
    }

    public void setIsFirstWithdraw(int isFirstWithdraw) {
        this.isFirstWithdraw = isFirstWithdraw;
    }

    public void setIsSucBeauty(int isSucBeauty) {
        this.isSucBeauty = isSucBeauty;
    }

    public void setIsSucPay(int isSucPay) {
        this.isSucPay = isSucPay;
    }

    /**
     * Stores the string as given, with no trimming or conversion, so equal-looking values with
     * different case or spacing stay distinct.
     */
    public void setIsUserExist(String isUserExist) {
        this.isUserExist = isUserExist;
    }

    public void setLastBeauty(int lastBeauty) {
        this.lastBeauty = lastBeauty;
    }

    public void setLeftFreeHeartBlindBoxTime(int leftFreeHeartBlindBoxTime) {
        this.leftFreeHeartBlindBoxTime = leftFreeHeartBlindBoxTime;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setShowFirstPayPromo(int showFirstPayPromo) {
        this.showFirstPayPromo = showFirstPayPromo;
    }

    public void setSkillCheck(SkillStatus skillCheck) {
        this.skillCheck = skillCheck;
    }

    /**
     * Any int is accepted, including negatives; no range check is made on these counters.
     */
    public void setTodayAccostCount(int todayAccostCount) {
        this.todayAccostCount = todayAccostCount;
    }

    public void setTodayHasAccosted(int todayHasAccosted) {
        this.todayHasAccosted = todayHasAccosted;
    }

    public void setTodayRemainAccostCount(int todayRemainAccostCount) {
        this.todayRemainAccostCount = todayRemainAccostCount;
    }

    public void setTodayRemainReplyChatOrderCount(int todayRemainReplyChatOrderCount) {
        this.todayRemainReplyChatOrderCount = todayRemainReplyChatOrderCount;
    }

    public void setTodayRemainReplyPubOrderCount(int todayRemainReplyPubOrderCount) {
        this.todayRemainReplyPubOrderCount = todayRemainReplyPubOrderCount;
    }

    public void setTodayRemainReplyVoiceOrderCount(int todayRemainReplyVoiceOrderCount) {
        this.todayRemainReplyVoiceOrderCount = todayRemainReplyVoiceOrderCount;
    }

    public void setTodayTotalAccostCount(int todayTotalAccostCount) {
        this.todayTotalAccostCount = todayTotalAccostCount;
    }

    public void setTodayTotalReplyChatOrderCount(int todayTotalReplyChatOrderCount) {
        this.todayTotalReplyChatOrderCount = todayTotalReplyChatOrderCount;
    }

    public void setTodayTotalReplyPubOrderCount(int todayTotalReplyPubOrderCount) {
        this.todayTotalReplyPubOrderCount = todayTotalReplyPubOrderCount;
    }

    public void setTodayTotalReplyVoiceOrderCount(int todayTotalReplyVoiceOrderCount) {
        this.todayTotalReplyVoiceOrderCount = todayTotalReplyVoiceOrderCount;
    }

    public void setUsedInviteCode(String usedInviteCode) {
        this.usedInviteCode = usedInviteCode;
    }

    /**
     * Replaces the whole nested UserInfo reference; setting null clears it, and later getUserInfo
     * calls then return null.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
