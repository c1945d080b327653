/*
 * Serializable skill status: an int check status, which is the only settable field, and a list of
 * Integer type codes.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;
import java.util.List;

public class SkillStatus implements Serializable {
    private int skillCheckStatus;
    private List<Integer> summonTypeListOnShelves;

    public int getSkillCheckStatus() {
        return skillCheckStatus;
    }

    /**
     * Returns the stored list itself, which may be null; its elements are boxed Integers.
     */
    public List<Integer> getSummonTypeListOnShelves() {
        return summonTypeListOnShelves;
    }

    public void setSkillCheckStatus(int skillCheckStatus) {
        this.skillCheckStatus = skillCheckStatus;
    }
}
