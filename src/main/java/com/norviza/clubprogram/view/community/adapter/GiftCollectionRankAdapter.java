/*
 * Binds rows of a gift-collection ranking list, showing the user's avatar, nickname and a
 * two-digit rank number taken from the row's position. Taps on the gift icon reach the adapter's
 * child-click listener.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.RankItemBean;
import com.norviza.clubprogram.widget.AvatarFrameView;

import java.text.DecimalFormat;

import shengyi.chat.app.R;

public class GiftCollectionRankAdapter extends BaseQuickAdapter<RankItemBean, BaseViewHolder> {
    public GiftCollectionRankAdapter() {
        super(R.layout.item_gift_collection_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItemBean item) {
        TextView tvRankNumber = helper.getView(R.id.tv_rank_number);
        AvatarFrameView view_avatar = helper.getView(R.id.view_avatar);

        view_avatar.setAvatarFrame(item.getUser().getAvatar(), null, 2, 0);
        // Numbering starts at 4 for the first row, so position 0 shows "04" and position 7 shows
        // "11". DecimalFormat "00" pads to two digits but never shortens, so position 96 shows
        // "100".
        int position = helper.getAdapterPosition() + 4;
        tvRankNumber.setVisibility(View.VISIBLE);


        DecimalFormat decimalFormat = new DecimalFormat("00");
        String rankNumber = decimalFormat.format(position);
        tvRankNumber.setText(rankNumber);

        helper.setText(R.id.tv_rank_nickname, item.getUser().getNickname());

        helper.addOnClickListener(R.id.iv_gift_item);
    }
}
