/*
 * Submits a card number and real name for identity verification, signed with the cached user's id
 * and token. The result, or an error toast, is reported to an IdCardView.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.IdCardBean;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class IdCardPresenter extends BasePresenter<IdCardView> {

    /**
     * True while a verification request is in flight. It is set before subscribing and cleared in
     * both onNext and onError.
     */
    private boolean requesting = false;

    public void verifyIdCard(String cardNo, String realName) {
        // A second call made while one request is pending returns at once, so repeated taps send
        // only one request.
        if (requesting == true) {
            return;
        }
        requesting = true;

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.certifyIdCard(userInfo.getUserId(), userInfo.getToken(), cardNo, realName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<IdCardBean>>(view) {
            @Override
            public void onNext(BaseData<IdCardBean> baseData) {
                super.onNext(baseData);
                requesting = false;

                if (baseData.getCode() == 1) {
                    IdCardPresenter.this.view.showIdCard(baseData.getData());
                } else {
                    IdCardPresenter.this.view.showToast(baseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requesting = false;
                // A network failure shows the exception's own message as the toast.
                IdCardPresenter.this.view.showToast(e.getMessage());
            }
        }));
    }
}
