/*
 * Butter Knife binding for VideoActivity. The constructor looks up each annotated view in the
 * source hierarchy, casts it to the field's type and writes it into the activity. It also wires
 * the five clickable layouts to onViewClicked and keeps them so unbind can remove their listeners.
 * unbind may run only once; it clears the target and all fields so the activity no longer holds
 * its views.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.DetailControlVideo;

import shengyi.chat.app.R;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null first so that a second call
   * throws.
   */
  private VideoActivity target;

  /**
   * This field and the four below it each hold one clickable layout, kept only so unbind can clear
   * that layout's listener.
   */
  private View view2131297081;

  private View view2131297073;

  private View view2131297120;

  private View view2131297025;

  private View view2131297142;

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type, so a layout change shows up here first.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", DetailControlVideo.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    // A clickable layout is first found as a plain View, so the same reference can be cast into
    // the field and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_like, "field 'layoutLike' and method 'onViewClicked'");
    target.layoutLike = Utils.castView(view, R.id.layout_like, "field 'layoutLike'", FrameLayout.class);
    view2131297025 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_hot, "field 'layoutHot' and method 'onViewClicked'");
    target.layoutHot = Utils.castView(view, R.id.layout_hot, "field 'layoutHot'", FrameLayout.class);
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chat, "field 'layoutChat' and method 'onViewClicked'");
    target.layoutChat = Utils.castView(view, R.id.layout_chat, "field 'layoutChat'", FrameLayout.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", FrameLayout.class);
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_unlock, "field 'layoutUnlock' and method 'onViewClicked'");
    target.layoutUnlock = Utils.castView(view, R.id.layout_unlock, "field 'layoutUnlock'", FrameLayout.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutVideoOperation = Utils.findRequiredViewAsType(source, R.id.layout_video_operation, "field 'layoutVideoOperation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Guards against a second unbind: target is set to null before anything else is cleared, so
    // any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.imageView = null;
    target.tvDesc = null;
    target.tvLike = null;
    target.layoutLike = null;
    target.tvHot = null;
    target.layoutHot = null;
    target.layoutChat = null;
    target.layoutShare = null;
    target.tvUnlock = null;
    target.layoutUnlock = null;
    target.layoutVideoOperation = null;

    // The listeners capture target, so clearing them stops the views from keeping the activity
    // alive.
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
  }
}
