/*
 * Binds the views of the one-click accost reply dialog to fields on its fragment and routes every
 * click on six of them to the fragment's single onViewClicked handler. The constructor looks each
 * view up in the inflated layout, and the lookup fails at once if a required id is missing. It
 * keeps its own references to the clickable views so that unbind can later detach their listeners.
 * unbind must be called exactly once, after which the fragment's view fields are all null again.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import shengyi.chat.app.R;

public class OneClickAccostsReplyDialogFragment_ViewBinding implements Unbinder {
    private OneClickAccostsReplyDialogFragment target;

    /**
     * Kept only so unbind can remove this view's click listener; the same holds for the other five
     * view fields below.
     */
    private View viewLayoutVoice;

    private View viewTvReply;

    private View viewIvCloseVoice;

    private View viewTvAccostTextContent;

    private View viewImgCancel;

    private View viewImgPic;

    /**
     * Must run on the UI thread with the fragment's inflated root as source, before the fragment
     * reads any bound field.
     */
    @UiThread
    public OneClickAccostsReplyDialogFragment_ViewBinding(OneClickAccostsReplyDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method if the
        // layout has no such id, so a layout change surfaces here rather than as a later null.
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoiceItem' and method 'onViewClicked'");
        target.layoutVoiceItem = Utils.castView(view, R.id.layout_voice, "field 'layoutVoiceItem'", FrameLayout.class);
        viewLayoutVoice = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method, so onViewClicked has to tell the views
                // apart by the view it receives, typically its id.
                target.onViewClicked(v);
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.ivVoiceContent = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoiceContent'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReplay' and method 'onViewClicked'");
        target.tvReplay = Utils.castView(view, R.id.tv_reply, "field 'tvReplay'", TextView.class);
        viewTvReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'imgCloseVoiceItem' and method 'onViewClicked'");
        target.imgCloseVoiceItem = Utils.castView(view, R.id.iv_close_voice, "field 'imgCloseVoiceItem'", ImageView.class);
        viewIvCloseVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_accost_text_content, "field 'tvAccostTextContent' and method 'onViewClicked'");
        target.tvAccostTextContent = Utils.castView(view, R.id.tv_accost_text_content, "field 'tvAccostTextContent'", TextView.class);
        viewTvAccostTextContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.picTipTv = Utils.findRequiredViewAsType(source, R.id.tv_pic_tip, "field 'picTipTv'", TextView.class);
        target.avatarLine1 = Utils.findRequiredViewAsType(source, R.id.avatar_line1, "field 'avatarLine1'", LinearLayout.class);
        target.avatarLine2 = Utils.findRequiredViewAsType(source, R.id.avatar_line2, "field 'avatarLine2'", LinearLayout.class);
        // img_cancel and img_pic get only a click handler and no fragment field, which is why
        // unbind clears no target field for them.
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        viewImgCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pic, "method 'onViewClicked'");
        viewImgPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Calling unbind a second time throws, because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        OneClickAccostsReplyDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later call fail the null check above.
        this.target = null;

        target.layoutVoiceItem = null;
        target.tvDuration = null;
        target.ivVoiceContent = null;
        target.tvReplay = null;
        target.imgVoiceControl = null;
        target.imgCloseVoiceItem = null;
        target.tvAccostTextContent = null;
        target.recycleView = null;
        target.picTipTv = null;
        target.avatarLine1 = null;
        target.avatarLine2 = null;

        // Each anonymous listener holds the fragment passed to the constructor, so removing the
        // listeners is what drops those references from the views.
        viewLayoutVoice.setOnClickListener(null);
        viewLayoutVoice = null;
        viewTvReply.setOnClickListener(null);
        viewTvReply = null;
        viewIvCloseVoice.setOnClickListener(null);
        viewIvCloseVoice = null;
        viewTvAccostTextContent.setOnClickListener(null);
        viewTvAccostTextContent = null;
        viewImgCancel.setOnClickListener(null);
        viewImgCancel = null;
        viewImgPic.setOnClickListener(null);
        viewImgPic = null;
    }
}
