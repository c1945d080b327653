/*
 * Walks a woman through adding a wish from the chat's wish list and checks that it completes once
 * the man sends its gift. The helpers lay out dialog roots at a fixed 1080x1920 while polling for
 * text, open the more panel only when needed, and idle the looper before each tap. The man's side
 * runs through backend requests, and reopening the list must show 1/1.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.GiftRoutes;
import backend.WishRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityWishTest {

    /** root laid out once it shows the text. */
    private static View showing(View root, String text) {
        // The wait is capped at 30 seconds of wall time. On timeout the assertion fails, and its
        // message carries the texts last seen.
        long end = System.currentTimeMillis() + 30_000;
        while (!laidOutTexts(root).contains(text)) {
            assertTrue(laidOutTexts(root), System.currentTimeMillis() < end);
            TestApp.idle();
        }
        return root;
    }

    private static String laidOutTexts(View root) {
        // Each pass measures and lays out with exact specs, so views added since the last pass are
        // sized and placed before their texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return TestApp.texts(root);
    }

    /** Taps a view; ButterKnife takes the next click once the main looper has run. */
    private static void tap(View root, int id) {
        TestApp.idle();
        root.findViewById(id).performClick();
    }

    private static View newestDialog(String text) {
        return showing(TestApp.latestDialog().getWindow().getDecorView(), text);
    }

    private static View openWishList(ChatActivity chat, String text) {
        // The more panel is opened only when 心愿单 is not already shown, because its button toggles
        // the panel.
        if (!TestApp.texts(chat.getWindow().getDecorView()).contains("心愿单")) {
            chat.findViewById(R.id.iv_more_icon).performClick();
            TestApp.idle();
        }
        ClubTests.click(chat.getWindow().getDecorView(), "心愿单");
        return newestDialog(text);
    }

    @Test
    public void aWomanAddsAWishThatAManHelpsBySendingItsGift() throws Exception {
        int rose = GiftRoutes.addGift("热门", "玫瑰", 10);
        WishRoutes.addThanksWay("语音感谢");
        MainActivity main = ClubTests.signInToMain("13900001205", "小月", 2);
        JsonObject man = TestApp.backend().users.create("13900001206", "阿伟", "", 1);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, man);

        View wishes = openWishList(chat, "添加");
        tap(wishes, R.id.tv_add_wish);
        tap(wishes, R.id.view_choose_gift);
        // newestDialog waits for 热门 on the gift picker before its confirm button is tapped.
        tap(newestDialog("热门"), R.id.tv_confirm);
        tap(wishes, R.id.view_choose_gift_num);
        ClubTests.click(newestDialog("1（一心一意）"), "1（一心一意）");
        tap(wishes, R.id.view_choose_gift_thanks_way);
        ClubTests.click(newestDialog("语音感谢"), "语音感谢");
        tap(wishes, R.id.tv_add_wish_gift);
        // A fresh wish for one gift shows 0/1 here, and the backend's completeCount of 0 below
        // matches it before the man sends anything.
        assertTrue(TestApp.texts(showing(wishes, "0/1")).contains("玫瑰x1个"));

        // the man's app: a paid recharge, then the wished gift sent to her
        TestApp.paidRecharge(man, "6", 60);
        String her = TestApp.backend().users.byMobile("13900001205").get("userId").getAsString();
        JsonObject wishList = TestApp.request(man, "GET", "wishlists/getList", "targetUserId", her);
        assertTrue(wishList.toString(), wishList.toString().contains("\"completeCount\":0"));
        // A code of 1 from giftTemplates/v6 is the success the test requires for one rose sent to
        // her with targetType 1.
        assertEquals(1, TestApp.request(man, "POST", "giftTemplates/v6", "targetId", her,
                "giftTemplateId", String.valueOf(rose), "count", "1", "targetType", "1").get("code").getAsInt());
        // The list is left through its root view, and openWishList then reopens it and waits for
        // 1/1.
        tap(wishes, R.id.view_root);
        openWishList(chat, "1/1");
    }
}
