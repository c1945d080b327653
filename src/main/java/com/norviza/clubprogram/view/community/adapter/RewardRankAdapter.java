/*
 * Binds one row of a reward leaderboard: an avatar with frame, a rank marker and a nickname. The
 * rank is not read from RankItemBean but derived from the holder's adapter position. List order
 * alone therefore decides the rank each user is shown with.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.RankItemBean;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;

import java.text.DecimalFormat;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class RewardRankAdapter extends BaseQuickAdapter<RankItemBean, BaseViewHolder> {

    public RewardRankAdapter() {
        super(R.layout.item_reward_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItemBean item) {
        ImageView imgRankIcon = helper.getView(R.id.img_rank_icon);
        TextView tvRanknum = helper.getView(R.id.tv_rank_number);
        AvatarFrameView avatarFrameView = helper.getView(R.id.view_avatar);
        avatarFrameView.setAvatarFrame(item.getUser().getAvatar(), item.getUser().getAvatarFrame(), item.getUser().getSex(), 0);
        // Position 0 is rank 1. Ranks 1 to 3 show a medal icon, and from 4 on the number is
        // zero-padded to two digits, so rank 4 reads 04 and rank 12 reads 12.
        int rank = helper.getAdapterPosition() + 1;
        if (rank > 3) {
            imgRankIcon.setVisibility(View.GONE);
            tvRanknum.setVisibility(View.VISIBLE);
            tvRanknum.setText(new DecimalFormat("00").format(rank));
        } else {
            imgRankIcon.setVisibility(View.VISIBLE);
            tvRanknum.setVisibility(View.GONE);
            if (rank == 1) {
                ImageLoader.loadResourceImage(imgRankIcon, R.mipmap.icon_rank_first);
            } else if (rank == 2) {
                ImageLoader.loadResourceImage(imgRankIcon, R.mipmap.icon_rank_second);
            } else if (rank == 3) {
                ImageLoader.loadResourceImage(imgRankIcon, R.mipmap.icon_rank_third);
            }
        }

        GradientTextView nickname = helper.getView(R.id.tv_rank_nickname);
        // The gradient is switched explicitly in both directions because RecyclerView reuses row
        // views, and a reused row would otherwise keep the previous user's setting.
        if (item.getUser().getNicknameChangeColor() == 1) {
            nickname.enableGradient();
        } else {
            nickname.disableGradient();
        }
        nickname.setText(item.getUser().getNickname());

        // Avatar, nickname and gift taps go to the owner's child-click listener.
        helper.addOnClickListener(R.id.view_avatar);
        helper.addOnClickListener(R.id.tv_rank_nickname);
        helper.addOnClickListener(R.id.iv_gift_item);
    }

}
