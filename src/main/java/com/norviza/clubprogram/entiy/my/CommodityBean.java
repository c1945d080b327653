/*
 * Holds the summary of one shop product as four nullable fields, filled and read through plain
 * setters and getters.
 */
package com.norviza.clubprogram.entiy.my;

public class CommodityBean {

    private String mainImageUrl;
    private String productName;
    /**
     * Boxed Long, so saleDiamond and shopProductId stay null until set and throw
     * NullPointerException if unboxed into a long while null.
     */
    private Long saleDiamond;
    private Long shopProductId;

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public Long getSaleDiamond() {
        return saleDiamond;
    }

    public Long getShopProductId() {
        return shopProductId;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSaleDiamond(Long saleDiamond) {
        this.saleDiamond = saleDiamond;
    }

    public void setShopProductId(Long shopProductId) {
        this.shopProductId = shopProductId;
    }
}
