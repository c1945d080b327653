/*
 * Carries one sku's price, stock and display data in a serializable holder. Despite the class
 * name, an instance describes a single entry rather than a list. All fields start at 0 or null,
 * and the setters store any value without checks.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * fields alters that value and stops older serialized copies from loading.
 */
public class SkuList implements Serializable {
    private long carriageDiamond;
    private long saleDiamond;
    /**
     * Stored as a long, whereas ReceivedOrderBean keeps its sku id as a String.
     */
    private long shopProductSkuId;
    private String skuImageUrl;
    private String skuName;
    /**
     * A plain long with no lower bound; the setter accepts zero or negative values unchanged.
     */
    private long stockNumber;

    public long getCarriageDiamond() {
        return carriageDiamond;
    }

    public void setCarriageDiamond(long carriageDiamond) {
        this.carriageDiamond = carriageDiamond;
    }

    public long getSaleDiamond() {
        return saleDiamond;
    }

    public void setSaleDiamond(long saleDiamond) {
        this.saleDiamond = saleDiamond;
    }

    public long getShopProductSkuId() {
        return shopProductSkuId;
    }

    public void setShopProductSkuId(long shopProductSkuId) {
        this.shopProductSkuId = shopProductSkuId;
    }

    public String getSkuImageUrl() {
        return skuImageUrl;
    }

    public void setSkuImageUrl(String skuImageUrl) {
        this.skuImageUrl = skuImageUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public long getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(long stockNumber) {
        this.stockNumber = stockNumber;
    }
}
