/*
 * Binds the four status views of VideoGirlStatusActivity by id and clears them again, as a
 * ButterKnife Unbinder. Each lookup throws IllegalStateException if the id is missing from the
 * layout or holds a view of another type. unbind() may run only once, because it clears target
 * before nulling the fields.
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

public class VideoGirlStatusActivity_ViewBinding implements Unbinder {
    private VideoGirlStatusActivity target;

    @UiThread
    public VideoGirlStatusActivity_ViewBinding(VideoGirlStatusActivity target, View source) {
        this.target = target;

        target.imgRefundStatus = Utils.findRequiredViewAsType(source, R.id.img_refund_status, "field 'imgRefundStatus'", ImageView.class);
        target.tvReRefund = Utils.findRequiredViewAsType(source, R.id.tv_re_refund, "field 'tvReRefund'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoGirlStatusActivity target = this.target;
        // A repeated unbind() ends here, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRefundStatus = null;
        target.tvReRefund = null;
        target.tvRefundReason = null;
        target.tvRefundStatus = null;
    }
}
