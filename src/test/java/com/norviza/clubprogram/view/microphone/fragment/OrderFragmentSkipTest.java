/*
 * Checks that the left reply button on the woman's order tab passes over each order in turn until
 * the empty-state text shows. It then checks that the server lists no orders for her, so skipping
 * is recorded on the server and not only hidden on screen. Two men each publish one order first,
 * and the tab shows them in the order they were published.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentSkipTest {

    @Test
    public void nextSkipsAnOrderForGoodAndEndsOnNoOrders() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900000211", "小兰", "", 2);
        OrderFragmentTest.publishOrder(TestApp.backend().users.create("13900000212", "阿一", "", 1), "第一单");
        OrderFragmentTest.publishOrder(TestApp.backend().users.create("13900000213", "阿二", "", 1), "第二单");
        OrderFragment fragment = OrderFragmentTest.openOrders(woman);
        TestApp.runUntil(() -> OrderFragmentTest.bigText(fragment).equals("他：第一单"));
        fragment.getView().findViewById(R.id.tv_reply_left).performClick();
        TestApp.runUntil(() -> OrderFragmentTest.bigText(fragment).equals("他：第二单"));
        fragment.getView().findViewById(R.id.tv_reply_left).performClick();
        TestApp.runUntil(() -> OrderFragmentTest.bigText(fragment).equals("当前暂无召唤单"));
        assertTrue(TestApp.request(woman, "GET", "chatOrders").toString().contains("\"data\":[]"));
    }
}
