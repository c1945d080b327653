/*
 * Binds menu entries to rows of view_sub_menu_item, setting each row's name text and icon image
 * from the entry.
 */
package com.norviza.clubprogram.easemob.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.MoreMenuBean;

import shengyi.chat.app.R;

public class MoreMenuAdapter extends BaseQuickAdapter<MoreMenuBean, BaseViewHolder> {

    public MoreMenuAdapter() {
        super(R.layout.view_sub_menu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreMenuBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setImageResource(R.id.img_icon,item.getIcon());
    }
}
