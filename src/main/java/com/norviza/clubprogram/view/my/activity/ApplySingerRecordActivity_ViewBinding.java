/*
 * Binds the recording screen's views from the inflated layout onto the ApplySingerRecordActivity
 * fields using ButterKnife helpers, and routes the clicks of eleven of those views to the
 * activity's single onViewClicked handler. The constructor does all lookups at once, so every
 * listed id must exist in the layout with the stated type or construction fails. The binding keeps
 * its own references to each clickable view because unbind needs them to detach listeners after
 * the activity fields have been cleared. unbind may be called only once per binding; a second call
 * throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.norviza.clubprogram.widget.CircularProgressView;
import com.norviza.clubprogram.widget.RoundRectImageView;

import shengyi.chat.app.R;

/**
 * The activity owns its view fields, while this object owns only the click wiring and the link
 * back to the activity. That link is held until unbind.
 */
public class ApplySingerRecordActivity_ViewBinding implements Unbinder {
    private ApplySingerRecordActivity target;
    /**
     * Clickable views kept here only so unbind can remove their listeners. startRecordView here is
     * the binding's own field, separate from target.startRecordView on the activity.
     */
    private View centerIconView, cancelRecordView, sendVoiceView, startRecordView, sampleView, coverView, confirmView, voiceLayoutView, closeVoiceView, deletePhotoView, closeVoiceBottomView;

    /**
     * Runs on the UI thread. Each failed lookup throws with the quoted description naming the
     * field or method, which pinpoints which id or type in the layout does not match.
     */
    @UiThread
    public ApplySingerRecordActivity_ViewBinding(ApplySingerRecordActivity target, View source) {
        this.target = target;

        // Plain view fields use findRequiredViewAsType, which looks up the id and casts in one
        // step. No listener is attached to these.
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'ivVoice'", ImageView.class);
        target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
        // Clickable fields take two steps: find the raw view, then castView to the field type.
        // This keeps the untyped View for the listener and the typed one for the activity.
        View view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
        target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
        // Saved so unbind can still reach this view after target.ivCenterIcon has been nulled.
        centerIconView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled. Each anonymous listener captures target, so a view keeps the activity
        // reachable until its listener is cleared.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
        target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
        cancelRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
        target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
        sendVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.progressBarPlay = Utils.findRequiredViewAsType(source, R.id.progress_bar_play, "field 'progressBarPlay'", CircularProgressView.class);
        target.contentEd = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.view_start_record, "field 'startRecordView' and method 'onViewClicked'");
        target.startRecordView = Utils.castView(view, R.id.view_start_record, "field 'startRecordView'", LinearLayout.class);
        startRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sample, "field 'sampleTv' and method 'onViewClicked'");
        target.sampleTv = Utils.castView(view, R.id.tv_sample, "field 'sampleTv'", TextView.class);
        sampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cover, "field 'coverImg' and method 'onViewClicked'");
        target.coverImg = Utils.castView(view, R.id.img_cover, "field 'coverImg'", ImageView.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The photo preview and its container are bound without listeners. Deletion goes through
        // the separate delete_photo view below.
        target.imgRealPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo,
                "field 'imgRealPhoto'", RoundRectImageView.class);
        target.viewRealPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo,
                "field 'viewRealPhoto'", FrameLayout.class);
        target.recordLayout = Utils.findRequiredViewAsType(source, R.id.view_record, "field 'recordLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'realVoiceLayout' and method 'onViewClicked'");
        target.realVoiceLayout = Utils.castView(view, R.id.layout_voice, "field 'realVoiceLayout'", FrameLayout.class);
        voiceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'imgCloseVoiceItem' and method 'onViewClicked'");
        target.imgCloseVoiceItem = Utils.castView(view, R.id.iv_close_voice, "field 'imgCloseVoiceItem'", ImageView.class);
        closeVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.voicePlayAnim = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voicePlayAnim'", LottieAnimationView.class);
        target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);

        // delete_photo and iv_close_voice_bottom have no activity field, only a click route. The
        // onViewClicked switch must therefore identify them by id.
        view = Utils.findRequiredView(source, R.id.delete_photo, "method 'onViewClicked'");
        deletePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_voice_bottom, "method 'onViewClicked'");
        closeVoiceBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears in a fixed order: the target link first, then the activity fields, then each
     * listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApplySingerRecordActivity target = this.target;
        // A null target means unbind already ran. Throwing here stops the listener-clearing code
        // from hitting the already-nulled view references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so a re-entrant or repeated call fails at the check above.
        this.target = null;

        // All nineteen fields set in the constructor are cleared, so the activity holds no views
        // after unbinding.
        target.ivVoice = null;
        target.tvVoiceDuration = null;
        target.ivCenterIcon = null;
        target.ivCancelRecord = null;
        target.ivSendVoice = null;
        target.progressBarPlay = null;
        target.contentEd = null;
        target.startRecordView = null;
        target.sampleTv = null;
        target.coverImg = null;
        target.confirmTv = null;
        target.imgRealPhoto = null;
        target.viewRealPhoto = null;
        target.recordLayout = null;
        target.realVoiceLayout = null;
        target.imgCloseVoiceItem = null;
        target.voicePlayAnim = null;
        target.imgVoiceControl = null;
        target.tvDuration = null;

        // Removing each listener drops the view's reference to the captured activity. Only then is
        // the saved view released.
        centerIconView.setOnClickListener(null);
        centerIconView = null;
        cancelRecordView.setOnClickListener(null);
        cancelRecordView = null;
        sendVoiceView.setOnClickListener(null);
        sendVoiceView = null;
        startRecordView.setOnClickListener(null);
        startRecordView = null;
        sampleView.setOnClickListener(null);
        sampleView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        voiceLayoutView.setOnClickListener(null);
        voiceLayoutView = null;
        closeVoiceView.setOnClickListener(null);
        closeVoiceView = null;
        deletePhotoView.setOnClickListener(null);
        deletePhotoView = null;
        closeVoiceBottomView.setOnClickListener(null);
        closeVoiceBottomView = null;
    }
}
