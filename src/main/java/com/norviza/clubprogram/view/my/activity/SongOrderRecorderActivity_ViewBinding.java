/*
 * Connects a SongOrderRecorderActivity to its layout: the constructor fills eleven view fields and
 * sends clicks on the center icon, cancel and send views to the activity's single onViewClicked
 * handler. Those three views are also kept here so unbind can detach their listeners. Binding is
 * one-shot: unbind nulls the target before clearing anything, and a second call throws
 * IllegalStateException.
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
import com.norviza.clubprogram.widget.RoundImageView;

import shengyi.chat.app.R;

public class SongOrderRecorderActivity_ViewBinding implements Unbinder {
  private SongOrderRecorderActivity target;

  private View centerIconView;

  private View cancelRecordView;

  private View sendVoiceView;

  @UiThread
  public SongOrderRecorderActivity_ViewBinding(final SongOrderRecorderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    // Click-bound views are first found as plain View, so the same reference can be cast into the
    // field and also kept for unbind; the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    centerIconView = view;
    // The debouncing listener drops further clicks from any debounced view until the first one has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    cancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    sendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.progressBarPlay = Utils.findRequiredViewAsType(source, R.id.progress_bar_play, "field 'progressBarPlay'", CircularProgressView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatarImg'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.userLevelImg = Utils.findRequiredViewAsType(source, R.id.img_user_level, "field 'userLevelImg'", ImageView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countTv'", TextView.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'songName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongOrderRecorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoice = null;
    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;
    target.progressBarPlay = null;
    target.avatarImg = null;
    target.nameTv = null;
    target.userLevelImg = null;
    target.countTv = null;
    target.songName = null;

    // Removing the listeners cuts the link from the views back to the activity once unbound.
    centerIconView.setOnClickListener(null);
    centerIconView = null;
    cancelRecordView.setOnClickListener(null);
    cancelRecordView = null;
    sendVoiceView.setOnClickListener(null);
    sendVoiceView = null;
  }
}
