/*
 * Connects the cancel and confirm views of HoldPartyBalanceNotEnoughDialogFragment to its
 * onViewClicked through debouncing click listeners, and undoes that in unbind.
 */
package com.norviza.clubprogram.view.fun.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class HoldPartyBalanceNotEnoughDialogFragment_ViewBinding implements Unbinder {
  private HoldPartyBalanceNotEnoughDialogFragment target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public HoldPartyBalanceNotEnoughDialogFragment_ViewBinding(
      final HoldPartyBalanceNotEnoughDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, naming the bound method in the message. Both
    // buttons go to the same method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null. Clearing the listeners and dropping
    // the view references stops the views from calling into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
