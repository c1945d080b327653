package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.GiftListBean;

import mainthread.AndroidSchedulers;
import mvp.BasePresenter;
import network.ApiObserver;
import threading.IoScheduler;

public class GiftListPresenter extends BasePresenter<GiftListView> {

    public void loadGiftList(String designerId) {
        addDisposable(ApiService.getGiftList(designerId).subscribeOn(IoScheduler.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<GiftListBean>>(view) {
            @Override
            public void onNext(BaseData<GiftListBean> giftListBean) {
                super.onNext(giftListBean);
                if (GiftListPresenter.this.view == null) {
                    return;
                }
                // Codes other than 1 show nothing and leave the current list as it is.
                if (giftListBean.getCode() == 1) {
                    GiftListPresenter.this.view.showGiftList(giftListBean.getData());
                }
            }
        }));
    }
}
