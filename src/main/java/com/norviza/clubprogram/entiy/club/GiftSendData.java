/*
 * Holds the data returned after a gift is sent: a diamond amount as text, the updated bag gift
 * list, the public broadcast comment, an intimacy value, the lucky gift draw results, the target
 * user's info and a fragment total. The fields are independent. The class only stores and returns
 * them, and any one left unset is null or 0.
 */
package com.norviza.clubprogram.entiy.club;

import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

/**
 * 礼物发送返回信息
 */

public class GiftSendData {
    private String assetDiamond;
    /**
     * Reuses GiftTemplateData for each bag entry, so each item carries the same fields as a gift
     * template, including its count.
     */
    private List<GiftTemplateData> bagGiftInfoList;
    private CommentData comment; // 赠送礼物公屏广播消息
    /**
     * A double here, while MemberData keeps intimacy as an int, so fractional values are kept in
     * this result.
     */
    private double intimacy;
    /**
     * Each draw result is a plain String, and the list keeps the order in which it was set.
     */
    private List<String> luckGiftPondAwardList; // 幸运礼物抽取结果
    private UserInfo targetUserInfo;
    private long totalFragmentsCount;// 碎片总数

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public List<GiftTemplateData> getBagGiftInfoList() {
        return bagGiftInfoList;
    }

    public CommentData getComment() {
        return comment;
    }

    public double getIntimacy() {
        return intimacy;
    }

    public List<String> getLuckGiftPondAwardList() {
        return luckGiftPondAwardList;
    }

    public UserInfo getTargetUserInfo() {
        return targetUserInfo;
    }

    public long getTotalFragmentsCount() {
        return totalFragmentsCount;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public void setBagGiftInfoList(List<GiftTemplateData> bagGiftInfoList) {
        this.bagGiftInfoList = bagGiftInfoList;
    }

    public void setComment(CommentData comment) {
        this.comment = comment;
    }

    public void setIntimacy(double intimacy) {
        this.intimacy = intimacy;
    }

    public void setLuckGiftPondAwardList(List<String> luckGiftPondAwardList) {
        this.luckGiftPondAwardList = luckGiftPondAwardList;
    }

    public void setTargetUserInfo(UserInfo targetUserInfo) {
        this.targetUserInfo = targetUserInfo;
    }

    public void setTotalFragmentsCount(long totalFragmentsCount) {
        this.totalFragmentsCount = totalFragmentsCount;
    }
}
