/*
 * Binds AddAccostTextDialogFragment's input, counter and submit views. Clicks on the submit text
 * and the close icon are routed to onViewClicked, and unbind clears every field and listener.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AddAccostTextDialogFragment_ViewBinding implements Unbinder {
  private AddAccostTextDialogFragment target;

  private View viewClose;

  private View viewSubmit;

  @UiThread
  public AddAccostTextDialogFragment_ViewBinding(AddAccostTextDialogFragment target, View source) {
    this.target = target;

    target.accostContentEt = Utils.findRequiredViewAsType(source, R.id.et_accost_content, "field 'accostContentEt'", EditText.class);
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.tv_submit, "field 'submitTv'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close icon has no field on the fragment and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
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
    AddAccostTextDialogFragment target = this.target;
    // A second unbind fails because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accostContentEt = null;
    target.tvInputInfo = null;
    target.submitTv = null;

    // Listeners are removed so the views stop holding the fragment through their click handlers.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
