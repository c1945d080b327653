/*
 * Holds one configuration record of about seventy fields that are filled through setters and read
 * back through getters. The only logic sits in three getters that pass the stored key and bucket
 * values through AppUtils.desDecrypt, and in the AppUpdateInfo methods at the end. Those methods
 * map six of the android* fields onto the update interface and return two constants of their own.
 * Nothing is checked or derived when a value is set: a field keeps exactly what its setter was
 * given until the setter is called again. Nested config objects are stored and returned by
 * reference.
 */
package com.norviza.clubprogram.entiy;

import update.AppUpdateInfo;

import app.util.AppUtils;

public class VersionData implements AppUpdateInfo {

    /**
     * These two fields and bucketName keep the value exactly as it was set. Only their getters
     * transform it, so the stored and returned forms can differ.
     */
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Six of the android* fields feed the AppUpdateInfo methods below: check version, latest
     * version, download url, force version, update content and the force flag.
     * androidAllCheckVersion and androidCheckChannel are only reachable through their own getters.
     */
    private String androidAllCheckVersion;
    private String androidCheckChannel;
    private String androidCheckVersion;
    private String androidDownloadUrl;
    private String androidForceVersion;
    /**
     * Returned unchanged by forceAppUpdateFlag. If it is never set, it reads as 0.
     */
    private int androidIsForce;
    /**
     * Kept as text, but getAppVersionCode parses it with Integer.parseInt, so it has to hold plain
     * decimal integer text, such as "230".
     */
    private String androidLatestVersion;
    private String androidUpdateContent;
    private String bucketName;
    /**
     * Several count and amount values in this class are held as String. The class never parses
     * them, so any caller that needs a number has to convert and handle bad text itself.
     */
    private String chatAwardDiamond;
    private long chatOrderMinutes;
    private String chatReplyDesc;
    private int checkLevel;
    private String dayAwardDes;
    private String dayGiftAward;
    private String dayGiftAwardDes;
    private String dayTalkAward;
    private String dayTalkAwardDes;
    private String dayVoiceAward;
    private String dayVoiceAwardDes;
    private String introductionVideoCover;
    private String introductionVideoUrl;
    private String indexTitleButton;
    private String iosCheckVersion;
    private String iosLatestVersion;
    /**
     * These on/off values are plain ints with no meaning fixed here. Any reading of 0 versus 1
     * lives in the callers.
     */
    private int isDayGiftRewardOpen;
    private int isDayTalkRewardOpen;
    private int isDayVoiceRewardOpen;
    private int isHideParty;
    /**
     * Unlike the neighbouring int flags, this one is a String, so callers compare it as text and
     * must allow for null.
     */
    private String isHideWechat;
    private int isRankOpen;

    private int messageForwardStatus;
    private String ossUrl;
    /**
     * Nested objects stay null until their setter runs, and their getters then return null.
     */
    private PmMessageCodecConfig pmMessageCodecConfig;
    private PromotionConfig promotionConfig;
    private String registerGivingChatOrderCardCount;
    private String registerGivingTalkCardCount;
    private String registerGivingVoiceChatOrderCardCount;
    private ShareRuleBean shareRule;
    private String shareUrl;

    /**
     * Every primitive numeric field that is never set reads as 0. A missing value therefore cannot
     * be told apart from an explicit 0.
     */
    private int deleteRelationBlockHours;
    private long deleteConversationExpireSeconds;
    private long talkMessagePrice;
    private String systemNotificationBarContent;
    private long syncRemoteMessageMaxSeconds;

    private int supportHeartbeatChallenge;
    private WithdrawConfigBean withdrawConfig;
    private int wxPayMethod;
    private String wxpayPartnerId;
    private String wxPayCustomerServiceId;
    private IntimacyConfig intimacyConfig;
    private String userTaskPage;

    private int videoChatMinVip;

    private int showNewerAccostList;
    /**
     * The start and end times are stored independently. Nothing here checks that the start comes
     * before the end.
     */
    private long gameEndTime;
    private long gameStartTime;
    private String gameDes;
    private String gameTitle;
    private int isGameOpen;
    private String gameBackgroudUrl;
    private int gameAwardUserCount;
    private int supportGameVoice;

    private String vipEverydayGivingDynamicCardCount;
    private String vipEverydayGivingChatOrderCardCount;

    private int voiceMatchTime;

    private int girlVoiceMatchWaitTime;

    private int showPubOrderEntrance;

