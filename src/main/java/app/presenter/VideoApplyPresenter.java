/*
 * Fetches the video verification status and submits a video avatar, reporting to a VideoApplyView.
 * The status fetch writes the returned statuses into the app-wide cached extra user info before it
 * tells the view, so later reads of the cache see them. Both calls run on the io scheduler and
 * reply on the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class VideoApplyPresenter extends BasePresenter<VideoApplyView> {
    /**
     * Loads the video verification status and copies the returned statuses into the cached extra
     * user info.
     */
    public void applyVideoGirl() {
        addDisposable(apiService.getVideoCheckStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ApplyVideoGirlResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<ApplyVideoGirlResultBean> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            // The cached extra info must already exist. Only its two status fields
                            // are overwritten, and the same object is stored back with its other
                            // fields unchanged.
                            UserExtInfo userExtInfo = MyApplication.getInstance().getUserExtInfo();
                            userExtInfo.setVideoCheckStatus(data.getData().getStatus());
                            userExtInfo.setVideoAvatarStatus(data.getData().getVideoAvatarStatus());
                            MyApplication.getInstance().setUserExtInfo(userExtInfo);

                            // Success passes an empty error string and failure passes a null bean,
                            // so the view can tell the two apart by whether data is non-null.
                            view.onApplyResult(data.getData(), "");
                        } else {
                            view.onApplyResult(null, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // Network failures use fixed text and leave the cache untouched.
                        view.onApplyResult(null, "加载失败");
                    }
                }));
    }

    /**
     * Submits the uploaded video avatar url. Code 1 means success; otherwise the server's message
     * is passed.
     */
    public void uploadVideo(String path) {
        addDisposable(apiService.submitVideoAvatar(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.onUploadSuccess();
                        } else {
                            view.onUploadError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors give fixed text, separate from the server's own refusal
                        // message.
                        view.onUploadError("上传失败");
                    }
                }));
    }
}
