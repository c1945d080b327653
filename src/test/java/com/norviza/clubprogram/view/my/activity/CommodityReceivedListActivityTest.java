/*
 * A single test covers a product given as a gift. A recharged man buys it for a woman who has
 * already saved a default address. She opens her received gifts from the order list's right-hand
 * button, sees the giver named, and opens the gift's details. Accepting there closes the screen,
 * and the order then appears in her own list waiting to ship.
 */
package com.norviza.clubprogram.view.my.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShopRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class CommodityReceivedListActivityTest {

    @Test
    public void aGivenProductIsAcceptedToHerAddressAndJoinsHerOrders() throws Exception {
        long product = ShopRoutes.addProduct("香薰蜡烛", "", 300, 10, 5);
        JsonObject man = TestApp.backend().users.create("13900001411", "阿龙", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001412", "小倩", "", 2);
        TestApp.paidRecharge(man, "98", 1030);
        TestApp.request(woman, "POST", "shopUserAddress/addUserAddress", "province", "北京市", "city", "市辖区", "area", "东城区",
                "detailAddress", "1号楼101", "receiverName", "小倩", "receiverMobile", "13900001412", "isDefault", "1");
        String sku = TestApp.request(man, "GET", "shopProduct/getProductDetail", "shopProductId", String.valueOf(product))
                .getAsJsonObject("data").getAsJsonArray("skuList").get(0).getAsJsonObject().get("shopProductSkuId").getAsString();
        // orderType 2 with address 0 and a target user id is a purchase for someone else, so no
        // address of his is needed.
        TestApp.request(man, "POST", "shopOrder/submitShopOrder", "orderType", "2", "shopProductSkuId", sku,
                "productNumber", "1", "shopUserAddressId", "0", "targetUserId", woman.get("userId").getAsString());

        MainActivity main = TestApp.startMain(woman);
        CommodityOrderListActivity orders = TestApp.launch(CommodityOrderListActivity.class, MyTests.openMenu(main, "我的订单"));
        // tv_right on the order list leads to the list of gifts she has received.
        orders.findViewById(R.id.tv_right).performClick();
        CommodityReceivedListActivity received = TestApp.launch(CommodityReceivedListActivity.class, TestApp.nextStarted());
        RecyclerView gifts = received.findViewById(R.id.recycle_content);
        // Each received gift names its giver in the row.
        TestApp.runUntil(() -> MyTests.laidOut(gifts).contains("阿龙 赠送该商品给您"));
        gifts.findViewById(R.id.tv_confirm_bottom).performClick();
        CommodityReceivedDetailsActivity details = TestApp.launch(CommodityReceivedDetailsActivity.class, TestApp.nextStarted());
        // the order's detail and her address arrive apart
        TestApp.runUntil(() -> MyTests.laidOut(details.getWindow().getDecorView()).matches("(?s).*香薰蜡烛 x1.*1号楼101.*|(?s).*1号楼101.*香薰蜡烛 x1.*"));
        // Accepting sends the gift to her saved address and closes the details screen.
        details.findViewById(R.id.tv_confirm_bottom).performClick();
        TestApp.runUntil(details::isFinishing);

        CommodityOrderListActivity again = TestApp.launch(CommodityOrderListActivity.class, MyTests.openMenu(main, "我的订单"));
        // A freshly opened order list now includes the accepted gift as waiting to ship.
        TestApp.runUntil(() -> MyTests.laidOut(again.findViewById(R.id.recycle_content)).contains("待发货"));
    }
}
