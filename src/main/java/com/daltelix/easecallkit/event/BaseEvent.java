/*
 * A bare record of public fields that groups a call action with user, call and device ids, a
 * message type, a timestamp and forwardVersion, which starts at 0.
 */
package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

public class BaseEvent {
    public String userId;
    public EaseCallAction callAction;
    public String callId;
    public String calleeDevId;
    public String msgType;
    public int forwardVersion = 0;
    public long timeStramp;
    public String callerDevId;
}
