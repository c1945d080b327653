/*
 * Binds a list of forward platforms, one row per item, showing each platform's logo from its URL
 * and its name; no click handling is wired here.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class ForwardPlatformAdapter extends BaseQuickAdapter<ForwardPlatformBean, BaseViewHolder> {
    public ForwardPlatformAdapter() {
        super(R.layout.item_forward_platform);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardPlatformBean item) {
        ImageLoader.loadImageDefault(helper.getView(R.id.img_icon),item.getLogoUrl());
        helper.setText(R.id.tv_name,item.getPlatformName());
    }
}
