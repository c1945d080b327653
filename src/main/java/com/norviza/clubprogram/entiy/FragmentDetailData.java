/*
 * Holds one fragment record as three strings: a count, a gift name and a creation time.
 */
package com.norviza.clubprogram.entiy;

public class FragmentDetailData {
    /**
     * The count is kept as text, so callers must parse it before doing arithmetic.
     */
    private String fragmentsCount;
    private String giftName;
    private String gmtCreate;

    public String getFragmentsCount() {
        return fragmentsCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setFragmentsCount(String fragmentsCount) {
        this.fragmentsCount = fragmentsCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
