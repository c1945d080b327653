/*
 * Butter Knife binding that assigns the commodity fragment's RecyclerView and SwipeRefreshLayout
 * from the inflated view. It sets both fields back to null on unbind, and calling unbind a second
 * time throws IllegalStateException.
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

public class DressUpMallCommodityFragment_ViewBinding implements Unbinder {
  private DressUpMallCommodityFragment target;

  @UiThread
  public DressUpMallCommodityFragment_ViewBinding(DressUpMallCommodityFragment target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not of the expected type.
    target.recyclerViewCommodity = Utils.findRequiredViewAsType(source, R.id.recycler_view_commodity, "field 'recyclerViewCommodity'", RecyclerView.class);
    target.swipeLayoutCommodity = Utils.findRequiredViewAsType(source, R.id.swipeLayout_commodity, "field 'swipeLayoutCommodity'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DressUpMallCommodityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCommodity = null;
    target.swipeLayoutCommodity = null;
  }
}
