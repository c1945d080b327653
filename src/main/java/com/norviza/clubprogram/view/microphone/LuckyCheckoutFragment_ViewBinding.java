/*
 * Wires LuckyCheckoutFragment to its layout. It looks up the sign-day text, the sign-in button and
 * the nine wheel cells into the fragment's fields. Clicks on the sign-in, close, rule and
 * my-reward views all go to the fragment's single onViewClicked, which tells them apart by view
 * id. The clicked views are kept in fields only so that unbind can detach their listeners. unbind
 * then sets every bound field to null and may run just once.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.LuckyCheckoutItemView;

import shengyi.chat.app.R;

public class LuckyCheckoutFragment_ViewBinding implements Unbinder {
  private LuckyCheckoutFragment target;

  /**
   * Held so unbind can clear the sign-in listener; the same view also backs tvSignIn.
   */
  private View signInView;

  private View cancelView;

  private View ruleView;

  private View myRewardView;

  @UiThread
  public LuckyCheckoutFragment_ViewBinding(final LuckyCheckoutFragment target, View source) {
    this.target = target;

    // Reused for each looked-up view that gets a click listener.
    View view;
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    // Looked up without a type first, because the same view serves both the field and the
    // listener. castView then checks that it is a TextView and throws, naming tvSignIn, if it is
    // not.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    signInView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a double tap inside that window reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", LuckyCheckoutItemView.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", LuckyCheckoutItemView.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", LuckyCheckoutItemView.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", LuckyCheckoutItemView.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", LuckyCheckoutItemView.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", LuckyCheckoutItemView.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", LuckyCheckoutItemView.class);
    target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", LuckyCheckoutItemView.class);
    target.item9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'item9'", LuckyCheckoutItemView.class);
    // The close, rule and my-reward views have no field, only a listener, so they are found by id
    // alone.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_reward, "method 'onViewClicked'");
    myRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyCheckoutFragment target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignDay = null;
    target.tvSignIn = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;

    // Listeners are removed before the view references are dropped, so no later click can reach
    // the fragment whose fields were just cleared.
    signInView.setOnClickListener(null);
    signInView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    myRewardView.setOnClickListener(null);
    myRewardView = null;
  }
}
