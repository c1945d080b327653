package com.daltelix.easecallkit.base;

/**
 * 通话类型。code is what travels in the invite ("callType") and in the call screens' extras.
 */
public enum EaseCallType {
    SINGLE_VOICE_CALL(0),
    SINGLE_VIDEO_CALL(1),
    GAME_CHAT_CALL(2),
    GAME_MATCH_CALL(3);

    public final int code;

    EaseCallType(int code) {
        this.code = code;
    }
}
