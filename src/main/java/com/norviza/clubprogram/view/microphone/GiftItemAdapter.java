/*
 * Fills each item_gift row with a gift template's name, diamond price, image and optional label,
 * and marks the gift whose id equals the static GiftAdapter.selectedGiftId as chosen.
 * BaseQuickAdapter calls convert for every bound row; rows are recycled, so every branch sets
 * visibility, size and image explicitly and nothing carries over from a previous gift. The
 * selection is read from another class's static field, so a change shows only after these rows are
 * bound again.
 */
package com.norviza.clubprogram.view.microphone;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class GiftItemAdapter extends BaseQuickAdapter<GiftTemplateData, BaseViewHolder> {

    public GiftItemAdapter( @Nullable List<GiftTemplateData> data) {
        super(R.layout.item_gift, data);
    }

    @Override
    protected void convert( BaseViewHolder holder, GiftTemplateData data) {

        // tv_gift and bg_choose receive opposite flags for the same comparison, so their
        // visibility always differs.
        holder.setGone(R.id.tv_gift,!(GiftAdapter.selectedGiftId==data.getGiftTemplateId()));

        holder.setGone(R.id.bg_choose,GiftAdapter.selectedGiftId==data.getGiftTemplateId());

        RelativeLayout.LayoutParams params;

        ImageView imageView = holder.getView(R.id.iv_gift);

        // New params are built on each bind with full width, a dimen_100 height and a dimen_10 top
        // margin; the width and height are then overwritten below, so only the centering rule and
        // the margin are kept.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100));

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        params.setMargins(0,mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10),0,0);

        // The selected gift grows to a dimen_64 square and shows its cartoon URL when it has one,
        // falling back to the logo; every other gift is a dimen_48 square showing its logo.
        if(GiftAdapter.selectedGiftId == data.getGiftTemplateId()){

            params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_64);

            params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_64);

            if(StringUtils.isEmptyOrNull(data.getCartoonUrl())){
                ImageLoader.loadImageDefault((ImageView) holder.getView(R.id.iv_gift),data.getLogo());
            }else {
                ImageLoader.loadImage(imageView,data.getCartoonUrl());
            }

        }else {

            params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48);

            params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48);

            ImageLoader.loadImageDefault((ImageView) holder.getView(R.id.iv_gift),data.getLogo());

        }

        imageView.setLayoutParams(params);

        holder.setText(R.id.tv_gift,data.getName());

        // The price is shown as the plain number from getDiamond, with no formatting.
        holder.setText(R.id.tv_price,String.valueOf(data.getDiamond()));

        // The label image is loaded through Glide as a bitmap only when a URL exists; otherwise
        // the view gets the opposite flag.
        if(!StringUtils.isEmptyOrNull(data.getLabelUrl())) {
            holder.setGone(R.id.iv_label, true);
            Glide.with(mContext).asBitmap().load(data.getLabelUrl())
                    .into((ImageView) holder.getView(R.id.iv_label));
        }else{
            holder.setGone(R.id.iv_label, false);
        }
    }
}
