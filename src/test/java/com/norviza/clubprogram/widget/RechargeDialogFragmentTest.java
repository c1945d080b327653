/*
 * Follows a plain recharge through the dialog with one price template. The steps are: opening it
 * from the diamond entry, the agreement check, an unpaid attempt, a paid one, and the record it
 * leaves. Payment goes through AliPayUtils, which answers paid only after
 * setNextResultPaidForTest(true); it then notifies the backend before posting the result. Once
 * paid, the account object, the tab's balance label and the account screen's list all show 60. The
 * account list is measured and laid out by hand so its rows exist for texts() to read.
 */
package com.norviza.clubprogram.widget;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import alipay.AliPayUtils;
import backend.MyWalletRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeDialogFragmentTest {

    @Test
    public void unpaidRechargeLeavesTheBalanceAndAPaidOneCreditsItWithARecord() throws Exception {
        MyWalletRoutes.addPayTemplate("6", 60, 0);
        JsonObject me = TestApp.signIn("13900000004", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        TextView balance = my.getView().findViewById(R.id.tv_diamond_number);
        my.getView().findViewById(R.id.rl_diamond).performClick();
        TestApp.runUntil(() -> my.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment") != null);
        RechargeDialogFragment recharge = (RechargeDialogFragment) my.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment");
        // One template gives one grid child; waiting for it ensures the prices have loaded before
        // confirm is tapped.
        TestApp.runUntil(() -> recharge.gridLayoutRecharge.getChildCount() == 1);

        recharge.getView().findViewById(R.id.tv_confirm).performClick();
        // While the agreement box is unchecked, confirm is refused with this toast.
        assertEquals("请先阅读并同意", ShadowToast.getTextOfLatestToast());
        TestApp.idle(); // ButterKnife takes the next click once the main looper has run
        ((CheckBox) recharge.getView().findViewById(R.id.checkbox)).setChecked(true);
        recharge.getView().findViewById(R.id.tv_confirm).performClick();
        // With no paid result queued, AliPayUtils posts the failure event, and that ends in the
        // cancel toast.
        TestApp.runUntil(() -> "充值取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", me.get("assetDiamond").getAsString());
        assertEquals("0", balance.getText().toString());

        AliPayUtils.setNextResultPaidForTest(true);
        recharge.getView().findViewById(R.id.tv_confirm).performClick();
        // Waiting on the label rather than on the toast ensures the tab has refreshed the balance
        // before both are checked.
        TestApp.runUntil(() -> "60".equals(balance.getText().toString()));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals("60", me.get("assetDiamond").getAsString());

        MyAccountActivity account = TestApp.launch(MyAccountActivity.class, new Intent(main, MyAccountActivity.class));
        RecyclerView records = account.findViewById(R.id.rv_my_account);
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 1);
        // Without an explicit measure and layout the list creates no row views, and texts() would
        // find nothing; 1080 by 1920 gives it room for its rows.
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        // collect() puts each visible text on its own line, so the record's type and its +60
        // amount appear as adjacent lines.
        assertTrue(TestApp.texts(records), TestApp.texts(records).contains("充值\n+60"));
    }
}
