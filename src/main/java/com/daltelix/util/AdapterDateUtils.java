package com.daltelix.util;

/**
 * Time helpers of the chat list.
 */
public class AdapterDateUtils {

    private static final long INTERVAL_IN_MILLISECONDS = 30 * 1000;

    /**
     * True when the two message times (ms) are less than 30 seconds apart, so the second row
     * shows no time of its own.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
    }
}
