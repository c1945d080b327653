/*
 * Adapter for a horizontal gift pager: each item is one page's list of gifts, shown in a
 * four-column grid by a nested GiftItemAdapter. A click on a gift stores its template id in the
 * static selectedGiftId, reports the gift to the selection listener, and rebinds every page.
 * Because the id is static, it is shared by all GiftAdapter instances and outlives each one.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

import shengyi.chat.app.R;

public class GiftAdapter extends BaseQuickAdapter<List<GiftTemplateData>, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it refers only to the most recently bound page's adapter.
     */
    private GiftItemAdapter giftItemAdapter;
    public static int selectedGiftId = 0;

    public GiftAdapter(@Nullable List<List<GiftTemplateData>> pageListData) {
        super(R.layout.item_gift_background, pageListData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, List<GiftTemplateData> giftList) {
        // A fresh nested adapter is built on each bind, so a recycled holder shows this page's
        // gifts.
        giftItemAdapter = new GiftItemAdapter(giftList);

        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
        // Four columns, so a page of eight gifts lays out as two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(giftItemAdapter);

        giftItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                GiftTemplateData giftData = (GiftTemplateData) baseQuickAdapter.getItem(i);
                selectedGiftId = giftData.getGiftTemplateId();
                // The listener has to be set before the first click, because it is called without
                // a check.
                selectionListener.onGiftSelected(giftData);
                // Notifying the outer adapter rebinds all pages, which rebuilds every nested grid
                // after the id changes.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnGiftSelectedListener {
        void onGiftSelected(GiftTemplateData giftData);
    }

    private OnGiftSelectedListener selectionListener;

    public void setSelectionListener(OnGiftSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
