/*
 * Binds the verification screen's status text, two input fields, description block and confirm
 * button to a CertificationCardActivity, and routes confirm clicks to its onViewClicked method.
 * unbind clears those fields and the confirm listener, and a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CertificationCardActivity_ViewBinding implements Unbinder {
  private CertificationCardActivity target;

  private View confirmView;

  @UiThread
  public CertificationCardActivity_ViewBinding(final CertificationCardActivity target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
    // The confirm view is both a field and a click target, so it is looked up once and then cast
    // for the field. A missing id or a wrong view type throws with this description.
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.etName = null;
    target.etAccount = null;
    target.layoutDesc = null;
    target.tvConfirm = null;

    // Detaching the listener stops the view from keeping the activity reachable after unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
