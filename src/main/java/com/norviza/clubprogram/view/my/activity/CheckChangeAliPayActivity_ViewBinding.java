package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

/**
 * Connects CheckChangeAliPayActivity's annotated fields to views in its layout and routes taps on
 * the get-code and confirm views to the activity's onClick. Both use ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the fields and listeners
 * and may run only once; a second call throws IllegalStateException.
 */
public class CheckChangeAliPayActivity_ViewBinding implements Unbinder {
  private CheckChangeAliPayActivity target;

  private View view;

  private View view2;

  @UiThread
  public CheckChangeAliPayActivity_ViewBinding(final CheckChangeAliPayActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", TextView.class);
    // tv_get_code is both a bound field and a click target, so it is looked up once, cast for the
    // field and kept in this.view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckChangeAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvMobileNum = null;
    target.tvGetCode = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
