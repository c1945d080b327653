/*
 * Tests the screen that a type 2 account lands on after login. logInRestricted creates such an
 * account, runs the login flow, checks that the next intent targets this screen and launches it.
 * One test renames the user through an edit dialog, checks both the label and the backend record,
 * then logs out. After logout it expects LoginActivity, with the application's login state and
 * user data cleared. The other test opens the account details, then tries a 600 withdrawal that
 * must be refused with a toast while CashOutActivity stays open.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.club.activity.MyAccountActivity;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class WidthDrawUserLoginActivityTest {

    /** A restricted account (type 2) logs in, which opens this screen. */
    private static WidthDrawUserLoginActivity logInRestricted(String mobile) throws Exception {
        // The record is set to type 2 after it is created, and that value is what routes the login
        // to this screen, as the assertion below checks.
        TestApp.backend().users.create(mobile, "受限用户", null, 2).addProperty("type", 2);
        Intent next = LoginActivityTest.logIn(LoginActivityTest.openLogin(), mobile);
        assertEquals(WidthDrawUserLoginActivity.class.getName(), next.getComponent().getClassName());
        return TestApp.launch(WidthDrawUserLoginActivity.class, next);
    }

    @Test
    public void changesNicknameAndLogsOut() throws Exception {
        WidthDrawUserLoginActivity screen = logInRestricted("13900000201");
        TextView nickname = screen.findViewById(R.id.tv_nick_name);
        assertEquals("受限用户", nickname.getText().toString());
        nickname.performClick();
        // Idling lets the edit dialog show before latestDialog is read.
        TestApp.idle();
        ((EditText) TestApp.latestDialog().findViewById(R.id.et_text)).setText("新名字");
        TestApp.latestDialog().findViewById(R.id.tv_submit).performClick();
        // Waits until the label changes, so the backend record is compared only after the save has
        // completed.
        TestApp.runUntil(() -> nickname.getText().toString().equals("新名字"));
        assertEquals("新名字", TestApp.backend().users.byMobile("13900000201").get("nickname").getAsString());

        screen.findViewById(R.id.tv_logout).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertFalse(MyApplication.getInstance().checkLoggedIn());
        assertNull(MyApplication.getInstance().getUserData());
    }

    @Test
    public void accountDetailsOpenAndWithdrawWithoutCertificationIsRefused() throws Exception {
        WidthDrawUserLoginActivity screen = logInRestricted("13900000202");
        screen.findViewById(R.id.tv_account_detail).performClick();
        Intent details = TestApp.nextStarted();
        assertEquals(MyAccountActivity.class.getName(), details.getComponent().getClassName());
        // Launches the details screen only to check that it opens without throwing; nothing on it
        // is asserted.
        TestApp.launch(MyAccountActivity.class, details);
        TestApp.idle();

        screen.findViewById(R.id.tv_with_draw).performClick();
        CashOutActivity cashOut = TestApp.launch(CashOutActivity.class, TestApp.nextStarted());
        ((EditText) cashOut.findViewById(R.id.edit_cash_count)).setText("600");
        ((EditText) cashOut.findViewById(R.id.et_ali_pay_account)).setText("pay@example.com");
        ((EditText) cashOut.findViewById(R.id.et_ali_pay_account_again)).setText("pay@example.com");
        // Both account fields hold the same address, so the only refusal expected is the
        // certification toast awaited below.
        cashOut.findViewById(R.id.tv_confirm_cash_out).performClick();
        TestApp.runUntil(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
        // A refused withdrawal must keep the cash-out screen open.
        assertFalse(cashOut.isFinishing());
    }
}
