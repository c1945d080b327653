package com.daltelix.easecallkit.base;

import com.daltelix.easecallkit.EaseCallKit;

/**
 * The app's side of the call kit: fetches RTC tokens (carrying the invite to the peer) and is told
 * how each call ended.
 */
public interface EaseCallKitListener {
    void onGenerateVideoToken(String channelName, String targetUserId, String inviteContent,
                              EaseCallKitTokenCallback callback, int callMode);

    void onGenerateVoiceToken(String userId, String channelName, String appKey, String targetUserId,
                              String inviteContent, EaseCallKitTokenCallback callback, int callMode, long gameId);

    void onEndCallWithReason(EaseCallType callType, String channelName, EaseCallEndReason reason, long callTime,
                             boolean comingCall, int callMode, String targetUser, long wallTime);

    void onCallError(EaseCallKit.EaseCallError type, int errorCode, String description);
}
