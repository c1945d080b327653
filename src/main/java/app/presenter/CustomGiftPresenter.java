/*
 * Submits a custom gift bean and tells a CustomGiftView whether it was accepted. On failure the
 * view gets the server's message, or fixed text for a network failure.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.CustomGiftSubmitBean;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class CustomGiftPresenter extends BasePresenter<CustomGiftView> {
    /**
     * The bean is handed to the api call as given, with no checks here.
     */
    public void submitCustomGift(CustomGiftSubmitBean bean) {
        addDisposable(apiService.submitCustomGift(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // A reply that arrives after the view is gone is dropped.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onGiftSubmitSuccess();
                        } else {
                            view.onGiftSubmitError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors use fixed text, while server refusals use the server's
                        // own message.
                        view.onGiftSubmitError("提交失败");
                    }
                }));
    }
}
