/*
 * Renders gift collection title tabs. The selected item gets #FF56AB text and a visible underline,
 * and the others get white text with the underline hidden. The hidden underline still takes its
 * space, so tab height stays the same as the selection moves.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;

import shengyi.chat.app.R;

public class GiftSceneTitleAdapter extends BaseQuickAdapter<GiftSceneTemplateData, BaseViewHolder> {
    public GiftSceneTitleAdapter() {
        super(R.layout.item_gift_tab_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftSceneTemplateData item) {
        helper.setText(R.id.tv_title_gift,item.getCollectionName());
        if (item.isSelected()){
            helper.setTextColor(R.id.tv_title_gift, Color.parseColor("#FF56AB"));
            helper.setVisible(R.id.line_gift, true);
        }else {
            helper.setTextColor(R.id.tv_title_gift, mContext.getResources().getColor(R.color.white));
            helper.setVisible(R.id.line_gift, false);
        }
    }
}
