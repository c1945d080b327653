/*
 * Runs the two top-up requests on apiService: the offer summary for a source, and a new pay order.
 * Each request subscribes on the io scheduler, delivers on the Android main thread, and its
 * subscription is handed to addDisposable. Both observers treat code 1 as success and pass the
 * payload to the matching RechargeView callback. Any other code shows the server's msg as a toast
 * and also passes it to view.onError. Only the order request overrides onError, where it reports a
 * fixed order-failure text after the base ApiObserver handling.
 */
package recharge;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * Top-up: loads the offers for a source and creates the pay order.
 */
public class RechargePresenter extends BasePresenter<RechargeView> {

    /**
     * source goes unchanged to getRechargeSummary, and the result reaches the view through
     * onSummaryLoaded.
     */
    public void getRechargeInfo(int source) {
        addDisposable(apiService.getRechargeSummary(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RechargeSummaryBean>>(view) {
                    @Override
                    public void onNext(BaseData<RechargeSummaryBean> data) {
                        super.onNext(data);
                        // If view is null when the response arrives, nothing is delivered and no
                        // toast is shown.
                        if (view == null) {
                            return;
                        }
                        // 1 is the only success code; the msg of any other code reaches the user
                        // twice, as a toast and through onError.
                        if (data.getCode() == 1) {
                            view.onSummaryLoaded(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                            view.onError(data.getMsg());
                        }
                    }
                }));
    }

    public void createRechargeOrder(String userId, String token, String payTemplateId, String payType) {
        addDisposable(apiService.createRechargeOrder(userId, token, payTemplateId, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RechargeData>>(view) {
                    @Override
                    public void onNext(BaseData<RechargeData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onPayOrderReady(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                            view.onError(data.getMsg());
                        }
                    }

                    // Thrown errors, such as network or parse failures, arrive here instead of
                    // onNext, so the view gets the fixed 下单失败 text rather than a server message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onError("下单失败");
                        }
                    }
                }));
    }
}
