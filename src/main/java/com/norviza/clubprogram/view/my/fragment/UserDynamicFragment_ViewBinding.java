/*
 * Links UserDynamicFragment's RecyclerView field to the view with id recycler_view in the given
 * layout, failing if it is absent; unbind nulls that field and the fragment link, and throws if
 * run a second time.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class UserDynamicFragment_ViewBinding implements Unbinder {
  private UserDynamicFragment fragment;

  @UiThread
  public UserDynamicFragment_ViewBinding(UserDynamicFragment fragment, View source) {
    this.fragment = fragment;
    fragment.rvDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvDynamic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDynamicFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the link first makes any later unbind call hit the exception above.
    this.fragment = null;

    fragment.rvDynamic = null;
  }
}
