/*
 * Connects CommodityReceivedDetailsActivity to its layout. It finds each view by id and stores it
 * in the activity's field. The two address buttons and the confirm text get debouncing click
 * listeners that all forward to onBtnClick. Those three clickable views are also kept in this
 * object's fields, so unbind can still remove their listeners after it has nulled the activity's
 * references.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CommodityReceivedDetailsActivity_ViewBinding implements Unbinder {

    private CommodityReceivedDetailsActivity target;
    /**
     * view, view2 and view3 hold the address-choose button, the address-chosen button and the
     * confirm text, so their listeners can be removed in unbind.
     */
    private View view;
    private View view2;
    private View view3;

    @UiThread
    public CommodityReceivedDetailsActivity_ViewBinding(CommodityReceivedDetailsActivity target, View source) {
        this.target = target;

        // This local variable hides the field of the same name until the assignment two lines
        // down.
        View view = Utils.findRequiredView(source, R.id.btn_choose_address, "field 'btnChooseAddress' and method 'onBtnClick'");
        target.btnChooseAddress = view;
        this.view = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not open the
        // address picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls the constructor's target parameter, so it keeps working after
                // this.target is cleared, until unbind removes the listener.
                target.onBtnClick(v);
            }
        });
        // Assigned straight to the field, with no local variable, unlike the other two clickable
        // views.
        view2 = Utils.findRequiredView(source, R.id.btn_chosen_address, "field 'btnChosenAddress' and method 'onBtnClick'");
        target.btnChosenAddress = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivDefaultFrame = Utils.findRequiredViewAsType(source, R.id.iv_default_frame, "field 'ivDefaultFrame'", ImageView.class);
        target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
        target.tvCommodityDec = Utils.findRequiredViewAsType(source, R.id.tv_commodity_dec, "field 'tvCommodityDec'", TextView.class);
        target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
        target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_commodity_order_price, "field 'tvTotalCost'", TextView.class);
        target.tvCommodityPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price_total, "field 'tvCommodityPriceTotal'", TextView.class);
        target.tvCommodityFreight = Utils.findRequiredViewAsType(source, R.id.tv_commodity_freight, "field 'tvCommodityFreight'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvCommodityOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_commodity_order_time, "field 'tvCommodityOrderTime'", TextView.class);
        // Looked up as a plain View because both the typed field and the click listener need it.
        View view3 = Utils.findRequiredView(source, R.id.tv_confirm_bottom, "field 'tvConfirmBottom' and method 'onBtnClick'");
        // castView fails with an exception if the view with this id is not a TextView.
        target.tvConfirmBottom = Utils.castView(view3, R.id.tv_confirm_bottom, "field 'tvConfirmBottom'", TextView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommodityReceivedDetailsActivity target = this.target;
        // A second unbind call throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnChooseAddress = null;
        target.btnChosenAddress = null;
        target.tvAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.ivDefaultFrame = null;
        target.ivCommodity = null;
        target.tvCommodityDec = null;
        target.tvCommodityType = null;
        target.tvCommodityPrice = null;
        target.tvTotalCost = null;
        target.tvCommodityPriceTotal = null;
        target.tvCommodityFreight = null;
        target.tvOrderNumber = null;
        target.tvCommodityOrderTime = null;
        target.tvConfirmBottom = null;

        // Removing each listener breaks the link from the view back to the activity held by its
        // anonymous class, and then the view field is cleared.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }

}
