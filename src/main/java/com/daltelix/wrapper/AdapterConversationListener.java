/*
 * Receives lists of conversations when new ones appear and when existing ones change.
 */
package com.daltelix.wrapper;

import com.daltelix.chat.AdapterConversation;

import java.util.List;

/**
 * Conversation events forwarded by AdapterChatManager.
 */
public interface AdapterConversationListener {

    void onNewConversation(List<AdapterConversation> conversations);

    void onConversationChanged(List<AdapterConversation> conversations);
}
