/*
 * Loads the dynamics for one song through getSongOrderPlaza and hands them to a SongDynamicView.
 * On code 1 the list goes to showSongDynamics; any other code sends the server message to
 * showError, and a request error sends a fixed network message. The request runs on the IO
 * scheduler and the callbacks run on the main thread.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SongDynamicBean;

import java.util.List;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 单曲动态
 */
public class SongDynamicPresenter extends BasePresenter<SongDynamicView> {
    /**
     * songId is the only argument sent. Each call replaces nothing locally and just delivers the
     * fetched list to the view.
     */
    public void loadSongDynamics(long songId) {
        addDisposable(apiService.getSongOrderPlaza(songId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SongDynamicBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SongDynamicBean>> baseData) {
                        super.onNext(baseData);
                        if (SongDynamicPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            SongDynamicPresenter.this.view.showSongDynamics(baseData.getData());
                        } else {
                            SongDynamicPresenter.this.view.showError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SongDynamicPresenter.this.view.showError("网络异常，请重试");
                    }
                }));
    }

}
