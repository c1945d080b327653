/*
 * Read-only reward block: an int receive status, a description string and a list of title and
 * subtitle rule entries. The list stays null unless it is filled from outside.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class CollectionRewardsData {
    private int receiveStatus;
    private String rewardDesc;
    private List<CollectionRewardsRulesData> rules;

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public List<CollectionRewardsRulesData> getRules() {
        return rules;
    }
}
