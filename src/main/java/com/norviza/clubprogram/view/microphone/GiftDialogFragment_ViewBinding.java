/*
 * Connects the views of a gift dialog layout to the fields of GiftDialogFragment, and sends clicks
 * from nine views to that fragment's single onViewClicked handler. The constructor finds each
 * required view in the source view by resource id and casts the ones that are stored as typed
 * fields. It also keeps every clickable view in a private field of its own so the listener can be
 * removed later. unbind must run once when the view is torn down: it clears the target's fields,
 * removes the listeners and drops the target; a second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.RoundRectLayout;

import shengyi.chat.app.R;

public class GiftDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and clicks; it is set to null in unbind, which is how a
   * repeated unbind is detected.
   */
  private GiftDialogFragment target;

  /**
   * The clickable views are held here as well as on the target because five of them (send, the
   * three lucky box buttons, root, lucky bag detail) have no target field, and unbind still needs
   * them to clear their listeners.
   */
  private View viewBtnLuckyBox1;

  private View viewTvGiftSend;

  private View viewBtnLuckyBox10;

  private View viewTvGiftNumber;

  private View viewBtnLuckyBox100;

  private View viewBtnRecharge;

  private View viewTvLuckyBagDetail;

  private View viewImgFirstCharge;

  private View viewRoot;

  /**
   * Must run on the main thread; each findRequired call throws IllegalStateException when the id
   * is missing from source, and the quoted text names the field or method in that error.
   */
  @UiThread
  public GiftDialogFragment_ViewBinding(final GiftDialogFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvAssetDiamond = Utils.findRequiredViewAsType(source, R.id.tv_asset_diamond, "field 'tvAssetDiamond'", TextView.class);
    target.recyclerViewDot = Utils.findRequiredViewAsType(source, R.id.recycler_view_dot, "field 'recyclerViewDot'", RecyclerView.class);
    View view;
    // tv_gift_number is both a field and a click source, so it is looked up once as a plain View
    // and then cast with castView; the same instance is kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_gift_number, "field 'tvGiftNumber' and method 'onViewClicked'");
    target.tvGiftNumber = Utils.castView(view, R.id.tv_gift_number, "field 'tvGiftNumber'", TextView.class);
    viewTvGiftNumber = view;
    // Every listener calls the same target.onViewClicked(v), so the handler has to tell the
    // sources apart by v's id; the debouncing base class filters rapid repeat taps before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewNumber = Utils.findRequiredViewAsType(source, R.id.recycler_view_number, "field 'recyclerViewNumber'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btn_recharge' and method 'onViewClicked'");
    target.btn_recharge = Utils.castView(view, R.id.btn_recharge, "field 'btn_recharge'", TextView.class);
    viewBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", RelativeLayout.class);
    target.layoutLuckyBox = Utils.findRequiredViewAsType(source, R.id.layout_lucky_box, "field 'layoutLuckyBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_first_charge, "field 'imgFirstCharge' and method 'onViewClicked'");
    target.imgFirstCharge = Utils.castView(view, R.id.img_first_charge, "field 'imgFirstCharge'", ImageView.class);
    viewImgFirstCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutSendGift = Utils.findRequiredViewAsType(source, R.id.layout_send_gift, "field 'layoutSendGift'", LinearLayout.class);
    target.tabTitleRcv = Utils.findRequiredViewAsType(source, R.id.tab_title_recycler_view, "field 'tabTitleRcv'", RecyclerView.class);
    target.cartoonImg = Utils.findRequiredViewAsType(source, R.id.img_cartoon, "field 'cartoonImg'", ImageView.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.view_gift, "field 'giftView'", LinearLayout.class);
    // The declared type is the app's RoundRectLayout, so if the layout uses a different class for
    // this id, castView fails with IllegalStateException.
    target.luckyBagInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_lucky_bag_info, "field 'luckyBagInfoLayout'", RoundRectLayout.class);
    target.luckyBagDesTv = Utils.findRequiredViewAsType(source, R.id.tv_lucky_bag_des, "field 'luckyBagDesTv'", TextView.class);
    // The views from here on carry only a click handler and are never assigned to the target, so
    // the private fields below are their only reference here.
    view = Utils.findRequiredView(source, R.id.tv_gift_send, "method 'onViewClicked'");
    viewTvGiftSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lucky_box_1, "method 'onViewClicked'");
    viewBtnLuckyBox1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lucky_box_10, "method 'onViewClicked'");
    viewBtnLuckyBox10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lucky_box_100, "method 'onViewClicked'");
    viewBtnLuckyBox100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root view is a click source too, so taps on the background area also reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lucky_bag_detail, "method 'onViewClicked'");
    viewTvLuckyBagDetail = view;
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
    GiftDialogFragment target = this.target;
    // Fails fast on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer holds the fragment even if a later
    // line throws.
    this.target = null;

    // Nulling the fields lets the old views be garbage collected while the fragment object itself
    // lives on.
    target.recycleView = null;
    target.tvAssetDiamond = null;
    target.recyclerViewDot = null;
    target.tvGiftNumber = null;
    target.recyclerViewNumber = null;
    target.btn_recharge = null;
    target.layoutGift = null;
    target.layoutLuckyBox = null;
    target.imgFirstCharge = null;
    target.layoutSendGift = null;
    target.tabTitleRcv = null;
    target.cartoonImg = null;
    target.giftView = null;
    target.luckyBagInfoLayout = null;
    target.luckyBagDesTv = null;

    // Each anonymous listener holds the target, so removing it breaks the link from the view back
    // to the fragment.
    viewTvGiftNumber.setOnClickListener(null);
    viewTvGiftNumber = null;
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
    viewImgFirstCharge.setOnClickListener(null);
    viewImgFirstCharge = null;
    viewTvGiftSend.setOnClickListener(null);
    viewTvGiftSend = null;
    viewBtnLuckyBox1.setOnClickListener(null);
    viewBtnLuckyBox1 = null;
    viewBtnLuckyBox10.setOnClickListener(null);
    viewBtnLuckyBox10 = null;
    viewBtnLuckyBox100.setOnClickListener(null);
    viewBtnLuckyBox100 = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewTvLuckyBagDetail.setOnClickListener(null);
    viewTvLuckyBagDetail = null;
  }
}
