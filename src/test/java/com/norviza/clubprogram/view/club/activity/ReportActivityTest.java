/*
 * Drives a user report end to end under Robolectric. Two reason templates are seeded, and the
 * signed-in user opens another user's homepage. From there the more dialog's first button leads to
 * the report screen, where the user picks the second reason, types a remark and submits. The test
 * then reads the report the backend holds and checks that the reporter, target, reason and remark
 * match what the screen was given.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ReportRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void aReportWithAReasonFromTheHomePageIsHeldByTheBackend() throws Exception {
        // Two templates are seeded, so the reason container is expected to hold exactly two
        // children. The order matters: child 1 below must be 诈骗.
        ReportRoutes.addTemplate("色情低俗");
        ReportRoutes.addTemplate("诈骗");
        JsonObject me = TestApp.signIn("13900001401", "阿明", 1);
        JsonObject her = TestApp.backend().users.create("13900001402", "小雨", "", 2);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        UserHomepageActivity.start(main, her.get("userId").getAsString());
        UserHomepageActivity page = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        // Waiting for the nickname shows the homepage has loaded the target's profile before its
        // menu is used.
        TestApp.runUntil(() -> "小雨".equals(((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString()));

        page.findViewById(R.id.iv_more).performClick();
        // The dialog fragment is added asynchronously, so the test waits for its tag before
        // reaching into its view.
        TestApp.runUntil(() -> page.getSupportFragmentManager().findFragmentByTag("UserMoreDialogFragment") != null);
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("UserMoreDialogFragment")).getView().findViewById(R.id.tv_button_first).performClick();
        ReportActivity report = TestApp.launch(ReportActivity.class, TestApp.nextStarted());
        ViewGroup reasons = report.findViewById(R.id.layout_report_type_container);
        // The reason rows are filled from the seeded templates, so the count of 2 is awaited
        // before any row is clicked.
        TestApp.runUntil(() -> reasons.getChildCount() == 2);
        assertEquals("小雨", ((TextView) report.findViewById(R.id.tv_user_name)).getText().toString());
        // Child 1 is the second seeded template, 诈骗, which the last assertions expect as the
        // stored reason.
        reasons.getChildAt(1).performClick();
        ((EditText) report.findViewById(R.id.et_report_remark)).setText("骗我充值");
        report.findViewById(R.id.tv_submit_report).performClick();
        // The success toast marks that the submit request has come back, so the backend's stored
        // report can be read after it.
        TestApp.runUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject held = ReportRoutes.reports().get(0);
        assertEquals(me.get("userId").getAsString(), held.get("reporter").getAsString());
        assertEquals(her.get("userId").getAsString(), held.get("targetUserId").getAsString());
        assertEquals("诈骗", held.get("reason").getAsString());
        assertEquals("骗我充值", held.get("remark").getAsString());
    }
}
