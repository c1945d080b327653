/*
 * Submits one video-check application and reports success or an error message to a
 * VideoCheckApplyView. The request runs on the io scheduler and the callbacks on the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class VideoCheckApplyPresenter extends BasePresenter<VideoCheckApplyView> {
    /**
     * Submits the video-check application with the given video. Code 1 is success; otherwise the
     * server's message goes to the view.
     */
    public void submitApply(String video) {
        // The video is sent unchanged, and no cached user id or token is added here.
        addDisposable(apiService.submitVideoCheck(video)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.onApplySuccess();
                        } else {
                            view.onApplyError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors use fixed text.
                        view.onApplyError("申请失败");
                    }
                }));
    }
}
