package com.daltelix.easecallkit.base;

/**
 * Answer to a token request: the token, the uid to join with and the channel to join.
 */
public interface EaseCallKitTokenCallback {
    void onSetToken(String token, int uid, String channelName);

    void onGetTokenError(int error, String errorMsg);
}
