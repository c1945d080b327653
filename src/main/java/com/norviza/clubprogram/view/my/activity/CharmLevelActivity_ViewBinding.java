/*
 * Binds the charm-level screen's nickname, level and remaining-points text views and its progress
 * bar to a CharmLevelActivity. No click listeners are set up, so unbind only clears these four
 * fields and the activity reference, and a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CharmLevelActivity_ViewBinding implements Unbinder {
  private CharmLevelActivity target;

  @UiThread
  public CharmLevelActivity_ViewBinding(CharmLevelActivity target, View source) {
    this.target = target;

    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCharmLevel = Utils.findRequiredViewAsType(source, R.id.tv_charm_level, "field 'tvCharmLevel'", TextView.class);
    target.tvNextLevelRemain = Utils.findRequiredViewAsType(source, R.id.tv_next_level_remain, "field 'tvNextLevelRemain'", TextView.class);
    // A missing id or a view of another type makes this lookup throw an exception that names the
    // field.
    target.progressBarCrowdFund = Utils.findRequiredViewAsType(source, R.id.progress_bar_crowd_fund, "field 'progressBarCrowdFund'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvCharmLevel = null;
    target.tvNextLevelRemain = null;
    target.progressBarCrowdFund = null;
  }
}
