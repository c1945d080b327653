/*
 * Binds a list of plain strings, putting each one into the row's name text view, with no other
 * state or click handling.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shengyi.chat.app.R;

public class GiftTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GiftTextAdapter() {
        super(R.layout.item_gift_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
    }
}
