/*
 * Loads game ranking data for a GameRankView: the overall rank list, one game's rank and one
 * game's weekly rank. Each method runs its request on the IO scheduler, delivers on the main
 * thread and, on code 1, calls the matching show method; any other code is shown as a toast with
 * the server message. None of the three overrides onError, so request errors are left to
 * ApiObserver.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameRankInfoData;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.WeeklyRankResultBean;

import java.util.List;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 游戏排行
 */
public class GameRankPresenter extends BasePresenter<GameRankView> {

    /**
     * Takes no arguments; the whole list from getGameRankList goes to showGameRanks.
     */
    public void loadGameRanks() {
        addDisposable(apiService.getGameRankList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<GameRankInfoData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<GameRankInfoData>> baseData) {
                        super.onNext(baseData);
                        if (GameRankPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            GameRankPresenter.this.view.showGameRanks(baseData.getData());
                        } else {
                            GameRankPresenter.this.view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }

    /**
     * 加载游戏排行
     * @param gameId 游戏Id
     */
    public void loadRank(int gameId) {
        addDisposable(apiService.getRankByType(gameId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RankResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<RankResultBean> data) {
                        super.onNext(data);
                        // The view field is read again after the asynchronous reply and the
                        // callback stops if it is null.
                        if (GameRankPresenter.this.view == null) return;

                        if (data.getCode() == 1) {
                            GameRankPresenter.this.view.showRank(data.getData());
                        } else {
                            GameRankPresenter.this.view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Same flow as loadRank but with getWeeklyRankByType and showWeeklyRank, so the two ranks for
     * one gameId are loaded as independent requests.
     */
    public void loadWeeklyRank(int gameId) {
        addDisposable(apiService.getWeeklyRankByType(gameId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<WeeklyRankResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<WeeklyRankResultBean> data) {
                        super.onNext(data);
                        if (GameRankPresenter.this.view == null) return;

                        if (data.getCode() == 1) {
                            GameRankPresenter.this.view.showWeeklyRank(data.getData());
                        } else {
                            GameRankPresenter.this.view.showToast(data.getMsg());
                        }
                    }
                }));
    }
}
