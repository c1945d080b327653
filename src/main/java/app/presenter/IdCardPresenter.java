package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.IdCardBean;

import mainthread.AndroidSchedulers;
import mvp.BasePresenter;
import network.ApiObserver;
import threading.IoScheduler;

public class IdCardPresenter extends BasePresenter<IdCardView> {

    /**
     * Set while a verification is in flight. It is cleared in both onNext and onError.
     */
    private boolean requesting = false;

    public void verifyIdCard(String action_id, String ext_params) {
        // Drops repeat calls while a request is pending, whatever the arguments.
        if (requesting == true) {
            return;
        }
        requesting = true;

        addDisposable(ApiService.verifyIdCard(action_id, ext_params).subscribeOn(IoScheduler.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<IdCardBean>>(view) {
            @Override
            public void onNext(BaseData<IdCardBean> baseData) {
                super.onNext(baseData);
                requesting = false;

                if (baseData.getCode() == 1) {
                    // Only a code of 1 shows the card. Any other code shows the server message as
                    // a toast.
                    IdCardPresenter.this.view.showIdCard(baseData.getData());
                } else {
                    IdCardPresenter.this.view.showToast(baseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requesting = false;
                IdCardPresenter.this.view.showToast(e.getMessage());
            }
        }));
    }
}
