/*
 * Order result holding an order number, a video id and an error message. Only errorMsg has a
 * setter, so it can be filled in after construction.
 */
package com.norviza.clubprogram.entiy.summon;

public class VideoOrderBean {
    private String errorMsg;
    private String orderNum;
    private String videoId;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
