/*
 * Covers a woman greeting a candidate from the accost list that the order tab opens when no order
 * waits. openAccosts reaches that list, addTextGreeting adds a greeting on the settings' text tab,
 * textTab waits for that tab's view, and pickGreeting runs the settings in picker mode and returns
 * its result to the calling activity. The test greets a man with her approved greeting and checks
 * that the list drops him. It also checks that the server is asked only once more after that, and
 * that he received the greeting text.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.club.activity.AccostSettingActivity;
import com.norviza.clubprogram.view.club.activity.AccostSettingTextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import backend.AccostRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static com.norviza.clubprogram.view.microphone.dialog.AccostsReplyDialogFragmentTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartChatFragmentTest {

    /** The accost lists the order tab's 搭讪 button opens when no order waits. */
    public static Fragment openAccosts(JsonObject woman) {
        OrderFragment orders = OrderFragmentTest.openOrders(woman);
        // The empty-state text must show first, so that the right button acts on an empty tab
        // rather than replying to an order as in OrderFragmentTest.
        TestApp.runUntil(() -> OrderFragmentTest.bigText(orders).equals("当前暂无召唤单"));
        // nothing earned today yet
        TextView income = orders.getView().findViewById(R.id.tv_today_income);
        TestApp.runUntil(() -> "0".equals(income.getText().toString()));
        orders.getView().findViewById(R.id.tv_reply_right).performClick();
        TestApp.idle();
        // The accost list is added to the activity's fragment manager under start_chat, not to the
        // tab's child manager, so the lookup goes through getActivity().
        return orders.getActivity().getSupportFragmentManager().findFragmentByTag("start_chat");
    }

    /** Her text greeting, added on the settings' text tab. */
    static void addTextGreeting(AccostSettingActivity settings, String text) {
        Fragment tab = textTab(settings);
        tab.getView().findViewById(R.id.tv_add_accost).performClick();
        TestApp.idle();
        // The add dialog is a child of the text tab, so it is found in the tab's child fragment
        // manager.
        Fragment add = tab.getChildFragmentManager().findFragmentByTag("AddAccostTextDialogFragment");
        ((EditText) add.getView().findViewById(R.id.et_accost_content)).setText(text);
        add.getView().findViewById(R.id.tv_submit).performClick();
        // The wait ends when the new text is among the tab's shown texts, that is, once the list
        // has reloaded with it.
        TestApp.runUntil(() -> TestApp.texts(tab.getView()).contains(text));
    }

    static Fragment textTab(FragmentActivity settings) {
        // The text tab is matched by type and must also have a view, since it can be attached
        // before its view is built.
        TestApp.runUntil(() -> settings.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AccostSettingTextFragment && f.getView() != null));
        // After the wait above a match exists, so get() finds one.
        return settings.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AccostSettingTextFragment).findFirst().get();
    }

    /** Picks the greeting in the settings opened in picker mode by host's dialog, and hands it back. */
    public static void pickGreeting(Activity host, String text) {
        // The host started the settings for a result; its intent is reused to build the picker, so
        // the picker-mode extras come with it.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        // the system may recreate the picker, as on a turn of the screen: it still picks
        AccostSettingActivity picker = Robolectric.buildActivity(AccostSettingActivity.class, pick).setup().recreate().get();
        Fragment tab = textTab(picker);
        TestApp.runUntil(() -> TestApp.texts(tab.getView()).contains(text));
        ((View) tab.getView().findViewById(R.id.tv_accost_content).getParent()).performClick();
        // The picker's result intent is delivered to the host as an OK result for the same intent,
        // which is how the dialog gets the chosen greeting.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestApp.idle();
    }

    @Test
    public void womanOnAnEmptyOrderTabGreetsACandidateWithHerOwnGreeting() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900001101", "阿杰", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001102", "小雪", "", 2);
        // The certification flag is set on her server record before her app starts, so the app
        // loads it.
        woman.addProperty("isCommunityCertification", 1);
        Fragment accosts = openAccosts(woman);
        TestApp.runUntil(() -> TestApp.texts(accosts.getView()).contains("阿杰"));

        accosts.getView().findViewById(R.id.tv_one_click_setting).performClick();
        AccostSettingActivity settings = TestApp.launch(AccostSettingActivity.class, TestApp.nextStarted());
        addTextGreeting(settings, "你好呀");
        // The added greeting is approved on the server before it is picked below.
        AccostRoutes.approveTemplates(woman.get("userId").getAsString());

        accosts.getView().findViewById(R.id.iv_chat_icon).performClick();
        TestApp.idle();
        // The first child of the accost screen is the list, and that list's own child manager
        // holds the reply dialog.
        Fragment list = accosts.getChildFragmentManager().getFragments().get(0);
        Fragment dialog = list.getChildFragmentManager().findFragmentByTag("SummonReplyDialogFragment");
        dialog.getView().findViewById(R.id.tv_accost_text_content).performClick();
        pickGreeting(accosts.getActivity(), "你好呀");
        TestApp.tapThrottled(dialog.getView().findViewById(R.id.tv_reply));
        TestApp.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // past the one-time tip, he leaves the list: greeted today. A server that still answers
        // only him, greeted, is asked once more and then no further.
        AtomicInteger asked = new AtomicInteger();
        // From here the list route answers every call with only the man, marked as already
        // greeted, and an expiry 300 000 ms (five minutes) ahead, and counts each call.
        TestApp.backend().route("GET", "accosts/listByType", call -> {
            asked.incrementAndGet();
            JsonObject answer = new Gson().fromJson("{\"list\":[{\"hasAccost\":1}]}", JsonObject.class);
            answer.getAsJsonArray("list").get(0).getAsJsonObject().add("userId", man.get("userId"));
            answer.addProperty("resultExpireClientTimestamp", System.currentTimeMillis() + 300_000);
            return answer;
        });
        TestApp.runUntil(() -> dialog.getChildFragmentManager().findFragmentByTag("ClubCommonDialogFragment") != null);
        // Confirming the one-time tip dialog is what lets the list drop him.
        dialog.getChildFragmentManager().findFragmentByTag("ClubCommonDialogFragment").getView().findViewById(R.id.tv_confirm).performClick();
        // The wait needs both his removal and at least one new request, so the count checked below
        // covers the refresh after greeting.
        TestApp.runUntil(() -> !TestApp.texts(accosts.getView()).contains("阿杰") && asked.get() > 0);
        // The real sleep and idle give any further request time to happen; if the list asked
        // again, asked would exceed one here.
        Thread.sleep(500);
        TestApp.idle();
        assertEquals(1, asked.get());

        // received comes from AccostsReplyDialogFragmentTest and gives the messages he got from
        // her; the first must carry the greeting.
        assertTrue(received(man, woman).get(0).getStringAttribute("message_content", "").contains("你好呀"));
    }
}
