/*
 * Drives a user's homepage and the own "my" tab from REST calls. Each public method issues one
 * request on the I/O scheduler, observes it on the main thread and registers the subscription with
 * addDisposable, so its result reaches one MyView callback. The profile, remark, asset and
 * self-refresh calls read the signed-in user's id and token from the application at call time. The
 * blacklist, singer, guard and gift calls pass only the target id. The methods share no state
 * besides the view, and no call depends on another having run first.
 */
package mvp;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * A user's homepage: profile, remark, blacklist, and the singer, guard and gift-wall blocks; also
 * the asset info and own-profile reload of the "my" tab.
 * Code 1 means success; failures of the profile, remark and blacklist requests go to showError,
 * the three info blocks simply stay hidden.
 */
public class MyPresenter extends BasePresenter<MyView> {

    public void loadUserData(String targetId) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // Same endpoint as refreshUserData but with the viewed user as target. A server failure
        // code shows its msg, while a transport error shows a fixed text from onError.
        addDisposable(apiService.getUserV6(me.getUserId(), me.getToken(), targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onUserDataLoaded(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError logs the throwable and dismisses the progress dialog
                        // before the fixed error text is shown. Without this override a network
                        // failure would leave the screen with no message.
                        super.onError(e);
                        if (view != null) view.showError("加载失败");
                    }
                }));
    }

    /**
     * The view is given back the remark that was sent.
     */
    public void updateRemark(String targetId, final String remark) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // remark is final and captured by the observer, so on success the view receives the text
        // the caller sent. The untyped response carries no data to read.
        addDisposable(apiService.setRemark(me.getUserId(), me.getToken(), targetId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onRemarkSaved(remark);
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }));
    }

    public void addToBlacklist(String targetId) {
        // Sends only the target id, with no user id or token added here. Success reports just the
        // event, no data.
        addDisposable(apiService.addToBlacklist(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onBlacklistAdded();
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }));
    }

    public void removeFromBlacklist(String targetId) {
        // Mirror of addToBlacklist with the same code handling, reporting onBlacklistRemoved on
        // code 1.
        addDisposable(apiService.removeFromBlacklist(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onBlacklistRemoved();
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }));
    }

    public void loadSingerInfo(String targetId) {
        addDisposable(apiService.getTargetSingerInfo(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SingerInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<SingerInfoBean> data) {
                        super.onNext(data);
                        // Code 1 passes the data on even when it is null, so showSingerInfo must
                        // cope with a null bean.
                        if (view != null && data.getCode() == 1) {
                            view.showSingerInfo(data.getData());
                        }
                    }
                }));
    }

    public void loadGuardInfo(String targetId) {
        addDisposable(apiService.getGuardInfo(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GuardInfoData>>(view) {
                    @Override
                    public void onNext(BaseData<GuardInfoData> data) {
                        super.onNext(data);
                        if (view != null && data.getCode() == 1) {
                            view.showGuardInfo(data.getData());
                        }
                    }
                }));
    }

    /**
     * Loads the asset info of the "my" tab. On failure the pull-to-refresh spinner is stopped
     * here; on success onUserInfo stops it.
     */
    public void requestUserInfo(String userId, final SwipeRefreshLayout swipeLayout) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // The asset request uses the userId argument, which need not be the signed-in user, paired
        // with the signed-in user's token.
        addDisposable(apiService.getUserAsset(userId, me.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserInfo> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onUserInfo(data.getData());
                        } else {
                            // Stopped only when the view is still set; if the view has gone, the
                            // early return above leaves the layout refreshing.
                            swipeLayout.setRefreshing(false);
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error stops the spinner but shows no message; the base class
                        // only logs and dismisses the progress dialog.
                        if (view != null) swipeLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Reloads the own profile and hands it to onUserDataRefreshed.
     */
    public void refreshUserData() {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // Passes the own id both as requester and as target, so the loadUserData endpoint returns
        // the signed-in user's own profile.
        addDisposable(apiService.getUserV6(me.getUserId(), me.getToken(), me.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view != null && data.getCode() == 1) {
                            // The flag is always true here, because a failure code returns before
                            // any callback. A failed refresh leaves the view with its previous
                            // data.
                            view.onUserDataRefreshed(data.getData(), true);
                        }
                    }
                }));
    }

    /**
     * Gift-wall data is keyed by the target id alone; only code 1 reaches showGiftInfo.
     */
    public void loadGiftInfo(String targetId) {
        addDisposable(apiService.getGiftBoard(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<BaseGiftInfoData>>(view) {
                    @Override
                    public void onNext(BaseData<BaseGiftInfoData> data) {
                        super.onNext(data);
                        if (view != null && data.getCode() == 1) {
                            view.showGiftInfo(data.getData());
                        }
                    }
                }));
    }
}
