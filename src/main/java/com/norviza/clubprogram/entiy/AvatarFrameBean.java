/*
 * Holds one avatar frame entry: its id, name, image, label and activity links, a diamond count,
 * expiry fields, a type and a using flag, all with plain getters and setters. A selected flag is
 * the only field with an explicit initial value, false, and changes only through setSelected. No
 * method checks or derives anything, so each getter returns exactly what was last set, or the Java
 * default for fields that were never set.
 */
package com.norviza.clubprogram.entiy;

public class AvatarFrameBean {

    private String activityDesc;
    private String activityUrl;
    private long avatarFrameId;
    private String descNote;
    private int diamond;
    /**
     * expireDays and ownedExpiredTime are stored separately and never related to each other here.
     * The units of ownedExpiredTime are not fixed by this class.
     */
    private int expireDays;
    private String image;
    private String labelUrl;
    private String name;
    private long ownedExpiredTime;
    private int type;
    /**
     * An int, not a boolean, so callers compare it numerically.
     */
    private int using;
    private boolean selected = false;

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public long getAvatarFrameId() {
        return avatarFrameId;
    }

    public String getDescNote() {
        return descNote;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public String getImage() {
        return image;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public String getName() {
        return name;
    }

    public long getOwnedExpiredTime() {
        return ownedExpiredTime;
    }

    public int getType() {
        return type;
    }

    public int getUsing() {
        return using;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAvatarFrameId(long avatarFrameId) {
        this.avatarFrameId = avatarFrameId;
    }

    public void setDescNote(String descNote) {
        this.descNote = descNote;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnedExpiredTime(long ownedExpiredTime) {
        this.ownedExpiredTime = ownedExpiredTime;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsing(int using) {
        this.using = using;
    }
}
