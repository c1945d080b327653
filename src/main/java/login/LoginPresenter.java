/*
 * Runs the three network steps of SMS login for a LoginView: request a code, submit the mobile and
 * code with device details, then fetch the friend list. Each request runs on the io scheduler, is
 * handled on the main thread and is registered through addDisposable. The methods return nothing,
 * so results arrive only through the view callbacks. Every handler checks view for null first,
 * because the view may be cleared before the response arrives.
 */
package login;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.login.UserData;

import app.util.DeviceIdentifier;
import app.util.DeviceInfo;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * SMS-code login: requests the code, submits it, and loads the friend list after the chat login.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /** Code type of a login/sign-up SMS. */
    private static final int CODE_TYPE_LOGIN = 1;

    /**
     * Code 1 starts the resend countdown. Any other code, or a network error, shows a toast and
     * calls onSendCodeFailed.
     */
    public void sendVerifyCode(String mobile) {
        addDisposable(apiService.getSmsCode(mobile, CODE_TYPE_LOGIN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Code 1 means success in all these responses; any other code carries a
                        // server message in msg.
                        if (data.getCode() == 1) {
                            view.startCountDown();
                        } else {
                            view.showToast(data.getMsg());
                            view.onSendCodeFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        view.showToast("验证码发送失败");
                        view.onSendCodeFailed();
                    }
                }));
    }

    /**
     * The device info JSON and the device id are sent along with the mobile and the code.
     */
    public void login(String mobile, String code) {
        addDisposable(apiService.loginWithSmsCode(mobile, code, DeviceInfo.getDeviceInfoJson(),
                DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Only the failure branch dismisses the progress here; on success the view
                        // takes over with the returned UserData.
                        if (data.getCode() == 1) {
                            view.onLoginResult(data.getData());
                        } else {
                            view.dismissProgress();
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.showToast("登录失败，请重试");
                        }
                    }
                }));
    }

    /**
     * A failure code and a network error both end in onFriendListLoaded(null), so the view is not
     * left waiting in either case.
     */
    public void getFriendList() {
        addDisposable(apiService.getFriendList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                    @Override
                    public void onNext(BaseData<FriendListData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // The main screen opens either way; a failed load only means no remarks.
                        view.onFriendListLoaded(data.getCode() == 1 ? data.getData() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onFriendListLoaded(null);
                        }
                    }
                }));
    }
}
