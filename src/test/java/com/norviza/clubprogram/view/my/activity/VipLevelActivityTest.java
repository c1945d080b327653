/*
 * Checks the VIP level screen for a newly signed-in man: it shows level 0 and the recharge sum
 * needed for the next level. After a paid recharge and a relaunch of the main screen, the app's
 * user info must reach vip 1. A fresh level screen then shows level 1 with the next threshold.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipLevelActivityTest {

    /**
     * Launches a new VipLevelActivity on each call and returns all its text, so each result
     * reflects the user data at that moment.
     */
    private static String vipLevel() {
        VipLevelActivity vip = TestApp.launch(VipLevelActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipLevelActivity.class));
        return TestApp.texts(vip.getWindow().getDecorView());
    }

    @Test
    public void aNewManSeesTheRechargeTheFirstLevelNeedsAndAPaidRechargeReachingItMakesHimVip1() throws Exception {
        JsonObject man = TestApp.signIn("13900000003", "阿强", 1);
        // Keeps the intent started by signIn so the main screen can be launched after the
        // recharge; that relaunch is what the vip wait relies on.
        Intent main = TestApp.nextStarted();
        String texts = vipLevel();
        assertTrue(texts, texts.contains("VIP0") && texts.contains("距离下一级还需充值 ¥ 1000"));

        TestApp.paidRecharge(man, "1000", 10000);
        TestApp.launch(MainActivity.class, main);
        TestApp.runUntil(() -> MyApplication.getInstance().getUserInfo().getVip() == 1);
        texts = vipLevel();
        assertTrue(texts, texts.contains("VIP1") && texts.contains("距离下一级还需充值 ¥ 1000"));
    }
}
