/*
 * Exercises the SMS login screen against the test backend. openLogin starts the backend and
 * launches the login activity. requestCode ticks the consent box, types a number and taps the send
 * arrow. logIn then waits until LoginRoutes.SMS_CODES holds the code issued for that number, types
 * it, and returns the intent the screen starts next. Tests cover the consent prompt and countdown,
 * refused numbers and codes, and the routing of new, normal, refund, teen-mode and type 2
 * accounts, including whether the IM SDK reports that user as logged in.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.RefundMyInfoActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.LoginRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    public static LoginActivity openLogin() throws Exception {
        TestApp.backend();
        return TestApp.launch(LoginActivity.class, TestApp.launchApp());
    }

    /** Types the number and taps the arrow (the consent box already ticked). */
    static void requestCode(LoginActivity login, String mobile) {
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(R.id.im_check_mobile).performClick();
        TestApp.idle(); // ButterKnife takes one click per frame
    }

    /** Requests a code, reads it as the user reads the SMS, types it and returns the next screen. */
    public static Intent logIn(LoginActivity login, String mobile) {
        requestCode(login, mobile);
        TestApp.runUntil(() -> LoginRoutes.SMS_CODES.containsKey(mobile));
        ((EditText) login.findViewById(R.id.et_code)).setText(LoginRoutes.SMS_CODES.get(mobile));
        return TestApp.nextStarted();
    }

    @Test
    public void codeNeedsConsentThenIsSentAndCountsDown() throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13900000001");
        login.findViewById(R.id.im_check_mobile).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.idle();
        // Confirming the dialog ticks the box but sends nothing. The map must still lack the
        // number until the arrow is tapped a second time.
        assertTrue(((CheckBox) login.findViewById(R.id.checkbox)).isChecked());
        assertFalse(LoginRoutes.SMS_CODES.containsKey("13900000001"));

        login.findViewById(R.id.im_check_mobile).performClick();
        TextView countdown = login.findViewById(R.id.tv_countdown);
        TestApp.runUntil(() -> countdown.getText().toString().contains("后重新获取"));
        assertTrue(LoginRoutes.SMS_CODES.containsKey("13900000001"));
        // While the countdown runs, the resend control is disabled.
        assertFalse(countdown.isEnabled());
    }

    @Test
    public void badNumberAndWrongCodeAreRefused() throws Exception {
        LoginActivity login = openLogin();
        requestCode(login, "1390000");
        // The toast for the seven-digit number is asserted without runUntil, so it must already be
        // shown when the click returns.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        requestCode(login, "23900000002");
        // This eleven-digit number's toast is only awaited, so the refusal may come back from the
        // request. No countdown starts, which leaves the resend control enabled.
        TestApp.runUntil(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.findViewById(R.id.tv_countdown).isEnabled());

        requestCode(login, "13900000003");
        TestApp.runUntil(() -> LoginRoutes.SMS_CODES.containsKey("13900000003"));
        // Picks a code that always differs from the issued one: 1111 if the real code is 0000,
        // otherwise 0000.
        String wrong = LoginRoutes.SMS_CODES.get("13900000003").equals("0000") ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        TestApp.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave the user on the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void newNumberGoesToSignUp() throws Exception {
        Intent next = logIn(openLogin(), "13900000004");
        assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up screen must receive both the number and the verified code as extras.
        assertEquals("13900000004", next.getStringExtra("mobile"));
        assertEquals(LoginRoutes.SMS_CODES.get("13900000004"), next.getStringExtra("code"));
    }

    @Test
    public void userLogsInToImAndOpensMain() throws Exception {
        JsonObject user = TestApp.backend().users.create("13900000005", "小明", null, 1);
        Intent next = logIn(openLogin(), "13900000005");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromLogin", false));
        // The IM login id is the backend userId prefixed with "co.user.".
        assertEquals("co.user." + user.get("userId").getAsString(), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void accountStateRoutesTheLogin() throws Exception {
        Backend backend = TestApp.backend();
        // Creates three accounts, each carrying one flag that should send the login to a different
        // screen once the code is accepted.
        backend.users.create("13900000006", "退款", null, 1).addProperty("inRefundMode", 1);
        backend.users.create("13900000007", "青少年", null, 1).addProperty("teenModePassword", "1234");
        backend.users.create("13900000008", "受限", null, 2).addProperty("type", 2);

        assertEquals(RefundMyInfoActivity.class.getName(), logIn(openLogin(), "13900000006").getComponent().getClassName());
        Intent teen = logIn(openLogin(), "13900000007");
        assertEquals(WebviewActivity.class.getName(), teen.getComponent().getClassName());
        // The teen-mode route is a WebviewActivity whose url extra contains "teen-model".
        assertTrue(teen.getStringExtra("url").contains("teen-model"));
        assertEquals(WidthDrawUserLoginActivity.class.getName(), logIn(openLogin(), "13900000008").getComponent().getClassName());
        // The type 2 account reaches its screen, but the IM SDK must not report that account as
        // its logged-in user.
        assertNotEquals("co.user." + backend.users.byMobile("13900000008").get("userId").getAsString(),
                V2TIMManager.getInstance().getLoginUser());
    }
}
