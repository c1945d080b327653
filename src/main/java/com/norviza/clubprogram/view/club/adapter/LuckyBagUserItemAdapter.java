/*
 * Binds each prize of a lucky bag into an item_lucky_bag_user cell and marks whether it has been
 * obtained (isGet). Prizes not obtained show a shadow logo on a dimmed background, and obtained
 * prizes show their real artwork; label, price, name and the hidden selection overlay are set the
 * same way as in the plain prize cell.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.LuckyBagDetailItemBean;

import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class LuckyBagUserItemAdapter extends BaseQuickAdapter<LuckyBagDetailItemBean, BaseViewHolder> {

    public LuckyBagUserItemAdapter() {
        super(R.layout.item_lucky_bag_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBagDetailItemBean item) {

        ImageView giftLogo = helper.getView(R.id.img_gift_logo);

        ImageView img_label = helper.getView(R.id.img_label);
        // The label is shown only for a non-empty URL and hidden otherwise, so recycled cells
        // never keep a stale label.
        if(!StringUtils.isEmptyOrNull(item.getLabelUrl())){
            img_label.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefault(img_label, item.getLabelUrl());
        }else {
            img_label.setVisibility(View.GONE);
        }

        TextView priceText = helper.getView(R.id.tv_price);
        FrameLayout selectedView = helper.getView(R.id.layout_selected);

        priceText.setText(item.getDiamond());
        helper.setText(R.id.tv_name, item.getName());
        selectedView.setVisibility(View.GONE);
        // Only 0 counts as not obtained, and any other value takes the obtained branch. Both
        // branches set the background, so each bind fully replaces the recycled cell's look.
        if (item.getIsGet() == 0) {
            //未获得
            helper.setBackgroundRes(R.id.layout_item_background, R.mipmap.bg_lucky_bag_result_item_unselect);
            ImageLoader.loadImageDefault((ImageView) helper.getView(R.id.img_gift_logo), item.getShadowLogo());
        } else {
            //已获得
            if (StringUtils.isEmptyOrNull(item.getCartoonUrl())) {
                ImageLoader.loadImageDefault((ImageView) helper.getView(R.id.img_gift_logo), item.getLogo());
            } else {
                ImageLoader.loadImage(giftLogo, item.getCartoonUrl());
            }
            helper.setBackgroundRes(R.id.layout_item_background, R.mipmap.bg_lucky_bag_result_item);
        }

    }
}
