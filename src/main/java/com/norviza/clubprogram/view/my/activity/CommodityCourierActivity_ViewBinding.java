package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

/**
 * Binds CommodityCourierActivity's three annotated fields to the layout's views and sends taps on
 * iv_copy to onBtnClick through a debouncing listener. unbind nulls the fields, detaches the
 * listener and throws IllegalStateException if called twice.
 */
public class CommodityCourierActivity_ViewBinding implements Unbinder {
  private CommodityCourierActivity target;

  private View view;

  @UiThread
  public CommodityCourierActivity_ViewBinding(final CommodityCourierActivity target, View source) {
    this.target = target;

    View view;
    target.tvCourierChannel = Utils.findRequiredViewAsType(source, R.id.tv_courier_channel, "field 'tvCourierChannel'", TextView.class);
    target.tvCourierNumber = Utils.findRequiredViewAsType(source, R.id.tv_courier_num, "field 'tvCourierNumber'", TextView.class);
    target.recyclerViewCourier = Utils.findRequiredViewAsType(source, R.id.recycler_view_courier, "field 'recyclerViewCourier'", RecyclerView.class);
    // iv_copy has no field in the activity, so this binding keeps the view itself so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onBtnClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityCourierActivity target = this.target;
    // target is cleared before the fields, so this null check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourierChannel = null;
    target.tvCourierNumber = null;
    target.recyclerViewCourier = null;

    view.setOnClickListener(null);
    view = null;
  }
}
