/*
 * Checks that the guard switch reached from settings turns the feature off and that the change
 * reaches both the app's cached user and the backend record. The status is then read again from a
 * screen launched after main is started fresh for the same user.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GuardSettingActivityTest {

    @Test
    public void aWomanTurnsTheGuardOffAndItIsKeptAfterARelaunch() throws Exception {
        JsonObject me = TestApp.signIn("13900001411", "小雨", 2);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        SettingActivity settings = TestApp.launch(SettingActivity.class, new Intent(main, SettingActivity.class));
        settings.findViewById(R.id.tv_guide_setting).performClick();
        GuardSettingActivity guard = TestApp.launch(GuardSettingActivity.class, TestApp.nextStarted());
        // A newly signed-in user's guard starts open, which this first assertion expects.
        assertEquals("守护功能已开启", ((TextView) guard.findViewById(R.id.tv_guard_status)).getText().toString());
        guard.findViewById(R.id.switch_close_guard).performClick();
        // The switch saves asynchronously, so the test polls the app's cached user info first and
        // checks the backend record after it.
        TestApp.runUntil(() -> MyApplication.getInstance().getUserInfo().getIsGuardOpen() == 0);
        assertEquals(0, me.get("isGuardOpen").getAsInt());
        // Main is started again for the same user, so the status below is read from saved state
        // rather than from the screen that was clicked.
        GuardSettingActivity again = TestApp.launch(GuardSettingActivity.class, new Intent(TestApp.startMain(me), GuardSettingActivity.class));
        assertEquals("守护功能已关闭", ((TextView) again.findViewById(R.id.tv_guard_status)).getText().toString());
    }
}
