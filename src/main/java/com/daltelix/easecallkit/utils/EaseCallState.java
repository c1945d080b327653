/*
 * Two call states kept for a call: idle or answered.
 */
package com.daltelix.easecallkit.utils;

/**
 * 通话状态
 */
public enum EaseCallState {
    CALL_IDLE,
    CALL_ANSWERED
}
