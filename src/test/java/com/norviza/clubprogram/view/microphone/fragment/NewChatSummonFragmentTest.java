/*
 * Drives a man's summon from the list tab and then has a woman answer it through the server. The
 * shared summon helper adds a home entry, opens the tab, taps the entry and submits text in the
 * order dialog. The test checks the order's topic and text on the in-progress layout, that the
 * card is used up, and that her first reply opens ChatActivity.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.time.Duration;

import app.util.AppUtils;
import backend.OrderRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewChatSummonFragmentTest {

    /** A man's list tab with the operator's summon entry "聊天"; taps it and submits text. */
    static NewChatSummonFragment summon(JsonObject man, String text) throws Exception {
        // The entry is registered on the server before the activity starts, so the tab's first
        // load includes it.
        OrderRoutes.addHomeEntry("聊天", 1, 1, "看电影");
        MainActivity main = TestApp.startMain(man);
        main.findViewById(R.id.tab_list).performClick();
        TestApp.idle();
        NewChatSummonFragment fragment = (NewChatSummonFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        RecyclerView entries = fragment.getView().findViewById(R.id.topic_recycler_view);
        // The adapter fills asynchronously, and until it has items there is no row to click.
        TestApp.runUntil(() -> entries.getAdapter().getItemCount() > 0);
        // A measure and layout pass is forced so the rows exist as child views before findViewById
        // searches them for the entry image.
        entries.measure(0, 0);
        entries.layout(0, 0, 1080, 1920);
        entries.findViewById(R.id.img_two_one).performClick();
        TestApp.idle();
        Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag("SummonChatOrderDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.et_text)).setText(text);
        dialog.getView().findViewById(R.id.tv_submit).performClick();
        // Returns right after the submit tap without idling, so each caller decides what to wait
        // for from the server's answer.
        return fragment;
    }

    @Test
    public void summonWithACardCallsGirlsAndTheFirstReplyOpensTheChat() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900000101", "阿强", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900000102", "小美", "", 2);
        // The man is given a card before summoning, so the order can be paid without diamonds.
        OrderRoutes.grantCard(man.get("userId").getAsString(), 2);
        NewChatSummonFragment fragment = summon(man, "一起聊天");
        View going = fragment.getView().findViewById(R.id.layout_summon_going);
        TextView content = fragment.getView().findViewById(R.id.tv_summon_content);
        TestApp.runUntil(() -> going.getVisibility() == View.VISIBLE && "# 聊天 #".equals(content.getText().toString()));
        assertEquals("一起聊天", ((TextView) fragment.getView().findViewById(R.id.tv_summon_detail)).getText().toString());
        // No valid cards remain after the summon, which shows it consumed the card granted above.
        assertEquals(0, AppUtils.countValidCards(2));

        // The IM payload of her reply is written as JSON and is sent URL-encoded in the
        // easemobContent parameter, next to the reply's own content parameter.
        String reply = "{\"im_type\":\"tim\",\"message_type\":\"text\",\"chat_order_type\":\"0\",\"message_content\":{\"text\":\"来啦\"}}";
        // The hard-coded chatOrderId=1 relies on this summon being the first order the backend has
        // stored.
        TestApp.request(woman, "POST", "chatOrders/accept?chatOrderId=1");
        assertTrue(TestApp.request(woman, "POST", "chatReplys?chatOrderId=1&contentType=1&content=%E6%9D%A5&easemobContent="
                + URLEncoder.encode(reply, "UTF-8")).toString().contains("\"code\":1"));
        TestApp.idle();
        // Advancing the main looper two seconds of fake time lets delayed work after the reply run
        // before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ChatActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }
}
