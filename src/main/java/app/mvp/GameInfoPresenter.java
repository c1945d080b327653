/*
 * Loads the game news list for a GameInfoView. On code 1 the list goes to showGameInfos; any other
 * code sends the server message to showError, and a request error sends a fixed message to the
 * same method. The request runs on the IO scheduler and the callbacks run on the main thread.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameInfoData;

import java.util.List;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 游戏资讯
 */
public class GameInfoPresenter extends BasePresenter<GameInfoView> {

    /**
     * 加载游戏资讯
     */
    public void loadGameInfos(Long promote) {
        // promote is a boxed Long, so null can be passed to getGameList unchanged.
        addDisposable(apiService.getGameList(promote).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<GameInfoData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<GameInfoData>> baseData) {
                        super.onNext(baseData);
                        if (GameInfoPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            GameInfoPresenter.this.view.showGameInfos(baseData.getData());
                        } else {
                            GameInfoPresenter.this.view.showError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        GameInfoPresenter.this.view.showError("加载失败");
                    }
                }));
    }
}
