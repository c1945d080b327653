/*
 * Binds owned avatar frames into dress-up rows and routes use and buy taps to a listener set by
 * the host. An id of 0 gets a built-in frame picked by the current user's sex; other ids load
 * their image, optional label and expiry time from the item. Each bind also resets the selection
 * overlay, the use button's look and the buy button, so recycled rows carry no stale state.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.AvatarFrameBean;

import java.text.SimpleDateFormat;

import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class MyDressUpAvatarAdapter extends BaseQuickAdapter<AvatarFrameBean, BaseViewHolder> {

    /**
     * Null until setUseListener is called; taps on either button are ignored while it is null.
     */
    private ClickListener clickListener;

    public MyDressUpAvatarAdapter(){
        super(R.layout.item_dress_up_avatar_high);
    }

    public void setUseListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AvatarFrameBean item) {
        ImageView avatarFrame = (ImageView) helper.getView(R.id.img_avatar_frame);
        ImageView ivLabel = (ImageView) helper.getView(R.id.img_label);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
        TextView btnUse = (TextView) helper.getView(R.id.tv_use);
        TextView buyView= helper.getView(R.id.tv_buy);
        // The layout is shared with the bubble adapter, so this row hides the bubble view and
        // shows the frame image.
        helper.setGone(R.id.view_bubble,false);
        helper.setGone(R.id.img_avatar_frame,true);
        FrameLayout layoutSelected = (FrameLayout) helper.getView(R.id.layout_selected);

        if (item.getAvatarFrameId() == 0){//默认头像框
            // Sex 1 picks the boy drawable; any other value falls to the girl drawable.
            if(MyApplication.getInstance().getUserInfo().getSex()==1){
                Glide.with(avatarFrame)
                .load(R.drawable.bg_avatar_boy_comment)
                .into(avatarFrame);
            }else{
                Glide.with(avatarFrame)
                .load(R.drawable.bg_avatar_girl_comment)
                .into(avatarFrame);
            }
            ivLabel.setVisibility(View.GONE);
            tvName.setText("默认头像框");
            tvDesc.setText("默认状态显示");
        } else {
            ImageLoader.loadImage(avatarFrame, item.getImage());
            if (!StringUtils.isEmptyOrNull(item.getLabelUrl())){
                ivLabel.setVisibility(View.VISIBLE);
                ImageLoader.loadImageDefault(ivLabel, item.getLabelUrl());
            } else {
                ivLabel.setVisibility(View.GONE);
            }
            tvName.setText(item.getName());
            // Shown as year-month-day hour:minute in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            tvDesc.setText(sdf.format(item.getOwnedExpiredTime()));
        }

        if(item.isSelected()) {
            layoutSelected.setVisibility(View.VISIBLE);
        } else {
            layoutSelected.setVisibility(View.GONE);
        }

        // Using 0 means the frame is not in use and gives the pink button; any other value shows
        // the gray in-use state.
        if(item.getUsing() == 0) {
            btnUse.setText("使用");
            btnUse.setTextColor(btnUse.getResources().getColor(R.color.white));
            btnUse.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            btnUse.setText("使用中");
            btnUse.setTextColor(btnUse.getResources().getColor(R.color.btn_gray_normal));
            btnUse.setBackgroundResource(R.drawable.gray_gradient_shape_bg);
        }

        // Only type 1 shows the buy button.
        if(item.getType()==1){
            buyView.setVisibility(View.VISIBLE);
        }else{
            buyView.setVisibility(View.GONE);
        }

        btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads using from the bound item at tap time, so tapping the in-use button does
                // nothing; the default frame sends id 0.
                if(item.getUsing() == 0 && clickListener != null){
                    clickListener.use(item.getAvatarFrameId());
                }
            }
        });
        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    // Buy passes the whole item, unlike use, which passes only the id.
                    clickListener.buy(item);
                }
            }
        });
    }

    /**
     * Host callback: use receives the frame id to equip, buy receives the bound item.
     */
    public interface ClickListener{
        void use(long id);
        void buy(AvatarFrameBean item);
    }
}
