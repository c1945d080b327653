/*
 * Checks the limited-benefit task dialog that opens from the order list's floating task entry. It
 * shows per-task progress, built from the orders the woman accepted today. A completed task can be
 * claimed once: the first claim credits 10 diamonds, and the server refuses a second claim.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragment;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.SignRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LimitedBenefitDialogFragmentTest {

    @Test
    public void benefitTasksShowTheProgressOfWhatSheDidTodayAndADoneOneIsClaimedOnce() throws Exception {
        // Two tasks, needing 3 and 1 accepted orders; each pays 10 diamonds.
        SignRoutes.addTask("今日接3单", 1, 3, 10);
        SignRoutes.addTask("今日接1单", 1, 1, 10);
        JsonObject woman = TestApp.backend().users.create("13900000401", "小芳", "", 2);
        OrderFragmentTest.publishOrder(TestApp.backend().users.create("13900000402", "阿海", "", 1), "聊聊");
        // Accepting the one published order gives her 1 of the 3 orders and completes the
        // one-order task.
        TestApp.request(woman, "POST", "chatOrders/accept?chatOrderId=1");
        OrderFragment orders = OrderFragmentTest.openOrders(woman);
        View task = orders.getView().findViewById(R.id.view_float_task_info);
        // The floating task entry appears only after the task data has loaded.
        TestApp.runUntil(() -> task.getVisibility() == View.VISIBLE);
        task.performClick();
        TestApp.idle();
        Fragment benefit = orders.getChildFragmentManager().findFragmentByTag("LimitedBenefitDialogFragment");
        RecyclerView rows = benefit.getView().findViewById(R.id.recycler_view);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The rows are laid out by hand so that their views exist for TestApp.texts and
        // getChildAt.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertTrue(TestApp.texts(rows).contains("今日接3单"));
        assertTrue(TestApp.texts(rows).contains("1/3"));
        // The summary still reads 完成全部任务, because the three-order task is not done.
        assertEquals("完成全部任务", ((TextView) benefit.getView().findViewById(R.id.tv_summary)).getText().toString());

        // Row 1 is the one-order task, which is complete at 1/1 and can be claimed.
        rows.getChildAt(1).findViewById(R.id.tv_reward).performClick();
        TestApp.runUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 10-diamond reward lands on the backend's user record.
        assertEquals("10", woman.get("assetDiamond").getAsString());
        // A direct second claim for the same task is refused with 奖励已领取.
        assertEquals("奖励已领取", TestApp.request(woman, "POST", "userBenefitsTask/claimPower", "taskId", "2", "taskType", "1").get("msg").getAsString());
    }
}
