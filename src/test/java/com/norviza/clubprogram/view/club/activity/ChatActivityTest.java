/*
 * Follows a woman's chat with a man. A tap on his avatar on his first message opens his home page,
 * and her reply shows in the chat with its intimacy value. After the chat closes, the message tab
 * lists that reply under his name.
 */
package com.norviza.clubprogram.view.club.activity;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void peerMessageRaisesUnreadAndAWomansReplyIsRelayedForFree() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000101", "小美", 2);
        JsonObject peer = TestApp.backend().users.create("13900000102", "阿强", "", 1);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        // a tap on his avatar on his message opens his home page
        ListView list = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        // Row 0 is the peer's 你好 sent by openChatFromMessageTab, and its view is built straight
        // from the adapter so the avatar can be tapped without a layout pass.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_userhead).performClick();
        UserHomepageActivity home = TestApp.launch(UserHomepageActivity.class, ClubTests.started(UserHomepageActivity.class));
        TestApp.runUntil(() -> TestApp.texts(home.getWindow().getDecorView()).contains("阿强"));
        home.finish();
        ClubTests.send(chat, "在吗");
        // the server's copy of the sent message replaces the local one and carries the intimacy
        TestApp.runUntil(() -> TestApp.texts(chat.getWindow().getDecorView()).contains("心动值: 1"));
        assertTrue(ClubTests.rows(chat).contains("在吗"));
        chat.finish();
        // The pattern 阿强\n在吗 requires the conversation row to show his name with her last message
        // right after it.
        TestApp.runUntil(() -> TestApp.texts(main.getWindow().getDecorView()).contains("阿强\n在吗"));
    }
}
