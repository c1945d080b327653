/*
 * Binds the Alipay-change screen's real-name label, two account inputs and confirm button to a
 * ChangeAliPayActivity, and sends confirm clicks to its onClick(View). unbind clears those fields
 * and the listener, and a second call throws.
 */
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

public class ChangeAliPayActivity_ViewBinding implements Unbinder {
  private ChangeAliPayActivity target;

  private View confirmView;

  @UiThread
  public ChangeAliPayActivity_ViewBinding(final ChangeAliPayActivity target, View source) {
    this.target = target;

    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.etAliPayAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account, "field 'etAliPayAccount'", EditText.class);
    target.etAliPayAccountAgain = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account_again, "field 'etAliPayAccountAgain'", EditText.class);
    // Found once as a plain View because it is both a field and a click target, then cast for the
    // field. A missing id or a wrong view type throws with this description.
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, and the activity's onClick switches on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_realname = null;
    target.etAliPayAccount = null;
    target.etAliPayAccountAgain = null;
    target.tvConfirm = null;

    // Removing the listener drops the view's path back to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
