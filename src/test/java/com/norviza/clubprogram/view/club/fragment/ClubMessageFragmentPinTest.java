/*
 * Checks the conversation list's long-press menu. Two peers each send a text, a second apart, so
 * the later sender is listed first. Pinning the second row moves that conversation to the top, and
 * deleting the top row then removes it. pick opens a row's context menu, finds the item whose text
 * equals the given label and clicks it.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ClubTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ClubMessageFragmentPinTest {

    /** Long-presses the row and picks the item of its menu. */
    private static void pick(View row, String item) {
        // The menu is read from the latest dialog, so pick relies on showContextMenu raising an
        // AlertDialog; a label that matches no item clicks nothing.
        row.showContextMenu();
        ListView menu = ((AlertDialog) TestApp.latestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                menu.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void aLongPressOnAConversationPinsOrDeletesIt() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000351", "小美", 2);
        main.findViewById(R.id.tab_message).performClick();
        TestApp.idle();
        ListView list = main.findViewById(R.id.list);
        ClubTests.fromPeer(TestApp.backend().users.create("13900000352", "阿强", "", 1), "text", "{\"text\":\"你好\"}");
        TestApp.runUntil(() -> TestApp.texts(list).contains("阿强"));
        // The pause gives the two messages different timestamps, so their order in the list is
        // fixed.
        Thread.sleep(1000); // the IM stamps messages in seconds
        ClubTests.fromPeer(TestApp.backend().users.create("13900000353", "阿明", "", 1), "text", "{\"text\":\"在吗\"}");
        TestApp.runUntil(() -> TestApp.texts(list).matches("(?s)阿明.*阿强.*"));
        // Row 1 holds the earlier sender; pinning it must bring that conversation above the later
        // one.
        pick(list.getChildAt(1), "置顶会话");
        TestApp.runUntil(() -> TestApp.texts(list).matches("(?s)阿强.*阿明.*"));
        pick(list.getChildAt(0), "删除会话");
        TestApp.runUntil(() -> !TestApp.texts(list).contains("阿强"));
    }
}
