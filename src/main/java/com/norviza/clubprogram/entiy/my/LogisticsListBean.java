/*
 * Holds one logistics entry with its text, its time and a lastOne flag.
 */
package com.norviza.clubprogram.entiy.my;

public class LogisticsListBean {

    private String context;
    /**
     * Boxed and initialised to false, but setLastOne accepts null, which getLastOne then returns
     * as null.
     */
    private Boolean lastOne = false;
    private String time;

    public String getContext() {
        return context;
    }

    public Boolean getLastOne() {
        return lastOne;
    }

    public String getTime() {
        return time;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setLastOne(Boolean lastOne) {
        this.lastOne = lastOne;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
