package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 振铃：the callee device tells the caller that it rings.
 */
public class AlertEvent extends BaseEvent {
    public AlertEvent() {
        callAction = EaseCallAction.CALL_ALERT;
    }
}
