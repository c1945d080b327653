/*
 * Wires the six views of RefundStatusActivity, including the record list and its container,
 * looking each one up by id and assigning it to the matching field. unbind clears those fields and
 * may be called only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.RoundRectLayout;

import shengyi.chat.app.R;

public class RefundStatusActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; being null marks the bindings as cleared.
     */
    private RefundStatusActivity target;

    @UiThread
    public RefundStatusActivity_ViewBinding(RefundStatusActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the quoted field name appears in that error.
        target.imgRefundStatus = Utils.findRequiredViewAsType(source, R.id.img_refund_status, "field 'imgRefundStatus'", ImageView.class);
        target.tvReRefund = Utils.findRequiredViewAsType(source, R.id.tv_re_refund, "field 'tvReRefund'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.refuseRecordView = Utils.findRequiredViewAsType(source, R.id.view_refuse_record, "field 'refuseRecordView'", RoundRectLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundStatusActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer keeps
        // the activity even though the local copy is still used below.
        this.target = null;

        target.imgRefundStatus = null;
        target.tvReRefund = null;
        target.tvRefundReason = null;
        target.tvRefundStatus = null;
        target.recycleView = null;
        target.refuseRecordView = null;
    }
}
