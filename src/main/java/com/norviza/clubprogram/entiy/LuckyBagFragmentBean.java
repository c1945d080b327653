/*
 * Pairs a list of fragment item beans with a user fragment count; the list is null and the count 0
 * until set.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class LuckyBagFragmentBean {

    private List<LuckyBagFragmentItemBean> shopInfoList;
    private long userFragmentsCount;

    public List<LuckyBagFragmentItemBean> getShopInfoList() {
        return shopInfoList;
    }

    public long getUserFragmentsCount() {
        return userFragmentsCount;
    }

    /**
     * Keeps the given list reference, not a copy.
     */
    public void setShopInfoList(List<LuckyBagFragmentItemBean> shopInfoList) {
        this.shopInfoList = shopInfoList;
    }

    public void setUserFragmentsCount(long userFragmentsCount) {
        this.userFragmentsCount = userFragmentsCount;
    }
}
