/*
 * Success and failure callbacks for a single game-detail request made by GameDetailPresenter.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.GameDetailData;

import ui.BaseView;

/**
 * 游戏详细信息
 */
public interface GameDetailView extends BaseView {
    void onGetGameDetailSuccess(GameDetailData data);
    void onGetGameDetailFailed(String msg);
}
