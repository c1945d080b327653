/*
 * Checks a talk blacklist: the peer puts the signed-in woman on it through the backend. When she
 * then sends a text from the chat, the send is refused and the toast 对方已将你拉黑 appears.
 */
package com.norviza.clubprogram.view.club.activity;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityBlacklistTest {

    @Test
    public void aMessageToAUserWhoBlacklistedTheSenderIsRefused() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000141", "小美", 2);
        JsonObject peer = TestApp.backend().users.create("13900000142", "阿强", "", 1);
        // The request is made as the peer, with the signed-in user's id as the target, so the
        // block applies to messages she sends.
        TestApp.request(peer, "POST", "talkblacklist/add", "targetUserId", MyApplication.getInstance().getUserInfo().getUserId());
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        ClubTests.send(chat, "在吗");
        // Waits on the latest toast, because the refusal arrives asynchronously after the send.
        TestApp.runUntil(() -> "对方已将你拉黑".equals(ShadowToast.getTextOfLatestToast()));
    }
}
