/*
 * Describes one time-limited recharge choice: amounts and prices as strings, a numeric template
 * id, an isFirst marker and a nested GiftOptions. The values diamond, money, plusDiamond and
 * underlinedPrice are kept as text, so arithmetic or comparison needs parsing by the caller. The
 * class does no formatting or validation, and each setter stores its argument as given.
 */
package com.norviza.clubprogram.entiy.recharge;

public class TimeLimitedRechargeTemplate {
    private String diamond;
    /**
     * Null until set, so callers reading gift counts must check it before calling its getters.
     */
    private GiftOptions giftOptions;
    /**
     * A long, not a boolean, and nothing restricts it to 0 or 1.
     */
    private long isFirst;
    private String money;
    /**
     * This is the only numeric identifier. The String productId below is separate, and the two are
     * never checked against each other.
     */
    private long payTemplateId;
    private String plusDiamond;
    private String productId;
    private String underlinedPrice;

    public String getDiamond() {
        return diamond;
    }

    public GiftOptions getGiftOptions() {
        return giftOptions;
    }

    public long getIsFirst() {
        return isFirst;
    }

    public String getMoney() {
        return money;
    }

    public long getPayTemplateId() {
        return payTemplateId;
    }

    public String getPlusDiamond() {
        return plusDiamond;
    }

    public String getProductId() {
        return productId;
    }

    public String getUnderlinedPrice() {
        return underlinedPrice;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setGiftOptions(GiftOptions giftOptions) {
        this.giftOptions = giftOptions;
    }

    public void setIsFirst(long isFirst) {
        this.isFirst = isFirst;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayTemplateId(long payTemplateId) {
        this.payTemplateId = payTemplateId;
    }

    public void setPlusDiamond(String plusDiamond) {
        this.plusDiamond = plusDiamond;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUnderlinedPrice(String underlinedPrice) {
        this.underlinedPrice = underlinedPrice;
    }
}
