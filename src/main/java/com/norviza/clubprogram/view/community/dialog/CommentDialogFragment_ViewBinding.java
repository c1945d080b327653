/*
 * Binds CommentDialogFragment's view fields and click handlers by resource id, and removes them in
 * unbind. The constructor finds each required view, throws if it is missing or of the wrong type,
 * stores it on the fragment, and gives four views a DebouncingOnClickListener that calls
 * onViewClicked. Those four views are also kept here so unbind can detach their listeners. unbind
 * clears every reference, and a second call throws.
 */
package com.norviza.clubprogram.view.community.dialog;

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

import com.norviza.clubprogram.easemob.widget.emojicon.EaseEmojiconMenu;
import com.norviza.clubprogram.widget.RoundRectImageView;

import shengyi.chat.app.R;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  /**
   * delete_photo and iv_choose_emoji have no field on the fragment, so these references are the
   * only way unbind can reach their listeners.
   */
  private View viewDeletePhoto;

  private View viewSend;

  private View viewChooseEmoji;

  private View viewChoosePhoto;

  @UiThread
  public CommentDialogFragment_ViewBinding(final CommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing or the view is
    // not a RoundRectImageView.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundRectImageView.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_photo, "field 'ivChoosePhoto' and method 'onViewClicked'");
    target.ivChoosePhoto = Utils.castView(view, R.id.iv_choose_photo, "field 'ivChoosePhoto'", ImageView.class);
    viewChoosePhoto = view;
    // DebouncingOnClickListener ignores a click that follows another before the next frame, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emojiconMenu = Utils.findRequiredViewAsType(source, R.id.emojicon_menu, "field 'emojiconMenu'", EaseEmojiconMenu.class);
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_photo, "method 'onViewClicked'");
    viewDeletePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_emoji, "method 'onViewClicked'");
    viewChooseEmoji = view;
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
    // Copied to a local so the field can be cleared first, which makes a repeated unbind fail at
    // the check below.
    CommentDialogFragment target = this.target;
    // A second unbind call ends here with an IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.layoutPhoto = null;
    target.ivChoosePhoto = null;
    target.etContent = null;
    target.layoutInput = null;
    target.tvSend = null;
    target.emojiconMenu = null;
    target.tvInputInfo = null;

    // Removing the listeners drops the last references from the views back to the fragment once
    // the fields are nulled.
    viewChoosePhoto.setOnClickListener(null);
    viewChoosePhoto = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewDeletePhoto.setOnClickListener(null);
    viewDeletePhoto = null;
    viewChooseEmoji.setOnClickListener(null);
    viewChooseEmoji = null;
  }
}
