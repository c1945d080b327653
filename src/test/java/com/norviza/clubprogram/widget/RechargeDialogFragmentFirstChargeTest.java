/*
 * Checks the first-charge offer in the recharge dialog and paying it by WeChat. The backend gets a
 * regular price and a first-pay price, the WeChat pay method is switched on, and WeChat is made to
 * resolve as installed. A new user then opens the dialog from the diamond entry on the tab tagged
 * main_tab_4. A first attempt ends in the cancel toast with the balance at 0. After a paid result
 * is queued, a second attempt credits 100 diamonds, and the backend then stops listing the
 * first-pay offer. Each payment answer comes back through WXPayEntryActivity, which the test
 * launches from the next intent the app starts.
 */
package com.norviza.clubprogram.widget;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AppRoutes;
import backend.MyWalletRoutes;
import shengyi.chat.app.R;
import support.TestApp;
import wxpay.WxPayUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeDialogFragmentFirstChargeTest {

    @Test
    public void aNewUserIsOfferedTheFirstChargeAndPaysItByWeChat() throws Exception {
        MyWalletRoutes.addPayTemplate("30", 300, 10);
        // The first-pay template carries 100 diamonds at a price of 1, which is what tv_new_price
        // shows below.
        MyWalletRoutes.addFirstPayTemplate("1", 100, "10");
        AppRoutes.VERSION.addProperty("wxPayMethod", 1);
        // the device has WeChat installed
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "WeChat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")), weChat);
        JsonObject me = TestApp.signIn("13900001201", "阿杰", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        my.getView().findViewById(R.id.rl_diamond).performClick();
        TestApp.runUntil(() -> my.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment") != null);
        // The dialog is looked up in the tab fragment's child manager, where it is added, not in
        // the activity's manager.
        RechargeDialogFragment recharge = (RechargeDialogFragment) my.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment");
        View view = recharge.getView();
        TestApp.runUntil(() -> view.findViewById(R.id.layout_first_charge).getVisibility() == View.VISIBLE);
        assertEquals("现价¥1", ((TextView) view.findViewById(R.id.tv_new_price)).getText().toString());
        // The first-charge item starts out selected, so confirming pays its price rather than the
        // 30 template.
        assertTrue(view.findViewById(R.id.layout_first_charge).isSelected());

        view.findViewById(R.id.layout_wechat_pay).performClick();
        TestApp.idle(); // ButterKnife takes the next click once the main looper has run
        ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(true);
        view.findViewById(R.id.tv_confirm).performClick();
        // No paid result is queued here, so this answer ends in the cancel toast and credits
        // nothing.
        TestApp.launch(WXPayEntryActivity.class, TestApp.nextStarted()); // WeChat hands the result to the app
        TestApp.runUntil(() -> "充值取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("充值取消", ShadowToast.getTextOfLatestToast());
        // The account object returned by signIn is read again after the payment, and its
        // assetDiamond follows the backend balance.
        assertEquals("0", me.get("assetDiamond").getAsString());

        // The flag covers only the next payment; the pay utility clears it once read.
        WxPayUtils.setNextResultPaidForTest(true);
        view.findViewById(R.id.tv_confirm).performClick();
        TestApp.launch(WXPayEntryActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // 100 comes from the first-pay template, not the 300 of the regular one.
        assertEquals("100", me.get("assetDiamond").getAsString());
        // the first charge is offered once
        assertFalse(TestApp.request(me, "GET", "payTemplates/summary").toString().contains("firstPay"));
    }
}
