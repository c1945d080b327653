/*
 * Constants shared by the sending and the receiving code: the attribute keys under which call
 * signalling values travel, the answer results, and a handler message code. Peers compare these
 * strings exactly, so changing one breaks the exchange with devices that still use the old value.
 */
package com.daltelix.easecallkit.utils;

/**
 * Keys and values of the call signalling messages.
 */
public class EaseMsgUtils {
    public static final String CALL_ACTION = "callAction";
    public static final String CALL_CHANNELNAME = "channelName";
    public static final String CALL_TYPE = "callType";
    public static final String CALL_DEVICE_ID = "callerDevId";
    public static final String CALLED_DEVICE_ID = "calleeDevId";
    public static final String CLL_ID = "callId";
    public static final String CLL_TIMESTRAMEP = "ts";
    public static final String CALL_MSG_TYPE = "msgType";
    public static final String CALL_MSG_INFO = "rtcCallWithAgora";
    public static final String CALL_STATUS = "status";
    public static final String CALL_RESULT = "result";
    public static final String CALLED_TRANSE_VOICE = "transVoice";

    /**
     * Values carried under CALL_RESULT in an answer and in the caller's confirmation of it.
     */
    public static final String CALL_ANSWER_ACCEPT = "accept";
    public static final String CALL_ANSWER_REFUSE = "refuse";
    public static final String CALL_ANSWER_BUSY = "busy";

    /** Makes a call screen's handler thread quit. */
    public static final int MSG_RELEASE_HANDLER = 301;
}
