/*
 * Connects PushSettingActivity's six switch and label fields to layout views by id and sends
 * clicks on the power-setting entry to onClick through a debouncing listener. unbind clears those
 * fields and removes the listener, and a second call throws. The three switches are not bound
 * here, because the activity sets their listeners itself in initData.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class PushSettingActivity_ViewBinding implements Unbinder {

  private PushSettingActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View powerSettingView;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvNotificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_notification_status, "field 'tvNotificationStatus'", TextView.class);
    target.tvNotificationDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_notification_detail_status, "field 'tvNotificationDetailStatus'", TextView.class);
    target.switchHidePushMsg = Utils.findRequiredViewAsType(source, R.id.switch_hide_push_msg, "field 'switchHidePushMsg'", ImageView.class);
    target.switchClosePush = Utils.findRequiredViewAsType(source, R.id.switch_close_push, "field 'switchClosePush'", ImageView.class);
    target.layoutOrderNotification = Utils.findRequiredViewAsType(source, R.id.layout_order_notification, "field 'layoutOrderNotification'", RelativeLayout.class);
    target.switchOrderNotification = Utils.findRequiredViewAsType(source, R.id.switch_order_notification, "field 'switchOrderNotification'", ImageView.class);
    // This view has no field; only its click reaches onClick.
    view = Utils.findRequiredView(source, R.id.tv_power_setting, "method 'onClick'");
    powerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of running twice.
    PushSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulled fields are what let isNoDisturbOn detect that the views are gone.
    target.tvNotificationStatus = null;
    target.tvNotificationDetailStatus = null;
    target.switchHidePushMsg = null;
    target.switchClosePush = null;
    target.layoutOrderNotification = null;
    target.switchOrderNotification = null;

    powerSettingView.setOnClickListener(null);
    powerSettingView = null;
  }
}
