/*
 * Fetches game house info with no parameters and passes the GameDetailData to a
 * GameDetailFetchView. On code 1 the data goes to showGameDetail; any other code sends the server
 * message to showError, and a request error sends a fixed network message. The work runs on the IO
 * scheduler and the callbacks run on the main thread.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameDetailData;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 加载游戏详情
 */
public class GameDetailFetchPresenter extends BasePresenter<GameDetailFetchView> {

    /**
     * No game id is sent, so the detail shown is whatever getGameHouseInfo returns.
     */
    public void loadDefaultGameDetail() {
        addDisposable(apiService.getGameHouseInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GameDetailData>>(view) {
                    @Override
                    public void onNext(BaseData<GameDetailData> baseData) {
                        super.onNext(baseData);
                        if (GameDetailFetchPresenter.this.view == null) return;
                        if (baseData.getCode() == 1) {
                            GameDetailFetchPresenter.this.view.showGameDetail(baseData.getData());
                        } else {
                            GameDetailFetchPresenter.this.view.showError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        GameDetailFetchPresenter.this.view.showError("网络异常，请重试");
                    }
                }));
    }
}
