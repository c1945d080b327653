/*
 * Read-only result: a boolean outcome and a reason string.
 */
package com.norviza.clubprogram.entiy.my;

public class IdCardBean {
    private boolean isok;
    private String reason;

    public boolean isIsok() {
        return isok;
    }

    public String getReason() {
        return reason;
    }
}
