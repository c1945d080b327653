/*
 * Links the wish-list dialog's view fields and tap handling to the views inside a given root view.
 * The constructor looks up each required view by id and fills ten typed fields on the target. It
 * also attaches a debouncing click listener to ten views, and every listener forwards to
 * target.onViewClicked. The views that carry listeners are also kept in this binding's own fields
 * so that unbind can detach them later. unbind is meant to run once after construction: it clears
 * the target's fields, removes the listeners and drops the references, and a second call throws.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class WishListDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects that it
   * was already called.
   */
  private WishListDialogFragment target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove exactly
   * those listeners.
   */
  private View viewAddWish2;

  private View viewHelp2;

  private View viewAddWish;

  private View viewClose;

  private View viewChooseGift;

  private View viewChooseGiftNum;

  private View viewRoot;

  private View viewChooseGiftThanksWay;

  private View viewAddWishGift;

  private View viewHelp1;

  @UiThread
  public WishListDialogFragment_ViewBinding(final WishListDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.femaleNoWishLayout = Utils.findRequiredViewAsType(source, R.id.view_female_no_wish, "field 'femaleNoWishLayout'", LinearLayout.class);
    target.addingWishLayout = Utils.findRequiredViewAsType(source, R.id.view_adding_wish, "field 'addingWishLayout'", LinearLayout.class);
    target.hasWishLayout = Utils.findRequiredViewAsType(source, R.id.view_has_wish_list, "field 'hasWishLayout'", LinearLayout.class);
    target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'giftNameTv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'giftNumTv'", TextView.class);
    target.thanksWayTv = Utils.findRequiredViewAsType(source, R.id.tv_thanks_way, "field 'thanksWayTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // One local is reused for every listener view, so each view must be copied into its own field
    // before the next lookup overwrites it.
    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_add_wish2, "field 'addWishTv2' and method 'onViewClicked'");
    target.addWishTv2 = Utils.castView(view, R.id.tv_add_wish2, "field 'addWishTv2'", TextView.class);
    viewAddWish2 = view;
    // Every listener calls the same onViewClicked, so the fragment must tell the taps apart by
    // view id; the debouncing base drops taps that come too fast after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_help2, "field 'helpImg2' and method 'onViewClicked'");
    target.helpImg2 = Utils.castView(view, R.id.img_help2, "field 'helpImg2'", ImageView.class);
    viewHelp2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only trigger onViewClicked and get no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_add_wish, "method 'onViewClicked'");
    viewAddWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_choose_gift, "method 'onViewClicked'");
    viewChooseGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_choose_gift_num, "method 'onViewClicked'");
    viewChooseGiftNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root layout is itself clickable, so a tap that no child handles also reaches
    // onViewClicked with the view_root id.
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_choose_gift_thanks_way, "method 'onViewClicked'");
    viewChooseGiftThanksWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_wish_gift, "method 'onViewClicked'");
    viewAddWishGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help1, "method 'onViewClicked'");
    viewHelp1 = view;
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
    // The reference is copied to a local and the field is nulled first, so a repeated call fails
    // at the check instead of clearing things twice.
    WishListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding views after they are unbound.
    target.femaleNoWishLayout = null;
    target.addingWishLayout = null;
    target.hasWishLayout = null;
    target.giftNameTv = null;
    target.giftNumTv = null;
    target.thanksWayTv = null;
    target.recyclerView = null;
    target.addWishTv2 = null;
    target.tipTv = null;
    target.helpImg2 = null;

    // Removing the listeners drops the anonymous listener objects, which capture target.
    viewAddWish2.setOnClickListener(null);
    viewAddWish2 = null;
    viewHelp2.setOnClickListener(null);
    viewHelp2 = null;
    viewAddWish.setOnClickListener(null);
    viewAddWish = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewChooseGift.setOnClickListener(null);
    viewChooseGift = null;
    viewChooseGiftNum.setOnClickListener(null);
    viewChooseGiftNum = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewChooseGiftThanksWay.setOnClickListener(null);
    viewChooseGiftThanksWay = null;
    viewAddWishGift.setOnClickListener(null);
    viewAddWishGift = null;
    viewHelp1.setOnClickListener(null);
    viewHelp1 = null;
  }
}
