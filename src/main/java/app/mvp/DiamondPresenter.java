package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MoneyValueBean;

import mainthread.MainThreadScheduler;
import network.ApiObserver;
import presenter.BasePresenter;
import schedulers.IoScheduler;

/**
 * Loads a user's diamond balance in one room for a DiamondView.
 */
public class DiamondPresenter extends BasePresenter<DiamondView> {

    public void loadDiamond(long roomId, String userId) {

        addSubscription(apiService.getMoneyValue(roomId, userId)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribeWith(new ApiObserver<BaseData<MoneyValueBean>>(view) {

                    @Override
                    public void onNext(BaseData<MoneyValueBean> data) {
                        super.onNext(data);

                        if (null == view) {
                            return;
                        }

                        // On code 1 only assetDiamond is passed on, as a string. The data must
                        // then be non-null, or the getter call throws.
                        if (data.getCode() == 1) {

                            view.showDiamond(data.getData().getAssetDiamond());

                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors show a fixed message instead of a server message.
                        view.showError("点唱失败");
                    }
                }));

    }


}
