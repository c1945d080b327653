/*
 * Binds GuardMeActivity's recycleView to the view with id recycleView in the given source, and
 * fails with an exception if that view is missing or is not a RecyclerView. unbind clears the
 * field and throws if it is called a second time.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class GuardMeActivity_ViewBinding implements Unbinder {
  private GuardMeActivity target;

  @UiThread
  public GuardMeActivity_ViewBinding(GuardMeActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
