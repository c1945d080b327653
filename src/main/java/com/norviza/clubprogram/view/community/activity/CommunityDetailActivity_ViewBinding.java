/*
 * Binds CommunityDetailActivity's list, refresh layout and three clickable views from a source
 * view tree. Clicks on four views, the back button, right menu, voice icon and input layout, all
 * go to the one onViewClicked(View), which gets the clicked view so it can tell them apart. Each
 * clickable view is saved in its own field so unbind can detach its listener. The input layout is
 * saved only for that, since the activity has no field for it. unbind nulls the target first and
 * throws if called again.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  private View viewRlBtnBack;

  private View viewLayoutRightMenu;

  private View viewIvVoice;

  private View viewLayoutInput;

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found first, then cast and stored.
    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Found untyped first because the same view needs both a typed field and a listener. The error
    // text names both uses.
    view = Utils.findRequiredView(source, R.id.rl_btn_back, "field 'rlBtnBack' and method 'onViewClicked'");
    target.rlBtnBack = Utils.castView(view, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    viewRlBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_right_menu, "field 'layoutRightMenu' and method 'onViewClicked'");
    target.layoutRightMenu = Utils.castView(view, R.id.layout_right_menu, "field 'layoutRightMenu'", LinearLayout.class);
    viewLayoutRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the method is bound here, so the view is not cast and no activity field is set.
    view = Utils.findRequiredView(source, R.id.layout_input, "method 'onViewClicked'");
    viewLayoutInput = view;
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
    CommunityDetailActivity target = this.target;
    // A second unbind fails here, because the reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.rlBtnBack = null;
    target.layoutRightMenu = null;
    target.ivVoice = null;

    // The fields on the activity are already null, so the saved view references are the only way
    // left to reach these listeners.
    viewRlBtnBack.setOnClickListener(null);
    viewRlBtnBack = null;
    viewLayoutRightMenu.setOnClickListener(null);
    viewLayoutRightMenu = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
    viewLayoutInput.setOnClickListener(null);
    viewLayoutInput = null;
  }
}
