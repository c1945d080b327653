/*
 * Checks the message tab's system entry. Two text payloads are delivered from the system_message
 * peer through the IM manager, and the system notification screen is then opened from the tab. Its
 * rows must show both texts, newest first. A long press on a row starts a menu activity for a
 * result, and the result is handed back by hand.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

import shengyi.chat.app.R;
import support.TestApp;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemNotificationActivityTest {

    @Test
    public void theMessageTabsSystemEntryListsTheSystemMessagesAndALongPressDeletesOne() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000005", "小月", 2);
        // Delivery order sets the display order: the second text arrives last, and the regex below
        // expects it first.
        for (String text : new String[]{"欢迎来到平台", "你的头像已通过审核"}) {
            V2TIMManager.getInstance().deliverFromPeer("system_message",
                    ("{\"message_type\":\"text\",\"intimacy\":\"0\",\"message_content\":{\"text\":\"" + text + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
        main.findViewById(R.id.tab_message).performClick();
        TestApp.idle();
        main.findViewById(R.id.tv_system).performClick();
        SystemNotificationActivity system = TestApp.launch(SystemNotificationActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> TestApp.texts(system.getWindow().getDecorView()).matches("(?s).*你的头像已通过审核.*欢迎来到平台.*"));

        // a row's long-press menu deletes it
        RecyclerView rows = system.findViewById(R.id.rv_system_notification);
        TestApp.runUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performLongClick();
        // The long press starts the menu for a result, so its intent is taken from that queue and
        // reused when routing the result back.
        Intent menuIntent = shadowOf(system).getNextStartedActivityForResult().intent;
        ContextMenuActivity menu = TestApp.launch(ContextMenuActivity.class, menuIntent);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Robolectric does not pass results between activities by itself, so the menu's result
        // code is fed back here; without it the row count would stay at two.
        shadowOf(system).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
        TestApp.runUntil(() -> rows.getChildCount() == 1);
    }
}
