package com.norviza.clubprogram.view.club.fragment;

import android.app.Activity;

import com.daltelix.chat.AdapterMessage;
import com.daltelix.wrapper.AdapterValueCallback;

/**
 * Receives the stored invite message lookup and posts the update to the UI thread. If the fragment
 * has no activity when the lookup returns, the update is dropped. Errors are dropped.
 */
class InviteStatusCallback implements AdapterValueCallback<AdapterMessage> {
    final PubChatFragment fragment;
    final int type;


    InviteStatusCallback(PubChatFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(AdapterMessage message) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new InviteStatusUpdater(this, message));
    }

    @Override
    public void onError(int i, String s) {

    }
}
