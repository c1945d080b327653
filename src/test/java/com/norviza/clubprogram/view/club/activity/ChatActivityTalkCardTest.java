/*
 * Shows a talk card paying for one message from a man with no diamonds. A card is granted on the
 * backend, and the app must load it into its card list. After the send, the chat shows 心动值: 1 and
 * his balance stays 0, and a second send with an empty cardId gets 余额不足.
 */
package com.norviza.clubprogram.view.club.activity;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.OrderRoutes;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTalkCardTest {

    @Test
    public void aTalkCardPaysAManWithoutDiamondsForOneMessage() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900000131", "阿明", "", 1);
        OrderRoutes.grantCard(man.get("userId").getAsString(), 1);
        MainActivity main = TestApp.startMain(man);
        // Waiting for exactly one card makes sure the app has fetched the granted card before the
        // chat sends with it.
        TestApp.runUntil(() -> MyApplication.getInstance().getCardList().size() == 1);
        JsonObject peer = TestApp.backend().users.create("13900000132", "小丽", "", 2);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        ClubTests.send(chat, "在吗");
        TestApp.runUntil(() -> TestApp.texts(chat.getWindow().getDecorView()).contains("心动值: 1"));
        assertTrue(ClubTests.rows(chat).contains("在吗"));
        // His balance still reads 0 after the send, so the message was paid by the card and not
        // from diamonds.
        assertEquals("0", man.get("assetDiamond").getAsString());
        // the card is spent: the next message is his to pay
        assertEquals("余额不足", TestApp.request(man, "POST", "pms/pmAndEasemob", "targetUserId", peer.get("userId").getAsString(),
                "easemobContent", "{}", "cardId", "").get("msg").getAsString());
    }
}
