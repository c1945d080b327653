/*
 * Binds the audio fragment's refresh layout, list, add button and tips container to their layout
 * views by id, and clears them on unbind so the fragment holds no views once unbound.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AccostSettingAudioFragment_ViewBinding implements Unbinder {
  private AccostSettingAudioFragment target;

  @UiThread
  public AccostSettingAudioFragment_ViewBinding(AccostSettingAudioFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time when the id is missing from the layout or the view has
    // another type, and the quoted field name goes into that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.addAccost = Utils.findRequiredViewAsType(source, R.id.tv_add_accost, "field 'addAccost'", TextView.class);
    target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccostSettingAudioFragment target = this.target;
    // Unbinding twice throws; the binder's own target reference is dropped first, then each view
    // field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recycleView = null;
    target.addAccost = null;
    target.layoutTips = null;
  }
}
