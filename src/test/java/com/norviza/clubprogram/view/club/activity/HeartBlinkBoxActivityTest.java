/*
 * Checks the blind-box draw: with one free draw per day, a man's first draw matches him with a
 * woman and the button switches to a paid label. A second draw then fails, because he has no
 * balance. Both draws use the same button, and the match result is read from the latest dialog.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.RewardRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HeartBlinkBoxActivityTest {

    @Test
    public void theFreeDrawMatchesAWomanAndTheNextOneCostsDiamonds() throws Exception {
        // One free draw per day makes the first tap free and forces the second tap to pay.
        RewardRoutes.freeBlindBoxesPerDay = 1;
        JsonObject man = TestApp.backend().users.create("13900001210", "阿杰", "", 1);
        // She is the only woman created, so the match dialog can only show her.
        TestApp.backend().users.create("13900001211", "小雅", "", 2);
        MainActivity main = TestApp.startMain(man);
        HeartBlinkBoxActivity box = TestApp.launch(HeartBlinkBoxActivity.class, new Intent(main, HeartBlinkBoxActivity.class));
        TextView go = box.findViewById(R.id.tv_go_and_get);
        go.performClick();
        // The label "2电量/次" and the dialog's nickname view must both be present, which shows that
        // the free draw was used and a match was shown.
        TestApp.runUntil(() -> "2电量/次".equals(go.getText().toString()) && TestApp.latestDialog().findViewById(R.id.tv_nickname) != null);
        assertEquals("小雅", ((TextView) TestApp.latestDialog().findViewById(R.id.tv_nickname)).getText().toString());
        // The match dialog is dismissed, so the second tap lands on the activity and not on the
        // dialog.
        TestApp.latestDialog().dismiss();

        go.performClick();
        // The man never recharged, so the paid draw ends with the "余额不足" toast.
        TestApp.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }
}
