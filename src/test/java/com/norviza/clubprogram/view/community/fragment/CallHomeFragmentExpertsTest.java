/*
 * Checks that the experts tab, the second tab of the call home page, lists only women who earned
 * from a voice call. Two women open voice calls, and the man pays for one minute with the first.
 * The test finds the home fragment inside main tab 0, taps tab 1 and reads the list of the visible
 * child page.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CallHomeFragmentExpertsTest {

    @Test
    public void expertsTabListsTheWomenWhoEarnedFromVoiceCalls() throws Exception {
        JsonObject man = TestApp.backend().users.create("13911200001", "阿强", "", 1);
        TestApp.paidRecharge(man, "30", 310);
        for (String mobile : new String[]{"13911200002", "13911200003"}) {
            // charAt(10) is the last digit of the number, so the names are 主播2 and 主播3.
            TestApp.backend().users.create(mobile, "主播" + mobile.charAt(10), "", 2).addProperty("isVoiceOpen", 1);
        }
        // a minute of a voice call with the first one
        String first = TestApp.backend().users.byMobile("13911200002").get("userId").getAsString();
        // The call must answer with code 1; only 主播2 has a minute billed.
        assertEquals(1, TestApp.request(man, "PUT", "voices", "targetUserId", first).get("code").getAsInt());

        TestApp.signInAs(man);
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CallHomeFragment home = null;
        // Keeps the last CallHomeFragment among main tab 0's child pages; home stays null, and
        // getView below throws, if none is attached.
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getChildFragmentManager().getFragments()) {
            home = page instanceof CallHomeFragment ? (CallHomeFragment) page : home;
        }
        RecyclerView tabs = home.getView().findViewById(R.id.recycle_tab);
        TestApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(1) != null);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        RecyclerView list = null;
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // Hidden child pages are passed over, so after the tap this picks the experts list.
            list = page.isVisible() ? page.getView().findViewById(R.id.recycler_view) : list;
        }
        RecyclerView experts = list;
        // Exactly one row, 主播2, and the row must be bound before it is read.
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) experts.getAdapter()).getData().size() == 1 && experts.findViewHolderForAdapterPosition(0) != null);
        assertEquals("主播2", ((TextView) experts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
