/*
 * Wraps one SDK conversation, exposing its peer user id as the conversation id, its unread count,
 * and its last message as an AdapterMessage, or null when there is none.
 */
package com.daltelix.chat;

import com.tencent.imsdk.v2.V2TIMConversation;

public class AdapterConversation {

    private V2TIMConversation v2TIMConversation;

    public AdapterConversation(V2TIMConversation conversation) {
        this.v2TIMConversation = conversation;
    }

    public String conversationId() {
        return this.v2TIMConversation.getUserID();
    }

    public AdapterMessage getLastMessage() {
        if(this.v2TIMConversation.getLastMessage() == null) {
            return null;
        }
        return new AdapterMessage(this.v2TIMConversation.getLastMessage());
    }

    public int getUnreadMsgCount() {
        return this.v2TIMConversation.getUnreadCount();
    }
}
