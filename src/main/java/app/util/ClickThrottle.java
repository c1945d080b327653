/*
 * Reports a click as too fast when it comes within 500 ms of the last accepted one; the timestamp
 * is static, so all callers share one window, and rejected clicks do not move it.
 */
package app.util;

public class ClickThrottle {

    private static long lastClickTime = 0;

    private static long minInterval = 500;

    public static boolean isFastClick() {

        long currentTime = System.currentTimeMillis();

        if ((currentTime - lastClickTime) < minInterval) {
            return true;
        }

        lastClickTime = System.currentTimeMillis();

        return false;
    }

}
