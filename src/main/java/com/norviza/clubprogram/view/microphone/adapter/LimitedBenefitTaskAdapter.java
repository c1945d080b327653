/*
 * Binds each task row of a limited-benefit list: task name, reward amount with a fixed unit
 * suffix, optional progress text, and a reward button whose text and opacity follow the task
 * status. Taps on that button go to the adapter's child-click listener.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.TaskDtoListBean;

import java.util.List;

import app.util.StringUtils;

import shengyi.chat.app.R;

public class LimitedBenefitTaskAdapter extends BaseQuickAdapter<TaskDtoListBean, BaseViewHolder> {
    public LimitedBenefitTaskAdapter(@Nullable List<TaskDtoListBean> data) {
        super(R.layout.item_limited_benefit_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDtoListBean item) {
        helper.setText(R.id.tv_task_name, item.getTaskName());
        helper.setText(R.id.tv_reward, item.getRewardDiamond() + "电量");
        // An empty or null progress string hides the progress view, because setGone with false
        // makes it GONE. Any other value shows the view and fills it in.
        if (StringUtils.isEmptyOrNull(item.getComplateProgressStr())) {
            helper.setGone(R.id.tv_task_progress, false);
        } else {
            helper.setGone(R.id.tv_task_progress, true);
            helper.setText(R.id.tv_task_progress, item.getComplateProgressStr());
        }
        View tvReward = helper.getView(R.id.tv_reward);
        // Only status 2 leaves the reward button fully opaque. Status 3 swaps the amount text for
        // the claimed label and dims it to 0.4, and every other status only dims it, so a row with
        // 50 keeps "50电量" at 0.4 alpha.
        if (item.getTaskStatus() == 2l) {
            tvReward.setAlpha(1f);
        } else if (item.getTaskStatus() == 3l) {
            //已领取
            helper.setText(R.id.tv_reward, "已领取");
            tvReward.setAlpha(0.4f);
        } else {
            tvReward.setAlpha(0.4f);
        }

        helper.addOnClickListener(R.id.tv_reward);
    }
}
