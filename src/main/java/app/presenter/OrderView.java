/*
 * Callbacks for an order screen: an order list, an empty state or a load error, a received order,
 * an order address, and order action errors.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;

import java.util.List;

import ui.BaseView;

public interface OrderView extends BaseView {
    void showOrders(List<OrderBean> data);
    void showOrderError(String msg);
    void showOrderEmpty();
    void showReceivedOrder(ReceivedOrderBean data);
    void showOrderAddress(OrderAddressBean data);
    void showOrderActionError(String msg);
}
