/*
 * Wires the singer workbench screen to its layout. The constructor looks up each view by id,
 * stores the views the activity uses as fields, and gives ten views a click listener that calls
 * the activity's onViewClicked with the clicked view; five views are both a field and a click
 * target. unbind reverses all of it, nulling the activity's eighteen fields and removing the ten
 * listeners through references kept in this object, and may run only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Binds SingerWorkbenchActivity's views by id and routes its ten clickable views to onViewClicked,
 * which tells them apart by view id. unbind clears the fields and the listeners.
 */
public class SingerWorkbenchActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; a null value marks the binding as
     * released.
     */
    private SingerWorkbenchActivity target;

    /**
     * Each click target is kept here as well, because several are not fields of the activity and
     * unbind needs every one of them to remove its listener.
     */
    private View ivCloseVoiceBottomView;
    private View tvUpdateSongView;
    private View tvUpdateCoverView;
    private View layoutVoiceView;
    private View ivCenterIconView;
    private View ivCancelRecordView;
    private View ivSendVoiceView;
    private View layoutSingerSwitchView;
    private View layoutSingerPriceView;
    private View tvSingerLevelView;

    @UiThread
    public SingerWorkbenchActivity_ViewBinding(final SingerWorkbenchActivity target, View source) {
        this.target = target;

        // Reused for each click target in turn: found, cast into a field when the activity has
        // one, saved, then given its listener.
        View view;
        // Each lookup throws if the id is missing or the view is not of the requested class, so a
        // layout change that drops or retypes one of these views fails here, at bind time.
        target.imgRealPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'imgRealPhoto'", RoundRectImageView.class);
        target.statusSwitchTv = Utils.findRequiredViewAsType(source, R.id.tv_singer_status, "field 'statusSwitchTv'", TextView.class);
        target.statusSwitchImg = Utils.findRequiredViewAsType(source, R.id.img_singer_status_switch, "field 'statusSwitchImg'", ImageView.class);
        target.singerPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_singer_price, "field 'singerPriceTv'", TextView.class);
        target.songNameTv = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'songNameTv'", TextView.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'ivVoice'", ImageView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        // The Lottie view is found by iv_voice, while ivVoice is found by img_voice; the field
        // names do not follow the ids, so check the id before editing either line.
        target.voicePlayAnim = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voicePlayAnim'", LottieAnimationView.class);
        target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
        // recordLayout is the FrameLayout with id view_record, and songNameEd below is the
        // EditText with id et_content.
        target.recordLayout = Utils.findRequiredViewAsType(source, R.id.view_record, "field 'recordLayout'", FrameLayout.class);
        target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
        target.songNameEd = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'songNameEd'", EditText.class);
        target.progressBarPlay = Utils.findRequiredViewAsType(source, R.id.progress_bar_play, "field 'progressBarPlay'", CircularProgressView.class);
        // Click-only views are found with findRequiredView and never cast, since the activity
        // holds no field for them; the description names only the method.
        view = Utils.findRequiredView(source, R.id.iv_close_voice_bottom, "method 'onViewClicked'");
        ivCloseVoiceBottomView = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
        // doClick; all ten listeners pass the view on so onViewClicked can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update_song, "method 'onViewClicked'");
        tvUpdateSongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update_cover, "method 'onViewClicked'");
        tvUpdateCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // For a view that is both a field and a click target, the found view is cast to the
        // field's type with castView, which throws if the class does not match, and the untyped
        // reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'realVoiceLayout' and method 'onViewClicked'");
        target.realVoiceLayout = Utils.castView(view, R.id.layout_voice, "field 'realVoiceLayout'", FrameLayout.class);
        layoutVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
        target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
        ivCenterIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
        target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
        ivCancelRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
        target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
        ivSendVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The singer switch and price rows are click targets only; the status and price views
        // bound earlier are separate fields.
        view = Utils.findRequiredView(source, R.id.layout_singer_switch, "method 'onViewClicked'");
        layoutSingerSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_singer_price, "method 'onViewClicked'");
        layoutSingerPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_singer_level, "field 'singerLevelTv' and method 'onViewClicked'");
        target.singerLevelTv = Utils.castView(view, R.id.tv_singer_level, "field 'singerLevelTv'", TextView.class);
        tvSingerLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled; a
        // second call finds null and throws instead of touching released views.
        SingerWorkbenchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears all eighteen view fields so the activity keeps no references into the old layout;
        // activity code that runs after unbind will see these as null.
        target.imgRealPhoto = null;
        target.singerLevelTv = null;
        target.statusSwitchTv = null;
        target.statusSwitchImg = null;
        target.singerPriceTv = null;
        target.songNameTv = null;
        target.ivVoice = null;
        target.tvDuration = null;
        target.voicePlayAnim = null;
        target.imgVoiceControl = null;
        target.realVoiceLayout = null;
        target.recordLayout = null;
        target.tvVoiceDuration = null;
        target.songNameEd = null;
        target.ivCenterIcon = null;
        target.ivCancelRecord = null;
        target.ivSendVoice = null;
        target.progressBarPlay = null;

        // Listeners are removed through this object's saved references, which cover the click-only
        // views that have no field in the activity.
        ivCloseVoiceBottomView.setOnClickListener(null);
        ivCloseVoiceBottomView = null;
        tvUpdateSongView.setOnClickListener(null);
        tvUpdateSongView = null;
        tvUpdateCoverView.setOnClickListener(null);
        tvUpdateCoverView = null;
        layoutVoiceView.setOnClickListener(null);
        layoutVoiceView = null;
        ivCenterIconView.setOnClickListener(null);
        ivCenterIconView = null;
        ivCancelRecordView.setOnClickListener(null);
        ivCancelRecordView = null;
        ivSendVoiceView.setOnClickListener(null);
        ivSendVoiceView = null;
        layoutSingerSwitchView.setOnClickListener(null);
        layoutSingerSwitchView = null;
        layoutSingerPriceView.setOnClickListener(null);
        layoutSingerPriceView = null;
        tvSingerLevelView.setOnClickListener(null);
        tvSingerLevelView = null;
    }
}
