/*
 * Looks up courier tracking for a courier number and receiver mobile on an IO thread. It delivers
 * the result, or an error message on failure, to the CourierView on the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.OrderCourierBean;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderCourierPresenter extends BasePresenter<CourierView> {
    public void fetchCourierOrder(String courierNumber, String receiverMobile) {
        addDisposable(apiService.getOrderCourier(courierNumber, receiverMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<OrderCourierBean>>(view) {
                    @Override
                    public void onNext(BaseData<OrderCourierBean> orderCourierBeanBaseData) {
                        super.onNext(orderCourierBeanBaseData);
                        // Code 1 passes getData to showCourier; any other code passes the server
                        // message to showCourierError.
                        if (orderCourierBeanBaseData.getCode()==1)
                            view.showCourier(orderCourierBeanBaseData.getData());
                        else view.showCourierError(orderCourierBeanBaseData.getMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request errors reach showCourierError with null rather than the
                        // Throwable's message, so the view needs its own fallback text.
                        view.showCourierError(null);
                    }
                }));
    }
}
