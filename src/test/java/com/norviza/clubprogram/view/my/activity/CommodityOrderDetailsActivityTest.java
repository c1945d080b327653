/*
 * A single test builds a shipped order through backend requests alone and then opens its details
 * screen. A recharged man adds a default address, reads its id and the product's first SKU, and
 * submits an order for himself. ShopOrderRoutes then ships the order. The screen must show the
 * joined address and the default marker, and confirming receipt through its dialog must close the
 * screen and change the order's status on the backend.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShopOrderRoutes;
import backend.ShopRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommodityOrderDetailsActivityTest {

    @Test
    public void aShippedOrdersDetailsShowItAndConfirmReceipt() throws Exception {
        long product = ShopRoutes.addProduct("香薰蜡烛", "", 300, 10, 5);
        JsonObject me = TestApp.backend().users.create("13900001312", "阿明", "", 1);
        TestApp.paidRecharge(me, "98", 1030);
        TestApp.request(me, "POST", "shopUserAddress/addUserAddress", "province", "北京市", "city", "市辖区", "area", "东城区",
                "detailAddress", "1号楼101", "receiverName", "阿明", "receiverMobile", "13900001312", "isDefault", "1");
        // The address id comes from getOrderAddress, which the order then uses.
        String address = TestApp.request(me, "GET", "shopUserAddress/getOrderAddress").getAsJsonObject("data").get("shopUserAddressId").getAsString();
        String sku = TestApp.request(me, "GET", "shopProduct/getProductDetail", "shopProductId", String.valueOf(product))
                .getAsJsonObject("data").getAsJsonArray("skuList").get(0).getAsJsonObject().get("shopProductSkuId").getAsString();
        // orderType 1 with targetUserId 0 is an order for the buyer himself, delivered to his own
        // address.
        long order = TestApp.request(me, "POST", "shopOrder/submitShopOrder", "orderType", "1", "shopProductSkuId", sku,
                "productNumber", "1", "shopUserAddressId", address, "targetUserId", "0").getAsJsonObject("data").get("shopOrderId").getAsLong();
        // Shipping records the carrier name and tracking number on the order.
        ShopOrderRoutes.ship(order, "顺丰速运", "SF1002");

        MainActivity main = TestApp.startMain(me);
        CommodityOrderDetailsActivity details = TestApp.launch(CommodityOrderDetailsActivity.class,
                new Intent(main, CommodityOrderDetailsActivity.class).putExtra("shopOrderId", order));
        // Province, city, area and detail appear joined without separators in the laid-out text.
        TestApp.runUntil(() -> MyTests.laidOut(details.getWindow().getDecorView()).contains("北京市市辖区东城区1号楼101"));
        // The default marker shows because the address was saved with isDefault 1.
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_default_frame).getVisibility());
        details.findViewById(R.id.tv_confirm_bottom).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(details::isFinishing);
        // After receipt is confirmed, the backend reports the order with orderStatus 100.
        assertEquals(100, TestApp.request(me, "GET", "shopOrder/getOrderDetail", "shopOrderId", String.valueOf(order)).getAsJsonObject("data").get("orderStatus").getAsLong());
    }
}
