/*
 * Renders each VideoUserData as a card with avatar, nickname, charm-level icon and per-minute
 * price. BaseQuickAdapter inflates item_video_square for each row and calls convert with the item,
 * and clicks on the call area are reported through the adapter's child-click listener, which the
 * owner sets.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.VideoUserData;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class VideoSquareAdapter extends BaseQuickAdapter<VideoUserData, BaseViewHolder> {

    public VideoSquareAdapter() {
        super(R.layout.item_video_square);
    }

    /**
     * The price is cut to an integer by AppUtils.truncateToInt before formatting;
     * addOnClickListener only registers the id, and the handling lives in the owner's
     * OnItemChildClickListener.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoUserData data) {
        //头像
        ImageLoader.loadSmallImage((ImageView) baseViewHolder.getView(R.id.img_avatar_square), data.getAvatar());
        // 名字
        baseViewHolder.setText(R.id.tv_name_square, data.getNickname());
        // 魅力值等级图片
        ImageLoader.loadResourceImage((ImageView) baseViewHolder.getView(R.id.img_level_square), AppUtils.getCharmIcon(data.getCharmLevel()));
        // 价格
        baseViewHolder.setText(R.id.tv_price_square, String.format("%s电量/分钟", AppUtils.truncateToInt(data.getVideoPrice())));
        // 添加点击
        baseViewHolder.addOnClickListener(R.id.layout_call_square);
    }
}
