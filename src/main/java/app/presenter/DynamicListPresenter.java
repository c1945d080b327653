/*
 * Loads one user's dynamics list and sends like or unlike updates, reporting the results to a
 * DynamicListView. loadDynamicList signs its request with the cached user's id and token. The
 * caller supplies the timestamp to load from. Both calls run on the io scheduler and deliver their
 * results on the main thread. Replies are ignored once the view is null.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class DynamicListPresenter extends BasePresenter<DynamicListView> {
    /**
     * Loads the dynamics of one user older than topTimestamp ("0" for the newest), as the cached
     * user. No paging state is kept here.
     */
    public void loadDynamicList(String targetUserId, String topTimestamp, int isVideo) {
        // The cached user must be present. Its id and token identify the caller, while
        // targetUserId selects whose dynamics are listed.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getDynamicsByTime(userInfo.getUserId(), userInfo.getToken(), targetUserId, topTimestamp, isVideo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showDynamicList(data.getData());
                        } else {
                            // A refused request shows the server's message and then calls
                            // onDynamicError, the same callback that a network failure gets.
                            view.showToast(data.getMsg());
                            view.onDynamicError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // Network failures show no message of their own; only onDynamicError is
                        // called.
                        view.onDynamicError();
                    }
                }));
    }

    /**
     * Likes (isLike 1) or unlikes (0) one item. isLike is passed back to onLikeSuccess unchanged.
     */
    public void likeDynamic(String id, int isLike) {
        // This class keeps no like state, so the caller decides which value of isLike to send for
        // the given id.
        addDisposable(apiService.updateDynamicLike(id, isLike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onLikeSuccess(isLike);
                        } else {
                            // On a refusal only the message is shown, and onLikeSuccess is not
                            // called.
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }
}
