/*
 * Walks a woman's application to a message forward platform through its statuses. Applying shows
 * 待通过, approval on the backend shows 已通过, and closing through a confirm dialog shows 已关闭. The
 * platform is added to AppRoutes.FORWARD_PLATFORMS with id 7, and the same intent, carrying
 * platformId 7, opens the detail screen each time.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AppRoutes;
import backend.ForwardRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class MessageAgentDetailActivityTest {

    /**
     * Lays out only the status label, so no other text on the page can match an expected status.
     */
    private static String status(MessageAgentDetailActivity detail) {
        return MyTests.laidOut(detail.findViewById(R.id.tv_apply_status));
    }

    @Test
    public void aWomanAppliesToReceiveAPlatformsMessagesAndClosesItOnceApproved() throws Exception {
        ForwardPlatformBean platform = new ForwardPlatformBean();
        platform.setPlatformId(7);
        platform.setPlatformName("甜聊");
        platform.setDownloadPageUrl("http://127.0.0.1/download");
        AppRoutes.FORWARD_PLATFORMS.add(platform);
        JsonObject woman = TestApp.backend().users.create("13900001371", "小倩", "", 2);
        MainActivity main = TestApp.startMain(woman);
        // The platformId extra must equal the id set on the platform above for the detail screen
        // to find it.
        Intent intent = new Intent(main, MessageAgentDetailActivity.class).putExtra("platformId", 7L);

        MessageAgentDetailActivity detail = TestApp.launch(MessageAgentDetailActivity.class, intent);
        // The download page URL appearing shows that the platform details have loaded before the
        // apply button is tapped.
        TestApp.runUntil(() -> MyTests.laidOut(detail.getWindow().getDecorView()).contains("http://127.0.0.1/download"));
        detail.findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(() -> status(detail).equals("待通过\n"));

        // Approval happens only in the backend, so the new status is read from a freshly launched
        // screen using the same intent.
        ForwardRoutes.approveOnPlatform(woman.get("userId").getAsString(), 7);
        MessageAgentDetailActivity approved = TestApp.launch(MessageAgentDetailActivity.class, intent);
        TestApp.runUntil(() -> status(approved).equals("已通过\n"));
        approved.findViewById(R.id.tv_close_apply).performClick();
        // Closing asks for confirmation in a dialog, and only confirming it changes the status.
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(() -> status(approved).equals("已关闭\n"));
    }
}
