/*
 * Fetches the card list once per loadBagCards call and hands the result to a BagCardView. A reply
 * with code 1 goes to showBagCards, while any other code, or a failed request, goes to showError,
 * so each outcome reaches the view through one of those two methods.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.BagCardBean;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BagCardPresenter extends BasePresenter<BagCardView> {

    public BagCardPresenter() {
    }

    public void loadBagCards() {

        // The request runs on the IO scheduler and the results arrive on the main thread;
        // addDisposable keeps the subscription.
        addDisposable(apiService.getCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<BagCardBean>>>(view) {

                    @Override
                    public void onNext(BaseData<List<BagCardBean>> data) {
                        super.onNext(data);

                        // A reply that arrives with no view attached is dropped, but only after
                        // the base handling in super.onNext has run.
                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {

                            view.showBagCards(data.getData());

                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parsing failures get a fixed network-error text in place of
                        // a server message.
                        view.showError("网络异常，请重试");
                    }
                }));

    }


}
