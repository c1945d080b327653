/*
 * Drives a VIP man's chat through the gift sheet from start to finish under Robolectric. A gift is
 * registered with the test backend, the man is made VIP and credited, and the chat is opened from
 * the message tab after the peer writes. Sending from the sheet must lower his stored balance, and
 * each step waits on app state through TestApp.runUntil instead of fixed delays.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import com.daltelix.chat.AdapterClient;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityGiftTest {

    @Test
    public void aVipManSendsAGiftFromTheChat() throws Exception {
        GiftRoutes.addGift("热门", "玫瑰", 10);
        JsonObject man = TestApp.backend().users.create("13900001208", "阿豪", "", 1);
        man.addProperty("vip", 1); // the operator's
        TestApp.paidRecharge(man, "6", 60);
        MainActivity main = TestApp.startMain(man);
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, TestApp.backend().users.create("13900001209", "小琪", "", 2));

        // the more panel: its button toggles it until the menu shows
        TestApp.runUntil(() -> TestApp.texts(chat.getWindow().getDecorView()).contains("礼物")
                || !chat.findViewById(R.id.iv_more_icon).performClick());
        // The wait above only ends once 礼物 shows. performClick returns true when a listener
        // handled the tap, so its negation keeps the wait polling and tapping the more button
        // until then.
        ClubTests.click(chat.getWindow().getDecorView(), "礼物");
        View sheet = TestApp.latestDialog().getWindow().getDecorView();
        TestApp.runUntil(() -> TestApp.texts(sheet).contains("热门"));
        sheet.findViewById(R.id.tv_gift_send).performClick();
        // The 60 credited by paidRecharge less the 10 given to addGift is the expected 50, read
        // from the backend's own user object.
        TestApp.runUntil(() -> "50".equals(man.get("assetDiamond").getAsString()));
    }
}
