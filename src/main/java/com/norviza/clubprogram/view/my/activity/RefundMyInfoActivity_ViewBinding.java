/*
 * Wires the seven views of RefundMyInfoActivity, looking each one up by id in the inflated layout
 * and assigning it to the matching field. unbind then clears those fields again and can run only
 * once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.AvatarFrameView;

import shengyi.chat.app.R;

public class RefundMyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; being null marks the bindings as cleared.
     */
    private RefundMyInfoActivity target;

    @UiThread
    public RefundMyInfoActivity_ViewBinding(RefundMyInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", ImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.avatarFrameView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'avatarFrameView'", AvatarFrameView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_refund_service, "field 'tvService'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvStatus'", TextView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_refund_logout, "field 'tvLogout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundMyInfoActivity target = this.target;
        // A second unbind call fails here instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer keeps the activity
        // even though the local copy is still used below.
        this.target = null;

        target.tvName = null;
        target.tvVipLevel = null;
        target.tvId = null;
        target.avatarFrameView = null;
        target.tvService = null;
        target.tvStatus = null;
        target.tvLogout = null;
    }
}
