/*
 * Pairs an order's String number with its numeric id in a mutable holder. Both start unset (null
 * and 0), and the setters store values without any checks.
 */
package com.norviza.clubprogram.entiy.my;

public class ShopOrderBean {
    private String orderNo;
    private long shopOrderId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getShopOrderId() {
        return shopOrderId;
    }

    public void setShopOrderId(long shopOrderId) {
        this.shopOrderId = shopOrderId;
    }
}
