/*
 * Holds one locally cached conversation row: its id, the last update time and message type,
 * preview text, unread count, a serialized user info string, and top and tip flags. Its natural
 * order sorts rows newest first by last update time.
 */
package com.norviza.clubprogram.entiy;

public class LocalConversationBean implements Comparable<LocalConversationBean>{

    private String conversationId;
    private long lastUpdateTime;
    private String lastMsgType;
    private String msgShow;
    private int unreadCount;
    private boolean addedTip;
    /**
     * Capitalized like a type name, but it is a String field, separate from any class of that
     * name.
     */
    private String UserInfo;
    private boolean isGirlNoReply;
    /**
     * A pinned flag that does not take part in compareTo, so sorting alone does not move these
     * rows to the front.
     */
    private boolean isTop;

    public String getConversationId() {
        return conversationId;
    }

    public boolean getIsGirlNoReply() {
        return isGirlNoReply;
    }

    public String getLastMsgType() {
        return lastMsgType;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMsgShow() {
        return msgShow;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUserInfo() {
        return UserInfo;
    }

    public boolean isAddedTip() {
        return addedTip;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAddedTip(boolean addedTip) {
        this.addedTip = addedTip;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setIsGirlNoReply(boolean girlNoReply) {
        isGirlNoReply = girlNoReply;
    }

    public void setLastMsgType(String lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMsgShow(String msgShow) {
        this.msgShow = msgShow;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserInfo(String userInfo) {
        UserInfo = userInfo;
    }

    /**
     * The arguments are swapped to give descending order. Example: this at 200 and the other at
     * 100 gives Long.compare(100, 200) = -1, so the newer row comes first. Long.compare avoids the
     * overflow that subtracting two longs could cause.
     */
    @Override
    public int compareTo(LocalConversationBean localConversationBean) {
        return Long.compare(localConversationBean.lastUpdateTime, lastUpdateTime);
    }
}
