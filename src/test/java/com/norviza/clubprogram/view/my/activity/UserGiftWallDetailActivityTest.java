/*
 * Checks that a gift the woman received shows as unlocked on her gift wall, viewed by the sender.
 * Two gifts are added in one category and only the dearer one is sent. The wall must show the
 * category at one of two unlocked, the count, price and name of the sent gift, and a rank line,
 * while the unsent gift's name is absent.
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
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserGiftWallDetailActivityTest {

    @Test
    public void aReceivedGiftIsUnlockedOnHerWallWithTheCountsAndRank() throws Exception {
        GiftRoutes.addGift("热门", "玫瑰", 10);
        int car = GiftRoutes.addGift("热门", "跑车", 520);
        JsonObject man = TestApp.backend().users.create("13900001361", "阿龙", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001362", "小倩", "", 2);
        TestApp.paidRecharge(man, "98", 1030);
        TestApp.request(man, "POST", "giftTemplates/v6", "giftTemplateId", String.valueOf(car), "count", "1",
                "targetId", woman.get("userId").getAsString(), "targetType", "1");

        MainActivity main = TestApp.startMain(man);
        Intent intent = new Intent(main, UserGiftWallDetailActivity.class).putExtra("targetUserId", woman.get("userId").getAsString());
        UserGiftWallDetailActivity wall = TestApp.launch(UserGiftWallDetailActivity.class, intent);
        View page = wall.getWindow().getDecorView();
        // The wait needs both the progress text and the gift name before the text is read once for
        // the assertion.
        TestApp.runUntil(() -> MyTests.laidOut(page).contains("1/2") && MyTests.laidOut(page).contains("跑车"));
        String texts = MyTests.laidOut(page);
        // The newline-joined substring fixes the order MyTests.laidOut returns for the unlocked
        // item: category, progress, count, price, then name.
        assertTrue(texts, texts.contains("1名") && texts.contains("热门\n1/2\nx1\n520\n跑车") && !texts.contains("玫瑰"));
    }
}