    private int dynamicHotLikeCount;

    private String payBackground;

    private int voiceChampionMinutes;

    private String voiceIntroduce;

    private String wechat;

    /**
     * The plain accessors only read or assign the field, with no validation or conversion.
     */
    public String getUserTaskPage() {
        return userTaskPage;
    }

    public void setUserTaskPage(String userTaskPage) {
        this.userTaskPage = userTaskPage;
    }

    /**
     * Returns the stored reference itself, so a change made through the returned object is seen by
     * every later caller of this getter.
     */
    public IntimacyConfig getIntimacyConfig() {
        return intimacyConfig;
    }

    public void setIntimacyConfig(IntimacyConfig intimacyConfig) {
        this.intimacyConfig = intimacyConfig;
    }

    public String getWxPayCustomerServiceId() {
        return wxPayCustomerServiceId;
    }

    public void setWxPayCustomerServiceId(String wxPayCustomerServiceId) {
        this.wxPayCustomerServiceId = wxPayCustomerServiceId;
    }

    public String getWxpayPartnerId() {
        return wxpayPartnerId;
    }

    public void setWxpayPartnerId(String wxpayPartnerId) {
        this.wxpayPartnerId = wxpayPartnerId;
    }

    public int getWxPayMethod() {
        return wxPayMethod;
    }

    public void setWxPayMethod(int wxPayMethod) {
        this.wxPayMethod = wxPayMethod;
    }

    public WithdrawConfigBean getWithdrawConfig() {
        return withdrawConfig;
    }

    public void setWithdrawConfig(WithdrawConfigBean withdrawConfig) {
        this.withdrawConfig = withdrawConfig;
    }

    public int getSupportHeartbeatChallenge() {
        return supportHeartbeatChallenge;
    }

    public void setSupportHeartbeatChallenge(int supportHeartbeatChallenge) {
        this.supportHeartbeatChallenge = supportHeartbeatChallenge;
    }

    public long getSyncRemoteMessageMaxSeconds() {
        return syncRemoteMessageMaxSeconds;
    }

    public void setSyncRemoteMessageMaxSeconds(long syncRemoteMessageMaxSeconds) {
        this.syncRemoteMessageMaxSeconds = syncRemoteMessageMaxSeconds;
    }

    public String getSystemNotificationBarContent() {
        return systemNotificationBarContent;
    }

    public void setSystemNotificationBarContent(String systemNotificationBarContent) {
        this.systemNotificationBarContent = systemNotificationBarContent;
    }

    public long getTalkMessagePrice() {
        return talkMessagePrice;
    }

    public void setTalkMessagePrice(long talkMessagePrice) {
        this.talkMessagePrice = talkMessagePrice;
    }


    public long getDeleteConversationExpireSeconds() {
        return deleteConversationExpireSeconds;
    }

    public void setDeleteConversationExpireSeconds(long deleteConversationExpireSeconds) {
        this.deleteConversationExpireSeconds = deleteConversationExpireSeconds;
    }

    public int getDeleteRelationBlockHours() {
        return deleteRelationBlockHours;
    }

