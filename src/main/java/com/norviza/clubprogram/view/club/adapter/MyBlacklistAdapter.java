/*
 * Lists blocked users with avatar and nickname, with a remove button whose taps reach the host
 * through the child-click listener. The layout id is supplied by the caller.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;
import com.norviza.clubprogram.widget.RoundImageView;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class MyBlacklistAdapter extends BaseQuickAdapter<BlackListUserInfoBean, BaseViewHolder> {

    public MyBlacklistAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListUserInfoBean item) {

        ImageLoader.loadSmallImage((RoundImageView) helper.getView(R.id.img_avatar), item.getAvatar());

        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getNickname());
        // Sex 1 puts the VIP badge to the right of the name, and any other value shows the
        // charm-level icon instead. Both branches replace the drawable, so a recycled row never
        // keeps the previous badge.
        if (item.getSex() == 1) {
            //男生
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getVipBadgeIcon(item.getVip()), 0);
        } else {
            //女生
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getCharmIcon(item.getCharmLevel()), 0);
        }

        helper.addOnClickListener(R.id.tv_remove_blacklist);

    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
