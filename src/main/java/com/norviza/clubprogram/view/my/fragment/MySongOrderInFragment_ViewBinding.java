/*
 * Binds the swipe refresh layout and the list of the song order page into the fragment's fields,
 * and clears them on unbind. A missing id or a view of another type makes the constructor throw
 * with the field name in the message.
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

public class MySongOrderInFragment_ViewBinding implements Unbinder {
  private MySongOrderInFragment target;

  @UiThread
  public MySongOrderInFragment_ViewBinding(MySongOrderInFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySongOrderInFragment target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view.
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
