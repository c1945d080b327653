/*
 * Groups a user's income figures by source, a total and a list of IncomeItemBean lines, all held
 * as strings that are set and read unchanged.
 */
package com.norviza.clubprogram.entiy.my;

import java.util.List;

public class MyIncomeBean {
    // 语音收益
    private String voiceIncome;
    // 视频收益
    private String videoIncome;
    // 聊天收益
    private String talkIncome;
    // 排行榜收益
    private String rankIncome;
    // 礼物收益
    private String giftIncome;
    // 点歌收益
    private String songOrderIncome;
    // 邀请收益
    private String inviteIncome;
    /**
     * Like the other amounts this is a string, so summing them requires parsing each one first.
     */
    private String newerTalkReward;
    // 幸运宝箱收益
    private String luckBoxIncome;
    // 系统奖励收益
    private String systemReward;
    // 总收益
    private String totalIncome;

    // 收益列表
    private List<IncomeItemBean> incomeList;

    public String getGiftIncome() {
        return giftIncome;
    }

    /**
     * Returns the list reference that was set, or null if setIncomeList was never called; the list
     * is kept apart from the single amount fields, and nothing here keeps the two in step.
     */
    public List<IncomeItemBean> getIncomeList() {
        return incomeList;
    }

    public String getInviteIncome() {
        return inviteIncome;
    }

    public String getLuckBoxIncome() {
        return luckBoxIncome;
    }

    public String getNewerTalkReward() {
        return newerTalkReward;
    }

    public String getRankIncome() {
        return rankIncome;
    }

    public String getSongOrderIncome() {
        return songOrderIncome;
    }

    public String getSystemReward() {
        return systemReward;
    }

    public String getTalkIncome() {
        return talkIncome;
    }

    /**
     * Returns the stored total as it was set; it is not computed from the individual income
     * fields, so it matches their sum only if the source sent matching values.
     */
    public String getTotalIncome() {
        return totalIncome;
    }

    public String getVideoIncome() {
        return videoIncome;
    }

    public String getVoiceIncome() {
        return voiceIncome;
    }

    public void setGiftIncome(String giftIncome) {
        this.giftIncome = giftIncome;
    }

    /**
     * Stores the given list by reference, so changes the caller makes afterwards show through
     * getIncomeList.
     */
    public void setIncomeList(List<IncomeItemBean> incomeList) {
        this.incomeList = incomeList;
    }

    public void setInviteIncome(String inviteIncome) {
        this.inviteIncome = inviteIncome;
    }

    public void setLuckBoxIncome(String luckBoxIncome) {
        this.luckBoxIncome = luckBoxIncome;
    }

    public void setNewerTalkReward(String newerTalkReward) {
        this.newerTalkReward = newerTalkReward;
    }

    public void setRankIncome(String rankIncome) {
        this.rankIncome = rankIncome;
    }

    public void setSongOrderIncome(String songOrderIncome) {
        this.songOrderIncome = songOrderIncome;
    }

    public void setSystemReward(String systemReward) {
        this.systemReward = systemReward;
    }

    public void setTalkIncome(String talkIncome) {
        this.talkIncome = talkIncome;
    }

    /**
     * Only replaces the stored string, with no check that it parses as a number.
     */
    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setVideoIncome(String videoIncome) {
        this.videoIncome = videoIncome;
    }

    public void setVoiceIncome(String voiceIncome) {
        this.voiceIncome = voiceIncome;
    }
}
