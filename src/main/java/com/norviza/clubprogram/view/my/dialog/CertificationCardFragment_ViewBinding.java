/*
 * Connects the two buttons in a CertificationCardFragment's layout to its onViewClicked method,
 * and undoes that on unbind. Both clicks go to the same method with the clicked view, so the
 * fragment tells them apart by id. The constructor must run after the layout exists, since
 * findRequiredView throws when an id is missing.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CertificationCardFragment_ViewBinding implements Unbinder {
  private CertificationCardFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View button1View;
  private View button2View;

  @UiThread
  public CertificationCardFragment_ViewBinding(final CertificationCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    button2View = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
  }
}
