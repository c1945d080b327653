/*
 * Connects KTVFragment's six view fields to the views with matching ids in the inflated layout,
 * such as the singer entry, its label, the two tab titles, the mask and the failure reason text.
 * Each lookup throws if the view is missing or of the wrong type. unbind clears the saved target
 * first, so a second call throws, and then nulls every bound field.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class KTVFragment_ViewBinding implements Unbinder {
    private KTVFragment target;

    @UiThread
    public KTVFragment_ViewBinding(KTVFragment target, View source) {
        this.target = target;

        target.applySingerView = Utils.findRequiredViewAsType(source, R.id.view_apply_singer, "field 'applySingerView'", LinearLayout.class);
        target.singerStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_singer_status, "field 'singerStatusTv'", TextView.class);
        target.ktvTalentTv = Utils.findRequiredViewAsType(source, R.id.tv_ktv_talent, "field 'ktvTalentTv'", TextView.class);
        target.ktvDynamicTv = Utils.findRequiredViewAsType(source, R.id.tv_ktv_dynamic, "field 'ktvDynamicTv'", TextView.class);
        target.maskLayout = Utils.findRequiredViewAsType(source, R.id.view_mask, "field 'maskLayout'", FrameLayout.class);
        target.failedReasonTV = Utils.findRequiredViewAsType(source, R.id.tv_failed_reason, "field 'failedReasonTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KTVFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.applySingerView = null;
        target.singerStatusTv = null;
        target.ktvTalentTv = null;
        target.ktvDynamicTv = null;
        target.maskLayout = null;
        target.failedReasonTV = null;
    }
}
