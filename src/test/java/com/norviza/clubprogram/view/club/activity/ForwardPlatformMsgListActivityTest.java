/*
 * Checks that a message from a user whose id falls inside a registered forward platform's id range
 * gets folded into one platform row on the message tab, and that opening that row lists the
 * sender. The test registers the platform, signs a woman into the main screen and opens the
 * message tab. It then delivers a text from the guest and waits for the folded row with its unread
 * count of 1. Finally it opens the platform list and waits for the guest's own row.
 */
package com.norviza.clubprogram.view.club.activity;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.MessageRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ForwardPlatformMsgListActivityTest {

    @Test
    public void aForwardedPlatformUsersMessageIsFoldedUnderItsPlatformAndListedThere() throws Exception {
        // The range 20000000 to 29999999 contains the guest's userId 20000001 set below, which is
        // what ties the incoming message to this platform.
        MessageRoutes.addForwardPlatform("星河", 20000000L, 29999999L);
        MainActivity main = ClubTests.signInToMain("13900000311", "小美", 2);
        JsonObject guest = new JsonObject();
        guest.addProperty("userId", "20000001");
        guest.addProperty("nickname", "远客");
        guest.addProperty("sex", "1");
        guest.addProperty("avatar", "");
        guest.addProperty("vip", "0");
        // The message tab is opened before the message arrives, so the wait below sees the
        // conversation list update live.
        main.findViewById(R.id.tab_message).performClick();
        ClubTests.fromPeer(guest, "text", "{\"text\":\"远方来信\"}");
        // "(?s)" lets ".*" span line breaks in the joined view texts, and the pattern requires the
        // platform title, then the count "1", then the message preview, in that order.
        TestApp.runUntil(() -> TestApp.texts(main.getWindow().getDecorView()).matches("(?s).*星河平台消息\n1\n.*远方来信.*"));
        ClubTests.click(main.getWindow().getDecorView(), "星河平台消息");
        // The click only records the started intent; launch builds the list activity from that
        // recorded intent.
        ForwardPlatformMsgListActivity list = TestApp.launch(ForwardPlatformMsgListActivity.class,
                ClubTests.started(ForwardPlatformMsgListActivity.class));
        TestApp.runUntil(() -> TestApp.texts(list.getWindow().getDecorView()).contains("远客\n1\n"));
    }
}
