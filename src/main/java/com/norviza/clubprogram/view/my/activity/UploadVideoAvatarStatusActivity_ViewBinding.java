/*
 * Looks up the status screen's four views in the given root and stores them in the activity's
 * fields. Each lookup throws if its id is absent or has another type. unbind clears the fields and
 * the stored target, so it may be called only once.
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

public class UploadVideoAvatarStatusActivity_ViewBinding implements Unbinder {
  private UploadVideoAvatarStatusActivity target;

  @UiThread
  public UploadVideoAvatarStatusActivity_ViewBinding(UploadVideoAvatarStatusActivity target,
      View source) {
    this.target = target;

    target.imgRefundStatus = Utils.findRequiredViewAsType(source, R.id.img_refund_status, "field 'imgRefundStatus'", ImageView.class);
    target.tvReRefund = Utils.findRequiredViewAsType(source, R.id.tv_re_refund, "field 'tvReRefund'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVideoAvatarStatusActivity target = this.target;
    // Checking for a cleared target makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRefundStatus = null;
    target.tvReRefund = null;
    target.tvRefundReason = null;
    target.tvRefundStatus = null;
  }
}
