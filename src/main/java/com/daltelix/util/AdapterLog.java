/*
 * Thin static wrappers that pass tag and message to android.util.Log at debug, info and error
 * levels.
 */
package com.daltelix.util;

import android.util.Log;

/**
 * Log helper of the IM layer.
 */
public class AdapterLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
