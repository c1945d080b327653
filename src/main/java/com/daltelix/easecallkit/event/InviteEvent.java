package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 邀请：the caller invites with a call type.
 */
public class InviteEvent extends BaseEvent {
    public EaseCallType type;

    public InviteEvent() {
        callAction = EaseCallAction.CALL_INVITE;
    }
}
