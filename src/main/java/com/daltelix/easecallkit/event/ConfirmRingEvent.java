package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 确认振铃：the caller answers an alert; valid is false for a stale or answered call.
 */
public class ConfirmRingEvent extends BaseEvent {
    public boolean valid;

    public ConfirmRingEvent() {
        callAction = EaseCallAction.CALL_CONFIRM_RING;
    }
}
