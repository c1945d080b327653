/*
 * Binds AddAccostAudioDialogFragment's views and click handling. The constructor looks up each
 * required view, assigns the icons and the duration text to the fragment's fields, and routes
 * clicks on four views to onViewClicked. unbind clears both the fields and the listeners.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AddAccostAudioDialogFragment_ViewBinding implements Unbinder {
  private AddAccostAudioDialogFragment target;

  private View viewCenterIcon;

  private View viewSendVoice;

  private View viewCancelRecord;

  private View viewCloseVoiceBottom;

  @UiThread
  public AddAccostAudioDialogFragment_ViewBinding(AddAccostAudioDialogFragment target,
      View source) {
    this.target = target;

    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    View view;
    // Looks up the required view once and uses it both as the field value and as the click target;
    // the message names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    viewCenterIcon = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
    // onViewClicked.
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
    // The close icon has no field on the fragment; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_close_voice_bottom, "method 'onViewClicked'");
    viewCloseVoiceBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccostAudioDialogFragment target = this.target;
    // A second unbind fails because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;
    target.ivVoiceBottom = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous click
    // handlers.
    viewCenterIcon.setOnClickListener(null);
    viewCenterIcon = null;
    viewCancelRecord.setOnClickListener(null);
    viewCancelRecord = null;
    viewSendVoice.setOnClickListener(null);
    viewSendVoice = null;
    viewCloseVoiceBottom.setOnClickListener(null);
    viewCloseVoiceBottom = null;
  }
}
