/*
 * Holds one weekly ranking result: the previous and current lists of RankItemBean entries, a
 * description string, a reward image reference and the user's value for this week. Nothing is
 * computed here. The accessors only store and return fields, and any field left unset stays null.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class WeeklyRankResultBean {
    private List<RankItemBean> lastWeekRankList;//上期上榜用户
    private String rankDesc;
    private String rewardImage;
    private List<RankItemBean> thisWeekRankList;//本期上榜用户
    /**
     * Kept as a String rather than a number, so anything that compares or adds it has to parse it
     * first.
     */
    private String thisWeekUserValue;

    public List<RankItemBean> getLastWeekRankList() {
        return lastWeekRankList;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public List<RankItemBean> getThisWeekRankList() {
        return thisWeekRankList;
    }

    public String getThisWeekUserValue() {
        return thisWeekUserValue;
    }

    public void setLastWeekRankList(List<RankItemBean> lastWeekRankList) {
        this.lastWeekRankList = lastWeekRankList;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public void setThisWeekRankList(List<RankItemBean> thisWeekRankList) {
        this.thisWeekRankList = thisWeekRankList;
    }

    public void setThisWeekUserValue(String thisWeekUserValue) {
        this.thisWeekUserValue = thisWeekUserValue;
    }
}
