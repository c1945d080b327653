/*
 * Shows one sticker group in a grid and reports picks to a StickerSelectListener. setStickerGroup
 * builds a fresh EmojiAdapter on each call. Type 0 groups use four columns with the big row layout
 * and keep a single selected position. Other types use seven columns and report every tap.
 * getSelectedSticker reads the selected position of the current adapter.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.entiy.StickerData;
import com.norviza.clubprogram.entiy.StickerGroupData;

import shengyi.chat.app.R;

public class EaseEmojiViewPager extends LinearLayout {

    /**
     * Read inside the click handler at tap time, so it can be set before or after setStickerGroup.
     */
    private StickerSelectListener listener;
    /**
     * Null until setStickerGroup runs; each later call replaces it, which drops the earlier
     * selection.
     */
    private EmojiAdapter emojiAdapter;

    public EaseEmojiViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseEmojiViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public EaseEmojiViewPager(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.emoji_expression_rcv, this);
    }


    public void setStickerGroup(StickerGroupData stickerGroup){
        // Looked up on each call; the grid comes from the layout inflated in initView.
        RecyclerView rcvSticker = findViewById(R.id.gridview);
        if (stickerGroup.getType() == 0){
            rcvSticker.setLayoutManager(new GridLayoutManager(getContext(),4));
        }else {
            rcvSticker.setLayoutManager(new GridLayoutManager(getContext(),7));
        }
        // The layout choice follows the same type test as the column count: type 0 gets the big
        // row layout.
        emojiAdapter =new EmojiAdapter(stickerGroup.getType(),stickerGroup.getType() == 0?R.layout.emoji_row_big_expression:R.layout.emoji_row_expression);
        rcvSticker.setAdapter(emojiAdapter);
        emojiAdapter.setNewData(stickerGroup.getStickers());
        emojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               StickerData stickerData = (StickerData) emojiAdapter.getItem(position);
               // Type 0 keeps one selection. Tapping a new item redraws the old and new rows and
               // fires the listener; tapping the selected item again does nothing. For example,
               // with 2 selected, tapping 5 redraws rows 2 and 5 and reports sticker 5.
               if (stickerGroup.getType() == 0) {
                   if (emojiAdapter.getSelectedPosition() != position) {
                       int oldPos = emojiAdapter.getSelectedPosition();
                       emojiAdapter.setSelectedPosition(position);
                       emojiAdapter.notifyItemChanged(oldPos);
                       emojiAdapter.notifyItemChanged(emojiAdapter.getSelectedPosition());
                       listener.onStickerSelected(stickerData);
                   }
               } else {
                   // Other types report every tap, repeats included, and track no selection here.
                   if (listener != null) {
                       listener.onStickerSelected(stickerData);
                   }
               }
            }
        });
    }

    public StickerData getSelectedSticker() {
        // Null before any group is set; after that, the item at the adapter's selected position.
        if (emojiAdapter==null) return null;
        return emojiAdapter.getItem(emojiAdapter.getSelectedPosition());
    }

    public void setEaseEmojiconPagerViewListener(StickerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * pager view events
     */
    public interface StickerSelectListener {
        void onStickerSelected(StickerData emojicon);
    }
}
