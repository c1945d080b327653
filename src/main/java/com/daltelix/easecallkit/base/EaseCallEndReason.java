/*
 * Reasons a call can end; one is passed to the app's end-of-call callback, together with the call
 * duration and the peer.
 */
package com.daltelix.easecallkit.base;

/**
 * 通话结束原因，passed to EaseCallKitListener.onEndCallWithReason.
 */
public enum EaseCallEndReason {
    EaseCallEndReasonHangup,
    EaseCallEndReasonCancel,
    EaseCallEndReasonRemoteCancel,
    EaseCallEndReasonRefuse,
    EaseCallEndReasonMyRefuse,
    EaseCallEndReasonBusy,
    EaseCallEndReasonRemoteNoResponse,
    EaseCallEndReasonHandleOnOtherDevice
}
