/*
 * Groups a ranking result: a description, a RewardConfigBean, a reward image string, today's and
 * yesterday's lists of RankItemBean, and today's user value kept as text. Each field is set and
 * returned as is.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class RankResultBean {

    private String rankDesc;
    private RewardConfigBean rewardConfig;
    private String rewardImage;
    /**
     * Null until set. Today's and yesterday's lists are separate fields, so setting one leaves the
     * other unchanged.
     */
    private List<RankItemBean> todayRankList;
    /**
     * A String, not a number, so callers that rank or compare it must parse it first.
     */
    private String todayUserValue;
    private List<RankItemBean> yesterdayRankList;

    public String getRankDesc() {
        return rankDesc;
    }

    public RewardConfigBean getRewardConfig() {
        return rewardConfig;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public List<RankItemBean> getTodayRankList() {
        return todayRankList;
    }

    public String getTodayUserValue() {
        return todayUserValue;
    }

    public List<RankItemBean> getYesterdayRankList() {
        return yesterdayRankList;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }

    public void setRewardConfig(RewardConfigBean rewardConfig) {
        this.rewardConfig = rewardConfig;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public void setTodayRankList(List<RankItemBean> todayRankList) {
        this.todayRankList = todayRankList;
    }

    public void setTodayUserValue(String todayUserValue) {
        this.todayUserValue = todayUserValue;
    }

    public void setYesterdayRankList(List<RankItemBean> yesterdayRankList) {
        this.yesterdayRankList = yesterdayRankList;
    }
}
