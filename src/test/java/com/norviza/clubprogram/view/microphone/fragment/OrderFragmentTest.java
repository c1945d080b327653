package com.norviza.clubprogram.view.microphone.fragment;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import backend.OrderRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    /** A man with a summon card publishes an order through his app's call. */
    public static void publishOrder(JsonObject man, String text) throws Exception {
        String card = OrderRoutes.grantCard(man.get("userId").getAsString(), 2);
        TestApp.request(man, "POST", "chatOrders?type=0&chatTypeId=1&cardId=" + card
                + "&chatTopicName=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** The woman's list tab, once her counts of today are loaded. */
    public static OrderFragment openOrders(JsonObject woman) {
        MainActivity main = TestApp.startMain(woman);
        TestApp.runUntil(() -> MyApplication.getInstance().getUserData().getTodayRemainReplyChatOrderCount() > 0);
        main.findViewById(R.id.tab_list).performClick();
        TestApp.idle();
        return (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
    }

    static String bigText(OrderFragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.tv_big_content)).getText().toString();
    }

    @Test
    public void womanTakesAManSummonAndHerReplyReachesHim() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900000201", "阿杰", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900000202", "小雪", "", 2);
        publishOrder(man, "今晚有人聊天吗");
        OrderFragment fragment = openOrders(woman);
        TestApp.runUntil(() -> bigText(fragment).equals("他：今晚有人聊天吗"));
        int remaining = MyApplication.getInstance().getUserData().getTodayRemainReplyChatOrderCount();

        fragment.getView().findViewById(R.id.tv_reply_right).performClick();
        TestApp.runUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("SummonReplyDialogFragment") != null);
        assertEquals(remaining - 1, MyApplication.getInstance().getUserData().getTodayRemainReplyChatOrderCount());
        Fragment reply = fragment.getChildFragmentManager().findFragmentByTag("SummonReplyDialogFragment");
        TestApp.idle();
        ((EditText) reply.getView().findViewById(R.id.et_content)).setText("我在呀");
        reply.getView().findViewById(R.id.tv_reply).performClick();
        TestApp.runUntil(() -> bigText(fragment).equals("当前暂无召唤单"));
        assertTrue(TestApp.request(man, "GET", "chatOrders/ongoing?type=0").toString().contains("\"replyCount\":1"));
    }
}
