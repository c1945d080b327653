/*
 * Binds a list of SignRewardInfoBean rows to the item_dialog_my_reward layout, one row per bean,
 * showing its goods name and creation time.
 */
package com.norviza.clubprogram.widget.dialog.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;

import java.util.List;

import shengyi.chat.app.R;

/**
 * describe:我的奖励adapter
 */
public class MyRewardAdapter extends BaseQuickAdapter<SignRewardInfoBean, BaseViewHolder> {

    public MyRewardAdapter(@Nullable List<SignRewardInfoBean> data) {
        super(R.layout.item_dialog_my_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRewardInfoBean bean) {
        // Both texts are set on every bind, so a recycled row never keeps the previous bean's
        // values.
        helper.setText(R.id.tv_reward_name,bean.getGoodsName());
        helper.setText(R.id.tv_reward_time,bean.getGmtCreate());
    }
}
