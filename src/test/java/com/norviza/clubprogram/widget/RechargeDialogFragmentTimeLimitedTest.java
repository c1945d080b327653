/*
 * Checks a time-limited offer of three packs that the backend holds for one hour, opened through
 * the recharge deep link. The dialog shows its panel with the second price, that pack's chat cards
 * and a countdown. Tapping the third price switches the diamonds shown. That pack is then ordered
 * twice, once answered unpaid and once paid. The paid order credits 980 diamonds and 10 chat
 * cards, which the backend's card list confirms.
 */
package com.norviza.clubprogram.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import alipay.AliPayUtils;
import app.util.DeepLinkRouter;
import backend.MyWalletRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeDialogFragmentTimeLimitedTest {

    /**
     * Reads the text of the TextView with this id under view; a view of another type makes the
     * cast throw.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theOperatorsTimeLimitedOfferShowsItsThreePricesAndOrders() throws Exception {
        // One hour ahead, so the countdown reads 00:59:ss a moment after the dialog opens.
        long until = System.currentTimeMillis() + 3600_000L;
        // The third number is the pack's chat card count, as the 3 and 10 checked below show.
        MyWalletRoutes.addTimeLimitedTemplate("6", 60, 1, 1, until);
        MyWalletRoutes.addTimeLimitedTemplate("30", 300, 3, 2, until);
        MyWalletRoutes.addTimeLimitedTemplate("98", 980, 10, 5, until);
        JsonObject me = TestApp.backend().users.create("13900001221", "阿斐", "", 1);
        MainActivity main = TestApp.startMain(me);
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(DeepLinkRouter.handleDeepLink(main, fragments, "juyue://action/recharge"));
        TestApp.idle();
        View view = fragments.findFragmentByTag("RechargeDialogFragment").getView();
        TestApp.runUntil(() -> view.findViewById(R.id.view_llll).getVisibility() == View.VISIBLE);
        // Before any choice, the panel shows the second pack's price and chat card count.
        assertEquals("30元", text(view, R.id.tv_llll_price_two));
        assertEquals("3张聊天卡", text(view, R.id.tv_llll_chat_num));
        assertTrue(text(view, R.id.tv_count_down_llll).startsWith("优惠倒计时：00:59:"));

        // Tapping the third price switches the pack the panel describes, and the next order uses
        // it.
        view.findViewById(R.id.tv_llll_price_three).performClick();
        assertEquals("980电量", text(view, R.id.tv_llll_diamond));
        TestApp.idle(); // ButterKnife takes the next click once the main looper has run
        ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(true);
        view.findViewById(R.id.tv_confirm_llll).performClick();
        TestApp.runUntil(() -> "充值取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", me.get("assetDiamond").getAsString());

        // paid, the pack's diamonds and chat cards arrive (the bag lists them)
        AliPayUtils.setNextResultPaidForTest(true);
        view.findViewById(R.id.tv_confirm_llll).performClick();
        TestApp.runUntil(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("980", me.get("assetDiamond").getAsString());
        // Matched as raw JSON text, so this check depends on name coming directly before number in
        // the card entry.
        assertTrue(TestApp.request(me, "GET", "cards/getCardList").toString().contains("\"name\":\"聊天卡\",\"number\":10"));
    }
}
