package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 确认应答：the caller confirms one callee device's answer (calleeDevId) with its result.
 */
public class ConfirmCallEvent extends BaseEvent {
    public String result;

    public ConfirmCallEvent() {
        callAction = EaseCallAction.CALL_CONFIRM_CALLEE;
    }
}
