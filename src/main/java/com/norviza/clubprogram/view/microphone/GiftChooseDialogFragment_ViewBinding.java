/*
 * Connects a GiftChooseDialogFragment to views inside a source layout. The constructor stores four
 * required views in the fragment's fields and gives the root view and the confirm button click
 * listeners that both call onViewClicked. unbind reverses this and may run only once, because a
 * second call throws.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class GiftChooseDialogFragment_ViewBinding implements Unbinder {
  private GiftChooseDialogFragment target;

  /**
   * Kept so unbind can remove this view's listener without looking the view up again.
   */
  private View viewRoot;

  private View tvConfirm;

  @UiThread
  public GiftChooseDialogFragment_ViewBinding(final GiftChooseDialogFragment target, View source) {
    this.target = target;

    View view;
    // If source has no view with this id, or the view is not of the given class, this throws, and
    // the quoted text names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.recyclerViewDot = Utils.findRequiredViewAsType(source, R.id.recycler_view_dot, "field 'recyclerViewDot'", RecyclerView.class);
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", RelativeLayout.class);
    target.tabTitleRcv = Utils.findRequiredViewAsType(source, R.id.tab_title_recycler_view, "field 'tabTitleRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    viewRoot = view;
    // Both listeners call the same onViewClicked with the clicked view, so the fragment can tell
    // them apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirm = view;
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
    GiftChooseDialogFragment target = this.target;
    // Because target is cleared on the first call, a second call fails here instead of running the
    // clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.recyclerViewDot = null;
    target.layoutGift = null;
    target.tabTitleRcv = null;

    // Removing the listeners stops these views from still referring to the fragment through the
    // anonymous listener classes.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
