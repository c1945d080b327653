/*
 * Exercises the daily sign-in wheel in the summon tab. The wheel opens on the man's first tab
 * visit of the day, and signing in spins to the only prize. The result dialog shows the prize and
 * a 1-day streak, and the reward list records the prize. Opened again from the 我的 tab, the wheel
 * reports today as signed and answers a second tap with a toast.
 */
package com.norviza.clubprogram.view.microphone;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.SignRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckyCheckoutFragmentTest {

    /**
     * The sign-in button's label carries the state: 签到 before signing and 已签到 after.
     */
    private static TextView signButton(Fragment checkout) {
        return checkout.getView().findViewById(R.id.tv_sign_in);
    }

    @Test
    public void dailySignInSpinsToThePrizeRecordsItAndOnlyOnceADay() throws Exception {
        // A single prize, so the wheel can only land on 召唤卡.
        SignRoutes.addPrize("召唤卡", 2);
        JsonObject man = TestApp.backend().users.create("13900000301", "阿文", "", 1);
        MainActivity main = TestApp.startMain(man);
        TestApp.idle();
        // neither the wheel nor the teen-mode dialog opens before he taps 召唤
        assertNull(ShadowDialog.getLatestDialog());
        main.findViewById(R.id.tab_list).performClick();
        TestApp.idle();
        // the summon tab opens the sign-in wheel on a man's first visit of the day
        Fragment checkout = main.getSupportFragmentManager().findFragmentByTag("main_tab_1")
                .getChildFragmentManager().findFragmentByTag("LuckyCheckoutFragment");
        // The wheel is ready to sign only once the button reads 签到.
        TestApp.runUntil(() -> signButton(checkout).getText().toString().equals("签到"));
        signButton(checkout).performClick();
        TestApp.runUntil(() -> signButton(checkout).getText().toString().equals("已签到"));
        // Advances the clock 30 seconds so that the spin can finish and the result dialog can
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("召唤卡", ((TextView) result.findViewById(R.id.tv_reward_name)).getText().toString());
        // This is the first sign-in, so the streak is 1 day.
        assertEquals("已连续签到1天", ((TextView) result.findViewById(R.id.tv_sign_days)).getText().toString());
        result.dismiss();

        checkout.getView().findViewById(R.id.tv_my_reward).performClick();
        // Waits for a dialog other than the dismissed result, which is the reward list.
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != result);
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("召唤卡"));

        // opened again from 我的, the server says today is signed
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        my.getView().findViewById(R.id.img_checkout).performClick();
        TestApp.idle();
        Fragment again = my.getChildFragmentManager().findFragmentByTag("LuckyCheckoutFragment");
        // The second wheel reads the signed state from the server, so its button starts at 已签到.
        TestApp.runUntil(() -> signButton(again).getText().toString().equals("已签到"));
        signButton(again).performClick();
        // Tapping when already signed shows a toast instead of spinning.
        assertEquals("今日已签到！", ShadowToast.getTextOfLatestToast());
    }
}
