/*
 * Holds the details of one lucky bag: a description string and a list of LuckyBagDetailItemBean
 * entries. The list is stored and returned by reference, and both fields are null until set.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class UserLuckyBagDetailBean {

    private String bagDescription;
    private List<LuckyBagDetailItemBean> bagUserDetailList;

    public String getBagDescription() {
        return bagDescription;
    }

    public List<LuckyBagDetailItemBean> getBagUserDetailList() {
        return bagUserDetailList;
    }

    public void setBagDescription(String bagDescription) {
        this.bagDescription = bagDescription;
    }

    public void setBagUserDetailList(List<LuckyBagDetailItemBean> bagUserDetailList) {
        this.bagUserDetailList = bagUserDetailList;
    }
}
