/*
 * Binds shop products into item_dress_up_commodity rows with the main image, the product name and
 * a price such as "50电量" for a sale diamond value of 50.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.CommodityBean;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class DressUpCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {



    public DressUpCommodityAdapter() {
        super(R.layout.item_dress_up_commodity);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        ImageView ivImage = helper.getView(R.id.img_avatar_frame);
        ImageView ivLabel = helper.getView(R.id.img_label);
        ImageLoader.loadImage(ivImage,item.getMainImageUrl());
        // Products never show the label, the description or the selected overlay. These are set to
        // GONE on every bind so recycled rows carry nothing over.
        ivLabel.setVisibility(View.GONE);

        TextView tvName = (TextView)helper.getView(R.id.tv_name);
        TextView tvDesc = (TextView)helper.getView(R.id.tv_desc);
        TextView tvPrice = (TextView)helper.getView(R.id.tv_price);
        FrameLayout layoutSelected = (FrameLayout)helper.getView(R.id.layout_selected);

        tvName.setText(item.getProductName());
        tvDesc.setVisibility(View.GONE);
        tvPrice.setVisibility(View.VISIBLE);
        tvPrice.setText(item.getSaleDiamond()+"电量");

        layoutSelected.setVisibility(View.GONE);
    }



}
