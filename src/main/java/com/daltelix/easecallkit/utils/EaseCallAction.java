/*
 * Maps each call signalling step to the string sent under the action key; peers match these
 * strings exactly, so they must not change.
 */
package com.daltelix.easecallkit.utils;

/**
 * 通话信令。state is the value sent under EaseMsgUtils.CALL_ACTION.
 */
public enum EaseCallAction {
    CALL_INVITE("invite"),
    CALL_ALERT("alert"),
    CALL_CONFIRM_RING("confirmRing"),
    CALL_CANCEL("cancelCall"),
    CALL_ANSWER("answerCall"),
    CALL_CONFIRM_CALLEE("confirmCallee");

    public final String state;

    EaseCallAction(String state) {
        this.state = state;
    }
}
