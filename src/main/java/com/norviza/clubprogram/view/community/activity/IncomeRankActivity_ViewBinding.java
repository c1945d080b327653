/*
 * Fills all seventeen @BindView fields of IncomeRankActivity from a source view tree. It also
 * sends back-button clicks to the no-argument onViewClicked through a debouncing listener. All
 * lookups happen in the constructor and fail on a missing id or a wrong view type. unbind nulls
 * every field and detaches the back listener. Because unbind clears the target reference first, a
 * second call throws.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import shengyi.chat.app.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.NoScrollViewPager;

public class IncomeRankActivity_ViewBinding implements Unbinder {
  private IncomeRankActivity target;

  /**
   * The back button has no activity field, so this reference is the only way unbind can reach its
   * listener.
   */
  private View viewIvBack;

  @UiThread
  public IncomeRankActivity_ViewBinding(final IncomeRankActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // Typed lookup: it fails if the view under this id is not a NoScrollViewPager, so the layout
    // and the activity's field type must agree.
    target.viewPager = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.lineVoice = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.line_voice, "field 'lineVoice'", TextView.class);
    target.layoutVoiceRank = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.layout_voice_rank, "field 'layoutVoiceRank'", LinearLayout.class);
    target.tvGift = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.lineGift = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.line_gift, "field 'lineGift'", TextView.class);
    target.layoutGiftRank = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.layout_gift_rank, "field 'layoutGiftRank'", LinearLayout.class);
    target.tvChat = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.lineChat = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.line_chat, "field 'lineChat'", TextView.class);
    target.layoutChatRank = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.layout_chat_rank, "field 'layoutChatRank'", LinearLayout.class);
    target.tvWeekStar = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.tv_week_star, "field 'tvWeekStar'", TextView.class);
    target.lineWeekStar = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.line_week_star, "field 'lineWeekStar'", TextView.class);
    // The id decides which view is bound, not the field name; here layout_week_star fills
    // layoutWeekStarRank.
    target.layoutWeekStarRank = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.layout_week_star, "field 'layoutWeekStarRank'", LinearLayout.class);
    target.tvGame = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.tv_game, "field 'tvGame'", TextView.class);
    target.lineGame = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.line_game, "field 'lineGame'", TextView.class);
    target.layoutGame = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.layout_game, "field 'layoutGame'", LinearLayout.class);
    // Only the method is bound for this id, so the view is found but not cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, shengyi.chat.app.R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRankActivity target = this.target;
    // A second unbind fails here, because the first call set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewPager = null;
    target.tvVoice = null;
    target.lineVoice = null;
    target.layoutVoiceRank = null;
    target.tvGift = null;
    target.lineGift = null;
    target.layoutGiftRank = null;
    target.tvChat = null;
    target.lineChat = null;
    target.layoutChatRank = null;
    target.tvWeekStar = null;
    target.lineWeekStar = null;
    target.layoutWeekStarRank = null;
    target.tvGame = null;
    target.lineGame = null;
    target.layoutGame = null;

    // Removes the only listener this class set, so the back button's listener no longer holds the
    // released activity. The tab click listeners are set by the activity itself and are not
    // touched here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
