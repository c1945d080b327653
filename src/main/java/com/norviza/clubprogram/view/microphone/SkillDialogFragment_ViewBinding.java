/*
 * Links the dialog's annotated fields to views in its inflated layout and sends clicks on the root
 * frame and the cancel icon to onViewClicked. unbind later reverses all of this. Each lookup fails
 * at once, with a message naming the field, when a required view is missing or has the wrong type.
 * The two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class SkillDialogFragment_ViewBinding implements Unbinder {
  private SkillDialogFragment target;

  private View rootViewClickView;
  private View cancelImgClickView;

  @UiThread
  public SkillDialogFragment_ViewBinding(final SkillDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_root, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.view_root, "field 'rootView'", FrameLayout.class);
    rootViewClickView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not run twice for one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'cancelImg' and method 'onViewClicked'");
    target.cancelImg = Utils.castView(view, R.id.img_cancel, "field 'cancelImg'", ImageView.class);
    cancelImgClickView = view;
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
    SkillDialogFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.recyclerView = null;
    target.cancelImg = null;

    // The anonymous listeners capture the target fragment, so removing them keeps the views from
    // holding on to it.
    rootViewClickView.setOnClickListener(null);
    rootViewClickView = null;
    cancelImgClickView.setOnClickListener(null);
    cancelImgClickView = null;
  }
}
