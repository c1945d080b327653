/*
 * Robolectric tests of the withdrawal screen, each run against TestApp's backend. One test
 * certifies a new woman through the UI and is refused because she has no income. Another gives a
 * man gift income on top of a recharge, and checks that only the income counts as withdrawable.
 * The third checks that invite income sharing gives a woman a balance she can withdraw. Users are
 * either signed in through the app or created as backend records with certification JSON added
 * directly and then signed in with signInAs.
 */
package com.norviza.clubprogram.view.my.activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.GiftRoutes;
import event.AccountEvent;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CashOutActivityTest {

    @Test
    public void aCertifiedNewUserWithAnAlipayAccountButNoIncomeIsRefused() throws Exception {
        TestApp.signIn("13900000005", "小雨", 2);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        // Certification is completed first through its own screen, and the test waits for the
        // success status before going on to withdraw.
        CertificationCardActivity card = TestApp.launch(CertificationCardActivity.class, new android.content.Intent(main, CertificationCardActivity.class));
        ((EditText) card.findViewById(R.id.et_name)).setText("王小雨");
        ((EditText) card.findViewById(R.id.et_account)).setText("11010519491231002X");
        card.findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(() -> "实名认证成功".equals(((TextView) card.findViewById(R.id.tv_status)).getText().toString()));

        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        // Clicking tab_my shows the fragment tagged main_tab_4. Its rl_diamond row opens a dialog
        // whose confirm starts CashOutActivity, which nextStarted hands back.
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        my.getView().findViewById(R.id.rl_diamond).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        CashOutActivity cashOut = TestApp.launch(CashOutActivity.class, TestApp.nextStarted());
        ((EditText) cashOut.findViewById(R.id.edit_cash_count)).setText("600");
        ((EditText) cashOut.findViewById(R.id.et_ali_pay_account)).setText("xiaoyu@example.com");
        ((EditText) cashOut.findViewById(R.id.et_ali_pay_account_again)).setText("xiaoyu@example.com");
        cashOut.findViewById(R.id.tv_confirm_cash_out).performClick();
        // binding shows the account in place of its fields and sends the typed amount
        TestApp.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the bound account appears as text and its input field is hidden.
        assertTrue(cashOut.findViewById(R.id.tv_ali_pay_account).isShown());
        assertFalse(cashOut.findViewById(R.id.et_ali_pay_account).isShown());
        assertFalse("the screen is usable again", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aManWithdrawsHisIncomeNotHisRechargeAndIsRefusedPastIt() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900000006", "阿强", "", 1);
        man.add("certification", JsonParser.parseString("{\"cardNo\":\"110101199001011234\",\"realName\":\"王强\",\"alipayAccount\":\"qiang@example.com\"}"));
        // His 600 recharge is not income, and only the 600 gift below is.
        TestApp.paidRecharge(man, "60", 600);
        // a woman's gift of 600 is his income
        JsonObject woman = TestApp.backend().users.create("13900000007", "小雨", "", 2);
        TestApp.paidRecharge(woman, "60", 600);
        TestApp.request(woman, "POST", "giftTemplates/v6", "targetId", man.get("userId").getAsString(),
                "giftTemplateId", String.valueOf(GiftRoutes.addGift("热门", "城堡", 600)), "count", "1");

        TestApp.signInAs(man);
        CashOutActivity cashOut = TestApp.launch(CashOutActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), CashOutActivity.class));
        EditText amount = cashOut.findViewById(R.id.edit_cash_count);
        // The hint shows 600 even though his balance is 1200, because only the gift income is
        // offered for withdrawal.
        assertEquals("余额600电量", amount.getHint().toString());
        // an amount that is no whole number is not sent
        amount.setText("12.5");
        // The tap with 12.5 has no visible result here. The balance check further down still reads
        // 1200, which shows nothing was taken.
        TestApp.tapThrottled(cashOut.findViewById(R.id.tv_confirm_cash_out));
        TestApp.idle();
        // a changed account is shown, and nothing is withdrawn until he confirms
        amount.setText("600");
        EventBus.getDefault().post(new AccountEvent("qiang2@example.com"));
        TestApp.idle();
        // Balance is 600 recharge + 600 gift = 1200, untouched by the fractional tap and by the
        // account change.
        assertEquals("1200", man.get("assetDiamond").getAsString());
        // 1200 is more than his 600 of income, so the request is refused with 余额不足.
        amount.setText("1200");
        TestApp.tapThrottled(cashOut.findViewById(R.id.tv_confirm_cash_out));
        TestApp.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        amount.setText("600");
        // Withdrawing exactly his income succeeds and closes the screen, leaving 1200 - 600 = 600.
        TestApp.tapThrottled(cashOut.findViewById(R.id.tv_confirm_cash_out));
        TestApp.runUntil(cashOut::isFinishing);
        assertEquals("600", man.get("assetDiamond").getAsString());
    }

    @Test
    public void herInviteIncomeIsWithdrawn() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900000008", "小倩", "", 2);
        woman.add("certification", JsonParser.parseString("{\"cardNo\":\"110101199001011235\",\"realName\":\"李倩\",\"alipayAccount\":\"qian@example.com\"}"));
        // She has invite income sharing switched on, and the man created next is marked as invited
        // by her before he recharges 600.
        woman.addProperty("inviteIncomeSharing", "1");
        JsonObject invitee = TestApp.backend().users.create("13900000009", "阿龙", "", 1);
        invitee.addProperty("invitedBy", woman.get("userId").getAsString());
        TestApp.paidRecharge(invitee, "60", 600);

        TestApp.signInAs(woman);
        CashOutActivity cashOut = TestApp.launch(CashOutActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), CashOutActivity.class));
        ((EditText) cashOut.findViewById(R.id.edit_cash_count)).setText("600");
        TestApp.tapThrottled(cashOut.findViewById(R.id.tv_confirm_cash_out));
        TestApp.runUntil(cashOut::isFinishing);
        // A 600 withdrawal leaves her 0, so the invitee's recharge gave her exactly 600 and all of
        // it could be withdrawn.
        assertEquals("0", woman.get("assetDiamond").getAsString());
    }
}
