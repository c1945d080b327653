/*
 * Runs an SMS code exchange in two calls reported through SimpleResultView. queryStatusUpdate asks
 * for a code to be sent to a mobile number, and submitStatusUpdate then checks the code the user
 * typed. Both use code type 3, run on the IO scheduler and report on the main thread. Each outcome
 * is reported as a boolean, and only server rejections add a toast.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StatusUpdatePresenter extends BasePresenter<SimpleResultView> {

    /**
     * The code is sent exactly as typed, with no format check before the request.
     */
    public void submitStatusUpdate(String code) {
        // Checks the SMS code of type 3. Only a non-1 code shows the server message. Network
        // errors report false without a toast.
        addDisposable(apiService.verifySmsCode(3, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData baseData) {
                super.onNext(baseData);
                if (baseData.getCode() == 1) {
                    StatusUpdatePresenter.this.view.onSubmitResult(true);
                } else {
                    StatusUpdatePresenter.this.view.onSubmitResult(false);
                    StatusUpdatePresenter.this.view.showToast(baseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StatusUpdatePresenter.this.view.onSubmitResult(false);
            }
        }));
    }

    /**
     * The mobile number is passed through without any check. onUpdateResult(true) only means the
     * server accepted the send request.
     */
    public void queryStatusUpdate(String mobile) {
        // Asks for an SMS code of type 3. Only the response code matters here. The returned string
        // is never read.
        addDisposable(apiService.getSmsCode(mobile, 3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<String>>(view) {
            @Override
            public void onNext(BaseData<String> stringBaseData) {
                super.onNext(stringBaseData);
                if (stringBaseData.getCode() == 1) {
                    StatusUpdatePresenter.this.view.onUpdateResult(true);
                } else {
                    StatusUpdatePresenter.this.view.onUpdateResult(false);
                    StatusUpdatePresenter.this.view.showToast(stringBaseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StatusUpdatePresenter.this.view.onUpdateResult(false);
            }
        }));
    }
}
