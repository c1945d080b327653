/*
 * ButterKnife binding for LuckyBagDetailActivity. The constructor looks up each of the fourteen
 * @BindView views in the source view and assigns it to the matching activity field; unbind sets
 * them all back to null. findRequiredViewAsType throws if an id is missing or the view has the
 * wrong class, so the layout must contain every listed id with a matching type. The target
 * reference is cleared before the fields, so a second unbind throws IllegalStateException.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class LuckyBagDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private LuckyBagDetailActivity target;

  @UiThread
  public LuckyBagDetailActivity_ViewBinding(LuckyBagDetailActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a failed lookup points straight to the
    // field involved.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.luckyBagDescTv = Utils.findRequiredViewAsType(source, R.id.tv_lucky_bag_desc, "field 'luckyBagDescTv'", TextView.class);
    target.luckyBagBackgroundImg = Utils.findRequiredViewAsType(source, R.id.img_lucky_bag_background, "field 'luckyBagBackgroundImg'", ImageView.class);
    target.luckyBagNameImg = Utils.findRequiredViewAsType(source, R.id.img_lucky_bag_name, "field 'luckyBagNameImg'", ImageView.class);
    target.tipForLuckyBagTv = Utils.findRequiredViewAsType(source, R.id.tv_tip_for_lucky_bag, "field 'tipForLuckyBagTv'", TextView.class);
    target.userLuckyBagTabImg = Utils.findRequiredViewAsType(source, R.id.img_user_lucky_bag_tab, "field 'userLuckyBagTabImg'", ImageView.class);
    target.fragmentTabImg = Utils.findRequiredViewAsType(source, R.id.img_fragment_tab, "field 'fragmentTabImg'", ImageView.class);
    target.luckyBagTabImg = Utils.findRequiredViewAsType(source, R.id.img_lucky_bag_tab, "field 'luckyBagTabImg'", ImageView.class);
    target.fragmentTopInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_top_info, "field 'fragmentTopInfoLayout'", FrameLayout.class);
    target.myFragmentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_count, "field 'myFragmentCountTv'", TextView.class);
    target.fragmentRecordTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_record, "field 'fragmentRecordTv'", TextView.class);
    target.luckyBagRuleImg = Utils.findRequiredViewAsType(source, R.id.img_lucky_bag_rule, "field 'luckyBagRuleImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.layoutLuckyBagDetailContent = Utils.findRequiredViewAsType(source, R.id.layout_lucky_bag_detail_content, "field 'layoutLuckyBagDetailContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    // After this the activity no longer holds any of the bound views.
    target.recyclerView = null;
    target.luckyBagDescTv = null;
    target.luckyBagBackgroundImg = null;
    target.luckyBagNameImg = null;
    target.tipForLuckyBagTv = null;
    target.userLuckyBagTabImg = null;
    target.fragmentTabImg = null;
    target.luckyBagTabImg = null;
    target.fragmentTopInfoLayout = null;
    target.myFragmentCountTv = null;
    target.fragmentRecordTv = null;
    target.luckyBagRuleImg = null;
    target.swipeLayout = null;
    target.layoutLuckyBagDetailContent = null;
  }
}
