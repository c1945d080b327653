/*
 * Binds each guard record into an item_guard_who row with avatar, nickname, a charm-level badge
 * and the guard value text, plus an anonymity toggle and a delete action. The host reacts to taps
 * on the toggle, the delete button and the avatar through the adapter's child-click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.GuardInfoData;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class GuardWhoAdapter extends BaseQuickAdapter<GuardInfoData, BaseViewHolder> {


    public GuardWhoAdapter() {
        super(R.layout.item_guard_who);

    }

    @Override
    protected void convert(BaseViewHolder helper, GuardInfoData item) {
        //用户头像
        ImageLoader.loadSmallImage((ImageView) helper.getView(R.id.img_avatar), item.getAvatar());
        //用户名称
        helper.setText(R.id.tv_name, item.getNickname());

        //用户等级
        ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_level), AppUtils.getCharmIcon(item.getCharmLevel()));
        //守护值
        helper.setText(R.id.tv_guard_value, "守护值：" + item.getGuardValue());
        // Only 1 shows the switch as on; any other value shows it off, and both branches set the
        // image so a recycled row never keeps the previous row's state.
        if (item.getIsAnonymous() == 1) {
            //隐身
            helper.setImageResource(R.id.switch_close_call, R.mipmap.icon_switch_on);
        } else {
            helper.setImageResource(R.id.switch_close_call, R.mipmap.icon_switch_off);
        }
        helper.addOnClickListener(R.id.switch_close_call);
        helper.addOnClickListener(R.id.tv_delete_guard);
        helper.addOnClickListener(R.id.img_avatar);


    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
