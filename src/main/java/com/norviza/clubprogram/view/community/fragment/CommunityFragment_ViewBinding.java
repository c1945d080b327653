/*
 * Binds views from a CommunityFragment's layout into that fragment's fields, routes clicks on
 * three of them to its onViewClicked method, and later clears everything again. The constructor
 * looks up each required view under the given source view and casts it to its field's type. It
 * also keeps the three clickable views in this object so that unbind can detach their listeners.
 * unbind works only once after construction: a second call throws, and afterwards the fragment's
 * bound fields are null.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.NoScrollViewPager;

import shengyi.chat.app.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private CommunityFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment's own field is nulled
   * separately.
   */
  private View publishDynamicView;

  private View firstChargeView;

  private View closeFirstChargeView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the ButterKnife lookup throw, so every one of
    // these views must exist in the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.lineRecommend = Utils.findRequiredViewAsType(source, R.id.line_recommend, "field 'lineRecommend'", TextView.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.layoutKTV = Utils.findRequiredViewAsType(source, R.id.layout_ktv, "field 'layoutKTV'", LinearLayout.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.lineNew = Utils.findRequiredViewAsType(source, R.id.line_new, "field 'lineNew'", TextView.class);
    target.layoutNew = Utils.findRequiredViewAsType(source, R.id.layout_new, "field 'layoutNew'", LinearLayout.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.lineActivity = Utils.findRequiredViewAsType(source, R.id.line_activity, "field 'lineActivity'", TextView.class);
    target.layoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layoutActivity'", LinearLayout.class);
    // Looked up and cast in two steps so the raw View can be stored and given a listener; the
    // description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_publish_dynamic, "field 'ivPublishDynamic' and method 'onViewClicked'");
    target.ivPublishDynamic = Utils.castView(view, R.id.iv_publish_dynamic, "field 'ivPublishDynamic'", ImageView.class);
    publishDynamicView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views call the same handler, so the fragment must tell them apart by
        // the clicked view, such as its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_first_charge, "field 'firstChargeLayout' and method 'onViewClicked'");
    target.firstChargeLayout = Utils.castView(view, R.id.layout_first_charge, "field 'firstChargeLayout'", FrameLayout.class);
    firstChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_first_charge, "field 'imgCloseFirstCharge' and method 'onViewClicked'");
    target.imgCloseFirstCharge = Utils.castView(view, R.id.img_close_first_charge, "field 'imgCloseFirstCharge'", ImageView.class);
    closeFirstChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvKTV = Utils.findRequiredViewAsType(source, R.id.tv_ktv, "field 'tvKTV'", TextView.class);
    target.lineKTV = Utils.findRequiredViewAsType(source, R.id.line_ktv, "field 'lineKTV'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.lineVideo = Utils.findRequiredViewAsType(source, R.id.line_video, "field 'lineVideo'", TextView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind call, or one after the target was released, fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.title = null;
    target.viewPager = null;
    target.tvRecommend = null;
    target.lineRecommend = null;
    target.layoutRecommend = null;
    target.layoutKTV = null;
    target.tvNew = null;
    target.lineNew = null;
    target.layoutNew = null;
    target.tvActivity = null;
    target.lineActivity = null;
    target.layoutActivity = null;
    target.ivPublishDynamic = null;
    target.firstChargeLayout = null;
    target.imgCloseFirstCharge = null;
    target.tvCountDown = null;
    target.tvKTV = null;
    target.lineKTV = null;
    target.tvVideo = null;
    target.lineVideo = null;
    target.layoutVideo = null;

    // The anonymous listeners capture the fragment; removing them lets the fragment be released
    // even if these views outlive it.
    publishDynamicView.setOnClickListener(null);
    publishDynamicView = null;
    firstChargeView.setOnClickListener(null);
    firstChargeView = null;
    closeFirstChargeView.setOnClickListener(null);
    closeFirstChargeView = null;
  }
}