    public void setDeleteRelationBlockHours(int deleteRelationBlockHours) {
        this.deleteRelationBlockHours = deleteRelationBlockHours;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public ShareRuleBean getShareRule() {
        return shareRule;
    }

    public void setShareRule(ShareRuleBean shareRule) {
        this.shareRule = shareRule;
    }

    public String getRegisterGivingChatOrderCardCount() {
        return registerGivingChatOrderCardCount;
    }

    public void setRegisterGivingChatOrderCardCount(String registerGivingChatOrderCardCount) {
        this.registerGivingChatOrderCardCount = registerGivingChatOrderCardCount;
    }

    public String getRegisterGivingTalkCardCount() {
        return registerGivingTalkCardCount;
    }

    public void setRegisterGivingTalkCardCount(String registerGivingTalkCardCount) {
        this.registerGivingTalkCardCount = registerGivingTalkCardCount;
    }

    public String getRegisterGivingVoiceChatOrderCardCount() {
        return registerGivingVoiceChatOrderCardCount;
    }

    public void setRegisterGivingVoiceChatOrderCardCount(String registerGivingVoiceChatOrderCardCount) {
        this.registerGivingVoiceChatOrderCardCount = registerGivingVoiceChatOrderCardCount;
    }

    /**
     * Runs desDecrypt on every call rather than caching the result. Whatever desDecrypt returns
     * for a null or malformed stored value is passed straight through.
     */
    public String getBucketName() {
        return AppUtils.desDecrypt(bucketName);
    }

    /**
     * Stores the argument untouched. It must already be in the form that desDecrypt expects,
     * because getBucketName decodes it.
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getDayVoiceAward() {
        return dayVoiceAward;
    }

    public void setDayVoiceAward(String dayVoiceAward) {
        this.dayVoiceAward = dayVoiceAward;
    }

    public String getDayVoiceAwardDes() {
        return dayVoiceAwardDes;
    }

    public void setDayVoiceAwardDes(String dayVoiceAwardDes) {
        this.dayVoiceAwardDes = dayVoiceAwardDes;
    }

    public int getCheckLevel() {
        return checkLevel;
    }

    public void setCheckLevel(int checkLevel) {
        this.checkLevel = checkLevel;
    }

    public String getChatReplyDesc() {
        return chatReplyDesc;
    }

    public void setChatReplyDesc(String chatReplyDesc) {
        this.chatReplyDesc = chatReplyDesc;
    }

    public String getChatAwardDiamond() {
        return chatAwardDiamond;
    }

    public void setChatAwardDiamond(String chatAwardDiamond) {
        this.chatAwardDiamond = chatAwardDiamond;
    }

    public String getDayGiftAward() {
        return dayGiftAward;
    }

    public void setDayGiftAward(String dayGiftAward) {
        this.dayGiftAward = dayGiftAward;
    }

    public String getDayGiftAwardDes() {
        return dayGiftAwardDes;
    }

    public void setDayGiftAwardDes(String dayGiftAwardDes) {
        this.dayGiftAwardDes = dayGiftAwardDes;
    }

    public String getDayTalkAward() {
        return dayTalkAward;
    }

    public void setDayTalkAward(String dayTalkAward) {
        this.dayTalkAward = dayTalkAward;
    }

    public String getDayTalkAwardDes() {
        return dayTalkAwardDes;
    }

    public void setDayTalkAwardDes(String dayTalkAwardDes) {
        this.dayTalkAwardDes = dayTalkAwardDes;
    }

    public int getIsDayVoiceRewardOpen() {
        return isDayVoiceRewardOpen;
    }

    public void setIsDayVoiceRewardOpen(int isDayVoiceRewardOpen) {
        this.isDayVoiceRewardOpen = isDayVoiceRewardOpen;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    /**
     * Same pattern as getBucketName: the stored form comes in through the setter and is decoded
     * here on each read.
     */
    public String getAccessKeyId() {
        return AppUtils.desDecrypt(accessKeyId);
    }

    /**
     * A get followed by a set with the result would hand the setter decoded text, which
     * getAccessKeyId would then decode a second time.
     */
    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    /**
     * Decoded on each read, just like the id and the bucket name.
     */
    public String getAccessKeySecret() {
        return AppUtils.desDecrypt(accessKeySecret);
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getAndroidAllCheckVersion() {
        return androidAllCheckVersion;
    }

    public void setAndroidAllCheckVersion(String androidAllCheckVersion) {
        this.androidAllCheckVersion = androidAllCheckVersion;
    }

    public String getAndroidCheckChannel() {
        return androidCheckChannel;
    }

    public void setAndroidCheckChannel(String androidCheckChannel) {
        this.androidCheckChannel = androidCheckChannel;
    }

    /**
     * This is the same field that getAppVersionName reports to the update interface.
     */
    public String getAndroidCheckVersion() {
        return androidCheckVersion;
    }

    public void setAndroidCheckVersion(String androidCheckVersion) {
        this.androidCheckVersion = androidCheckVersion;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public String getAndroidForceVersion() {
        return androidForceVersion;
    }

    public void setAndroidForceVersion(String androidForceVersion) {
        this.androidForceVersion = androidForceVersion;
    }

    public int getAndroidIsForce() {
        return androidIsForce;
    }

    public void setAndroidIsForce(int androidIsForce) {
        this.androidIsForce = androidIsForce;
    }

    /**
     * Returns the raw text. getAppVersionCode parses this same field into an int.
     */
    public String getAndroidLatestVersion() {
        return androidLatestVersion;
    }

    public void setAndroidLatestVersion(String androidLatestVersion) {
        this.androidLatestVersion = androidLatestVersion;
    }

    public String getAndroidUpdateContent() {
        return androidUpdateContent;
    }

    public void setAndroidUpdateContent(String androidUpdateContent) {
        this.androidUpdateContent = androidUpdateContent;
    }

    public String getDayAwardDes() {
        return dayAwardDes;
    }

    public void setDayAwardDes(String dayAwardDes) {
        this.dayAwardDes = dayAwardDes;
    }

    public String getIosCheckVersion() {
        return iosCheckVersion;
    }

    public void setIosCheckVersion(String iosCheckVersion) {
        this.iosCheckVersion = iosCheckVersion;
    }

    public String getIosLatestVersion() {
        return iosLatestVersion;
    }

    public void setIosLatestVersion(String iosLatestVersion) {
        this.iosLatestVersion = iosLatestVersion;
    }


    public int getIsDayGiftRewardOpen() {
        return isDayGiftRewardOpen;
    }

    public void setIsDayGiftRewardOpen(int isDayGiftRewardOpen) {
        this.isDayGiftRewardOpen = isDayGiftRewardOpen;
    }

    public int getIsDayTalkRewardOpen() {
        return isDayTalkRewardOpen;
    }

    public void setIsDayTalkRewardOpen(int isDayTalkRewardOpen) {
        this.isDayTalkRewardOpen = isDayTalkRewardOpen;
    }

    public int getIsHideParty() {
        return isHideParty;
    }

    public void setIsHideParty(int isHideParty) {
        this.isHideParty = isHideParty;
    }

    public String getIsHideWechat() {
        return isHideWechat;
    }

    public void setIsHideWechat(String isHideWechat) {
        this.isHideWechat = isHideWechat;
    }

    public int getIsRankOpen() {
        return isRankOpen;
    }

    public void setIsRankOpen(int isRankOpen) {
        this.isRankOpen = isRankOpen;
    }

    public long getChatOrderMinutes() {
        return chatOrderMinutes;
    }

    public void setChatOrderMinutes(long chatOrderMinutes) {
        this.chatOrderMinutes = chatOrderMinutes;
    }

    public PromotionConfig getPromotionConfig() {
        return promotionConfig;
    }

    public void setPromotionConfig(PromotionConfig promotionConfig) {
        this.promotionConfig = promotionConfig;
    }

    public int getMessageForwardStatus() {
        return messageForwardStatus;
    }

    public void setMessageForwardStatus(int messageForwardStatus) {
        this.messageForwardStatus = messageForwardStatus;
    }


    public String getIntroductionVideoUrl() {
        return introductionVideoUrl;
    }

    public void setIntroductionVideoUrl(String introductionVideoUrl) {
        this.introductionVideoUrl = introductionVideoUrl;
    }

    public PmMessageCodecConfig getPmMessageCodecConfig() {
        return pmMessageCodecConfig;
    }

    public void setPmMessageCodecConfig(PmMessageCodecConfig pmMessageCodecConfig) {
        this.pmMessageCodecConfig = pmMessageCodecConfig;
    }

    public String getIntroductionVideoCover() {
        return introductionVideoCover;
    }

    public void setIntroductionVideoCover(String introductionVideoCover) {
        this.introductionVideoCover = introductionVideoCover;
    }

    public String getIndexTitleButton() {
        return indexTitleButton;
    }

    public void setIndexTitleButton(String indexTitleButton) {
        this.indexTitleButton = indexTitleButton;
    }

    public int getShowNewerAccostList() {
        return showNewerAccostList;
    }

    public void setShowNewerAccostList(int showNewerAccostList) {
        this.showNewerAccostList = showNewerAccostList;
    }

    public long getGameEndTime() {
        return gameEndTime;
    }

    public void setGameEndTime(long gameEndTime) {
        this.gameEndTime = gameEndTime;
    }

    public long getGameStartTime() {
        return gameStartTime;
    }

    public void setGameStartTime(long gameStartTime) {
        this.gameStartTime = gameStartTime;
    }

    public String getGameDes() {
        return gameDes;
    }

    public void setGameDes(String gameDes) {
        this.gameDes = gameDes;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public int getIsGameOpen() {
        return isGameOpen;
    }

    public void setIsGameOpen(int isGameOpen) {
        this.isGameOpen = isGameOpen;
    }

    public String getGameBackgroudUrl() {
        return gameBackgroudUrl;
    }

    public void setGameBackgroudUrl(String gameBackgroudUrl) {
        this.gameBackgroudUrl = gameBackgroudUrl;
    }

    public int getGameAwardUserCount() {
        return gameAwardUserCount;
    }

    public void setGameAwardUserCount(int gameAwardUserCount) {
        this.gameAwardUserCount = gameAwardUserCount;
    }

    public int getSupportGameVoice() {
        return supportGameVoice;
    }

    public void setSupportGameVoice(int supportGameVoice) {
        this.supportGameVoice = supportGameVoice;
    }

    public String getVipEverydayGivingDynamicCardCount() {
        return vipEverydayGivingDynamicCardCount;
    }

    public void setVipEverydayGivingDynamicCardCount(String vipEverydayGivingDynamicCardCount) {
        this.vipEverydayGivingDynamicCardCount = vipEverydayGivingDynamicCardCount;
    }

    public String getVipEverydayGivingChatOrderCardCount() {
        return vipEverydayGivingChatOrderCardCount;
    }

    public void setVipEverydayGivingChatOrderCardCount(String vipEverydayGivingChatOrderCardCount) {
        this.vipEverydayGivingChatOrderCardCount = vipEverydayGivingChatOrderCardCount;
    }

    public int getVoiceMatchTime() {
        return voiceMatchTime;
    }

    public void setVoiceMatchTime(int voiceMatchTime) {
        this.voiceMatchTime = voiceMatchTime;
    }

    public int getGirlVoiceMatchWaitTime() {
        return girlVoiceMatchWaitTime;
    }

    public void setGirlVoiceMatchWaitTime(int girlVoiceMatchWaitTime) {
        this.girlVoiceMatchWaitTime = girlVoiceMatchWaitTime;
    }

    public int getShowPubOrderEntrance() {
        return showPubOrderEntrance;
    }

    public void setShowPubOrderEntrance(int showPubOrderEntrance) {
        this.showPubOrderEntrance = showPubOrderEntrance;
    }

    public int getDynamicHotLikeCount() {
        return dynamicHotLikeCount;
    }

    public void setDynamicHotLikeCount(int dynamicHotLikeCount) {
        this.dynamicHotLikeCount = dynamicHotLikeCount;
    }

    public String getPayBackground() {
        return payBackground;
    }

    public void setPayBackground(String payBackground) {
        this.payBackground = payBackground;
    }

    public int getVideoChatMinVip() {
        return videoChatMinVip;
    }

    public void setVideoChatMinVip(int videoChatMinVip) {
        this.videoChatMinVip = videoChatMinVip;
    }

    public int getVoiceChampionMinutes() {
        return voiceChampionMinutes;
    }

    public void setVoiceChampionMinutes(int voiceChampionMinutes) {
        this.voiceChampionMinutes = voiceChampionMinutes;
    }

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public void setVoiceIntroduce(String voiceIntroduce) {
        this.voiceIntroduce = voiceIntroduce;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * The version name comes from androidCheckVersion, while the version code comes from
     * androidLatestVersion. The two can disagree: check version "2.3.0" and latest version "231"
     * give a name of 2.3.0 and a code of 231.
     */
    @Override
    public String getAppVersionName() {
        return androidCheckVersion;
    }

    /**
     * For example, "231" becomes 231. Null, empty text, "2.3.1" or a number beyond int range all
     * throw NumberFormatException out of this call. A leading sign such as "-5" is accepted.
     */
    @Override
    public int getAppVersionCode() {
        return Integer.parseInt(androidLatestVersion);
    }

    /**
     * Passes the single download url string through as-is; this class does no splitting or
     * validation.
     */
    @Override
    public String getAppApkUrls() {
        return androidDownloadUrl;
    }

    /**
     * Backed by androidForceVersion and returned as raw text. No parsing happens here.
     */
    @Override
    public String getAppHasAffectCodes() {
        return androidForceVersion;
    }

    @Override
    public String getAppUpdateLog() {
        return androidUpdateContent;
    }

    /**
     * Returns the stored int directly, which is 0 if setAndroidIsForce was never called.
     */
    @Override
    public int forceAppUpdateFlag() {
        return androidIsForce;
    }

    /**
     * Always returns the same literal, whatever the fields hold, so no setter can change it.
     */
    @Override
    public String getFileMd5Check() {
        return "1";
    }

    /**
     * Also a fixed literal, not derived from androidDownloadUrl or any other field. It stays the
     * same whichever package the url points to.
     */
    @Override
    public String getAppApkSize() {
        return "33030144";
    }
}
