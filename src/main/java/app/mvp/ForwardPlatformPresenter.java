/*
 * Loads the forward platform list and hands it to a ForwardPlatformListView. On code 1 the list
 * goes to showForwardPlatforms; any other code sends the server message to showError, and a
 * request error sends a fixed network message. The request runs on the IO scheduler and results
 * are delivered on the Android main thread.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import java.util.List;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ForwardPlatformPresenter extends BasePresenter<ForwardPlatformListView> {

    /**
     * Each call starts a new request and keeps no paging or cached state, so calling it again
     * fetches the whole list again.
     */
    public void loadForwardPlatforms() {
        addDisposable(apiService.getForwardPlatforms().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<ForwardPlatformBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<ForwardPlatformBean>> baseData) {
                        super.onNext(baseData);
                        // The callback runs after the request completes, so the view is checked
                        // again before use.
                        if (ForwardPlatformPresenter.this.view == null) return;
                        if (baseData.getCode() == 1) {
                            ForwardPlatformPresenter.this.view.showForwardPlatforms(baseData.getData());
                        } else {
                            ForwardPlatformPresenter.this.view.showError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ForwardPlatformPresenter.this.view.showError("网络异常，请重试");
                    }
                }));
    }

}
