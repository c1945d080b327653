/*
 * Binds each guard record into an item_guard_me row: small avatar, nickname, a badge chosen from
 * the VIP level, and the guard value as text, so a value of 120 shows as "守护值：120". Taps on the
 * avatar are registered as child clicks, so the host's item-child listener receives them.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.GuardInfoData;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class GuardMeAdapter extends BaseQuickAdapter<GuardInfoData, BaseViewHolder> {


    public GuardMeAdapter() {
        super(R.layout.item_guard_me);

    }

    @Override
    protected void convert(BaseViewHolder helper, GuardInfoData item) {
        //用户头像
        ImageLoader.loadSmallImage((ImageView) helper.getView(R.id.img_avatar), item.getAvatar());
        //用户名称
        helper.setText(R.id.tv_name, item.getNickname());

        //用户等级
        ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_level), AppUtils.getVipBadgeIcon(item.getVip()));
        //守护值
        helper.setText(R.id.tv_guard_value, "守护值：" + item.getGuardValue());
        helper.addOnClickListener(R.id.img_avatar);


    }

    /**
     * Delegates to the base class, so load-more keeps the library's default behaviour.
     */
    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
