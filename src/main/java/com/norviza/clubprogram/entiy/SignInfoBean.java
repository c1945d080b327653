/*
 * Holds sign-in state: a consecutive day count, a todaySigned value and a list of SignShopListBean
 * entries, all set and read back without checks.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class SignInfoBean {

    private long continuousSignDays;
    private List<SignShopListBean> shopList;
    /**
     * A long rather than a boolean; the bean gives no meaning to its values, and it reads 0 until
     * set.
     */
    private long todaySigned;

    public long getContinuousSignDays() {
        return continuousSignDays;
    }

    public List<SignShopListBean> getShopList() {
        return shopList;
    }

    public long getTodaySigned() {
        return todaySigned;
    }

    public void setContinuousSignDays(long continuousSignDays) {
        this.continuousSignDays = continuousSignDays;
    }

    public void setShopList(List<SignShopListBean> shopList) {
        this.shopList = shopList;
    }

    public void setTodaySigned(long todaySigned) {
        this.todaySigned = todaySigned;
    }
}
