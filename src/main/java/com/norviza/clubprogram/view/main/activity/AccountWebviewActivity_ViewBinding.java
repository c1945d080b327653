/*
 * Binds AccountWebviewActivity's ButterKnife fields to views under the given root. The constructor
 * looks up each id, checks that the view exists and has the expected type, and assigns the
 * activity's field, so a missing or mistyped view fails at bind time. unbind sets the fields back
 * to null.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AccountWebviewActivity_ViewBinding implements Unbinder {
  private AccountWebviewActivity target;

  @UiThread
  public AccountWebviewActivity_ViewBinding(AccountWebviewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'accountLayout'", LinearLayout.class);
    target.healthLayout = Utils.findRequiredViewAsType(source, R.id.ll_health, "field 'healthLayout'", LinearLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountWebviewActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressBar = null;
    target.accountLayout = null;
    target.healthLayout = null;
    target.backTv = null;
  }
}
