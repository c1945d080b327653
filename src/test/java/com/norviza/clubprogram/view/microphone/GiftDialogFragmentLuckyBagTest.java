/*
 * Drives one lucky-bag purchase end to end: a paid recharge inside the gift sheet, sending the
 * bag, and then checking what the bag gave on the detail screen. openSheet opens the gift sheet
 * through the deep link, and laidOutTexts reads the text of a dialog on the detail screen. The
 * wallet balance runs from 60 after the recharge to 40 after a 20-diamond bag. The 5 fragments the
 * bag gives are then spent on the shop item that costs 5, leaving 0. The fragment and reward
 * record dialogs are checked last.
 */
package com.norviza.clubprogram.view.microphone;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.LuckyBagDetailItemBean;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.LuckyBagDetailActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import alipay.AliPayUtils;
import app.util.DeepLinkRouter;
import backend.GiftRoutes;
import backend.LuckyRoutes;
import backend.MyWalletRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogFragmentLuckyBagTest {

    /**
     * Opens the gift sheet for the target user the way a notification link would, and returns once
     * the lucky-bag description has loaded.
     */
    private static Fragment openSheet(MainActivity main, JsonObject to) {
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(DeepLinkRouter.handleDeepLink(main, fragments, "juyue://action/gift?userid=" + to.get("userId").getAsString()));
        TestApp.idle();
        Fragment sheet = fragments.findFragmentByTag("GiftDialogFragment");
        // The sheet's view exists before its data arrives, so this waits for the bag's description
        // text to show that the lucky-bag section has loaded.
        TestApp.runUntil(() -> "开出好礼".equals(((TextView) sheet.getView().findViewById(R.id.tv_lucky_bag_des)).getText().toString()));
        return sheet;
    }

    /** The texts of the detail screen's dialog with this tag, laid out. */
    private static String laidOutTexts(LuckyBagDetailActivity detail, String tag) {
        Fragment dialog = detail.getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog may not have been added yet, or may have no view yet; an empty string lets a
        // runUntil caller keep polling instead of failing.
        if (dialog == null || dialog.getView() == null) {
            return "";
        }
        // The width is exact and the height is capped so that the dialog's content is measured and
        // laid out, and its rows exist, before TestApp.texts walks the view tree.
        dialog.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        dialog.getView().layout(0, 0, 1080, 1920);
        return TestApp.texts(dialog.getView());
    }

    @Test
    public void aBagSentAfterAPaidRechargeShowsWhatItOpenedAndTheBagScreenListsIt() throws Exception {
        // The bag costs 20 diamonds; the rose is both its prize and the shop reward.
        int bag = LuckyRoutes.addLuckyBag("福袋", "心动福袋", 20, "开出好礼");
        int rose = GiftRoutes.addGift("热门", "玫瑰", 10);
        LuckyRoutes.addBagPrize(bag, rose, 1, 5);
        // The shop item costs 5 fragments, which matches the confirmation text checked below.
        LuckyRoutes.addShopItem(bag, rose, 5, "玫瑰一支");
        // A single pay template, so the recharge grid is expected to have exactly one child.
        MyWalletRoutes.addPayTemplate("6", 60, 0);
        JsonObject man = TestApp.backend().users.create("13900001202", "阿凯", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001203", "小雪", "", 2);
        MainActivity main = TestApp.startMain(man);
        Fragment sheet = openSheet(main, woman);
        TextView balance = sheet.getView().findViewById(R.id.tv_asset_diamond);

        sheet.getView().findViewById(R.id.btn_recharge).performClick();
        // The recharge dialog is a child of the sheet, not of the activity, so it is looked up in
        // the sheet's child fragment manager.
        TestApp.runUntil(() -> sheet.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment") != null);
        RechargeDialogFragment recharge = (RechargeDialogFragment) sheet.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment");
        TestApp.runUntil(() -> recharge.getView().findViewById(R.id.grid_layout_recharge) != null
                && ((android.view.ViewGroup) recharge.getView().findViewById(R.id.grid_layout_recharge)).getChildCount() == 1);
        ((CheckBox) recharge.getView().findViewById(R.id.checkbox)).setChecked(true);
        // Makes the next payment report success without a real payment flow.
        AliPayUtils.setNextResultPaidForTest(true);
        recharge.getView().findViewById(R.id.tv_confirm).performClick();
        // the open sheet shows the balance the recharge brought
        TestApp.runUntil(() -> "60".equals(balance.getText().toString()));

        TestApp.idle();
        // The sheet's default pick is the lucky bag here, because it is the only item with a
        // description; sending it deducts 20 from 60.
        sheet.getView().findViewById(R.id.tv_gift_send).performClick();
        // The result dialog is recognised by its OK button, which the earlier dialogs in this test
        // do not have.
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(result.getWindow().getDecorView()).contains("玫瑰"));
        assertTrue(TestApp.texts(result.getWindow().getDecorView()).contains("5个心动碎片和以下礼物"));
        // Reads the user record kept by the test backend rather than the screen: 60 recharged
        // minus 20 for the bag is 40.
        assertEquals("40", man.get("assetDiamond").getAsString());

        openSheet(main, woman).getView().findViewById(R.id.tv_lucky_bag_detail).performClick();
        // The detail screen is started as an intent, so it is launched from the next started
        // intent captured by TestApp.
        LuckyBagDetailActivity detail = TestApp.launch(LuckyBagDetailActivity.class, TestApp.nextStarted());
        // The user tab lists what this user has won from bags.
        detail.findViewById(R.id.img_user_lucky_bag_tab).performClick();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        TestApp.runUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        LuckyBagDetailItemBean won = (LuckyBagDetailItemBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("玫瑰", won.getName());
        assertEquals(1, won.getIsGet());

        // the fragments the bag gave buy the shop's reward
        detail.findViewById(R.id.img_fragment_tab).performClick();
        TextView fragments = detail.findViewById(R.id.tv_my_fragment_count);
        // "5>" is the fragment count the bag gave; the shop list must also hold its one item
        // before a row can be tapped.
        TestApp.runUntil(() -> "5>".equals(fragments.getText().toString()) && list.getAdapter().getItemCount() == 1);
        // The rows are laid out by hand so that getChildAt(0) returns a bound row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_exchange).performClick();
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认消耗5个心动碎片兑换玫瑰一支？", ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        // 5 fragments minus the 5-fragment price leaves "0>".
        TestApp.runUntil(() -> "0>".equals(fragments.getText().toString()));
        fragments.performClick();
        // Tapping the count opens the fragment record dialog, which lists both the spend and the
        // gain from the bag.
        TestApp.runUntil(() -> laidOutTexts(detail, "LuckyBagFragmentDialogFragment").contains("-5心动碎片"));
        assertTrue(laidOutTexts(detail, "LuckyBagFragmentDialogFragment").contains("心动福袋"));
        assertTrue(laidOutTexts(detail, "LuckyBagFragmentDialogFragment").contains("+5心动碎片"));
        detail.findViewById(R.id.tv_fragment_record).performClick();
        // The reward record dialog lists the shop item that was bought.
        TestApp.runUntil(() -> laidOutTexts(detail, "LuckyBagRewardDialogFragment").contains("玫瑰一支"));
    }
}
