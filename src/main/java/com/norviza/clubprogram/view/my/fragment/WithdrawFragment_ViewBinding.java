/*
 * Links WithdrawFragment's SwipeRefreshLayout and RecyclerView fields to the views with ids
 * swipeLayout and recycleView, failing with the quoted field name if either is missing. unbind
 * nulls both fields and the fragment link, and throws if called a second time.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class WithdrawFragment_ViewBinding implements Unbinder {
  private WithdrawFragment fragment;

  @UiThread
  public WithdrawFragment_ViewBinding(WithdrawFragment fragment, View source) {
    this.fragment = fragment;
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the link before the fields makes a repeated unbind fail at the check above.
    this.fragment = null;

    fragment.swipeRefreshLayout = null;
    fragment.recycleView = null;
  }
}
