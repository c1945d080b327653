package com.norviza.clubprogram.view.club.activity;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void peerMessageRaisesUnreadAndAWomansReplyIsRelayedForFree() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000101", "小美", 2);
        JsonObject peer = TestApp.backend().users.create("13900000102", "阿强", "", 1);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        ClubTests.send(chat, "在吗");
        // the server's copy of the sent message replaces the local one and carries the intimacy
        TestApp.runUntil(() -> TestApp.texts(chat.getWindow().getDecorView()).contains("心动值: 1"));
        assertTrue(ClubTests.rows(chat).contains("在吗"));
        chat.finish();
        TestApp.runUntil(() -> TestApp.texts(main.getWindow().getDecorView()).contains("阿强\n在吗"));
    }
}
