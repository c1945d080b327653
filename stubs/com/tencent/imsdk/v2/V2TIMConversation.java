// Stand-in for the Tencent IM SDK v2: a C2C conversation ("c2c_" + peer user id) of the local store.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    final String conversationID;
    final String userID;
    int unreadCount;
    V2TIMMessage lastMessage;

    V2TIMConversation(String userID) {
        this.userID = userID;
        this.conversationID = "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
