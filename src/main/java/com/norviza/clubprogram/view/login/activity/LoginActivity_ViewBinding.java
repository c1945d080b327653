/*
 * Connects LoginActivity's Butter Knife view fields and click handlers to the inflated layout, and
 * undoes that in unbind. The constructor looks up six views by id and fails with a message naming
 * the field when one is missing or has the wrong type. Clicks on four views are routed to
 * onViewClicked through debouncing listeners. Those four clickable views are kept in this class's
 * own fields, so unbind can remove their listeners after clearing the target.
 */
package com.norviza.clubprogram.view.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind call finds null and throws.
   */
  private LoginActivity target;

  private View imCheckMobileView;
  private View tvCountdownView;
  private View agreementView;
  private View secretView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_check_mobile, "field 'imCheckMobile' and method 'onViewClicked'");
    target.imCheckMobile = Utils.castView(view, R.id.im_check_mobile, "field 'imCheckMobile'", ImageView.class);
    imCheckMobileView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onViewClicked'");
    target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    tvCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The agreement and privacy links get only a listener and no field, so this binding holds the
    // only reference to them.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_secret, "method 'onViewClicked'");
    secretView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call fails at once, before any field is touched.
    this.target = null;

    target.etMobile = null;
    target.imCheckMobile = null;
    target.etCode = null;
    target.tvCountdown = null;
    target.layoutCode = null;
    target.checkBox = null;

    // Listeners are removed through the views stored here, because the activity fields above are
    // already null and the two link views never had fields.
    imCheckMobileView.setOnClickListener(null);
    imCheckMobileView = null;
    tvCountdownView.setOnClickListener(null);
    tvCountdownView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    secretView.setOnClickListener(null);
    secretView = null;
  }
}
