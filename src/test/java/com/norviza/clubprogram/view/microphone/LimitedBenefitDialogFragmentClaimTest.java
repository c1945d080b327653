package com.norviza.clubprogram.view.microphone;

import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class LimitedBenefitDialogFragmentClaimTest {

    @Test
    public void aDoneTaskIsClaimedOnceForItsReward() throws Exception {
        SignRoutes.addTask("今日接1单", 1, 1, 10);
        JsonObject woman = TestApp.backend().users.create("13900001217", "小兰", "", 2);
        OrderFragmentTest.publishOrder(TestApp.backend().users.create("13900001218", "阿文", "", 1), "聊聊");
        TestApp.request(woman, "POST", "chatOrders/accept?chatOrderId=1");
        OrderFragment orders = OrderFragmentTest.openOrders(woman);
        View task = orders.getView().findViewById(R.id.view_float_task_info);
        TestApp.runUntil(() -> task.getVisibility() == View.VISIBLE);
        task.performClick();
        TestApp.idle();
        Fragment benefit = orders.getChildFragmentManager().findFragmentByTag("LimitedBenefitDialogFragment");
        RecyclerView rows = benefit.getView().findViewById(R.id.recycler_view);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.tv_reward).performClick();
        TestApp.runUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", woman.get("assetDiamond").getAsString());
        assertEquals("奖励已领取", TestApp.request(woman, "POST", "userBenefitsTask/claimPower", "taskId", "1", "taskType", "1").get("msg").getAsString());
    }
}
