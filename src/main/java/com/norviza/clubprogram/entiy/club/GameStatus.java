/*
 * Holds the state of one mini game for a user: start and end times, a task text, a punishment
 * text, int flags for whether the day's task was submitted and whether the punishment was applied,
 * and a red packet id. It is Serializable. Only getNickname does more than return a field. It
 * returns the ChatHelper alias for userId when that alias is non-empty, and otherwise the stored
 * nickname.
 */
package com.norviza.clubprogram.entiy.club;

import android.text.TextUtils;

import java.io.Serializable;

import app.chat2.ChatHelper;

/**
 * 小游戏状态
 */

public class GameStatus implements Serializable{
    private long endTime;
    /**
     * An int flag, not a boolean, so callers test it against numeric values. The class does not
     * limit which values it holds.
     */
    private int isSubmitDayTask;//当天任务 是否已提交
    private String nickname;
    private String punishmentContent;//惩罚内容
    private int punishmentStatus;//是否已惩罚
    private int redpacketId;//红包id
    private long startTime;
    private String taskContent;//任务内容
    private int type;
    private String userId;

    public long getEndTime() {
        return endTime;
    }

    public int getIsSubmitDayTask() {
        return isSubmitDayTask;
    }

    public String getNickname() {
        // Looked up fresh on each call, so the result follows whatever alias is known for userId
        // at that moment. Both a null alias and "" fall through to the stored nickname.
        String alias = ChatHelper.getInstance().getUserAlias(userId);
        if(!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return nickname;
    }

    public String getPunishmentContent() {
        return punishmentContent;
    }

    public int getPunishmentStatus() {
        return punishmentStatus;
    }

    public int getRedpacketId() {
        return redpacketId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsSubmitDayTask(int isSubmitDayTask) {
        this.isSubmitDayTask = isSubmitDayTask;
    }

    /**
     * Changes only the fallback; a non-empty alias still takes precedence in getNickname.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPunishmentContent(String punishmentContent) {
        this.punishmentContent = punishmentContent;
    }

    public void setPunishmentStatus(int punishmentStatus) {
        this.punishmentStatus = punishmentStatus;
    }

    public void setRedpacketId(int redpacketId) {
        this.redpacketId = redpacketId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
