/*
 * Connects the confirmation screen's fields to views in its layout by id and sends clicks on the
 * two address rows and the pay button to onViewClicked through ButterKnife's debouncing listeners,
 * which drop rapid repeat clicks. unbind undoes both steps, so it can run only once per binding.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

/**
 * Holds the three clickable views so unbind can remove their listeners after the target's fields
 * are cleared.
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {

  private OrderConfirmActivity target;

  private View btnChooseAddressView;
  private View btnChosenAddressView;
  private View payButtonView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails with an exception naming the field if the layout lacks
    // this id, so the layout and the fields must change together.
    view = Utils.findRequiredView(source, R.id.btn_choose_address, "field 'btnChooseAddress' and method 'onViewClicked'");
    target.btnChooseAddress = Utils.castView(view, R.id.btn_choose_address, "field 'btnChooseAddress'", LinearLayout.class);
    btnChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chosen_address, "field 'btnChosenAddress' and method 'onViewClicked'");
    target.btnChosenAddress = Utils.castView(view, R.id.btn_chosen_address, "field 'btnChosenAddress'", FrameLayout.class);
    btnChosenAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    target.tvCommodityPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price_total, "field 'tvCommodityPriceTotal'", TextView.class);
    target.tvCommodityFreight = Utils.findRequiredViewAsType(source, R.id.tv_commodity_freight, "field 'tvCommodityFreight'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    // The pay button gets no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_pay_bottom, "method 'onViewClicked'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, which keeps a binding from being cleared twice.
    OrderConfirmActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets views that arrive after unbinding see null, which
    // PushSettingActivity's isNoDisturbOn checks for.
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
    target.tvCommodityPriceTotal = null;
    target.tvCommodityFreight = null;
    target.tvSize = null;
    target.tvTotalCost = null;

    // Detaching the listeners stops late clicks from reaching an activity whose fields are already
    // null.
    btnChooseAddressView.setOnClickListener(null);
    btnChooseAddressView = null;
    btnChosenAddressView.setOnClickListener(null);
    btnChosenAddressView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
