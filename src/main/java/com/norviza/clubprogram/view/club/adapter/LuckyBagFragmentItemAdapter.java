/*
 * Renders one fragment history entry per row: gift name, creation time and the signed change in
 * heart fragments.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.FragmentDetailData;

import shengyi.chat.app.R;

public class LuckyBagFragmentItemAdapter extends BaseQuickAdapter<FragmentDetailData, BaseViewHolder> {

    public LuckyBagFragmentItemAdapter() {
        super(R.layout.item_lucky_bag_fragment_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentDetailData item) {

        helper.setText(R.id.tv_title, item.getGiftName());
        helper.setText(R.id.tv_time, item.getGmtCreate());
        // The count arrives as a string and is parsed only to pick the sign: "5" shows as
        // "+5心动碎片", while "0" or "-3" are shown unchanged; a null or non-numeric string throws
        // NumberFormatException.
        if(Long.parseLong(item.getFragmentsCount()) > 0){
            helper.setText(R.id.tv_action, "+" + item.getFragmentsCount() + "心动碎片");
        }else {
            helper.setText(R.id.tv_action, "" + item.getFragmentsCount() + "心动碎片");
        }

    }
}
