/*
 * Binds each prize of a lucky bag into an item_lucky_bag cell: optional label image, price, name,
 * gift artwork, win rate and fragment count. The selection overlay is hidden on every bind, and
 * the rate and fragment labels are always shown.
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

public class LuckyBagItemAdapter extends BaseQuickAdapter<LuckyBagDetailItemBean, BaseViewHolder> {

    public LuckyBagItemAdapter() {
        super(R.layout.item_lucky_bag);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBagDetailItemBean item) {

        ImageView giftLogo = helper.getView(R.id.img_gift_logo);
        ImageView img_label = helper.getView(R.id.img_label);
        // The label is shown only for a non-empty URL and hidden otherwise, so a recycled cell
        // does not keep another prize's label.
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
        // The animated cartoon URL takes priority, and the static logo is used only when that URL
        // is null or empty.
        if (StringUtils.isEmptyOrNull(item.getCartoonUrl())) {
            ImageLoader.loadImageDefault((ImageView) helper.getView(R.id.img_gift_logo), item.getLogo());
        } else {
            ImageLoader.loadImage(giftLogo, item.getCartoonUrl());
        }

        // The fraction is scaled to a percentage and truncated rather than rounded, so 0.125 shows
        // as "12%".
        helper.setText(R.id.tv_rate, (int)(item.getWinningPrecent() * 100.0) + "%");
        helper.setGone(R.id.tv_rate, true);
        helper.setGone(R.id.tv_fragment_info, true);

        helper.setText(R.id.tv_fragment_info, "" + item.getFragmentsCount() + "个心动碎片");

    }
}
