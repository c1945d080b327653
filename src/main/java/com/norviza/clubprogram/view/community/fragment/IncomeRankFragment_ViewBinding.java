/*
 * Looks up each @BindView field of IncomeRankFragment in the given root view by id and assigns it.
 * Utils.findRequiredViewAsType fails with an exception when a view is missing or has the wrong
 * type. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.AvatarFrameView;

import shengyi.chat.app.R;

public class IncomeRankFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind; null afterwards marks the bindings as cleared.
   */
  private IncomeRankFragment target;

  @UiThread
  public IncomeRankFragment_ViewBinding(IncomeRankFragment target, View source) {
    this.target = target;

    target.rankDescTv = Utils.findRequiredViewAsType(source, R.id.tv_rank_desc, "field 'rankDescTv'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'todayTv'", TextView.class);
    target.yesterdayTv = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'yesterdayTv'", TextView.class);
    target.rankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_rank_number, "field 'rankNumTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.currentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'currentNumTv'", TextView.class);
    target.myInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_my_info, "field 'myInfoLayout'", FrameLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'topLayout'", LinearLayout.class);
    target.topTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_rank_top_title, "field 'topTitleLayout'", LinearLayout.class);
    // Resolved from the fragment's own layout root, so this is the user's avatar in the header
    // rather than any list row.
    target.avatarFrameView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'avatarFrameView'", AvatarFrameView.class);
    target.ruleImg = Utils.findRequiredViewAsType(source, R.id.img_rule, "field 'ruleImg'", ImageView.class);
    target.helperImg = Utils.findRequiredViewAsType(source, R.id.img_helper, "field 'helperImg'", ImageView.class);
    target.recycleViewTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleViewTab'", RecyclerView.class);
    target.gameTitleImg = Utils.findRequiredViewAsType(source, R.id.img_game_title, "field 'gameTitleImg'", ImageView.class);
    target.otherTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_other_title, "field 'otherTitleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRankFragment target = this.target;
    // Reads and clears the target first, so a repeated call is detected and the fragment no longer
    // holds views after this returns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankDescTv = null;
    target.recycleView = null;
    target.todayTv = null;
    target.yesterdayTv = null;
    target.rankNumTv = null;
    target.valueTv = null;
    target.currentNumTv = null;
    target.myInfoLayout = null;
    target.topLayout = null;
    target.topTitleLayout = null;
    target.avatarFrameView = null;
    target.ruleImg = null;
    target.helperImg = null;
    target.recycleViewTab = null;
    target.gameTitleImg = null;
    target.otherTitleLayout = null;
  }
}
