/*
 * Copies views out of the inflated layout into the heartbeat challenge fragment's fields, and
 * sends taps on four views to that fragment's single onViewClicked handler. The constructor must
 * run on the UI thread once the layout exists. unbind undoes the work: it nulls the fragment's
 * fields and detaches every listener. The target field doubles as the live-binding flag, so
 * calling unbind a second time throws.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.HeartbeatChallengeItemView;

import shengyi.chat.app.R;

public class HeartbeatChallengeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, so it is non-null exactly while the bindings are
   * live.
   */
  private HeartbeatChallengeFragment target;

  /**
   * Views that only receive click listeners are kept here so unbind can detach those listeners
   * later.
   */
  private View imgCancelView;
  private View viewRootView;
  private View imgRuleView;
  private View btnPlayView;

  @UiThread
  public HeartbeatChallengeFragment_ViewBinding(final HeartbeatChallengeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or has a different type;
    // the quoted text names the field in that error.
    target.tvBtnPlay = Utils.findRequiredViewAsType(source, R.id.tv_btn_play, "field 'tvBtnPlay'", TextView.class);
    // item1 to item9 are nine separate fields, so a layout without any one of those ids fails the
    // whole binding.
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", HeartbeatChallengeItemView.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", HeartbeatChallengeItemView.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", HeartbeatChallengeItemView.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", HeartbeatChallengeItemView.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", HeartbeatChallengeItemView.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", HeartbeatChallengeItemView.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", HeartbeatChallengeItemView.class);
    target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", HeartbeatChallengeItemView.class);
    target.item9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'item9'", HeartbeatChallengeItemView.class);
    // All four click targets call the same onViewClicked(p0); the handler can only tell them apart
    // through the view it is passed.
    imgCancelView = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // does not run the handler twice.
    imgCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root view is clickable too and goes to the same handler as the cancel, rule and play
    // views.
    viewRootView = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    viewRootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    imgRuleView = Utils.findRequiredView(source, R.id.img_rule, "method 'onViewClicked'");
    imgRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnPlayView = Utils.findRequiredView(source, R.id.btn_play, "method 'onViewClicked'");
    btnPlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local first because the field is cleared before the fragment's
    // fields are reset.
    HeartbeatChallengeFragment target = this.target;
    // Calling unbind twice fails here instead of dereferencing listener views that are already
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBtnPlay = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;

    // Detaching the listeners stops these views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    imgRuleView.setOnClickListener(null);
    imgRuleView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
  }
}
