/*
 * Binds each SkillData item to an item_skill list row, loading its background image and showing
 * its voice price per minute. The isSelf flag chosen at construction sets the row form for every
 * item. The owner's form has an on/off status icon and a price. A visitor's form has one
 * call-and-price button.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.SkillData;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class SkillAdapter extends BaseQuickAdapter<SkillData, BaseViewHolder> {
    private boolean isSelf;
    public SkillAdapter(boolean isSelf) {
        super(R.layout.item_skill);
        this.isSelf=isSelf;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder vh, SkillData skillData) {
        ImageLoader.loadImageDefault((ImageView) vh.getView(R.id.img_skill_content), skillData.getBackground());
        // In BaseViewHolder.setGone, true shows a view and false hides it, so the owner sees the
        // detail layout and status icon but not the call button.
        if(isSelf){
            vh.setGone(R.id.layout_skill_detail, true);
            vh.setGone(R.id.img_skill_status, true);
            vh.setGone(R.id.tv_call_and_price, false);
            // Only an isEnabled of exactly 1 shows the switch as on; any other value shows it off.
            if(skillData.getIsEnabled()==1L){
                vh.setImageResource(R.id.img_skill_status, R.mipmap.icon_switch_on);
            }else {
                vh.setImageResource(R.id.img_skill_status, R.mipmap.icon_switch_off);
            }
            vh.setText(R.id.tv_skill_price, skillData.getVoicePrice() + "电量/分钟");

        }else{
            vh.setGone(R.id.img_skill_status, false);
            vh.setGone(R.id.tv_call_and_price, true);
            vh.setGone(R.id.layout_skill_detail, false);

            vh.setText(R.id.tv_call_and_price, skillData.getVoicePrice() + "电量/分钟");
        }
        // All three ids are registered in both modes, and a view hidden for the current mode
        // cannot be tapped, so the child-click handler only gets clicks from views that are shown.
        vh.addOnClickListener(R.id.img_skill_status);//本身是否开启
        vh.addOnClickListener(R.id.tv_call_and_price);//拨打
        vh.addOnClickListener(R.id.tv_skill_price);//本身设置
    }
}
