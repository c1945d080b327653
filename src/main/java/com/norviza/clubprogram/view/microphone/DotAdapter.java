/*
 * Renders one page-indicator dot per item, drawing the dot whose value equals selectedPosition
 * with the chosen shape and every other dot with the plain shape. Items are page numbers 0 to n-1,
 * so an item's value matches its position.
 */
package com.norviza.clubprogram.view.microphone;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shengyi.chat.app.R;

public class DotAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public int selectedPosition = 0;
    public DotAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_dot, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer integer) {
        TextView dotView = baseViewHolder.getView(R.id.tv_dot);

        // The Integer item is unboxed and compared with the int, so with selectedPosition 2 only
        // the item holding 2 is highlighted.
        if (integer == selectedPosition) {
            dotView.setBackgroundResource(R.drawable.shape_dot_choose);
        } else {
            dotView.setBackgroundResource(R.drawable.shape_dot_fall);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because both the old and the new highlighted dot must be redrawn.
        notifyDataSetChanged();
    }
}
