/*
 * Binds chat-bubble decorations into item_dress_up_avatar, the layout the avatar-frame adapter
 * also uses. It hides the frame image, shows the bubble area and loads the bubble picture into
 * img_buble. The rest matches the avatar binding: an optional label, the name, a price or activity
 * text, and a selected overlay.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.DecorationBean;

import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class DressUpBubbleAdapter extends BaseQuickAdapter<DecorationBean, BaseViewHolder> {



    public DressUpBubbleAdapter() {
        super(R.layout.item_dress_up_avatar);
    }


    @Override
    protected void convert(BaseViewHolder helper, DecorationBean item) {
        ImageView ivLabel = helper.getView(R.id.img_label);
        // This is the reverse of the avatar adapter: false hides the frame view and true shows the
        // bubble container.
        helper.setGone(R.id.img_avatar_frame,false);
        helper.setGone(R.id.view_bubble,true);

        ImageView imageView = helper.getView(R.id.img_buble);
        ImageLoader.loadImageDefault(imageView,item.getImage());
        // A null or empty label URL hides the label view, which clears any label left by a
        // recycled row.
        if(!StringUtils.isEmptyOrNull(item.getLabelUrl())){
            ivLabel.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefault(ivLabel,item.getLabelUrl());
        }else {
            ivLabel.setVisibility(View.GONE);
        }

        TextView tvName = (TextView)helper.getView(R.id.tv_name);
        TextView tvDesc = (TextView)helper.getView(R.id.tv_desc);
        TextView tvPrice = (TextView)helper.getView(R.id.tv_price);
        FrameLayout layoutSelected = (FrameLayout)helper.getView(R.id.layout_selected);

        tvName.setText(item.getName());
        // Type is compared as a long. Type 1 shows "<diamond>电量/<days>天", so 30 and 3 give
        // "30电量/3天"; other types show the activity description.
        if(item.getType() == 1L){
            tvDesc.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(item.getDiamond()+"电量/"+item.getExpireDays()+"天");
        }else {
            tvPrice.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getActivityDesc());
        }

        // The overlay's visibility is set from the bean's selected flag on each bind.
        if(item.isSelected()){
            layoutSelected.setVisibility(View.VISIBLE);
        }else {
            layoutSelected.setVisibility(View.GONE);
        }

    }



}
