package com.daltelix;

import com.daltelix.chat.AdapterMessage;

import java.util.List;

/**
 * Message events forwarded by AdapterChatManager.
 */
public interface AdapterMessageListener {

    void onMessageReceived(List<AdapterMessage> messages);

    /**
     * A message stored locally through saveSendMessage.
     */
    void onMessageSend(AdapterMessage message);

    /**
     * A message whose local attributes were changed.
     */
    void onMessageChange(AdapterMessage message);

    /**
     * The peer has read the messages of that conversation; timestamp in milliseconds.
     */
    void onRecvMessageReadReceipts(String conversationId, long timestamp);

    void onMessageDelete(List<AdapterMessage> messages);
}
