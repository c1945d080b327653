/*
 * Checks that searching a woman's invite records by an invitee's user id finds that invitee. The
 * invitee is registered with her invite code through the verification and register routes. The
 * search screen is then opened from the records screen, given the id and confirmed.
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
public class InviteRecordSearchActivityTest {

    @Test
    public void searchingHerInviteRecordsByIdFindsWhoSignedUpWithHerCode() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900001393", "小倩", "", 2);
        JsonObject newcomer = new JsonObject();
        newcomer.addProperty("userId", "");
        newcomer.addProperty("token", "");
        // This request records the SMS code that the register call reads from
        // LoginRoutes.SMS_CODES, so it has to come first.
        TestApp.request(newcomer, "GET", "verfications", "mobile", "13900001394", "type", "1");
        // Passing her inviteCode here is what links the newcomer to her invite records.
        TestApp.request(newcomer, "POST", "users/register/v3", "mobile", "13900001394", "vercode", LoginRoutes.SMS_CODES.get("13900001394"),
                "sex", "1", "nickname", "阿龙", "inviteCode", woman.get("inviteCode").getAsString());

        MainActivity main = TestApp.startMain(woman);
        InviteRecordActivity records = TestApp.launch(InviteRecordActivity.class, new Intent(main, InviteRecordActivity.class));
        records.findViewById(R.id.img_search).performClick();
        InviteRecordSearchActivity search = TestApp.launch(InviteRecordSearchActivity.class, TestApp.nextStarted());
        ((EditText) search.findViewById(R.id.et_keyword)).setText(TestApp.backend().users.byMobile("13900001394").get("userId").getAsString());
        // Only the result list is laid out and read, so the invitee's name appearing elsewhere on
        // the page cannot satisfy the wait.
        search.findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(() -> MyTests.laidOut(search.findViewById(R.id.rv_invite_record_list)).contains("阿龙"));
    }
}
