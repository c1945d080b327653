/*
 * Applies the result of an invite message lookup on the UI thread, and does nothing when the
 * lookup found no message. Callback type 1 marks the peer as quit and sets invite status 3. It
 * also gives the message local invite status 2 and sends the peer's real id as a person card. Type
 * 2 only gives the message local status 3. Either way the fragment's message list is reloaded.
 */
package com.norviza.clubprogram.view.club.fragment;

import app.message.ChatMessages;

import com.daltelix.chat.AdapterMessage;

class InviteStatusUpdater implements Runnable {
    private final InviteStatusCallback callback;
    private final AdapterMessage message;

    InviteStatusUpdater(InviteStatusCallback callback, AdapterMessage message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (message == null) {
            return;
        }
        if (callback.type == 1) {
            callback.fragment.peerQuit = true;
            callback.fragment.peerInfo.setOpenInviteStatus(3);
            message.setLocalAttribute("message_invite_status", 2);
            ChatMessages.sendPersonCard(message.getFrom(), String.valueOf(callback.fragment.peerInfo.getTargetUserRealId()), null, null);
        } else if (callback.type == 2) {
            message.setLocalAttribute("message_invite_status", 3);
        }
        callback.fragment.messageList.refreshMessages();
    }
}
