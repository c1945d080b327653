/*
 * Wires a CommodityDetailsActivity to the views of its inflated layout. The constructor looks up
 * each required id under the given root view and stores the typed views in the activity's fields.
 * It also gives ten clickable views a listener that passes the tapped view to the activity's
 * single onViewClicked handler. A second set of private fields keeps those clickable views so
 * unbind() can later detach their listeners. unbind() nulls everything the constructor set and may
 * run only once, so binding must happen after inflation and unbinding before the views are
 * discarded.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import shengyi.chat.app.R;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); unbind() checks this to detect a second call.
   */
  private CommodityDetailsActivity target;

  /**
   * Each clickable view is kept here only so unbind() can remove its listener. The five bound only
   * for clicks (buy, send, back, backBottom, bottomSendBuyLayout) have no activity field, so this
   * is the only reference to them.
   */
  private View bottomSendBuyView;

  private View addBtnView;

  private View reduceBtnView;

  private View buyBottomView;

  private View sendBottomView;

  private View buyView;

  private View sendView;

  private View backView;

  private View backBottomView;

  private View bottomSendBuyLayoutView;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each view that needs both a field and a listener, or a listener
    // alone.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2_commodity_details, "field 'viewPager'", ViewPager2.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_commodity_details, "field 'tvPrice'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec_commodity_details, "field 'tvDec'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer_commodity_details, "field 'imageContainer'", LinearLayout.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'tvImageSize'", TextView.class);
    // Looked up untyped first because this view is both cast into a field and given a listener.
    // The description names both uses, so an error message points at either one.
    view = Utils.findRequiredView(source, R.id.layout_bottom_send_buy, "field 'frameLayout' and method 'onViewClicked'");
    target.frameLayout = Utils.castView(view, R.id.layout_bottom_send_buy, "field 'frameLayout'", FrameLayout.class);
    bottomSendBuyView = view;
    // Butter Knife's debouncing listener ignores further clicks, on this or any other such
    // listener, until a task it posts back to the view has run. A quick double tap therefore
    // reaches onViewClicked once. The tapped view itself is forwarded, so the handler can tell the
    // ten sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCommodityBottom = Utils.findRequiredViewAsType(source, R.id.iv_commodity_bottom, "field 'ivCommodityBottom'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_btn, "field 'ivAddBtn' and method 'onViewClicked'");
    target.ivAddBtn = Utils.castView(view, R.id.iv_add_btn, "field 'ivAddBtn'", ImageView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce_btn, "field 'ivReduceBtn' and method 'onViewClicked'");
    target.ivReduceBtn = Utils.castView(view, R.id.iv_reduce_btn, "field 'ivReduceBtn'", ImageView.class);
    reduceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flexBox = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexBox'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_bottom, "field 'tvBuyBottom' and method 'onViewClicked'");
    target.tvBuyBottom = Utils.castView(view, R.id.tv_buy_bottom, "field 'tvBuyBottom'", TextView.class);
    buyBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_bottom, "field 'tvSendBottom' and method 'onViewClicked'");
    target.tvSendBottom = Utils.castView(view, R.id.tv_send_bottom, "field 'tvSendBottom'", TextView.class);
    sendBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom, "field 'tvPriceBottom'", TextView.class);
    // Bound for clicks only. The activity holds no field for this view, so onViewClicked can
    // recognise it only by its id.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_bottom, "method 'onViewClicked'");
    backBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_send_buy, "method 'onViewClicked'");
    bottomSendBuyLayoutView = view;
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
    CommodityDetailsActivity target = this.target;
    // A null target means unbind() already ran; the exception stops a second call from proceeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvPrice = null;
    target.tvDec = null;
    target.imageContainer = null;
    target.tvImageSize = null;
    target.frameLayout = null;
    target.ivCommodityBottom = null;
    target.tvCount = null;
    target.ivAddBtn = null;
    target.ivReduceBtn = null;
    target.flexBox = null;
    target.tvBuyBottom = null;
    target.tvSendBottom = null;
    target.tvPriceBottom = null;

    // Setting the listener to null removes the anonymous listener, which captured the activity,
    // from the view before the private reference is dropped.
    bottomSendBuyView.setOnClickListener(null);
    bottomSendBuyView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    reduceBtnView.setOnClickListener(null);
    reduceBtnView = null;
    buyBottomView.setOnClickListener(null);
    buyBottomView = null;
    sendBottomView.setOnClickListener(null);
    sendBottomView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    backBottomView.setOnClickListener(null);
    backBottomView = null;
    bottomSendBuyLayoutView.setOnClickListener(null);
    bottomSendBuyLayoutView = null;
  }
}
