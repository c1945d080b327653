/*
 * Holds the full detail of one shop product: name, price, id, two arrays of image URLs and an
 * array of SkuList entries, and the whole bean can be serialized.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

/**
 * Java serialization also writes the arrays and their SkuList elements, so SkuList must be
 * serializable for writing a bean with a non-empty skuList to succeed.
 */
public class CommodityDetailBean implements Serializable {
    private String[] detailImageUrlList;
    private String productName;
    private long saleDiamond;
    private String[] scrollImageUrlList;
    private long shopProductId;
    private SkuList[] skuList;

    /**
     * Returns the stored array itself, as the other array getters do, so writing into it changes
     * this bean.
     */
    public String[] getDetailImageUrlList() {
        return detailImageUrlList;
    }

    public String getProductName() {
        return productName;
    }

    public long getSaleDiamond() {
        return saleDiamond;
    }

    public String[] getScrollImageUrlList() {
        return scrollImageUrlList;
    }

    public long getShopProductId() {
        return shopProductId;
    }

    public SkuList[] getSkuList() {
        return skuList;
    }

    public void setDetailImageUrlList(String[] detailImageUrlList) {
        this.detailImageUrlList = detailImageUrlList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSaleDiamond(long saleDiamond) {
        this.saleDiamond = saleDiamond;
    }

    public void setScrollImageUrlList(String[] scrollImageUrlList) {
        this.scrollImageUrlList = scrollImageUrlList;
    }

    public void setShopProductId(long shopProductId) {
        this.shopProductId = shopProductId;
    }

    public void setSkuList(SkuList[] skuList) {
        this.skuList = skuList;
    }

}
