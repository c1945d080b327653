/*
 * Shows each LabelCount as a gift quantity row, with the count in tv_num and the label in
 * tv_content.
 */
package com.norviza.clubprogram.view.microphone;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import labels.LabelCount;

import java.util.List;

import shengyi.chat.app.R;

public class GiftNumberAdapter extends BaseQuickAdapter<LabelCount, BaseViewHolder> {

    public GiftNumberAdapter(@Nullable List<LabelCount> data) {
        super(R.layout.item_gift_number, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelCount data) {

        // The count is concatenated with "" because an int passed alone would select the overload
        // that reads it as a string resource id.
        holder.setText(R.id.tv_num,""+data.getCount()).setText(R.id.tv_content,data.getLabel());

    }
}
