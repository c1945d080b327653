package com.norviza.clubprogram.view.club.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.view.club.activity.ContextMenuActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import chat.custom.CustomRowProvider;

/**
 * The 1:1 chat page hosted by ChatActivity: EaseChatFragment with its host actions (long-press
 * menu, opening the peer's home page). Voice bubbles play through their own row, and the
 * built-in row providers are used.
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.ChatActionListener {

    private static final int REQUEST_CODE_CONTEXT_MENU = 14;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        setChatActionListener(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean playVoiceMessage(AdapterMessage message) {
        return false;
    }

    @Override
    public void onMessageLongPress(AdapterMessage message) {
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class), REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public void openUserProfile(String userId) {
        UserHomepageActivity.start(getActivity(), userId.replace("co.user.", ""));
    }

    @Override
    public CustomRowProvider getMessageProvider() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list drops the message when the IM store reports the deletion (onMessageDelete).
        if (requestCode == REQUEST_CODE_CONTEXT_MENU && resultCode == ContextMenuActivity.RESULT_CODE_DELETE
                && selectedMessage != null) {
            AdapterClient.getInstance().chatManager().deleteMsg(selectedMessage, null);
        }
    }
}
