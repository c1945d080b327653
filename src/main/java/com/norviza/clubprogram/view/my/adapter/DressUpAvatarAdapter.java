/*
 * Binds avatar-frame items into item_dress_up_avatar. Each row gets the frame image, an optional
 * corner label, the name, either a price or an activity description, and a selected overlay. The
 * bubble adapter shares this layout, so this one shows the frame image and hides the bubble area
 * the layout also contains.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.AvatarFrameBean;

import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class DressUpAvatarAdapter extends BaseQuickAdapter<AvatarFrameBean, BaseViewHolder> {



    public DressUpAvatarAdapter() {
        super(R.layout.item_dress_up_avatar);
    }


    @Override
    protected void convert(BaseViewHolder helper, AvatarFrameBean item) {
        ImageView ivImage = helper.getView(R.id.img_avatar_frame);
        ImageView ivLabel = helper.getView(R.id.img_label);
        ImageLoader.loadImage(ivImage,item.getImage());

        // setGone(id, true) makes the view visible and false hides it, so the frame shows and the
        // bubble view is hidden.
        helper.setGone(R.id.img_avatar_frame,true);
        helper.setGone(R.id.view_bubble,false);

        // A null or empty label URL hides the label instead of loading nothing, so a recycled row
        // doesn't keep another item's label.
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
        // Type 1 items show a price, for example "100电量/7天" for diamond 100 and 7 expire days. Any
        // other type shows the activity description instead.
        if(item.getType() == 1){
            tvDesc.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(item.getDiamond()+"电量/"+item.getExpireDays()+"天");
        }else {
            tvPrice.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getActivityDesc());
        }

        // The overlay follows the bean's own selected flag, so changing the selection means
        // updating the beans and rebinding.
        if(item.isSelected()){
            layoutSelected.setVisibility(View.VISIBLE);
        }else {
            layoutSelected.setVisibility(View.GONE);
        }

    }


}
