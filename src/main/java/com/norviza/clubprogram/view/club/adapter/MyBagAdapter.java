/*
 * Shows each backpack card with its image, an expiry line, and its name with the quantity.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.BagCardBean;

import app.util.DateUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class MyBagAdapter extends BaseQuickAdapter<BagCardBean, BaseViewHolder> {

    public MyBagAdapter() {
        super(R.layout.item_my_bag);
    }

    @Override
    protected void convert(BaseViewHolder helper, BagCardBean item) {
        ImageLoader.loadImageDefault((ImageView) helper.getView(R.id.img_icon), item.getImageUrl());

        // A timestamp of 0 means the card never expires and shows "永久"; any other value is
        // formatted by DateUtils and followed by "失效".
        if (item.getExpireTimestamp() == 0) {
            helper.setText(R.id.tv_content, "永久");

        } else {
            helper.setText(R.id.tv_content, DateUtils.formatDateTime(item.getExpireTimestamp()) + "失效");
        }
        // The name and count are joined with a literal X, so "Rose" with 3 gives "RoseX3".
        helper.setText(R.id.tv_title, item.getName() + "X" + item.getNumber());

    }
}
