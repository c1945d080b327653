/*
 * Binds the dialog fragment's content TextView and connects its cancel and confirm buttons to
 * onViewClicked, which tells them apart by view id. The constructor keeps both button views so
 * that unbind can detach their debouncing listeners. unbind sets the target to null first and
 * throws if it is called again.
 */
package com.norviza.clubprogram.view.login.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class PersonalDialogFragment_ViewBinding implements Unbinder {
  private PersonalDialogFragment target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PersonalDialogFragment_ViewBinding(final PersonalDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView.
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogContent = null;

    // The listeners refer to the fragment, so removing them lets the fragment be released along
    // with its view.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
