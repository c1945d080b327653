package app.presenter;

import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;
import network.ApiObserver;

import java.util.List;

/**
 * Failures show up in the view as null, whether the server returned a code other than 1 or the
 * request itself errored. The view cannot tell those two cases apart, and must treat null as
 * nothing to show.
 */
public class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * 订单列表
     */
    public void loadOrderList(long userId, long orderType){
        addSubscribe(ApiService.getOrderList(userId, orderType)
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData<List<OrderBean>>>(mView){
                @Override
                public void onNext(BaseData<List<OrderBean>> data) {
                    super.onNext(data);
                    // Code 1 is the only success code. The order list is passed on as the server
                    // sent it.
                    if(data.getCode() == 1) {
                        mView.showOrders(data.getData());
                    }else{
                        mView.showOrders(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showOrders(null);
                }
            }));
    }

    public void updateOrderStatus(long orderId, long orderStatus){
        addSubscribe(ApiService.updateOrderStatus(orderId, orderStatus)
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData>(mView){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(data.getCode() == 1) {
                        mView.showOrderActionError(data.getMsg());
                    }else{
                        mView.showOrderActionError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showOrderActionError(null);
                }
            }));
    }

    public void submitOrderReview(long orderId, String content){
        addSubscribe(ApiService.submitOrderReview(orderId, content)
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData>(mView){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(data.getCode() == 1) {
                        mView.showOrderEmpty();
                    }else{
                        mView.showOrderError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A null message marks a request error. A server rejection passes the server's
                    // own message instead.
                    mView.showOrderError(null);
                }
            }));
    }

    /**
     * 获取订单地址
     */
    public void loadDefaultAddress(){
        addSubscribe(ApiService.getOrderAddress()
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData<OrderAddressBean>>(mView){
                @Override
                public void onNext(BaseData<OrderAddressBean> data) {
                    super.onNext(data);
                    if(data.getCode() == 1) {
                        // A null address reaches the view both on a server rejection and on a
                        // request error.
                        mView.showOrderAddress(data.getData());
                    }else{
                        mView.showOrderAddress(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showOrderAddress(null);
                }
            }));
    }

    /**
     * 获取收到的订单
     */
    public void loadReceivedOrder(long orderId){
        addSubscribe(ApiService.getReceivedOrder(orderId)
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData<ReceivedOrderBean>>(mView){
                @Override
                public void onNext(BaseData<ReceivedOrderBean> data) {
                    super.onNext(data);
                    // The received order is shown only on code 1. Otherwise the view gets null.
                    if(data.getCode() == 1) {
                        mView.showReceivedOrder(data.getData());
                    }else{
                        mView.showReceivedOrder(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showReceivedOrder(null);
                }
            }));
    }
}
