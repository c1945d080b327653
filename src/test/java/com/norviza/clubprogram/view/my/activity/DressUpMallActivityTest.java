/*
 * A single test walks a new user from the mall to payment. He opens the one product, buys it, and
 * tries to pay without an address, which is refused. He then adds an address through
 * AddAddressActivity, and that screen's result is handed back to the order confirm screen. Paying
 * is then refused for lack of balance. Screens launched with startActivityForResult are captured
 * through Robolectric shadows, and the result is delivered by hand.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ShopRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DressUpMallActivityTest {

    @Test
    public void aProductIsOrderedToANewAddressButANewUserCannotPay() throws Exception {
        ShopRoutes.addProduct("香薰蜡烛", "", 300, 10, 5);
        JsonObject me = TestApp.signIn("13900000007", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        DressUpMallActivity mall = TestApp.launch(DressUpMallActivity.class, new Intent(main, DressUpMallActivity.class));
        RecyclerView products = mall.findViewById(R.id.recycler_view_commodity);
        // Exactly one product was added, so the wait ends when the adapter holds one item.
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 1);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its child views,
        // so their texts can be read and the first one clicked.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 1920);
        assertTrue(TestApp.texts(products).contains("香薰蜡烛"));
        products.getChildAt(0).performClick();

        CommodityDetailsActivity details = TestApp.launch(CommodityDetailsActivity.class, TestApp.nextStarted());
        // The details screen shows the price of 300 once the product has loaded.
        TestApp.runUntil(() -> "300电量".equals(((TextView) details.findViewById(R.id.tv_price_commodity_details)).getText().toString()));
        details.findViewById(R.id.tv_buy).performClick();
        // The first buy click opens a choice whose bottom button, clicked after idling, starts the
        // order confirm screen.
        TestApp.idle();
        details.findViewById(R.id.tv_buy_bottom).performClick();
        OrderConfirmActivity confirm = TestApp.launch(OrderConfirmActivity.class, TestApp.nextStarted());
        // The total shown is 310, not the 300 price.
        assertEquals("总计：310电量", ((TextView) confirm.findViewById(R.id.tv_total_cost)).getText().toString());
        confirm.findViewById(R.id.tv_pay_bottom).performClick();
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());

        TestApp.runUntil(() -> confirm.findViewById(R.id.btn_choose_address).isShown());
        assertFalse("no default marker before any address", confirm.findViewById(R.id.iv_default_frame).isShown());
        confirm.findViewById(R.id.btn_choose_address).performClick();
        // The add-address screen is started for a result, so its intent is kept both to launch it
        // and to match the result handed back later.
        Intent toAdd = shadowOf(confirm).getNextStartedActivityForResult().intent;
        AddAddressActivity add = TestApp.launch(AddAddressActivity.class, toAdd);
        ((EditText) add.findViewById(R.id.et_name)).setText("阿明");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000007");
        ((EditText) add.findViewById(R.id.et_location)).setText("1号楼101");
        add.findViewById(R.id.tv_choose_location).performClick();
        android.app.Dialog picker = TestApp.latestDialog();
        TestApp.idle();
        // Confirming the region picker without turning it selects 北京市市辖区东城区, as the next assertion
        // shows.
        picker.findViewById(R.id.wheel_picker_address_confirm).performClick();
        assertEquals("北京市市辖区东城区", ((TextView) add.findViewById(R.id.tv_choose_location)).getText().toString());
        add.findViewById(R.id.tv_save).performClick();
        TestApp.runUntil(add::isFinishing);
        // The saved address goes back to the confirm screen only through this receiveResult call
        // with the add screen's result intent.
        shadowOf(confirm).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        TestApp.runUntil(() -> "阿明".equals(((TextView) confirm.findViewById(R.id.tv_name)).getText().toString()));

        TestApp.idle();
        confirm.findViewById(R.id.tv_pay_bottom).performClick();
        // A newly signed-in user holds 0 diamonds, so payment is refused and the balance stays 0.
        TestApp.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", me.get("assetDiamond").getAsString());
    }
}
