/*
 * Connects a reply dialog fragment to its inflated layout. The constructor looks up each required
 * view by id, casts it into the matching fragment field, and gives each clickable view a debounced
 * listener that forwards the click to the fragment's single onViewClicked(View) handler. Four
 * clickable views get a listener but no fragment field. The binder keeps every clickable view in
 * its own field so that unbind() can later detach those listeners and null every fragment field it
 * filled. The constructor runs on the UI thread, and unbind() may run at most once after it.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.norviza.clubprogram.widget.RoundRectImageView;

import shengyi.chat.app.R;

public class SummonReplyDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind() sets it to null, and that null is how a second unbind() call
     * is detected.
     */
    private SummonReplyDialogFragment target;
    /**
     * Clickable views kept only so unbind() can remove their click listeners, one field for each
     * listener set in the constructor.
     */
    private View viewChoosePhoto;
    private View viewVoiceItem;
    private View viewReply;
    private View viewCloseVoice;
    private View viewCenterIcon;
    private View viewCancelRecord;
    private View viewSendVoice;
    private View viewChooseVoice;
    private View viewDeletePhoto;
    private View viewCloseVoiceBottom;
    private View viewCancel;

    /**
     * Each lookup below fails with an exception from ButterKnife's Utils when the id is absent
     * from source, and castView fails when the view has another type. The quoted description only
     * names the field or method in that error message, so a layout change that drops or retypes
     * one of these ids fails here at bind time rather than later inside the fragment.
     */
    @UiThread
    public SummonReplyDialogFragment_ViewBinding(final SummonReplyDialogFragment target, View source) {
        this.target = target;

        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundRectImageView.class);
        target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", FrameLayout.class);
        // Reused for each clickable view: the view is found once as a plain View, cast into the
        // fragment field, and also stored in the binder's own field for unbind().
        View view;
        view = Utils.findRequiredView(source, R.id.iv_choose_photo, "field 'ivChoosePhoto' and method 'onViewClicked'");
        target.ivChoosePhoto = Utils.castView(view, R.id.iv_choose_photo, "field 'ivChoosePhoto'", ImageView.class);
        viewChoosePhoto = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // reposted re-enable runs, so a rapid double tap reaches onViewClicked once; the guard is
        // shared by all such listeners, not kept per view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views call this same handler, so the fragment must tell them apart
                // by v.getId().
                target.onViewClicked(v);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.layoutVoiceAll = Utils.findRequiredViewAsType(source, R.id.layout_voice_all, "field 'layoutVoiceAll'", RelativeLayout.class);
        target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tvOrderContent'", TextView.class);
        target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.maskLayout = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'maskLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoiceItem' and method 'onViewClicked'");
        target.layoutVoiceItem = Utils.castView(view, R.id.layout_voice, "field 'layoutVoiceItem'", FrameLayout.class);
        viewVoiceItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.ivVoiceContent = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoiceContent'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReplay' and method 'onViewClicked'");
        target.tvReplay = Utils.castView(view, R.id.tv_reply, "field 'tvReplay'", TextView.class);
        viewReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'imgCloseVoiceItem' and method 'onViewClicked'");
        target.imgCloseVoiceItem = Utils.castView(view, R.id.iv_close_voice, "field 'imgCloseVoiceItem'", ImageView.class);
        viewCloseVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_voice_content, "field 'tvVoiceContent'", TextView.class);
        target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_voice_title, "field 'tvVoiceTitle'", TextView.class);
        target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
        target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
        viewCenterIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
        target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
        viewCancelRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
        target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
        viewSendVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivVoiceBottom = Utils.findRequiredViewAsType(source, R.id.iv_voice_bottom, "field 'ivVoiceBottom'", ImageView.class);
        // From here on the views get a click listener but no fragment field, so the fragment
        // reaches them only through the View passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_choose_voice, "method 'onViewClicked'");
        viewChooseVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_photo, "method 'onViewClicked'");
        viewDeletePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_voice_bottom, "method 'onViewClicked'");
        viewCloseVoiceBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call this once the fragment no longer needs its views; a second call throws because target
     * has already been cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        SummonReplyDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;
        // Nulling the fragment's view fields lets the old view tree be collected while the
        // fragment object lives on; fragment code that runs after unbind() sees null in these
        // fields.
        target.ivPhoto = null;
        target.layoutPhoto = null;
        target.ivChoosePhoto = null;
        target.etContent = null;
        target.layoutVoiceAll = null;
        target.tvOrderContent = null;
        target.tvInputInfo = null;
        target.tvTitle = null;
        target.maskLayout = null;
        target.layoutVoiceItem = null;
        target.tvDuration = null;
        target.ivVoiceContent = null;
        target.tvReplay = null;
        target.imgVoiceControl = null;
        target.imgCloseVoiceItem = null;
        target.tvVoiceContent = null;
        target.tvVoiceTitle = null;
        target.tvVoiceDuration = null;
        target.ivCenterIcon = null;
        target.ivCancelRecord = null;
        target.ivSendVoice = null;
        target.ivVoiceBottom = null;
        // Each anonymous listener captures target, so removing it stops the view tree from keeping
        // the fragment alive; the binder then drops its own reference to the view as well.
        this.viewChoosePhoto.setOnClickListener(null);
        this.viewChoosePhoto = null;
        this.viewVoiceItem.setOnClickListener(null);
        this.viewVoiceItem = null;
        this.viewReply.setOnClickListener(null);
        this.viewReply = null;
        this.viewCloseVoice.setOnClickListener(null);
        this.viewCloseVoice = null;
        this.viewCenterIcon.setOnClickListener(null);
        this.viewCenterIcon = null;
        this.viewCancelRecord.setOnClickListener(null);
        this.viewCancelRecord = null;
        this.viewSendVoice.setOnClickListener(null);
        this.viewSendVoice = null;
        this.viewChooseVoice.setOnClickListener(null);
        this.viewChooseVoice = null;
        this.viewDeletePhoto.setOnClickListener(null);
        this.viewDeletePhoto = null;
        this.viewCloseVoiceBottom.setOnClickListener(null);
        this.viewCloseVoiceBottom = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
    }
}
