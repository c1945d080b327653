/*
 * Describes one entry of the shop list held by SignInfoBean: a goods name and type, icon and label
 * strings, an id and a tip. Accessors copy values in and out with no validation.
 */
package com.norviza.clubprogram.entiy;

public class SignShopListBean {

    private String goodsName;
    /**
     * A long code, and the class defines no constants for it, so its meaning comes only from the
     * value the setter received.
     */
    private long goodsType;
    private String iconUrl;
    private String labelUrl;
    private long signShopId;
    private String tip;


    public String getGoodsName() {
        return goodsName;
    }

    public long getGoodsType() {
        return goodsType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public long getSignShopId() {
        return signShopId;
    }

    public String getTip() {
        return tip;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(long goodsType) {
        this.goodsType = goodsType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setSignShopId(long signShopId) {
        this.signShopId = signShopId;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
