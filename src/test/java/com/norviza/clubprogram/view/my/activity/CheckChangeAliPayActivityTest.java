/*
 * A single test follows the phone-code checks for changing the Alipay account and for
 * unregistering. The user is built in the backend with two certification posts, one for identity
 * and one for the account. Her main screen is then started, and the edit from the cash-out screen
 * leads through a code check to the change screen. The code is read back from the backend's
 * SMS_CODES map by mobile number, and the new account is checked on her backend record. Last, the
 * unregister screen asks for a code to the same number.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LoginRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class CheckChangeAliPayActivityTest {

    @Test
    public void theAccountsPhoneGetsTheCodesOfTheAlipayChangeAndOfUnregistering() throws Exception {
        String mobile = "13900001341";
        JsonObject me = TestApp.backend().users.create(mobile, "小雨", "", 2);
        TestApp.request(me, "POST", "certifications", "cardNo", "11010519491231002X", "realName", "王小雨");
        TestApp.request(me, "POST", "certifications", "alipayAccount", "old@example.com");
        MainActivity main = TestApp.startMain(me);
        CashOutActivity cashOut = TestApp.launch(CashOutActivity.class, new Intent(main, CashOutActivity.class));
        // Editing the bound account first asks for confirmation in a dialog, and confirming it
        // starts the code check screen.
        cashOut.findViewById(R.id.tv_edit_ali_pay).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();

        CheckChangeAliPayActivity check = TestApp.launch(CheckChangeAliPayActivity.class, TestApp.nextStarted());
        check.findViewById(R.id.tv_get_code).performClick();
        // The backend puts each sent code into SMS_CODES under the mobile number, so its presence
        // shows the code went to this account's phone.
        TestApp.runUntil(() -> LoginRoutes.SMS_CODES.containsKey(mobile));
        ((EditText) check.findViewById(R.id.et_code)).setText(LoginRoutes.SMS_CODES.get(mobile));
        check.findViewById(R.id.tv_confirm).performClick();
        ChangeAliPayActivity change = TestApp.launch(ChangeAliPayActivity.class, TestApp.nextStarted());
        ((EditText) change.findViewById(R.id.et_ali_pay_account)).setText("new@example.com");
        ((EditText) change.findViewById(R.id.et_ali_pay_account_again)).setText("new@example.com");
        change.findViewById(R.id.tv_confirm).performClick();
        // The change is judged by the certification object on her backend record, not by anything
        // on the screen.
        TestApp.runUntil(() -> "new@example.com".equals(me.getAsJsonObject("certification").get("alipayAccount").getAsString()));

        // The unregister screen is opened straight from main as the same user, and it must request
        // a code for the same mobile.
        UnregisterActivity unregister = TestApp.launch(UnregisterActivity.class, new Intent(main, UnregisterActivity.class));
        unregister.findViewById(R.id.tv_get_code).performClick();
        TestApp.runUntil(() -> LoginRoutes.SMS_CODES.containsKey(mobile));
    }
}
