/*
 * Receives a GameDetailData or an error message from GameDetailFetchPresenter.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.GameDetailData;

import ui.BaseView;

/**
 * 游戏详情
 */
public interface GameDetailFetchView extends BaseView {
    void showGameDetail(GameDetailData data);

    void showError(String msg);
}
