/*
 * Sign-up requests for an AuthView. Each runs on the io scheduler, is handled on the main thread
 * and is registered through addDisposable, and each handler returns early when view is null. Code
 * 1 is success. In checkInviteCode, uploadBaseFace and register any other code shows the server's
 * msg, while queryInviteInfo reports it as a false flag. The spinner pairs with uploadBaseFace and
 * register: the face upload hides it on any response code, and registration hides it only on
 * failure.
 */
package mvp;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;

import app.util.AppUtils;
import app.util.DeviceIdentifier;
import app.util.DeviceInfo;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * Sign-up: inviter lookup, invite-code check, base face upload and registration.
 */
public class AuthPresenter extends BasePresenter<AuthView> {

    /**
     * The success flag needs both code 1 and non-null data, so a success without data reads as a
     * failed lookup. A network error reports false with null.
     */
    public void queryInviteInfo(String inviteCode) {
        addDisposable(apiService.getUserByInviteCode(inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SimpleUserData>>(view) {
                    @Override
                    public void onNext(BaseData<SimpleUserData> data) {
                        super.onNext(data);
                        if (view != null) {
                            view.onInviteInfoResult(data.getCode() == 1 && data.getData() != null, data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onInviteInfoResult(false, null);
                        }
                    }
                }));
    }

    /**
     * Checks the invite code against the mobile; on code 1 the returned CheckData goes to
     * onInviteCodeVerified.
     */
    public void checkInviteCode(String mobile, String inviteCode) {
        addDisposable(apiService.verifyInviteCode(mobile, inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<CheckData>>(view) {
                    @Override
                    public void onNext(BaseData<CheckData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onInviteCodeVerified(data.getData());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Sends the mobile with the uploaded face URL through the face login endpoint.
     */
    public void uploadBaseFace(String mobile, String faceUrl) {
        addDisposable(apiService.loginWithFace(mobile, faceUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Loading is hidden before branching, so both success and failure codes
                        // end the spinner.
                        view.hideLoading();
                        if (data.getCode() == 1) {
                            // Success only hands control back to the view, which carries on the
                            // sign-up.
                            view.submitAfterFaceUpload();
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.showMessage("上传失败，请重试");
                        }
                    }
                }));
    }

    /**
     * imei and oaid come from the caller, while the device info, channel name, device id and user
     * agent are gathered here.
     */
    public void register(String mobile, String verifyCode, String nickname, String avatar, String sex,
                         String dynamicPhoto, String inviteCode, String imei, String oaid) {
        // The argument order differs from this method's own order: inviteCode, imei and oaid come
        // after the device fields. Keep the positions aligned with the API method whenever either
        // side changes.
        addDisposable(apiService.registerUser(mobile, verifyCode, nickname, avatar, sex, dynamicPhoto,
                DeviceInfo.getDeviceInfoJson(), AppUtils.getChannelName(),
                DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext()),
                inviteCode, imei, oaid, DeviceIdentifier.getUserAgent())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // On success the loading stays visible and the view takes over with the
                        // UserData; only the failure branch hides it before showing msg.
                        if (data.getCode() == 1) {
                            view.onLoginSuccess(data.getData());
                        } else {
                            view.hideLoading();
                            view.showMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.showMessage("注册失败，请重试");
                        }
                    }
                }));
    }
}
