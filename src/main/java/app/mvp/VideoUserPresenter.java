/*
 * Loads a list of video users for a VideoUserView. On code 1 the list goes to showVideoUsers; any
 * other code sends the server message to showError, and a request error sends a fixed network
 * message. The request runs on the IO scheduler and the callbacks run on the main thread.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.VideoUserData;

import java.util.List;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 视频用户
 */
public class VideoUserPresenter extends BasePresenter<VideoUserView> {

    public void loadVideoUsers() {
        // The argument to getVideoGirls is fixed at 1, so every call sends the same request and
        // the class keeps no paging state.
        addDisposable(apiService.getVideoGirls(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<VideoUserData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<VideoUserData>> baseData) {
                        super.onNext(baseData);
                        if (VideoUserPresenter.this.view == null) return;
                        if (baseData.getCode() == 1) {
                            VideoUserPresenter.this.view.showVideoUsers(baseData.getData());
                        } else {
                            VideoUserPresenter.this.view.showError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        VideoUserPresenter.this.view.showError("网络异常，请重试");
                    }
                }));
    }
}
