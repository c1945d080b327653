/*
 * A single test follows one order through the order list screen. The order is placed by backend
 * requests, and the list, opened from the "我的订单" menu entry, must show it waiting to ship. The
 * order is then shipped, and the list is reopened to show it waiting for receipt. From there, the
 * tracking button opens the courier screen, and confirming receipt marks the order complete in the
 * same list.
 */
package com.norviza.clubprogram.view.my.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShopOrderRoutes;
import backend.ShopRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommodityOrderListActivityTest {

    @Test
    public void aPaidOrderIsListedShippedTrackedAndConfirmedReceived() throws Exception {
        long product = ShopRoutes.addProduct("香薰蜡烛", "", 300, 10, 5);
        JsonObject me = TestApp.backend().users.create("13900001311", "阿明", "", 1);
        TestApp.paidRecharge(me, "98", 1030);
        TestApp.request(me, "POST", "shopUserAddress/addUserAddress", "province", "北京市", "city", "市辖区", "area", "东城区",
                "detailAddress", "1号楼101", "receiverName", "阿明", "receiverMobile", "13900001311", "isDefault", "1");
        String address = TestApp.request(me, "GET", "shopUserAddress/getOrderAddress").getAsJsonObject("data").get("shopUserAddressId").getAsString();
        String sku = TestApp.request(me, "GET", "shopProduct/getProductDetail", "shopProductId", String.valueOf(product))
                .getAsJsonObject("data").getAsJsonArray("skuList").get(0).getAsJsonObject().get("shopProductSkuId").getAsString();
        JsonObject order = TestApp.request(me, "POST", "shopOrder/submitShopOrder", "orderType", "1", "shopProductSkuId", sku,
                "productNumber", "1", "shopUserAddressId", address, "targetUserId", "0").getAsJsonObject("data");

        MainActivity main = TestApp.startMain(me);
        // MyTests.openMenu gives the intent that the "我的订单" entry on main starts.
        CommodityOrderListActivity list = TestApp.launch(CommodityOrderListActivity.class, MyTests.openMenu(main, "我的订单"));
        RecyclerView orders = list.findViewById(R.id.recycle_content);
        // A paid order that has not shipped is listed with the status 待发货.
        TestApp.runUntil(() -> MyTests.laidOut(orders).contains("待发货"));
        assertTrue(MyTests.laidOut(orders).contains("香薰蜡烛"));

        ShopOrderRoutes.ship(order.get("shopOrderId").getAsLong(), "顺丰速运", "SF1001");
        // The first list is closed and a new one launched, so the shipped state is loaded fresh
        // rather than waited for on the old screen.
        list.finish();
        CommodityOrderListActivity again = TestApp.launch(CommodityOrderListActivity.class, MyTests.openMenu(main, "我的订单"));
        RecyclerView shipped = again.findViewById(R.id.recycle_content);
        TestApp.runUntil(() -> MyTests.laidOut(shipped).contains("待收货"));
        // With one order in the list, findViewById on the RecyclerView reaches that order's
        // buttons.
        shipped.findViewById(R.id.tv_check_bottom).performClick();
        CommodityCourierActivity courier = TestApp.launch(CommodityCourierActivity.class, TestApp.nextStarted());
        // The courier screen must show the carrier's name in its tracking text.
        TestApp.runUntil(() -> MyTests.laidOut(courier.getWindow().getDecorView()).contains("【顺丰速运】已揽收"));

        shipped.findViewById(R.id.tv_confirm_bottom).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        // After the confirm dialog, the same list shows the order as 已完成 without being reopened.
        TestApp.runUntil(() -> MyTests.laidOut(shipped).contains("已完成"));
    }
}
