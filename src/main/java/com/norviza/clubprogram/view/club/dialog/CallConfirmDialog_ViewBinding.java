/*
 * Binds CallConfirmDialog's three text fields to views found in the inflated layout. It routes
 * taps on the voice layout and the cancel button to the dialog's onClick through debouncing
 * listeners. Each lookup throws if the view is missing or has the wrong type, and the message
 * names the field or method. unbind clears the fields and listeners and can run only once.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CallConfirmDialog_ViewBinding implements Unbinder {
  private CallConfirmDialog target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View layoutVoiceView;

  private View cancelView;

  @UiThread
  public CallConfirmDialog_ViewBinding(final CallConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tv_diamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tv_diamond'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_voice, "method 'onClick'");
    layoutVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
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
    CallConfirmDialog target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_diamond = null;
    target.tv_title = null;
    target.tv_tip = null;

    layoutVoiceView.setOnClickListener(null);
    layoutVoiceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
