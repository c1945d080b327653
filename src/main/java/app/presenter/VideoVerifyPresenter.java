/*
 * Drives a two-step account deletion for a VideoVerifyView. checkVideoStatus asks for an SMS code
 * for the given mobile number. uploadVerification then deletes the account with that code, using
 * the cached user's id and token. Results come back through onVideoCheckResult and onUploadResult
 * on the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class VideoVerifyPresenter extends BasePresenter<VideoVerifyView> {
    /**
     * Asks for the SMS code of an account deletion (type 2) sent to mobile.
     */
    public void checkVideoStatus(String mobile) {
        addDisposable(apiService.getSmsCode(mobile, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            // true means the code request was accepted, so the view may go on to
                            // uploadVerification.
                            view.onVideoCheckResult(true);
                        } else {
                            view.onVideoCheckResult(false);
                            // A refusal gives false and also shows the server's message; a network
                            // error gives false with no message.
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onVideoCheckResult(false);
                    }
                }));
    }

    /**
     * Deletes the account with the SMS code and reports the outcome through onUploadResult.
     */
    public void uploadVerification(String code) {
        // The cached user must be present. The code from the SMS step is sent along with its id
        // and token.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.deleteAccount(userInfo.getUserId(), userInfo.getToken(), code)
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
                            // Success passes a null message. A failure passes the server's
                            // message, or null for a network error, so a null message alone does
                            // not mean success.
                            view.onUploadResult(true, null);
                        } else {
                            view.onUploadResult(false, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        view.onUploadResult(false, null);
                    }
                }));
    }
}
