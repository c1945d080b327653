/*
 * Checks the dice in a chat: tapping tv_dice must place an interaction_dice message in the IM
 * store between the two accounts. The newest row in the chat's list must then show the dice
 * bubble.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityDiceTest {

    @Test
    public void theDiceThrownInAChatReachesThePeer() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000321", "小美", 2);
        JsonObject peer = TestApp.backend().users.create("13900000322", "阿强", "", 1);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        chat.findViewById(R.id.tv_dice).performClick();
        // IM accounts are the backend user id with the co.user. prefix, for the signed-in user as
        // well as the peer.
        String me = "co.user." + MyApplication.getInstance().getUserInfo().getUserId();
        // Polls, because the dice message is sent asynchronously after the tap.
        TestApp.runUntil(() -> V2TIMManager.getInstance().storedMessages("co.user." + peer.get("userId").getAsString(), me)
                .stream().anyMatch(message -> message.contains("interaction_dice")));
        // the server's copy shows the dice in the chat
        ListView rows = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        // Each poll builds the newest row directly from the adapter, so no layout pass is needed.
        // The row's bubble_interaction_dice must be VISIBLE.
        TestApp.runUntil(() -> rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows)
                .findViewById(R.id.bubble_interaction_dice).getVisibility() == View.VISIBLE);
    }
}
