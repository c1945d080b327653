/*
 * Checks a woman's income page after a man sends her a paid message and a gift, then withdraws her
 * whole balance through the records screen. Her identity and payout certifications are submitted
 * before the withdrawal. The man's recharge pays for both sends.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyIncomeActivityTest {

    @Test
    public void aWomanSeesTheIncomeOfAPaidMessageAndAGiftAndWithdrawsIt() throws Exception {
        // Priced at 590, this gift accounts for the 礼物收益 value expected below.
        int gift = GiftRoutes.addGift("热门", "跑车", 590);
        JsonObject man = TestApp.backend().users.create("13900001301", "阿龙", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001302", "小倩", "", 2);
        TestApp.paidRecharge(man, "98", 1030);
        String to = woman.get("userId").getAsString();
        // One text message is expected to earn 10 as 聊天收益, so with the gift the total is 10 + 590
        // = 600.
        TestApp.request(man, "POST", "pms/pmAndEasemob", "targetUserId", to, "easemobContent", "{\"message_type\":\"text\",\"message_content\":{\"text\":\"你好\"}}");
        TestApp.request(man, "POST", "giftTemplates/v6", "giftTemplateId", String.valueOf(gift), "count", "1", "targetId", to, "targetType", "1");
        TestApp.request(woman, "POST", "certifications", "cardNo", "11010519491231002X", "realName", "王小倩");
        TestApp.request(woman, "POST", "certifications", "alipayAccount", "xiaoqian@example.com");

        MainActivity main = TestApp.startMain(woman);
        MyIncomeActivity income = TestApp.launch(MyIncomeActivity.class, new Intent(main, MyIncomeActivity.class));
        // Voice and video income stay 0 because no call is made.
        TestApp.runUntil(() -> MyTests.laidOut(income.getWindow().getDecorView())
                .contains("600\n今日收入(电量)：每天0点更新\n聊天收益\n10\n语音收益\n0\n视频收益\n0\n礼物收益\n590\n"));

        AssetRecordActivity records = TestApp.launch(AssetRecordActivity.class, MyTests.openMenu(main, "收支记录"));
        TestApp.runUntil(() -> MyTests.laidOut(records.getWindow().getDecorView()).contains("礼物收益"));
        // tv_right on the records screen opens the withdrawal screen.
        records.findViewById(R.id.tv_right).performClick();
        CashOutActivity cashOut = TestApp.launch(CashOutActivity.class, TestApp.nextStarted());
        ((EditText) cashOut.findViewById(R.id.edit_cash_count)).setText("600");
        // Withdrawing 600, the whole balance, should leave assetDiamond at 0.
        cashOut.findViewById(R.id.tv_confirm_cash_out).performClick();
        // The screen finishing is the signal that the withdrawal request has returned.
        TestApp.runUntil(cashOut::isFinishing);
        assertEquals("提现成功，将在3-5个工作日内到账", ShadowToast.getTextOfLatestToast());
        assertEquals("0", woman.get("assetDiamond").getAsString());
    }
}
