/*
 * Lists a game's rewards. Each row shows its title and, only when an icon URL is present, the
 * avatar image. The divider under the last row is hidden.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.GameRewardData;

import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

/**
 * Description:游戏详情获奖列表
 */
public class GameDetailRewardAdapter  extends BaseQuickAdapter<GameRewardData, BaseViewHolder> {
    public GameDetailRewardAdapter() {
        super(R.layout.item_game_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRewardData item) {
        // An empty or null icon hides the avatar with setVisible, which uses INVISIBLE and keeps
        // its space, so titles stay aligned across rows.
        if (StringUtils.isEmptyOrNull(item.getIcon())) {
            helper.setVisible(R.id.img_reward_avatar, false);
        } else {
            helper.setVisible(R.id.img_reward_avatar, true);
            ImageLoader.loadSmallImage(helper.getView(R.id.img_reward_avatar), item.getIcon());
        }
        helper.setText(R.id.tv_reward_content, item.getTitle());
        // With five rows, only the row at adapter position 4 hides its divider; the divider is set
        // on both branches because rows are recycled.
        if (getItemCount() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.img_divider, false);
        }else {
            helper.setVisible(R.id.img_divider, true);
        }
    }


}
