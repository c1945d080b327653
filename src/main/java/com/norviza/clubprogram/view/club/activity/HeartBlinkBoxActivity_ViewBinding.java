/*
 * Binds the three views of the blind box screen into the activity's fields and clears them again
 * on unbind. The binding holds the activity until then.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class HeartBlinkBoxActivity_ViewBinding implements Unbinder {
  private HeartBlinkBoxActivity target;

  @UiThread
  public HeartBlinkBoxActivity_ViewBinding(HeartBlinkBoxActivity target, View source) {
    this.target = target;

    target.imgBgBlinkBox = Utils.findRequiredViewAsType(source, R.id.img_bg_blink_box, "field 'imgBgBlinkBox'", ImageView.class);
    target.tvGoAndGet = Utils.findRequiredViewAsType(source, R.id.tv_go_and_get, "field 'tvGoAndGet'", TextView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second unbind throws instead of running twice.
    HeartBlinkBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBgBlinkBox = null;
    target.tvGoAndGet = null;
    target.backTv = null;
  }
}
