/*
 * Sends a lucky box from a sheet opened for a pub chat order, and checks the drawn award through
 * the sheet's send listener and the wallet. The box costs 10 and its pond holds one award of 30,
 * so a 60-diamond recharge ends at 80.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ClubTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LuckyRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogFragmentLuckyBoxTest {

    @Test
    public void aLuckyBoxSentInAPubChatDrawsItsAward() throws Exception {
        // The box costs 10 diamonds.
        int box = LuckyRoutes.addLuckyGift("幸运", "幸运盒", 10);
        // A single pond award of 30 diamonds, so the draw has only one possible outcome.
        LuckyRoutes.addPondAward(box, 30, 1);
        JsonObject man = TestApp.backend().users.create("13900001219", "阿东", "", 1);
        man.addProperty("vip", 1); // the operator's
        JsonObject woman = TestApp.backend().users.create("13900001220", "小露", "", 2);
        // Starts the wallet at 60 diamonds.
        TestApp.paidRecharge(man, "6", 60);
        MainActivity main = TestApp.startMain(man);

        // the pub chat's gift button opens the sheet for her pub id and its order
        String order = ClubTests.pubOrderReplied(man, woman);
        String herPub = TestApp.request(man, "GET", "pubs/info", "targetUserId", woman.get("userId").getAsString(), "chatOrderId", order)
                .getAsJsonObject("data").get("targetUserId").getAsString();
        // The chat-order instance is built with both her pub id and the order id, taken from the
        // pubs/info reply, instead of going through the deep link.
        GiftDialogFragment sheet = GiftDialogFragment.newChatOrderInstance(Long.parseLong(herPub), Long.parseLong(order));
        // A one-element array serves as a mutable holder that the anonymous listener can write to.
        GiftTemplateData[] sent = new GiftTemplateData[1];
        sheet.setGiftListener(new GiftDialogFragment.GiftSendListener() {
            @Override
            public void onGiftSendComplete(GiftTemplateData template, int giftCount, GiftSendData sendData) {
                sent[0] = template;
            }

            @Override
            public void onBalanceInsufficient() {
            }
        });
        sheet.show(main.getSupportFragmentManager(), "GiftDialogFragment");
        TestApp.idle();
        // The lucky-box panel shows only once the sheet has loaded its gifts for this chat.
        TestApp.runUntil(() -> sheet.getView().findViewById(R.id.layout_lucky_box).getVisibility() == View.VISIBLE);
        sheet.getView().findViewById(R.id.btn_lucky_box_1).performClick();
        // The listener's onGiftSendComplete is the signal that the send finished.
        TestApp.runUntil(() -> sent[0] != null);
        assertEquals("幸运盒", sent[0].getName());
        // 60 minus the 10-diamond box plus the 30-diamond award is 80.
        assertEquals("80", man.get("assetDiamond").getAsString());
    }
}
