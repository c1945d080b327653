/*
 * A man with vip set to 5 and a paid recharge opens a woman's homepage and taps the phone button,
 * then picks voice in the dialog that appears. The test checks that the next started intent
 * targets VoiceCallActivity and carries her chat username. The flags are set on the JSON objects
 * returned by users.create, before the app starts.
 */
package com.norviza.clubprogram.view.my.activity;

import android.Manifest;
import android.content.Intent;

import com.daltelix.chat.AdapterClient;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserHomepageActivityCallTest {

    @Test
    public void aVipManCallsAWomanFromHerPage() throws Exception {
        // The audio permission is granted before anything starts, so a call path that checks it
        // can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JsonObject me = TestApp.backend().users.create("13900000971", "阿明", "", 1);
        me.addProperty("vip", 5);
        me.addProperty("isAvi", 1);
        TestApp.paidRecharge(me, "30", 300);
        JsonObject her = TestApp.backend().users.create("13900000972", "小雨", "", 2);
        her.addProperty("isVoiceOpen", 1);
        her.addProperty("isAvi", 1);
        MainActivity main = TestApp.startMain(me);
        // Waits until AdapterClient reports a login before her page is opened.
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());

        UserHomepageActivity.start(main, her.get("userId").getAsString());
        UserHomepageActivity page = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> TestApp.texts(page.getWindow().getDecorView()).contains("小雨"));
        page.findViewById(R.id.btn_phone).performClick();
        TestApp.latestDialog().findViewById(R.id.layout_voice).performClick();
        Intent call = TestApp.nextStarted();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        // The username extra is the prefix co.user. followed by her userId, so a userId of 42
        // gives co.user.42.
        assertEquals("co.user." + her.get("userId").getAsString(), call.getStringExtra("username"));
    }
}
