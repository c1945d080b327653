/*
 * Attaches debounced click handlers for the confirm and skip buttons of RealCertificationActivity,
 * both calling onViewClicked, and removes them in unbind. No view fields are bound, and a missing
 * id fails when the binding is constructed.
 */
package com.norviza.clubprogram.view.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class RealCertificationActivity_ViewBinding implements Unbinder {
  private RealCertificationActivity target;

  private View viewConfirm;

  private View viewSkip;

  @UiThread
  public RealCertificationActivity_ViewBinding(final RealCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    viewSkip = view;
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
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
