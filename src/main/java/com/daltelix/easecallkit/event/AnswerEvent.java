package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 应答：result is one of EaseMsgUtils.CALL_ANSWER_ACCEPT / REFUSE / BUSY.
 */
public class AnswerEvent extends BaseEvent {
    public String result;
    public boolean transVoice;

    public AnswerEvent() {
        callAction = EaseCallAction.CALL_ANSWER;
    }
}
