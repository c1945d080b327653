/*
 * Describes one entry of the shop list held by LuckyBagFragmentBean: two ids, a fragment count, a
 * goods type, expiration days, an icon string and a remark. All numeric fields are long and
 * default to 0, and the accessors copy values in and out without checks.
 */
package com.norviza.clubprogram.entiy;

public class LuckyBagFragmentItemBean {

    /**
     * Read back as a plain number; nothing here counts it down or compares it with a date.
     */
    private long expirationDays;
    private long fragmentsCount;
    private long giftFragmentsShopId;
    private long giftTemplateId;
    /**
     * A long code with no constants in this class, so its values are whatever the setter was
     * given.
     */
    private long goodsType;
    private String iconUrl;
    private String remark;

    public long getExpirationDays() {
        return expirationDays;
    }

    public long getFragmentsCount() {
        return fragmentsCount;
    }

    public long getGiftFragmentsShopId() {
        return giftFragmentsShopId;
    }

    public long getGiftTemplateId() {
        return giftTemplateId;
    }

    public long getGoodsType() {
        return goodsType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setExpirationDays(long expirationDays) {
        this.expirationDays = expirationDays;
    }

    public void setFragmentsCount(long fragmentsCount) {
        this.fragmentsCount = fragmentsCount;
    }

    public void setGiftFragmentsShopId(long giftFragmentsShopId) {
        this.giftFragmentsShopId = giftFragmentsShopId;
    }

    public void setGiftTemplateId(long giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public void setGoodsType(long goodsType) {
        this.goodsType = goodsType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
