/*
 * Receives a courier bean to display, or a failure message.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.OrderCourierBean;

import ui.BaseView;

public interface CourierView extends BaseView {
    void showCourier(OrderCourierBean data);

    void showCourierError(String msg);
}
