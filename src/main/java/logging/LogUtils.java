package logging;

import android.util.Log;

/**
 * The app's debug log: every line goes to logcat under one tag, or under the tag the caller
 * gives.
 */
public class LogUtils {

    private static final String TAG = "ClubApp";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
