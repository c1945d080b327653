/*
 * Follows the home chat entry in the summon tab: it opens the chat-type dialog, then the summon
 * order dialog for the picked type. Submitting the order turns on the summon-in-progress panel,
 * which shows the entry's name as its topic. The card granted first is what the summon spends.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.OrderRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class HomeChatOrderDialogFragmentTest {

    @Test
    public void theHomeChatEntryOffersItsChatTypesAndSummonsWithThePickedOne() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900001161", "阿强", "", 1);
        // Gives him a summon card so that the order can be submitted.
        OrderRoutes.grantCard(man.get("userId").getAsString(), 2);
        OrderRoutes.addHomeChatEntry("心动聊天", 11, 12, 13, 14);
        MainActivity main = TestApp.startMain(man);
        main.findViewById(R.id.tab_list).performClick();
        TestApp.idle();
        Fragment summons = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        RecyclerView entries = summons.getView().findViewById(R.id.topic_recycler_view);
        // The entry list loads asynchronously; it is laid out by hand so that its item views exist
        // and can be found.
        TestApp.runUntil(() -> entries.getAdapter().getItemCount() > 0);
        entries.measure(0, 0);
        entries.layout(0, 0, 1080, 1920);
        entries.findViewById(R.id.img_two_one).performClick();
        TestApp.idle();

        Fragment chatTypes = summons.getChildFragmentManager().findFragmentByTag("HomeChatOrderDialogFragment");
        // Picking a chat type replaces the chat-type dialog with the summon order dialog.
        chatTypes.getView().findViewById(R.id.img_2).performClick();
        TestApp.idle();
        Fragment order = summons.getChildFragmentManager().findFragmentByTag("SummonChatOrderDialogFragment");
        ((EditText) order.getView().findViewById(R.id.et_text)).setText("陪我聊聊");
        order.getView().findViewById(R.id.tv_submit).performClick();
        View going = summons.getView().findViewById(R.id.layout_summon_going);
        TextView content = summons.getView().findViewById(R.id.tv_summon_content);
        // The in-progress panel shows the entry name wrapped as # 心动聊天 #.
        TestApp.runUntil(() -> going.getVisibility() == View.VISIBLE && "# 心动聊天 #".equals(content.getText().toString()));
    }
}
