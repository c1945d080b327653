/*
 * Wires UploadVideoAvatarActivity to its layout. The constructor looks up five views, stores them
 * in the activity's fields and sends clicks on three of them to onViewClicked. unbind undoes both
 * steps, so the activity no longer holds the views. The three clickable views are also kept here
 * so that their listeners can be removed later.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.RoundRectImageView;

import shengyi.chat.app.R;

public class UploadVideoAvatarActivity_ViewBinding implements Unbinder {
  private UploadVideoAvatarActivity target;

  private View confirmView;

  private View addVideoView;

  private View deleteVideoView;

  @UiThread
  public UploadVideoAvatarActivity_ViewBinding(UploadVideoAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again. A
    // quick double tap therefore reaches onViewClicked only once and cannot open the picker or
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_video, "field 'addVideoLayout' and method 'onViewClicked'");
    target.addVideoLayout = Utils.castView(view, R.id.layout_add_video, "field 'addVideoLayout'", FrameLayout.class);
    addVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_video, "field 'deleteImageView' and method 'onViewClicked'");
    target.deleteImageView = Utils.castView(view, R.id.delete_video, "field 'deleteImageView'", ImageView.class);
    deleteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'videoCover'", RoundRectImageView.class);
    target.playImg = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'playImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVideoAvatarActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmTv = null;
    target.addVideoLayout = null;
    target.deleteImageView = null;
    target.videoCover = null;
    target.playImg = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    confirmView.setOnClickListener(null);
    confirmView = null;
    addVideoView.setOnClickListener(null);
    addVideoView = null;
    deleteVideoView.setOnClickListener(null);
    deleteVideoView = null;
  }
}
