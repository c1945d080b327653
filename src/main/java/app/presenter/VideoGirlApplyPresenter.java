/*
 * Fetches the current video check status and reports it through a VideoGirlApplyView, refreshing
 * the cached extended user info on success. The request runs on the IO scheduler and the result
 * reaches the view on the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoGirlApplyPresenter extends BasePresenter<VideoGirlApplyView> {

    /**
     * Loads the video approval status. On code 1, the cached UserExtInfo takes the returned
     * statuses before the view is told.
     */
    public void applyForVideoGirl() {
        addDisposable(apiService.getVideoCheckStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<ApplyVideoGirlResultBean>>(view) {
            @Override
            public void onNext(BaseData<ApplyVideoGirlResultBean> baseData) {
                super.onNext(baseData);
                // Both responses and errors are dropped if the view field is null when they
                // arrive.
                if (VideoGirlApplyPresenter.this.view == null) {
                    return;
                }
                if (baseData.getCode() == 1) {
                    // 更新视频认证信息
                    UserExtInfo info = MyApplication.getInstance().getUserExtInfo();
                    // Both status fields are set before the info object is written back through
                    // setUserExtInfo.
                    info.setVideoCheckStatus(baseData.getData().getStatus());
                    info.setVideoAvatarStatus(baseData.getData().getVideoAvatarStatus());
                    MyApplication.getInstance().setUserExtInfo(info);

                    // Success passes an empty message. A failure passes null data with the server
                    // text, or with a fixed failure text on a network error, so null data marks a
                    // failure.
                    VideoGirlApplyPresenter.this.view.showApplyResult(baseData.getData(), "");
                } else {
                    VideoGirlApplyPresenter.this.view.showApplyResult(null, baseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (VideoGirlApplyPresenter.this.view == null) {
                    return;
                }
                VideoGirlApplyPresenter.this.view.showApplyResult(null, "加载失败");
            }
        }));
    }
}
