/*
 * Unregisters a signed-in account from settings by way of a warning screen and an SMS code. It
 * then checks that the app returns to login with a cleared task, that the old session's request
 * now fails with code -1, and that a new login with the same number is refused with a toast. SMS
 * codes are read from the backend's map keyed by phone number.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.LoginRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnregisterActivityTest {

    @Test
    public void anUnregisteredAccountIsBackAtLoginAndCanNoLongerLogIn() throws Exception {
        JsonObject me = TestApp.signIn("13900001405", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        SettingActivity settings = TestApp.launch(SettingActivity.class, new Intent(main, SettingActivity.class));
        settings.findViewById(R.id.tv_unregister).performClick();
        TestApp.launch(UnregisterWarningActivity.class, TestApp.nextStarted()).findViewById(R.id.tv_confirm).performClick();
        UnregisterActivity unregister = TestApp.launch(UnregisterActivity.class, TestApp.nextStarted());
        unregister.findViewById(R.id.tv_get_code).performClick();
        // The code is only in the map after the request from the get-code button has been handled.
        TestApp.runUntil(() -> LoginRoutes.SMS_CODES.containsKey("13900001405"));
        ((EditText) unregister.findViewById(R.id.et_code)).setText(LoginRoutes.SMS_CODES.get("13900001405"));
        // The idle lets the typed code reach the screen before the confirm tap reads it.
        TestApp.idle();
        unregister.findViewById(R.id.tv_confirm).performClick();
        Intent login = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK on the login intent means no screen of the signed-out session stays behind
        // it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The old session's token no longer works: the asset request answers with code -1.
        assertEquals(-1, TestApp.request(me, "GET", "users/asset").get("code").getAsInt());

        LoginActivity again = TestApp.launch(LoginActivity.class, login);
        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) again.findViewById(R.id.et_mobile)).setText("13900001405");
        // The check button asks for a code for the typed number, filling the same map again.
        again.findViewById(R.id.im_check_mobile).performClick();
        TestApp.runUntil(() -> LoginRoutes.SMS_CODES.containsKey("13900001405"));
        ((EditText) again.findViewById(R.id.et_code)).setText(LoginRoutes.SMS_CODES.get("13900001405"));
        // The refusal toast is awaited right after the code is typed, with no further tap.
        TestApp.runUntil(() -> "该账号已注销".equals(ShadowToast.getTextOfLatestToast()));
    }
}
