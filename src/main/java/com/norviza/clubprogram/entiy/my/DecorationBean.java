/*
 * Describes one message decoration item with its display data, price, expiry values and usage
 * flag, plus a selected flag kept on the client. Every field is read and written through a plain
 * getter and setter, with no checks or conversions between them.
 */
package com.norviza.clubprogram.entiy.my;

public class DecorationBean {

    private String activityDesc;
    private String activityUrl;
    private String descNote;
    /**
     * Plain int, so a value missing from the source stays 0 rather than null, as with expireDays
     * and using.
     */
    private int diamond;
    private int expireDays;
    private String image;
    private String labelUrl;
    /**
     * Nothing in this class ties the id to equals or hashCode, so collections still treat two
     * beans with the same id as different objects.
     */
    private long messageDecorationId;
    private String name;
    private long ownedExpiredTime;
    private String textColor;
    private long type;
    /**
     * An int, not a boolean; this class places no limit on which values it holds.
     */
    private int using;
    // 是否选中
    private boolean selected = false;

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityUrl() {
        return activityUrl;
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

    public long getMessageDecorationId() {
        return messageDecorationId;
    }

    public String getName() {
        return name;
    }

    public long getOwnedExpiredTime() {
        return ownedExpiredTime;
    }

    public String getTextColor() {
        return textColor;
    }

    public long getType() {
        return type;
    }

    public int getUsing() {
        return using;
    }

    /**
     * Starts false for each new instance and changes only through setSelected, which stores the
     * given value without touching any other field.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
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

    public void setMessageDecorationId(long messageDecorationId) {
        this.messageDecorationId = messageDecorationId;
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

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUsing(int using) {
        this.using = using;
    }
}
