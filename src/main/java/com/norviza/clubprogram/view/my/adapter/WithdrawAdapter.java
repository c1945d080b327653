/*
 * Fills an item_withdraw list row for each WithdrawData record with an avatar, creation time,
 * amount and a colored review-status label. The avatar comes from the signed-in user held by
 * MyApplication, not from the record, so every row shows the same picture.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.my.WithdrawData;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawData, BaseViewHolder> {
    public WithdrawAdapter() {
        super(R.layout.item_withdraw);
    }

    @Override
    public boolean isLoadMoreEnable(){
        // Returns the base class's value unchanged.
        return super.isLoadMoreEnable();
    }
    @Override
    protected void convert(BaseViewHolder vh, WithdrawData withdrawData) {
        ImageLoader.loadSmallImageWithPlaceholder((ImageView) vh.getView(R.id.iv_icon), MyApplication.getInstance().getUserInfo().getAvatar(),
                R.mipmap.club_icon_club_group_noatavar);
        TextView tv_time=vh.getView(R.id.tv_time);
        TextView tv_status=vh.getView(R.id.tv_status);
        int status=withdrawData.getStatus();
        // Status 1 is pending, 2 approved and 3 failed; any other value sets neither text nor
        // color and leaves tv_status as it is.
        switch (status){
            case 1://审核中
                tv_status.setText("[审核中]");
                tv_status.setTextColor(Color.parseColor("#FF8066"));
                break;
            case 2://审核通过
                tv_status.setText("[已通过]");
                tv_status.setTextColor(Color.parseColor("#66FFFFFF"));
                break;
            case 3://提现失败
                tv_status.setText("[提现失败]");
                tv_status.setTextColor(Color.parseColor("#FF6699"));
                break;
        }

        TextView tv_diamond=vh.getView(R.id.tv_diamond_number);

        tv_time.setText(withdrawData.getGmtCreate());
        // The amount is printed as given after a yuan sign, so a withdrawMoney of 50.5 shows as
        // ¥50.5.
        tv_diamond.setText(String.format("¥%s", withdrawData.getWithdrawMoney()));
    }

}
