/*
 * Fetches the order address and submits shop orders for a ShopOrderView. Each is one RxJava
 * request on the io scheduler, with its reply handled on the main thread. The two calls are
 * independent: loadShopOrder takes addressId as an argument rather than reading the address that
 * loadAddress returned.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;

import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShopOrderPresenter extends BasePresenter<ShopOrderView> {
    public void loadAddress() {
        addDisposable(apiService.getOrderAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<OrderAddressBean>>(view) {
                    @Override
                    public void onNext(BaseData<OrderAddressBean> data) {
                        super.onNext(data);

                        if (data.getCode() == 1) {
                            view.showAddress(data.getData());

                        } else {
                            // A refused request and a failed one both pass null, so showAddress
                            // must treat null as no address available.
                            view.showAddress(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showAddress(null);
                    }
                })
        );
    }

    /**
     * All five values are passed to submitShopOrder as given, with no checks here.
     */
    public void loadShopOrder(long orderType, long skuId, long count, long addressId, long targetUserId) {
        addDisposable(apiService.submitShopOrder(orderType, skuId, count, addressId, targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ShopOrderBean>>(view) {
                    @Override
                    public void onNext(BaseData<ShopOrderBean> data) {
                        super.onNext(data);

                        if (data.getCode() == 1) {
                            view.showOrder(data.getData());

                        } else {
                            view.showOrderError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors pass null instead of a message, so showOrderError must accept
                        // null.
                        view.showOrderError(null);
                    }
                })
        );
    }
}
