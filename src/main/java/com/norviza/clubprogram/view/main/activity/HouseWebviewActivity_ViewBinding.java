/*
 * Binds the five views HouseWebviewActivity uses from the inflated layout: the WebView, the
 * loading overlay, its status and retry text views, and the progress view. All five are cleared
 * again on unbind. Each lookup throws when its view is missing or has another type, naming the
 * field in the message.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.GameHouseLoadingView;

import shengyi.chat.app.R;

public class HouseWebviewActivity_ViewBinding implements Unbinder {
  private HouseWebviewActivity target;

  @UiThread
  public HouseWebviewActivity_ViewBinding(HouseWebviewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.gameLoading = Utils.findRequiredViewAsType(source, R.id.view_game_loading, "field 'gameLoading'", FrameLayout.class);
    target.gameLoadingStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_loading_status, "field 'gameLoadingStatusTv'", TextView.class);
    target.gameLoadingRetryTv = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'gameLoadingRetryTv'", TextView.class);
    target.gameLoadingView = Utils.findRequiredViewAsType(source, R.id.game_loading_progress, "field 'gameLoadingView'", GameHouseLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseWebviewActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice. The fields are
    // then cleared through the saved local reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, and nothing in it may touch them.
    target.webView = null;
    target.gameLoading = null;
    target.gameLoadingStatusTv = null;
    target.gameLoadingRetryTv = null;
    target.gameLoadingView = null;
  }
}
