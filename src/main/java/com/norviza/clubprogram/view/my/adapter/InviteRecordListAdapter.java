/*
 * Lists invited users with avatar, nickname, a sex-dependent frame and badge, a status line,
 * invite time and income. The sex value picks the badge source and also decides what the shared
 * rechargeOrVerified flag means. For sex 1 it reads as recharged or not recharged; for any other
 * value it reads as verified or not verified.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class InviteRecordListAdapter extends BaseQuickAdapter<InviteSummaryItemBean, InviteRecordListAdapter.InviteRecordViewHolder> {

    public InviteRecordListAdapter() {
        super(R.layout.item_invite_record);
    }

    @Override
    protected void convert(InviteRecordListAdapter.InviteRecordViewHolder helper, InviteSummaryItemBean item) {
        ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar);
        // A bundled no-avatar drawable is passed as the placeholder for the avatar load.
        ImageLoader.loadSmallImageWithPlaceholder(ivAvatar, item.getAvatar(), R.mipmap.club_icon_club_group_noatavar);

        TextView tvNickName = (TextView) helper.getView(R.id.tv_nick_name);
        tvNickName.setText(item.getNickname());

        FrameLayout flLayoutAvatar = (FrameLayout) helper.getView(R.id.layout_avatar);
        // Sex 1 gets the boy background; every other value, including 0 or an unknown value, gets
        // the girl background.
        flLayoutAvatar.setBackgroundResource(item.getSex() == 1 ? R.drawable.bg_avatar_boy : R.drawable.bg_avatar_girl);


        ImageView ivLevelBadge = (ImageView) helper.getView(R.id.iv_vip_level);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);

        // 男生显示VIP徽章，女生显示魅力等级
        if (item.getSex() == 1) {
            ImageLoader.loadResourceImage(ivLevelBadge, AppUtils.getVipBadgeIcon(item.getVip()));

            // A flag of 1 uses the muted white-transparency color from resources. Any other value
            // gets a fixed hex color, and the other sex branch does the same with its own color.
            if (item.getRechargeOrVerified() == 1) {
                tvStatus.setText("已充值");
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.white_transparency_sixty_color));
            } else {
                tvStatus.setText("未充值");
                tvStatus.setTextColor(Color.parseColor("#63C8FF"));
            }

        } else {
            ImageLoader.loadResourceImage(ivLevelBadge, AppUtils.getCharmIcon(item.getCharmLevel()));
            if (item.getRechargeOrVerified() == 1) {
                tvStatus.setText("已认证");
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.white_transparency_sixty_color));
            } else {
                tvStatus.setText("未认证");
                tvStatus.setTextColor(Color.parseColor("#FF6680"));
            }
        }

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        // Invite time and income are shown as the strings the bean holds; no formatting happens
        // here.
        tvTime.setText(item.getInviteTime());

        TextView tvIncome = (TextView) helper.getView(R.id.tv_income);
        tvIncome.setText(item.getInviteIncome());

    }


    /**
     * Holder type named in the adapter's generic parameter; it adds nothing to BaseViewHolder.
     */
    static class InviteRecordViewHolder extends BaseViewHolder {

        public InviteRecordViewHolder(View itemView) {
            super(itemView);
        }
    }

}
