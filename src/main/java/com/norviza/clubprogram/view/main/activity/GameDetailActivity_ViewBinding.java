/*
 * Binds GameDetailActivity's five ButterKnife fields in the constructor. Each view is looked up by
 * id and checked against its expected type, so a missing or mistyped view fails at bind time, and
 * unbind sets the fields back to null.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.gameDesTv = Utils.findRequiredViewAsType(source, R.id.tv_game_des, "field 'gameDesTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bonusView = Utils.findRequiredViewAsType(source, R.id.view_bonus, "field 'bonusView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.gameDesTv = null;
    target.confirmTv = null;
    target.recyclerView = null;
    target.bonusView = null;
  }
}
