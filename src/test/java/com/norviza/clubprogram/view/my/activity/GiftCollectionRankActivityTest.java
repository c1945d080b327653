/*
 * Checks the gift collection rank reached from a user's gift wall. A man sends one gift type to
 * the woman and two gift types to another user, so the rank lists the other user above her. Her
 * row should show one unlocked gift and a gap of one to the place above. Data is seeded straight
 * into the test backend, then the screens are driven by clicks and read through MyTests.laidOut.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GiftCollectionRankActivityTest {

    @Test
    public void herWallOpensTheRankOfUnlockedGiftsWithHerPlaceAndTheGapToTheOneAbove() throws Exception {
        int rose = GiftRoutes.addGift("热门", "玫瑰", 10);
        int car = GiftRoutes.addGift("热门", "跑车", 520);
        JsonObject man = TestApp.backend().users.create("13900001371", "阿龙", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001372", "小倩", "", 2);
        JsonObject other = TestApp.backend().users.create("13900001373", "小雨", "", 2);
        // The recharge pays for the three sends below, 520 + 520 + 10 = 1050, which is less than
        // the 2060 given.
        TestApp.paidRecharge(man, "198", 2060);
        // Each pair is a gift template id and a target user id. The woman gets one distinct gift
        // and the other user two, which produces the expected order and the gap of 1.
        for (String[] gift : new String[][]{{"" + car, woman.get("userId").getAsString()}, {"" + car, other.get("userId").getAsString()},
                {"" + rose, other.get("userId").getAsString()}}) {
            TestApp.request(man, "POST", "giftTemplates/v6", "giftTemplateId", gift[0], "count", "1", "targetId", gift[1], "targetType", "1");
        }

        MainActivity main = TestApp.startMain(woman);
        Intent intent = new Intent(main, UserGiftWallDetailActivity.class).putExtra("targetUserId", woman.get("userId").getAsString());
        UserGiftWallDetailActivity wall = TestApp.launch(UserGiftWallDetailActivity.class, intent);
        wall.findViewById(R.id.view_gift_collection_rank).performClick();
        GiftCollectionRankActivity rank = TestApp.launch(GiftCollectionRankActivity.class, TestApp.nextStarted());
        View page = rank.getWindow().getDecorView();
        // The other user's name laid out directly above the woman's shows that the rank has loaded
        // and is sorted.
        TestApp.runUntil(() -> MyTests.laidOut(page).contains("小雨\n小倩"));
        String texts = MyTests.laidOut(page);
        assertTrue(texts, texts.contains("已点亮礼物：1\n离前1名还需点亮1个礼物"));
    }
}
