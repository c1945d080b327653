package app.mvp;

import com.norviza.clubprogram.entiy.GameInfoData;

import java.util.List;

import ui.BaseView;

/**
 * 游戏资讯
 */
public interface GameInfoView extends BaseView {

    /**
     * 显示游戏资讯
     */
    void showGameInfos(List<GameInfoData> data);

    /**
     * 显示错误
     */
    void showError(String msg);
}
