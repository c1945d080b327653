/*
 * Connects SingerStatusActivity's four view fields to its layout and clears them again on
 * `unbind`. No listeners are attached here, because the activity wires the re-apply click itself
 * in `initView`. Every lookup is required, so a missing id or a view of the wrong type throws,
 * with the quoted field name in the message.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class SingerStatusActivity_ViewBinding implements Unbinder {
  private SingerStatusActivity activity;

  @UiThread
  public SingerStatusActivity_ViewBinding(SingerStatusActivity activity, View source) {
    this.activity = activity;

    activity.imgRefundStatus = Utils.findRequiredViewAsType(source, R.id.img_refund_status, "field 'imgRefundStatus'", ImageView.class);
    activity.tvReRefund = Utils.findRequiredViewAsType(source, R.id.tv_re_refund, "field 'tvReRefund'", TextView.class);
    activity.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    activity.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
  }

  /**
   * Nulls the four fields so the activity no longer holds its views. This works only once, since
   * the binding's own `activity` field is cleared first and a repeat call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SingerStatusActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.imgRefundStatus = null;
    activity.tvReRefund = null;
    activity.tvRefundReason = null;
    activity.tvRefundStatus = null;
  }
}
