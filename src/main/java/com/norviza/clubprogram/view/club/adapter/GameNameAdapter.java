/*
 * Renders game names as selectable tabs. Selected items get white text, and the rest use the
 * white_transparency_sixty_color resource. Selection is read from the item, so the caller toggles
 * isSelected and refreshes.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.GameRankInfoData;

import shengyi.chat.app.R;

public class GameNameAdapter extends BaseQuickAdapter<GameRankInfoData, BaseViewHolder> {
    public GameNameAdapter() {
        super(R.layout.item_game_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankInfoData item) {
        helper.setText(R.id.tv_name, item.getGameName());
        helper.setTextColor(R.id.tv_name,item.isSelected()?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.white_transparency_sixty_color));
    }
}
