/*
 * Holds the task details carried in TaskDtoBean. It has the same count, reward, id, name, status
 * and type fields as a TaskDtoListBean row, but it has an end-time string where the row has a
 * progress string. All of it is plain field access.
 */
package com.norviza.clubprogram.entiy;

public class TaskInfoBean {

    /**
     * Kept as a String and never parsed here, so this class places no rule on its format or time
     * zone.
     */
    private String advancedBenefitsEndTime;
    private long complateNumber;
    private long rewardDiamond;
    private long taskId;
    private String taskName;
    private long taskStatus;
    private long taskType;
    /**
     * Nothing here checks that complateNumber stays at or below totalNumber. Both are set
     * independently, and both default to 0.
     */
    private long totalNumber;

    public String getAdvancedBenefitsEndTime() {
        return advancedBenefitsEndTime;
    }

    public long getComplateNumber() {
        return complateNumber;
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

    public void setAdvancedBenefitsEndTime(String advancedBenefitsEndTime) {
        this.advancedBenefitsEndTime = advancedBenefitsEndTime;
    }

    public void setComplateNumber(long complateNumber) {
        this.complateNumber = complateNumber;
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
