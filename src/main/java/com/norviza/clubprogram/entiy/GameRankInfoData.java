/*
 * Holds one game's ranking data: its id and name, a description, a reward image, today's user
 * value, and two rank lists for today and yesterday. Plain getters and setters are all it has,
 * plus a selected flag that starts false.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class GameRankInfoData {

    private long gameId;
    private String gameName;
    private String rankDesc;
    private String rewardImage;
    /**
     * Kept as a string, so callers do no arithmetic on it without parsing.
     */
    private String todayUserValue;
    /**
     * Both lists are stored and returned as the same reference, so a caller that changes a
     * returned list changes this object. Either list is null until it is set.
     */
    private List<RankItemBean> todayRankList;
    private List<RankItemBean> yesterdayRankList;
    /**
     * Changes only through setSelected. No other field affects it.
     */
    private boolean selected = false;

    public long getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getRankDesc() {
        return rankDesc;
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

    public boolean isSelected() {
        return selected;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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
