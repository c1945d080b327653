/*
 * Checks that a comment on a post reaches its author as an unread interaction. The author signs
 * in, and her main screen waits for the IM client to log in. Another certified woman then comments
 * with an interactive_notification IM payload, and the unread count must reach one. When the
 * author comments on her own post with the same payload, the count must stay at one.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat2.ChatHelper;
import support.TestApp;

import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.certifiedWoman;
import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.post;
import static org.junit.Assert.assertEquals;

/** A comment's IM content reaches the post's author, whose app counts it as an unread interaction. */
@RunWith(RobolectricTestRunner.class)
public class CommentNotificationTest {

    @Test
    public void commentOnMyPostArrivesAsAnInteractiveNotification() throws Exception {
        JsonObject me = certifiedWoman("13977770001", "小红");
        String dynamicId = post(me, "春游");
        TestApp.signInAs(me);
        TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The comment is sent only after the IM client reports it is logged in, because the count
        // is read from the chat helper.
        TestApp.runUntil(() -> com.daltelix.chat.AdapterClient.getInstance().isLoggedIn());

        String im = "{\"message_type\":\"interactive_notification\",\"message_content\":\"好看\"}";
        TestApp.request(certifiedWoman("13977770002", "小美"), "POST", "comments/v2",
                "targetId", dynamicId, "type", "1", "content", "好看", "contentType", "1", "easemobContent", im);
        TestApp.runUntil(() -> ChatHelper.getInstance().getInteractUnreadCount() == 1);
        // The author's own comment carries the same payload, so an unchanged count of 1 shows her
        // own comments are not counted.
        TestApp.request(me, "POST", "comments/v2", "targetId", dynamicId, "type", "1", "content", "自己评", "contentType", "1", "easemobContent", im);
        TestApp.idle();
        assertEquals(1, ChatHelper.getInstance().getInteractUnreadCount());
    }
}
