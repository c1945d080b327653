/*
 * Binds the game list, one row per game, loading each game's icon at small size and showing its
 * name; rows carry no selection state or click wiring here.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.GameInfoData;

import app.util.ImageLoader;

import shengyi.chat.app.R;

/**
 * Description: 游戏列表
 */
public class GameListAdapter  extends BaseQuickAdapter<GameInfoData, BaseViewHolder> {

    public GameListAdapter() {
        super(R.layout.item_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameInfoData item) {
        ImageLoader.loadSmallImage(helper.getView(R.id.img_logo), item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
    }


}
