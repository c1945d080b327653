/*
 * Holds one bag's display data: its name, description, background color, two background image URLs
 * and the list of item beans it contains. Every field starts as null and is set and read back
 * unchanged through plain accessors, with no validation or defaults.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class LuckyBagDetailBean {

    private String backgroundColor;
    private String bagDescription;
    private String bagName;
    /**
     * Stays null until setGiftBagDetailList is called, so reading it before then yields null, not
     * an empty list.
     */
    private List<LuckyBagDetailItemBean> giftBagDetailList;
    private String mainBackgroundUrl;
    private String nameBackgroundUrl;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBagDescription() {
        return bagDescription;
    }

    public String getBagName() {
        return bagName;
    }

    public List<LuckyBagDetailItemBean> getGiftBagDetailList() {
        return giftBagDetailList;
    }

    public String getMainBackgroundUrl() {
        return mainBackgroundUrl;
    }

    public String getNameBackgroundUrl() {
        return nameBackgroundUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBagDescription(String bagDescription) {
        this.bagDescription = bagDescription;
    }

    public void setBagName(String bagName) {
        this.bagName = bagName;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getGiftBagDetailList.
     */
    public void setGiftBagDetailList(List<LuckyBagDetailItemBean> giftBagDetailList) {
        this.giftBagDetailList = giftBagDetailList;
    }

    public void setMainBackgroundUrl(String mainBackgroundUrl) {
        this.mainBackgroundUrl = mainBackgroundUrl;
    }

    public void setNameBackgroundUrl(String nameBackgroundUrl) {
        this.nameBackgroundUrl = nameBackgroundUrl;
    }
}
