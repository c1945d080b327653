/*
 * Binds CommodityOrderDetailsActivity's fifteen view fields to its layout and routes three
 * clickable views to its onBtnClick handler. The constructor fills the fields by id and sets a
 * debouncing listener on the confirm, check and copy views. It keeps references to those three
 * views so unbind() can detach their listeners. unbind() nulls the activity's fields and the
 * listeners, and throws if called a second time.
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

public class CommodityOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is how a repeated unbind() is detected.
   */
  private CommodityOrderDetailsActivity target;

  /**
   * Held only so unbind() can remove the listener from the confirm view.
   */
  private View confirmBottomView;

  private View checkBottomView;

  /**
   * The copy view has no activity field, so this is the only reference to it.
   */
  private View copyView;

  @UiThread
  public CommodityOrderDetailsActivity_ViewBinding(CommodityOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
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
    // Looked up untyped because the same view becomes the tvConfirmBottom field and also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_bottom, "field 'tvConfirmBottom' and method 'onBtnClick'");
    target.tvConfirmBottom = Utils.castView(view, R.id.tv_confirm_bottom, "field 'tvConfirmBottom'", TextView.class);
    confirmBottomView = view;
    // Butter Knife's debouncing listener ignores further clicks, on any such listener, until a
    // task it posts to the view runs. A double tap therefore calls onBtnClick once, with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_bottom, "field 'tvCheckBottom' and method 'onBtnClick'");
    target.tvCheckBottom = Utils.castView(view, R.id.tv_check_bottom, "field 'tvCheckBottom'", TextView.class);
    checkBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // Bound for clicks only, so onBtnClick must recognise this view by the iv_copy id.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onBtnClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityOrderDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvCheckBottom = null;

    // Removing the listener drops the view's reference to the anonymous listener that captured the
    // activity.
    confirmBottomView.setOnClickListener(null);
    confirmBottomView = null;
    checkBottomView.setOnClickListener(null);
    checkBottomView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
