/*
 * Checks that the push and call switches under settings are saved to the backend user and read
 * back as changed on screens launched after main restarts. It then checks that logout ends both
 * sessions and sends the user to login in a cleared task. The first settings screen stays open
 * throughout and serves as both the launch context and the logout target.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.TextView;

import com.daltelix.chat.AdapterClient;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Reads a TextView's text by id, and the cast fails if the id belongs to another kind of view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void switchesAreSavedAndReadBackAndLogoutClearsTheUser() throws Exception {
        JsonObject me = TestApp.signIn("13900000006", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        // Waits for the chat client login that main starts, so the later logout assertion sees a
        // real change of state.
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());
        // The settings entry is on the my tab, so the tab is shown and idled before img_set is
        // tapped.
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        main.findViewById(R.id.img_set).performClick();
        SettingActivity settings = TestApp.launch(SettingActivity.class, TestApp.nextStarted());

        settings.findViewById(R.id.tv_push_setting).performClick();
        PushSettingActivity push = TestApp.launch(PushSettingActivity.class, TestApp.nextStarted());
        push.findViewById(R.id.switch_hide_push_msg).performClick();
        TestApp.runUntil(() -> me.has("isHidePush"));
        assertEquals("1", me.get("isHidePush").getAsString());
        // Lets the push save finish before the settings screen is used again.
        TestApp.idle();
        settings.findViewById(R.id.tv_call_setting).performClick();
        CallSettingActivity call = TestApp.launch(CallSettingActivity.class, TestApp.nextStarted());
        // A new user's private chat calling starts closed, and the click below saves it as isAvi
        // 1.
        assertEquals("私聊连麦已关闭", text(call, R.id.tv_chat_call_status));
        call.findViewById(R.id.switch_close_call).performClick();
        TestApp.runUntil(() -> me.has("isAvi"));
        assertEquals("1", me.get("isAvi").getAsString());

        TestApp.launch(MainActivity.class, new Intent(settings, MainActivity.class));
        // Relaunching main reloads the user into MyApplication, and waiting for isAvi there
        // ensures the screens launched next read the saved values.
        TestApp.runUntil(() -> MyApplication.getInstance().getUserInfo().getIsAvi() == 1);
        assertEquals("通知详情已关闭", text(TestApp.launch(PushSettingActivity.class, new Intent(settings, PushSettingActivity.class)), R.id.tv_notification_detail_status));
        assertEquals("私聊连麦已开启", text(TestApp.launch(CallSettingActivity.class, new Intent(settings, CallSettingActivity.class)), R.id.tv_chat_call_status));

        settings.findViewById(R.id.tv_logout).performClick();
        Intent login = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TASK the login screen replaces the whole task, so back cannot
        // return to a signed-in screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logout must end the chat client session and also clear the app's stored user.
        assertFalse(AdapterClient.getInstance().isLoggedIn());
        assertFalse(MyApplication.getInstance().checkLoggedIn());
        assertNull(MyApplication.getInstance().getUserData());
    }
}
