/*
 * Binds NewVideoActivity's video player, back text view and expandable text view from the inflated
 * layout, and clears those fields on unbind. Each lookup throws if its view is missing or has
 * another type, naming the field in the message.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.norviza.clubprogram.widget.SimpleControlVideo;

import shengyi.chat.app.R;

public class NewVideoActivity_ViewBinding implements Unbinder {
  private NewVideoActivity target;

  @UiThread
  public NewVideoActivity_ViewBinding(NewVideoActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SimpleControlVideo.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.epText = Utils.findRequiredViewAsType(source, R.id.ep_text, "field 'epText'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws "Bindings already
    // cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled on the activity so the views are no longer held through it.
    target.videoPlayer = null;
    target.backTv = null;
    target.epText = null;
  }
}
