/*
 * Checks that a forward platform added to the backend appears in the list and that tapping it
 * starts the detail screen. The started intent must carry that platform's id as the long extra
 * platformId.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.MessageRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageAgentListActivityTest {

    @Test
    public void theOperatorsPlatformsAreListedAndOneOpensItsApplication() throws Exception {
        long platform = MessageRoutes.addForwardPlatform("甜聊", 1000, 2000).getPlatformId();
        JsonObject woman = TestApp.backend().users.create("13900001381", "小倩", "", 2);
        MainActivity main = TestApp.startMain(woman);
        MessageAgentListActivity list = TestApp.launch(MessageAgentListActivity.class, new Intent(main, MessageAgentListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        TestApp.runUntil(() -> MyTests.laidOut(rows).contains("甜聊"));
        // Only one platform is added, so child 0 is its row.
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        // -1 is only the fallback value for when the extra is absent, so a missing extra fails the
        // comparison.
        assertEquals(platform, detail.getLongExtra("platformId", -1));
    }
}
