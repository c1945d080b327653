package com.daltelix.easecallkit.base;

/**
 * 通话配置：RTC app id, whether a token is fetched before joining, and the ring timeout in ms.
 */
public class EaseCallKitConfig {
    private String agoraAppId;
    private boolean enableRTCToken;
    private long callTimeOut = 30 * 1000;

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }

    public boolean isEnableRTCToken() {
        return enableRTCToken;
    }

    public void setEnableRTCToken(boolean enableRTCToken) {
        this.enableRTCToken = enableRTCToken;
    }

    public long getCallTimeOut() {
        return callTimeOut;
    }
}
