/*
 * Links the reply dialog's list field and its two dismiss taps to views in a given root view. The
 * constructor sets recyclerView and gives view_root and tv_cancel debouncing listeners that call
 * onViewClicked. unbind is meant to run once: it nulls the field and detaches both listeners, and
 * a second call throws.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class WishListReplyChooseDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null value to reject a repeat call.
   */
  private WishListReplyChooseDialogFragment target;

  private View viewRoot;

  private View viewCancel;

  @UiThread
  public WishListReplyChooseDialogFragment_ViewBinding(
      final WishListReplyChooseDialogFragment target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    viewRoot = view;
    // Both listeners call the same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    WishListReplyChooseDialogFragment target = this.target;
    // The binding is already cleared if target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field keeps the fragment from holding the list after unbind.
    target.recyclerView = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
