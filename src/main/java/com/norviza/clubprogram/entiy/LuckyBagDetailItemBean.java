/*
 * Holds one entry of a bag's detail list: two template ids, several image strings, a name, a
 * diamond value kept as text, a fragment count, an isGet value stored as an int and a
 * winningPrecent double. Accessors pass values through unchanged. Numeric fields default to zero
 * and strings to null until they are set.
 */
package com.norviza.clubprogram.entiy;

public class LuckyBagDetailItemBean {

    private long bagGiftTemplateId;
    private long bagTemplateId;
    private String cartoonUrl;
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller, and it may be null.
     */
    private String diamond;
    private long fragmentsCount;
    /**
     * An int rather than a boolean, and this class gives no meaning to particular values; it reads
     * 0 until set.
     */
    private int isGet;
    private String labelUrl;
    private String logo;
    private String name;
    private String shadowLogo;
    /**
     * A double with no range check, so whatever scale the setter receives, such as 12.5 or 0.125,
     * is returned as is.
     */
    private double winningPrecent;

    public long getBagGiftTemplateId() {
        return bagGiftTemplateId;
    }

    public long getBagTemplateId() {
        return bagTemplateId;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public String getDiamond() {
        return diamond;
    }

    public long getFragmentsCount() {
        return fragmentsCount;
    }

    public int getIsGet() {
        return isGet;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getShadowLogo() {
        return shadowLogo;
    }

    public double getWinningPrecent() {
        return winningPrecent;
    }

    public void setBagGiftTemplateId(long bagGiftTemplateId) {
        this.bagGiftTemplateId = bagGiftTemplateId;
    }

    public void setBagTemplateId(long bagTemplateId) {
        this.bagTemplateId = bagTemplateId;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setFragmentsCount(long fragmentsCount) {
        this.fragmentsCount = fragmentsCount;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShadowLogo(String shadowLogo) {
        this.shadowLogo = shadowLogo;
    }

    public void setWinningPrecent(double winningPrecent) {
        this.winningPrecent = winningPrecent;
    }
}
