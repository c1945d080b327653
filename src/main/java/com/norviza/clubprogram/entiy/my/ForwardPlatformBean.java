/*
 * Holds one platform entry together with client-side chat state. The first group of fields are
 * plain values set through setters. hasLocalChat, localUnreadCount and localTipContent start at
 * false, 0 and an empty string on every new instance and change only through their setters.
 */
package com.norviza.clubprogram.entiy.my;

public class ForwardPlatformBean {

    private String downloadPageUrl;
    // 最后更新时间
    private long lastUpdateTime;
    private String logoUrl;
    /**
     * Stored independently of longIdBaseMax; this class enforces no ordering between the two.
     */
    private long longIdBase;
    private long longIdBaseMax;
    private String mobile;
    private long platformId;
    private String platformName;
    /**
     * status and type are plain longs that stay 0 until set; the class gives no meaning to
     * particular values.
     */
    private long status;
    private long type;

    // 是否有本地聊天记录
    private boolean hasLocalChat = false;
    // 本地未读数
    private int localUnreadCount = 0;
    // 本地聊天最后一条消息 缓存
    private String localTipContent = "";

    public String getDownloadPageUrl() {
        return downloadPageUrl;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Returns an empty string for a new bean, but setLocalTipContent stores whatever it is given,
     * so a null passed there comes back here as null.
     */
    public String getLocalTipContent() {
        return localTipContent;
    }

    /**
     * The count starts at 0, and setLocalUnreadCount replaces it rather than adding to it, so
     * counting one more message means reading 3, adding one and setting 4.
     */
    public int getLocalUnreadCount() {
        return localUnreadCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public long getLongIdBase() {
        return longIdBase;
    }

    public long getLongIdBaseMax() {
        return longIdBaseMax;
    }

    public String getMobile() {
        return mobile;
    }

    public long getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public long getStatus() {
        return status;
    }

    public long getType() {
        return type;
    }

    public boolean isHasLocalChat() {
        return hasLocalChat;
    }

    public void setDownloadPageUrl(String downloadPageUrl) {
        this.downloadPageUrl = downloadPageUrl;
    }

    public void setHasLocalChat(boolean hasLocalChat) {
        this.hasLocalChat = hasLocalChat;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLocalTipContent(String localTipContent) {
        this.localTipContent = localTipContent;
    }

    public void setLocalUnreadCount(int localUnreadCount) {
        this.localUnreadCount = localUnreadCount;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLongIdBase(long longIdBase) {
        this.longIdBase = longIdBase;
    }

    public void setLongIdBaseMax(long longIdBaseMax) {
        this.longIdBaseMax = longIdBaseMax;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlatformId(long platformId) {
        this.platformId = platformId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setType(long type) {
        this.type = type;
    }
}
