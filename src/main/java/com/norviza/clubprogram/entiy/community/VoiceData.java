/*
 * Read-only voice result ids plus an errorMsg, which is the only field that can be set after
 * creation.
 */
package com.norviza.clubprogram.entiy.community;

public class VoiceData {
    private String errorMsg;
    private String orderNum;
    private String voiceId;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
