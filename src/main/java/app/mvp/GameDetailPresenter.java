/*
 * Loads the GameDetailData for one game id and routes it to a GameDetailView. Success and failure
 * have separate callbacks instead of a shared showError. A non-1 code passes the server message to
 * onGetGameDetailFailed, and a request error passes a fixed message to the same method.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameDetailData;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 加载游戏详细信息
 */
public class GameDetailPresenter extends BasePresenter<GameDetailView> {
    /**
     * 加载指定游戏的详细信息
     */
    public void loadGameDetail(long id) {

        // id is sent to getGameDetail as is; nothing here checks it before the request.
        addDisposable(apiService.getGameDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GameDetailData>>(view) {
                    @Override
                    public void onNext(BaseData<GameDetailData> baseData) {
                        super.onNext(baseData);
                        if (GameDetailPresenter.this.view == null) return;
                        if (baseData.getCode() == 1) {
                            GameDetailPresenter.this.view.onGetGameDetailSuccess(baseData.getData());
                        } else {
                            GameDetailPresenter.this.view.onGetGameDetailFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        GameDetailPresenter.this.view.onGetGameDetailFailed("加载失败");
                    }
                }));
    }
}
