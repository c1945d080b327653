/*
 * Binds each row of a user list for starting a chat: avatar, nickname with optional gradient and
 * VIP badge, formatted location, and a red-packet icon. Taps on the chat icon and the red-packet
 * icon are forwarded to the adapter's child-click listener.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.AccostsUserData;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.RoundRectImageView;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class StartChatAdapter extends BaseQuickAdapter<AccostsUserData, BaseViewHolder> {
    public StartChatAdapter() {
        super(R.layout.item_start_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostsUserData item) {
        RoundRectImageView roundRectImageView = helper.getView(R.id.view_avatar);
        ImageLoader.loadImage(roundRectImageView, item.getAvatar());
        GradientTextView tvBoyName = helper.getView(R.id.tv_boy_name);
        // The gradient is on only when nicknameChangeColor is 1 and is turned off otherwise, so a
        // recycled row drops the earlier state.
        if (item.getNicknameChangeColor() == 1) {
            tvBoyName.enableGradient();
        } else {
            tvBoyName.disableGradient();
        }
        tvBoyName.setText(item.getNickname());
        helper.setText(R.id.tv_location, AppUtils.formatIpLocation(item.getIpLocationName()));
        // Any VIP level above zero draws the AppUtils.getVipBadgeIcon drawable to the right of the
        // name. Zero or below clears every compound drawable.
        if (item.getVip() > 0) {
            tvBoyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getVipBadgeIcon(item.getVip()), 0);
        } else {
            tvBoyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        helper.addOnClickListener(R.id.iv_chat_icon);

        // 控制红包图标显示
        helper.setVisible(R.id.img_redbag, item.getHasChatAwardOfTwentyFive() == 1);
        // When the flag is not 1, setVisible makes the icon INVISIBLE, keeping its space. Its
        // click is registered either way.
        helper.addOnClickListener(R.id.img_redbag);
    }
}
