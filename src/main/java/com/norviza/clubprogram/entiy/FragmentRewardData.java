/*
 * Holds one reward record as two strings: a creation time and a reward name.
 */
package com.norviza.clubprogram.entiy;

public class FragmentRewardData {
    private String gmtCreate;
    private String rewardName;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }
}
