/*
 * Binds owned chat bubbles into the same row layout as the avatar-frame adapter, swapping the
 * visible image slot to the bubble view. An id of 0 shows a built-in bubble icon with fixed text;
 * other ids load their image, optional label and expiry time from the item. Use taps reach the
 * listener only while the bubble is not in use, and buy taps always pass the whole item.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.DecorationBean;

import java.text.SimpleDateFormat;

import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class MyDressUpBubbleAdapter extends BaseQuickAdapter<DecorationBean, BaseViewHolder> {

    /**
     * Null until setUseListener runs; both buttons ignore taps until then.
     */
    private ClickListener clickListener;

    public MyDressUpBubbleAdapter(){
        super(R.layout.item_dress_up_avatar_high);
    }

    public void setUseListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DecorationBean item) {
        ImageView bubble = (ImageView) helper.getView(R.id.img_bubble);
        ImageView ivLabel = (ImageView) helper.getView(R.id.img_label);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
        TextView btnUse = (TextView) helper.getView(R.id.tv_use);
        TextView buyView=helper.getView(R.id.tv_buy);
        FrameLayout layoutSelected = (FrameLayout) helper.getView(R.id.layout_selected);
        // Opposite of the avatar adapter: the bubble view shows and the frame image hides, since
        // both reuse one layout.
        helper.setGone(R.id.view_bubble,true);
        helper.setGone(R.id.img_avatar_frame,false);

        if (item.getMessageDecorationId() == 0){//默认聊天气泡
            Glide.with(bubble)
            .load(R.mipmap.icon_default_bubble)
            .into(bubble);
            ivLabel.setVisibility(View.GONE);
            tvName.setText("默认聊天气泡");
            tvDesc.setText("默认状态显示");
        } else {
            ImageLoader.loadImage(bubble, item.getImage());
            // A label image appears only for a non-empty label URL; otherwise it is hidden so a
            // recycled row does not keep an old label.
            if (!StringUtils.isEmptyOrNull(item.getLabelUrl())){
                ivLabel.setVisibility(View.VISIBLE);
                ImageLoader.loadImageDefault(ivLabel, item.getLabelUrl());
            } else {
                ivLabel.setVisibility(View.GONE);
            }
            tvName.setText(item.getName());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Formatted as year-month-day hour:minute using the device's default time zone.
            tvDesc.setText(sdf.format(item.getOwnedExpiredTime()));
        }

        // Set in both branches because rows are recycled and the overlay would otherwise persist
        // from a previous item.
        if(item.isSelected()) {
            layoutSelected.setVisibility(View.VISIBLE);
        } else {
            layoutSelected.setVisibility(View.GONE);
        }

        if(item.getUsing() == 0) {
            btnUse.setText("使用");
            btnUse.setTextColor(btnUse.getResources().getColor(R.color.white));
            btnUse.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            btnUse.setText("使用中");
            btnUse.setTextColor(btnUse.getResources().getColor(R.color.btn_gray_normal));
            btnUse.setBackgroundResource(R.drawable.gray_gradient_shape_bg);
        }

        if(item.getType()==1){
            buyView.setVisibility(View.VISIBLE);
        }else{
            buyView.setVisibility(View.GONE);
        }

        btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads using from the item at tap time; an in-use bubble ignores the tap, and the
                // default bubble sends id 0.
                if(item.getUsing() == 0 && clickListener != null){
                    clickListener.use(item.getMessageDecorationId());
                }
            }
        });

        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.buy(item);
                }
            }
        });
    }

    /**
     * Same shape as the avatar adapter's callback, but buy receives a bubble item.
     */
    public interface ClickListener{
        void use(long id);
        void buy(DecorationBean bean);
    }
}
