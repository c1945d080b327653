/*
 * Binds ChooseLabelDialogFragment's label layout and prompt text fields and routes clicks on the
 * close and confirm views to its onViewClicked, then undoes all of this in unbind. Lookups use the
 * required variants, so an id missing from the inflated layout fails at bind time instead of
 * leaving a null field. Clicks pass through DebouncingOnClickListener, which drops rapid repeat
 * clicks.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import shengyi.chat.app.R;

public class ChooseLabelDialogFragment_ViewBinding implements Unbinder {
  private ChooseLabelDialogFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewIvClose;

  private View viewTvConfirm;

  @UiThread
  public ChooseLabelDialogFragment_ViewBinding(final ChooseLabelDialogFragment target, View source) {
    this.target = target;

    View view;
    target.labelFlexLayout = Utils.findRequiredViewAsType(source, R.id.labelFlexLayout, "field 'labelFlexLayout'", FlexboxLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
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
    ChooseLabelDialogFragment target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelFlexLayout = null;
    target.content = null;

    // Listeners are removed so the views stop holding references to the fragment.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
