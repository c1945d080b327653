/*
 * View contract for shop orders: an address that may be null, a placed order, and an error message
 * that may be null.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;

import ui.BaseView;

public interface ShopOrderView extends BaseView {

    void showOrder(ShopOrderBean data);

    void showAddress(OrderAddressBean data);

    void showOrderError(String msg);
}
