/*
 * Carries one result made of an int addPub value, a diamond amount kept as text, a list of
 * GiftTemplateData entries, a list of strings and a total fragment count. Accessors store and
 * return values unchanged, and lists are kept by reference.
 */
package com.norviza.clubprogram.entiy;

import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

public class PubGiftResultBean {

    private int addPub;
    /**
     * A String, so callers that need the number must parse it and handle null.
     */
    private String assetDiamond;
    private List<GiftTemplateData> bagGiftInfoList;
    private List<String> luckGiftPondAwardList;
    /**
     * A long total that stays 0 when never set.
     */
    private long  totalFragmentsCount;

    public int getAddPub() {
        return addPub;
    }

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public List<GiftTemplateData> getBagGiftInfoList() {
        return bagGiftInfoList;
    }

    public List<String> getLuckGiftPondAwardList() {
        return luckGiftPondAwardList;
    }

    public long getTotalFragmentsCount() {
        return totalFragmentsCount;
    }

    public void setAddPub(int addPub) {
        this.addPub = addPub;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public void setBagGiftInfoList(List<GiftTemplateData> bagGiftInfoList) {
        this.bagGiftInfoList = bagGiftInfoList;
    }

    public void setLuckGiftPondAwardList(List<String> luckGiftPondAwardList) {
        this.luckGiftPondAwardList = luckGiftPondAwardList;
    }

    public void setTotalFragmentsCount(long totalFragmentsCount) {
        this.totalFragmentsCount = totalFragmentsCount;
    }
}
