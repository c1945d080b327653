/*
 * Lists fragment rewards one per row, with the reward name as the title and the creation time
 * shown as the string it arrives in.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.FragmentRewardData;

import shengyi.chat.app.R;

public class LuckyBagRewardItemAdapter extends BaseQuickAdapter<FragmentRewardData, BaseViewHolder> {

    public LuckyBagRewardItemAdapter() {
        super(R.layout.item_lucky_bag_reward_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentRewardData item) {

        helper.setText(R.id.tv_title, item.getRewardName());
        helper.setText(R.id.tv_time, item.getGmtCreate());

    }
}
