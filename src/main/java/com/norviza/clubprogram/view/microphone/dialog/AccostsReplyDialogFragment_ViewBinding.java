/*
 * Binds the views of the accost reply layout into the fragment's fields and wires six click
 * targets to onViewClicked. The constructor looks up each view by id, and a required lookup fails
 * with an error naming the field or method. Views with a click also keep a reference here so
 * unbind can detach their listeners. unbind nulls every bound field and listener, and a second
 * call throws.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.norviza.clubprogram.widget.RoundImageView;

import shengyi.chat.app.R;

/**
 * Holds the fragment and each clickable view between construction and unbind.
 */
public class AccostsReplyDialogFragment_ViewBinding implements Unbinder {
    private AccostsReplyDialogFragment target;

    /**
     * Only views that got a click listener are kept, because unbind must remove those listeners.
     * Views that only fill fields are not stored.
     */
    private View layoutVoiceView;
    private View tvReplyView;
    private View closeVoiceView;
    private View textContentView;
    private View cancelView;
    private View picView;

    @UiThread
    public AccostsReplyDialogFragment_ViewBinding(final AccostsReplyDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears in the failure message if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoiceItem' and method 'onViewClicked'");
        target.layoutVoiceItem = Utils.castView(view, R.id.layout_voice, "field 'layoutVoiceItem'", FrameLayout.class);
        layoutVoiceView = view;
        // The debouncing listener drops quick repeated clicks before they reach onViewClicked. The
        // view itself is passed on so the switch can use its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without clicks are found and cast in one step, with no reference kept here.
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.ivVoiceContent = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoiceContent'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReplay' and method 'onViewClicked'");
        target.tvReplay = Utils.castView(view, R.id.tv_reply, "field 'tvReplay'", TextView.class);
        tvReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'imgCloseVoiceItem' and method 'onViewClicked'");
        target.imgCloseVoiceItem = Utils.castView(view, R.id.iv_close_voice, "field 'imgCloseVoiceItem'", ImageView.class);
        closeVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'imgAvatar'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_accost_text_content, "field 'tvAccostTextContent' and method 'onViewClicked'");
        target.tvAccostTextContent = Utils.castView(view, R.id.tv_accost_text_content, "field 'tvAccostTextContent'", TextView.class);
        textContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.picTipTv = Utils.findRequiredViewAsType(source, R.id.tv_pic_tip, "field 'picTipTv'", TextView.class);
        // img_cancel and img_pic have no field in the fragment, only a click handler, so only the
        // local reference is stored.
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pic, "method 'onViewClicked'");
        picView = view;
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
        AccostsReplyDialogFragment target = this.target;
        // Guards against double unbinding. The first call sets target to null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields stops the fragment from holding views after unbind. Code that touches
        // them later sees null.
        target.layoutVoiceItem = null;
        target.tvDuration = null;
        target.ivVoiceContent = null;
        target.tvReplay = null;
        target.imgVoiceControl = null;
        target.imgCloseVoiceItem = null;
        target.tvLocation = null;
        target.imgVip = null;
        target.tvNickName = null;
        target.imgAvatar = null;
        target.tvAccostTextContent = null;
        target.recycleView = null;
        target.picTipTv = null;

        // Removing each listener drops the view's reference to the fragment through the listener.
        // The stored view reference is cleared after it.
        layoutVoiceView.setOnClickListener(null);
        layoutVoiceView = null;
        tvReplyView.setOnClickListener(null);
        tvReplyView = null;
        closeVoiceView.setOnClickListener(null);
        closeVoiceView = null;
        textContentView.setOnClickListener(null);
        textContentView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        picView.setOnClickListener(null);
        picView = null;
    }
}
