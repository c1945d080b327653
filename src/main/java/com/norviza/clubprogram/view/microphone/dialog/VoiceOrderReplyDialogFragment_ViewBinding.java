/*
 * Binds views from VoiceOrderReplyDialogFragment's layout into its fields by id and sends clicks
 * on nine of those views to its single onViewClicked(View) handler, then undoes both in unbind.
 * The constructor looks up each view in the given root and casts it to the field's type. Clickable
 * views get a DebouncingOnClickListener that forwards the clicked view, so the handler must tell
 * the views apart by the View it receives. References to the clickable views are kept here so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import shengyi.chat.app.R;

public class VoiceOrderReplyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here also marks the binding as already cleared.
   */
  private VoiceOrderReplyDialogFragment target;

  /**
   * These View fields exist only so unbind can remove the click listeners; none of them is read
   * anywhere else.
   */
  private View layoutVoiceView;

  private View replyView;

  private View closeVoiceView;

  private View startRecordView;

  private View centerIconView;

  private View cancelRecordView;

  private View sendVoiceView;

  /**
   * tv_cancel and iv_close_voice_bottom have no field on the fragment, so these two fields are the
   * only references to them outside the view tree.
   */
  private View cancelView;

  private View closeVoiceBottomView;

  /**
   * Runs on the main thread because it reads views and sets listeners; each required lookup throws
   * if its id is missing from source or the view has a different type, and the quoted text names
   * the field or method in that error.
   */
  @UiThread
  public VoiceOrderReplyDialogFragment_ViewBinding(final VoiceOrderReplyDialogFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a click listener, so the raw View
    // can be stored and given a listener after the typed cast.
    View view;
    target.layoutVoiceAll = Utils.findRequiredViewAsType(source, R.id.layout_voice_all, "field 'layoutVoiceAll'", RelativeLayout.class);
    target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tvOrderContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoiceItem' and method 'onViewClicked'");
    target.layoutVoiceItem = Utils.castView(view, R.id.layout_voice, "field 'layoutVoiceItem'", FrameLayout.class);
    layoutVoiceView = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous click's reset
    // runs on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // The cast goes by the fragment field's type, so the view with id iv_voice must be a
    // LottieAnimationView in the layout.
    target.ivVoiceContent = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoiceContent'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReplay' and method 'onViewClicked'");
    // The id is tv_reply but the field is tvReplay; renaming either one means changing this line
    // and the matching line in unbind.
    target.tvReplay = Utils.castView(view, R.id.tv_reply, "field 'tvReplay'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'imgCloseVoiceItem' and method 'onViewClicked'");
    target.imgCloseVoiceItem = Utils.castView(view, R.id.iv_close_voice, "field 'imgCloseVoiceItem'", ImageView.class);
    closeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_voice_content, "field 'tvVoiceContent'", TextView.class);
    target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_voice_title, "field 'tvVoiceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_start_record, "field 'viewStartRecord' and method 'onViewClicked'");
    target.viewStartRecord = Utils.castView(view, R.id.view_start_record, "field 'viewStartRecord'", LinearLayout.class);
    startRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewVoiceHome = Utils.findRequiredViewAsType(source, R.id.view_voice_home, "field 'viewVoiceHome'", FrameLayout.class);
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
    cancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    sendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVoiceBottom = Utils.findRequiredViewAsType(source, R.id.iv_voice_bottom, "field 'ivVoiceBottom'", ImageView.class);
    // Bound for clicks only: the fragment has no field for this view and can recognize it only
    // from the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Also click-only, with no fragment field, like tv_cancel above.
    view = Utils.findRequiredView(source, R.id.iv_close_voice_bottom, "method 'onViewClicked'");
    closeVoiceBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the stored fragment first, then nulls the fragment's view fields, then removes every
   * listener; each anonymous listener captures the fragment, so removing them stops the views from
   * keeping it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoiceOrderReplyDialogFragment target = this.target;
    // A second unbind reaches this line with target already null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutVoiceAll = null;
    target.tvOrderContent = null;
    target.tvTitle = null;
    target.layoutVoiceItem = null;
    target.tvDuration = null;
    target.ivVoiceContent = null;
    target.tvReplay = null;
    target.imgVoiceControl = null;
    target.imgCloseVoiceItem = null;
    target.tvVoiceContent = null;
    target.tvVoiceTitle = null;
    target.viewStartRecord = null;
    target.viewVoiceHome = null;
    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;
    target.ivVoiceBottom = null;

    // Each view is released only after its listener is removed, because afterwards this object has
    // no way to reach it.
    layoutVoiceView.setOnClickListener(null);
    layoutVoiceView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    closeVoiceView.setOnClickListener(null);
    closeVoiceView = null;
    startRecordView.setOnClickListener(null);
    startRecordView = null;
    centerIconView.setOnClickListener(null);
    centerIconView = null;
    cancelRecordView.setOnClickListener(null);
    cancelRecordView = null;
    sendVoiceView.setOnClickListener(null);
    sendVoiceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeVoiceBottomView.setOnClickListener(null);
    closeVoiceBottomView = null;
  }
}
