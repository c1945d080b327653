/*
 * Wraps one task response: a maxId value, a list of task rows and a single TaskInfoBean, each
 * reached through a plain getter and setter.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class TaskDtoBean {

    /**
     * A primitive long, so it reads 0 when never set, and 0 cannot be told apart from a real value
     * of zero.
     */
    private long maxId;
    private List<TaskDtoListBean> taskDtoList;

    private TaskInfoBean taskInfo;

    public void setMaxId(long maxId) {
        this.maxId = maxId;
    }

    public long getMaxId() {
        return maxId;
    }

    public void setTaskDtoList(List<TaskDtoListBean> taskDtoList) {
        this.taskDtoList = taskDtoList;
    }

    public List<TaskDtoListBean> getTaskDtoList() {
        return taskDtoList;
    }

    public void setTaskInfo(TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    public TaskInfoBean getTaskInfo() {
        return taskInfo;
    }
}
