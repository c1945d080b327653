/*
 * Binds three views of GuardSettingActivity by id from the given source: the status text, the
 * guard-close layout and the switch image. Each lookup fails with an exception if the view is
 * absent or of another class. unbind clears the same three fields and the stored target.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class GuardSettingActivity_ViewBinding implements Unbinder {
  private GuardSettingActivity target;

  @UiThread
  public GuardSettingActivity_ViewBinding(GuardSettingActivity target, View source) {
    this.target = target;

    target.videoChatStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_status, "field 'videoChatStatusTv'", TextView.class);
    target.videoChatLayout = Utils.findRequiredViewAsType(source, R.id.layout_guard_close, "field 'videoChatLayout'", RelativeLayout.class);
    target.videoChatSwitch = Utils.findRequiredViewAsType(source, R.id.switch_close_guard, "field 'videoChatSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardSettingActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoChatStatusTv = null;
    target.videoChatLayout = null;
    target.videoChatSwitch = null;
  }
}
