/*
 * Binds ApplyVideoGirlActivity's confirm button and record-status label from the layout. It routes
 * clicks on the confirm button and the record area to the activity's onViewClicked. unbind
 * detaches both listeners, clears the fields and may run once; a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class ApplyVideoGirlActivity_ViewBinding implements Unbinder {
    private ApplyVideoGirlActivity target;
    /**
     * Kept so unbind can remove the listeners. goRecordView has no matching activity field.
     */
    private View confirmView, goRecordView;

    @UiThread
    public ApplyVideoGirlActivity_ViewBinding(ApplyVideoGirlActivity target, View source) {
        this.target = target;

        // Confirm is both an activity field and a click source, so it is found untyped, cast for
        // the field and saved for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recordStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'recordStatusTv'", TextView.class);
        // The record area is bound only for clicks. onViewClicked recognises it by
        // R.id.layout_go_record.
        view = Utils.findRequiredView(source, R.id.layout_go_record, "method 'onViewClicked'");
        goRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyVideoGirlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.confirmTv = null;
        target.recordStatusTv = null;

        // Clearing listeners releases each view's captured reference to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        goRecordView.setOnClickListener(null);
        goRecordView = null;
    }
}
