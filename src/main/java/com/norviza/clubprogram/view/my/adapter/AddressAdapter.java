/*
 * Binds each OrderAddressBean to an item_my_address row: the full address line, receiver name and
 * phone, a default marker, and two clickable children whose taps reach the adapter's child-click
 * listener.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;

import java.util.List;

import shengyi.chat.app.R;

public class AddressAdapter extends BaseQuickAdapter<OrderAddressBean, BaseViewHolder> {


    public AddressAdapter( @Nullable List<OrderAddressBean> data) {
        super(R.layout.item_my_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAddressBean item) {

        // The four parts are joined with no separator, so province, city, area and detail address
        // read as one run of text.
        helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getDetailAddress());
        helper.setText(R.id.tv_name, item.getReceiverName());
        helper.setText(R.id.tv_phone, item.getReceiverMobile());

        // Only isDefault == 1 shows the marker; any other value hides it, which also clears a
        // marker left over in a recycled row.
        helper.getView(R.id.iv_default_frame).setVisibility(item.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

        helper.addOnClickListener(R.id.iv_modify);
        helper.addOnClickListener(R.id.item_my_address);

    }

}
