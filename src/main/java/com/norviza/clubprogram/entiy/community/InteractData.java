/*
 * Read-only record of one interaction: a post id and detail id, a remark string, self and target
 * ids, an int type, a userId and a UserInfo.
 */
package com.norviza.clubprogram.entiy.community;

import com.norviza.clubprogram.entiy.login.UserInfo;

public class InteractData {
    private String dynamicDetailId;
    private String dynamicId;
    private String remark;
    private String selfId;
    private String targetId;
    /**
     * Plain int code with no range checked by this class.
     */
    private int type;
    private UserInfo userBox;
    private String userId;

    public String getDynamicDetailId() {
        return dynamicDetailId;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSelfId() {
        return selfId;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }
}
