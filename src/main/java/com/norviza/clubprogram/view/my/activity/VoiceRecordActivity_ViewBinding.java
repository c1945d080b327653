/*
 * Binds the voice recording layout into a VoiceRecordActivity: four plain views go straight into
 * fields, and four clickable image views are stored and also send their clicks to the activity's
 * single onViewClicked. unbind reverses this by nulling the activity's fields and detaching each
 * click listener.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.CircularProgressView;

import shengyi.chat.app.R;

public class VoiceRecordActivity_ViewBinding implements Unbinder {
    private VoiceRecordActivity target;

    /**
     * These hold the clickable views apart from the activity's fields, so unbind can still reach
     * them to remove listeners after those fields are nulled.
     */
    private View changeView;
    private View centerIconView;
    private View cancelView;
    private View sendView;

    @UiThread
    public VoiceRecordActivity_ViewBinding(VoiceRecordActivity target, View source) {
        this.target = target;

        View view;
        // The untyped lookup is used because this one view is needed twice, once cast into the
        // field and once to attach the listener. The message names both the field and the method
        // for that reason.
        view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
        target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
        changeView = view;
        // DebouncingOnClickListener ignores further clicks until a posted re-enable runs, so a
        // fast double tap on these buttons reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
        target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
        centerIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
        target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
        target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progressBarPlay = Utils.findRequiredViewAsType(source, R.id.progress_bar_play, "field 'progressBarPlay'", CircularProgressView.class);
    }

    /**
     * Nulls the eight view fields, then removes each listener before dropping the stored view. The
     * anonymous listeners capture target, so removing them stops the views from keeping the
     * activity reachable.
     */
    @Override
    @CallSuper
    public void unbind() {
        VoiceRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivChange = null;
        target.tvContent = null;
        target.ivVoice = null;
        target.tvVoiceDuration = null;
        target.ivCenterIcon = null;
        target.ivCancelRecord = null;
        target.ivSendVoice = null;
        target.progressBarPlay = null;

        changeView.setOnClickListener(null);
        changeView = null;
        centerIconView.setOnClickListener(null);
        centerIconView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
