/*
 * Sends a partial user-info update for the cached user and turns the outcome into a hide-push
 * state on a HidePushView. setHidePushEnabled fills one field of a request bean and hands it, with
 * a callback, to the shared updateUserInfo. updateUserInfo posts the request on the IO scheduler
 * and runs the callback on the main thread. The callback decides what the view shows, while
 * updateUserInfo adds the toasts.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 更新UserInfo
 */
public class UpdateUserInfoPresenter extends BasePresenter<HidePushView> {

    // 统一处理更新
    private void updateUserInfo(UpdateUserInfoReqBean updateUserInfoReqBean, final UpdateCallback callback) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userUuid = userInfo.getUserId();
        String token = userInfo.getToken();

        addDisposable(apiService.updateUserInfo(userUuid, token, updateUserInfoReqBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData updateUserInfoData) {
                super.onNext(updateUserInfoData);
                // The callback runs only while the view field is non-null. A null view skips both
                // the callback and any toast.
                if (UpdateUserInfoPresenter.this.view == null) {
                    return;
                }
                if (updateUserInfoData.getCode() == 1) {
                    // 通用回调
                    callback.onSuccess();

                    // The success toast is left out while isInCall reports a call in progress. The
                    // failure toast in the other branch is always shown.
                    if (!MyApplication.getInstance().isInCall()) {
                        UpdateUserInfoPresenter.this.view.showToast("更新成功");
                    }
                } else {
                    // 通用回调
                    callback.onFailure();

                    UpdateUserInfoPresenter.this.view.showToast(updateUserInfoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error calls onFailure but adds no toast of its own.
                if (UpdateUserInfoPresenter.this.view == null) {
                    return;
                }
                // 通用回调
                callback.onFailure();
            }
        }));
    }

    /**
     * 设置隐身推荐
     */
    public void setHidePushEnabled(final boolean enabled) {
        UpdateUserInfoReqBean updateUserInfoReqBean = new UpdateUserInfoReqBean();
        // The flag is sent as text: true becomes "1" and false becomes "0".
        updateUserInfoReqBean.isHidePush = enabled ? "1" : "0";
        updateUserInfo(updateUserInfoReqBean, new UpdateCallback() {
            @Override
            public void onSuccess() {
                view.showHidePushState(enabled);
            }

            @Override
            public void onFailure() {
                // On failure the view is given the opposite of the requested value, so a switch
                // the user just flipped goes back. For example, asking for true and failing shows
                // false.
                view.showHidePushState(!enabled);
            }
        });
    }

    /**
     * 更新UserInfo回调
     */
    interface UpdateCallback {
        // 成功或失败
        public void onSuccess();
        public void onFailure();
    }
}
