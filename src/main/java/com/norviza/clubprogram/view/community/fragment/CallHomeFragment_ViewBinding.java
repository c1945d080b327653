/*
 * Binds CallHomeFragment's tab RecyclerView from the inflated view by id in the constructor and
 * sets it back to null in unbind. Since unbind nulls target before clearing the field, a second
 * call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CallHomeFragment_ViewBinding implements Unbinder {
  private CallHomeFragment target;

  @UiThread
  public CallHomeFragment_ViewBinding(CallHomeFragment target, View source) {
    this.target = target;

    target.recycleViewTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleViewTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewTab = null;
  }
}
