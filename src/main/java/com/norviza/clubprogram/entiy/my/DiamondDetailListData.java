/*
 * Read-only entry with an avatar, a diamond amount and a time kept as text, a remark, and an int
 * status. There are no setters, and this class does not define what the status codes mean.
 */
package com.norviza.clubprogram.entiy.my;

public class DiamondDetailListData {
    private String avatar;
    private String diamond;
    private String gmtCreate;
    private String remark;
    private int status;

    public String getAvatar() {
        return avatar;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
