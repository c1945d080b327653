package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 取消通话：cancel is true for a user cancel, false (with remoteTimeout) when the ring timed out.
 */
public class CallCancelEvent extends BaseEvent {
    public boolean cancel = true;
    public boolean remoteTimeout = false;

    public CallCancelEvent() {
        callAction = EaseCallAction.CALL_CANCEL;
    }
}
