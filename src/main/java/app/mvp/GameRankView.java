/*
 * Receives the three results of GameRankPresenter: the rank list, one game's RankResultBean and
 * its WeeklyRankResultBean. Error messages arrive through BaseView's showToast.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.GameRankInfoData;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.WeeklyRankResultBean;

import java.util.List;

import ui.BaseView;

/**
 * 游戏排行
 */
public interface GameRankView extends BaseView {
    void showGameRanks(List<GameRankInfoData> data);

    void showRank(RankResultBean data);

    void showWeeklyRank(WeeklyRankResultBean weeklyRank);

}
