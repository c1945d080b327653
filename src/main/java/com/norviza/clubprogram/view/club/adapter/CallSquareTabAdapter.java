/*
 * Renders tab titles. The selected tab's text is coloured a fixed blue, and the others use the
 * white_transparency_fifty_color resource. Selection is read from each item, so the caller flips
 * isSelected and refreshes the adapter to move it.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

import shengyi.chat.app.R;

public class CallSquareTabAdapter extends BaseQuickAdapter<SkillTabItemBean, BaseViewHolder> {
    public CallSquareTabAdapter() {
        super(R.layout.item_square_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillTabItemBean item) {
        helper.setText(R.id.tv_voice_square, item.getTitle());
        if (item.isSelected()){
            helper.setTextColor(R.id.tv_voice_square,Color.parseColor("#3BC0FF"));
        }else{
            helper.setTextColor(R.id.tv_voice_square,mContext.getResources().getColor(R.color.white_transparency_fifty_color));
        }
    }
}
