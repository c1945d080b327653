/*
 * Checks the guard flow in which a man outbids another user's guard on a woman by sending a
 * guard-scene gift from her guard detail page. A rival first sends her the 99-priced gift. The man
 * then opens her homepage, goes to the guard page and opens the gift dialog from its confirm
 * button. He sends a gift there, and the page then shows him guarding her with the new value and a
 * raised threshold. The laidOut helper gives every text read a full 1080x1920 layout first, so
 * views that only fill in during layout are included.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.GiftRoutes;
import backend.GuardRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class GuardDetailActivityTest {

    /**
     * Measures and lays the view out at a fixed 1080x1920 before reading its texts, so text
     * produced during layout is present; it is called on every poll because the content changes
     * between polls.
     */
    private static String laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return TestApp.texts(view);
    }

    @Test
    public void fromHerHomepageHeOutbidsHerGuardWithAGuardGiftAndBecomesHerGuardian() throws Exception {
        GiftRoutes.addGift(GuardRoutes.SCENE, "守护城堡", 520);
        int heart = GiftRoutes.addGift(GuardRoutes.SCENE, "守护之心", 99);
        JsonObject rival = TestApp.backend().users.create("13900001401", "阿虎", "", 1);
        JsonObject man = TestApp.backend().users.create("13900001402", "阿龙", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001403", "小倩", "", 2);
        // Both men get the same recharge, so each can afford either guard gift.
        TestApp.paidRecharge(rival, "98", 1030);
        TestApp.paidRecharge(man, "98", 1030);
        // The rival's 99 gift sets the bar, which the page shows as "若大于100", one above the
        // current top value.
        TestApp.request(rival, "POST", "giftTemplates/v6", "giftTemplateId", String.valueOf(heart), "count", "1",
                "targetId", woman.get("userId").getAsString(), "targetType", "1");

        MainActivity main = TestApp.startMain(man);
        UserHomepageActivity.start(main, woman.get("userId").getAsString());
        UserHomepageActivity home = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        home.findViewById(R.id.tv_guard_enter).performClick();
        GuardDetailActivity guard = TestApp.launch(GuardDetailActivity.class, TestApp.nextStarted());
        View page = guard.getWindow().getDecorView();
        // The viewer's own guard value still reads 0 here, because only the rival has sent
        // anything so far.
        TestApp.runUntil(() -> laidOut(page).contains("守护值：0\n成为守护\n3.守护值显示的是最近30天获得守护值的总和，若大于100即可"));

        guard.findViewById(R.id.tv_confirm).performClick();
        // Idling lets the fragment transaction commit, so findFragmentByTag can find the gift
        // dialog.
        TestApp.idle();
        Fragment gifts = guard.getSupportFragmentManager().findFragmentByTag("GiftDialogFragment");
        // Waiting for "守护之心" to appear shows that the dialog's gift list has loaded before send is
        // tapped.
        TestApp.runUntil(() -> laidOut(gifts.getView()).contains("守护之心"));
        gifts.getView().findViewById(R.id.tv_gift_send).performClick();
        // The guard value 520 equals the price of the first gift added, and the threshold moves to
        // 521, the new top value plus one, just as 99 gave 100.
        TestApp.runUntil(() -> laidOut(page).contains("· 心动守护1天 ·\n守护值：520\n3.守护值显示的是最近30天获得守护值的总和，若大于521即可"));
    }
}
