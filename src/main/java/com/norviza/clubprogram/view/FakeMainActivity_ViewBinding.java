/*
 * Connects FakeMainActivity's four tab buttons and its recycler view to the views in its layout,
 * and clears those references again on unbind. The constructor looks up each id in source and
 * checks its type, so a missing view or a wrong type fails at bind time with a message naming the
 * field.
 */
package com.norviza.clubprogram.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class FakeMainActivity_ViewBinding implements Unbinder {
  private FakeMainActivity target;

  @UiThread
  public FakeMainActivity_ViewBinding(FakeMainActivity target, View source) {
    this.target = target;

    target.tabCall = Utils.findRequiredViewAsType(source, R.id.tab_call, "field 'tabCall'", Button.class);
    target.tabDynamic = Utils.findRequiredViewAsType(source, R.id.tab_dynamic, "field 'tabDynamic'", Button.class);
    target.tabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tabMessage'", Button.class);
    target.tabMy = Utils.findRequiredViewAsType(source, R.id.tab_my, "field 'tabMy'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FakeMainActivity target = this.target;
    // unbind works only once. The target reference is dropped first, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCall = null;
    target.tabDynamic = null;
    target.tabMessage = null;
    target.tabMy = null;
    target.recyclerView = null;
  }
}
