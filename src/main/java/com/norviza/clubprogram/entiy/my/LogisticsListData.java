/*
 * Wraps one logistics entry with its own lastOne flag and keeps a private copy of the entry.
 */
package com.norviza.clubprogram.entiy.my;

public class LogisticsListData {

    private LogisticsListBean logisticsList;
    private Boolean lastOne = false;

    public Boolean getLastOne() {
        return lastOne;
    }

    public LogisticsListBean getLogisticsList() {
        return logisticsList;
    }

    public void setLastOne(Boolean lastOne) {
        this.lastOne = lastOne;
    }

    // 只复制内容和时间，不复制 lastOne
    public void setLogisticsList(LogisticsListBean logisticsList) {
        // Builds a fresh bean, so later changes to the caller's object do not reach this one; a
        // null argument throws NullPointerException when getContext is called on it.
        this.logisticsList = new LogisticsListBean();
        this.logisticsList.setContext(logisticsList.getContext());
        this.logisticsList.setTime(logisticsList.getTime());
    }
}
