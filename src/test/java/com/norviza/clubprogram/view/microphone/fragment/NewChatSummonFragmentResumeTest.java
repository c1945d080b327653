/*
 * Checks that a man who already has a summon in progress sees it as the minimised calling view
 * when he opens his list tab. Tapping that view must expand the in-progress layout with the
 * entry's topic and his text. The order is published through the server before his app starts, so
 * the tab has to pick it up in what it loads.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.OrderRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewChatSummonFragmentResumeTest {

    @Test
    public void anOngoingSummonComesBackMinimisedAndExpandsOnTap() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900000111", "阿飞", "", 1);
        // The entry name registered here is what the expanded view shows between # marks, as
        // asserted at the end.
        OrderRoutes.addHomeEntry("聊天", 1, 1);
        OrderFragmentTest.publishOrder(man, "有人吗");
        MainActivity main = TestApp.startMain(man);
        main.findViewById(R.id.tab_list).performClick();
        TestApp.idle();
        View view = main.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView();
        View mini = view.findViewById(R.id.anim_mini_word_calling);
        // The minimised view appears only once the tab has loaded the ongoing order, so the test
        // waits for it rather than idling once.
        TestApp.runUntil(() -> mini.getVisibility() == View.VISIBLE);
        mini.performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_summon_going).getVisibility());
        assertEquals("# 聊天 #", ((TextView) view.findViewById(R.id.tv_summon_content)).getText().toString());
        assertEquals("有人吗", ((TextView) view.findViewById(R.id.tv_summon_detail)).getText().toString());
    }
}
