/*
 * Sends order and order-address requests through apiService and hands each result to the
 * OrderView. Each method runs its request on the io scheduler, delivers the result on the Android
 * main thread and registers the subscription with addDisposable. A reply counts as success only
 * when its code is 1. Other codes and transport errors reach the same view method with null or
 * with the server message. The methods keep no state of their own, so their calls need no
 * particular order.
 */
package app.presenter;

import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;
import net.ApiObserver;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * 订单列表
     */
    public void loadOrderList(long orderType, long page){
        // Because results are observed on the main thread, the view callbacks below run on the UI
        // thread.
        addDisposable(apiService.getShopOrderList(orderType, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData<List<OrderBean>>>(view){
                @Override
                public void onNext(BaseData<List<OrderBean>> data) {
                    super.onNext(data);
                    if(data.getCode() == 1) {
                        view.showOrders(data.getData());
                    }else{
                        // A non-1 code and a transport error both give null, so null marks failure
                        // of either kind; a non-null list can only come from a code-1 reply.
                        view.showOrders(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showOrders(null);
                }
            }));
    }

    /**
     * Binds the receiver address to the order. Success goes to showOrderActionError, which goes
     * on with the order; a failure goes to showOrderError.
     */
    public void updateOrderStatus(long orderId, long addressId){
        addDisposable(apiService.bindOrderReceiverAddress(orderId, addressId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData>(view){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(data.getCode() == 1) {
                        view.showOrderActionError(data.getMsg());
                    }else{
                        view.showOrderError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Transport errors pass null instead of a message, so showOrderError must
                    // accept a null argument.
                    view.showOrderError(null);
                }
            }));
    }

    /**
     * Sends orderStatus for orderId as given. Code 1 is reported through showOrderEmpty, which
     * receives no data, and other codes carry the server message to showOrderError.
     */
    public void submitOrderReview(long orderId, String orderStatus){
        addDisposable(apiService.updateShopOrderStatus(orderId, orderStatus)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData>(view){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(data.getCode() == 1) {
                        view.showOrderEmpty();
                    }else{
                        view.showOrderError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Same null-message contract as in updateOrderStatus.
                    view.showOrderError(null);
                }
            }));
    }

    /**
     * 获取订单地址
     */
    public void loadDefaultAddress(){
        // Takes no arguments; the view gets the address bean on code 1 and null for a non-1 code
        // or a transport error.
        addDisposable(apiService.getOrderAddress()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData<OrderAddressBean>>(view){
                @Override
                public void onNext(BaseData<OrderAddressBean> data) {
                    super.onNext(data);
                    if(data.getCode() == 1) {
                        view.showOrderAddress(data.getData());
                    }else{
                        view.showOrderAddress(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showOrderAddress(null);
                }
            }));
    }

    /**
     * 获取收到的订单
     */
    public void loadReceivedOrder(long orderId){
        // Fetches the detail of one order by id; showReceivedOrder gets null on a non-1 code or a
        // transport error.
        addDisposable(apiService.getShopOrderDetail(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData<ReceivedOrderBean>>(view){
                @Override
                public void onNext(BaseData<ReceivedOrderBean> data) {
                    super.onNext(data);
                    if(data.getCode() == 1) {
                        view.showReceivedOrder(data.getData());
                    }else{
                        view.showReceivedOrder(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showReceivedOrder(null);
                }
            }));
    }
}
