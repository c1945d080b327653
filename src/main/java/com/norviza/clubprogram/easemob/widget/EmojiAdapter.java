/*
 * Binds sticker items into a list. Each row shows the item's name and either a local drawable or
 * an image loaded by URL with Glide, and the row at selectedPosition gets its selection marker
 * switched the other way from the rest.
 */
package com.norviza.clubprogram.easemob.widget;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.StickerData;

import shengyi.chat.app.R;

public class EmojiAdapter extends BaseQuickAdapter<StickerData, BaseViewHolder> {
    /**
     * 显示模式, 1->本地图片, 其他->网络图片
     */
    private int displayMode;
    /**
     * Starts on the first row.
     */
    private int selectedPosition = 0;


    /**
     * option becomes displayMode, and id is the row layout resource handed to the base adapter.
     */
    public EmojiAdapter(int option, int id) {
        super(id);
        this.displayMode = option;
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerData item) {
        ImageView iv_expression = helper.getView(R.id.iv_expression);
        TextView tv_name = helper.getView(R.id.tv_name);
        if (tv_name != null && item.getName() != null) {
            tv_name.setText(item.getName());
        }
        // Mode 1 uses the item's drawable resource; any other value loads the URL.
        if (displayMode == 1) {
            iv_expression.setImageResource(item.getIconRes());
        } else {
            // The selected row loads the URL as it is, which lets Glide play an animated image.
            // Other rows use asBitmap and show a still frame.
            if (helper.getPosition() == selectedPosition) {
                helper.setGone(R.id.view_selected, true);
                Glide.with(iv_expression.getContext()).load(item.geturl()).into(iv_expression);
            } else {
                helper.setGone(R.id.view_selected, false);
                Glide.with(iv_expression.getContext()).asBitmap()
                        .load(item.geturl()).into(iv_expression);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows already bound keep their marker until the adapter rebinds them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
