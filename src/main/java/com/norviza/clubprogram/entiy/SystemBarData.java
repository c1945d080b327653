/*
 * Read-only notification settings: two URLs, a title and the switch isPmSystemNotificationOpen.
 * The switch is an int, not a boolean, so callers must compare it numerically.
 */
package com.norviza.clubprogram.entiy;

public class SystemBarData {
    private String dynamicSystemNotificationUrl;
    private int isPmSystemNotificationOpen;
    private String pmSystemNotificationTitle;
    private String pmSystemNotificationUrl;

    public String getDynamicSystemNotificationUrl() {
        return dynamicSystemNotificationUrl;
    }

    public int getIsPmSystemNotificationOpen() {
        return isPmSystemNotificationOpen;
    }

    public String getPmSystemNotificationTitle() {
        return pmSystemNotificationTitle;
    }

    public String getPmSystemNotificationUrl() {
        return pmSystemNotificationUrl;
    }
}
