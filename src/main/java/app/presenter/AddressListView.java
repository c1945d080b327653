/*
 * View callback for the address list, where null means the load failed.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import ui.BaseView;

import java.util.List;

public interface AddressListView extends BaseView {
    void showAddresses(List<OrderAddressBean> list);
}
