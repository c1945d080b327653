/*
 * Holds one task row: its id, name, type and status codes, how many steps are done out of the
 * total, the diamond reward, and a progress string. All of it is plain field access, and every
 * numeric field is a long that defaults to 0.
 */
package com.norviza.clubprogram.entiy;

public class TaskDtoListBean {

    private long complateNumber;
    /**
     * Stored separately from complateNumber and totalNumber. Nothing here builds the string from
     * those two counts, so it shows only what was set and can disagree with them.
     */
    private String complateProgressStr;
    private long rewardDiamond;
    private long taskId;
    private String taskName;
    /**
     * Status and type are raw long codes. This class gives no names or valid range for their
     * values.
     */
    private long taskStatus;
    private long taskType;
    private long totalNumber;

    public long getComplateNumber() {
        return complateNumber;
    }

    public String getComplateProgressStr() {
        return complateProgressStr;
    }

    public long getRewardDiamond() {
        return rewardDiamond;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public long getTaskStatus() {
        return taskStatus;
    }

    public long getTaskType() {
        return taskType;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public void setComplateNumber(long complateNumber) {
        this.complateNumber = complateNumber;
    }

    public void setComplateProgressStr(String complateProgressStr) {
        this.complateProgressStr = complateProgressStr;
    }

    public void setRewardDiamond(long rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStatus(long taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(long taskType) {
        this.taskType = taskType;
    }

    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
