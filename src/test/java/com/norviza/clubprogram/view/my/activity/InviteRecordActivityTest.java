/*
 * Checks that a user registered with a woman's invite code appears in her invite records and that
 * his recharge shows as her income. The newcomer goes through the verification and register
 * routes, so the backend links him to her code. Her income share is set directly on her record
 * before he recharges.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LoginRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class InviteRecordActivityTest {

    @Test
    public void whoSignedUpWithHerCodeIsHerInviteRecordAndHisRechargeHerIncome() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900001391", "小倩", "", 2);
        JsonObject newcomer = new JsonObject();
        newcomer.addProperty("userId", "");
        newcomer.addProperty("token", "");
        // Requesting a code fills LoginRoutes.SMS_CODES, and the register call below reads the
        // code back from it, so this request must come first.
        TestApp.request(newcomer, "GET", "verfications", "mobile", "13900001392", "type", "1");
        TestApp.request(newcomer, "POST", "users/register/v3", "mobile", "13900001392", "vercode", LoginRoutes.SMS_CODES.get("13900001392"),
                "sex", "1", "nickname", "阿龙", "inviteCode", woman.get("inviteCode").getAsString());
        // Her share is set before the recharge, so his 1030 gives her 1030 × 0.1 = 103, the figure
        // expected below.
        woman.addProperty("inviteIncomeSharing", "0.1");
        TestApp.paidRecharge(TestApp.backend().users.byMobile("13900001392"), "98", 1030);

        MainActivity main = TestApp.startMain(woman);
        InviteRecordActivity records = TestApp.launch(InviteRecordActivity.class, new Intent(main, InviteRecordActivity.class));
        TestApp.runUntil(() -> MyTests.laidOut(records.getWindow().getDecorView()).contains("阿龙"));
        // Tapping ll_auth is expected to show the totals view: 103 income, 1 invitee, and the
        // invitee's row marked 已充值.
        records.findViewById(R.id.ll_auth).performClick();
        TestApp.runUntil(() -> MyTests.laidOut(records.getWindow().getDecorView()).contains("103\n1人\n阿龙\n已充值\n103"));
    }
}
