package com.daltelix.chat;

/**
 * IM options; the app key is the IM service's app id as a decimal string.
 */
public class AdapterOptions {

    private String appKey;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
