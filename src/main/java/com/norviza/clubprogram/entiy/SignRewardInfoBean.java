/*
 * Pairs a goods name with a gmtCreate value kept as a String, so any date handling is left to
 * callers; both are null until set.
 */
package com.norviza.clubprogram.entiy;

public class SignRewardInfoBean {

    private String gmtCreate;
    private String goodsName;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
