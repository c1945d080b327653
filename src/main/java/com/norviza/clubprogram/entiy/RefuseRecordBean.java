/*
 * Read-only holder for a refusal's reason and time, both kept as strings with no setters.
 */
package com.norviza.clubprogram.entiy;

public class RefuseRecordBean {
    private String refuseReason;
    private String refuseTime;

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getRefuseTime() {
        return refuseTime;
    }
}
