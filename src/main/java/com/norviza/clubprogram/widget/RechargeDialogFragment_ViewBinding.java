/*
 * Connects a RechargeDialogFragment to the views of its inflated layout. The constructor looks up
 * each required view under the given source by resource id and stores it in the fragment's fields.
 * For clickable views it also attaches a debouncing click listener that forwards every click to
 * the fragment's single onClick(View) method, and keeps the view in a field of this class so
 * unbind can later detach the listener. The constructor must run once the layout exists, and
 * unbind must be called exactly once when the fragment's views go away; a second call throws
 * IllegalStateException.
 */
package com.norviza.clubprogram.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class RechargeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is non-null from construction until unbind, which uses null as its
   * already-unbound marker.
   */
  private RechargeDialogFragment target;

  /**
   * Kept only so unbind can remove the close button's click listener; the fragment's own ivClose
   * field is cleared separately.
   */
  private View ivCloseView;

  private View aliPayView;

  private View wechatPayView;

  private View firstChargeView;

  private View viewBindDiscountView;

  private View priceOneView;

  private View priceTwoView;

  private View priceThreeView;

  private View aliPayLlllView;

  private View wechatPayLlllView;

  /**
   * Confirm, pay agreement, cancel and the llll confirm view have no field in the fragment, so
   * these four references are the only handles used to detach their listeners.
   */
  private View confirmView;

  private View payAgreementView;

  private View cancelView;

  private View confirmLlllView;

  /**
   * Runs on the main thread, as the UiThread annotation marks. source must be the root whose
   * subtree holds every id below. Binding stops at the first missing or mistyped view with an
   * exception whose message names the field or method, leaving fields assigned before it set.
   */
  @UiThread
  public RechargeDialogFragment_ViewBinding(RechargeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used instead of findRequiredViewAsType when the view also needs a
    // listener. The untyped View is kept for the listener, and castView then throws if it is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Every listener calls the same target.onClick, so the fragment must tell sources apart by v,
    // for example by its id. DebouncingOnClickListener shares one enabled flag across all
    // instances, so a second click on any bound view is dropped until a runnable posted by the
    // first click re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.gridLayoutRecharge = Utils.findRequiredViewAsType(source, R.id.grid_layout_recharge, "field 'gridLayoutRecharge'", GridLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubheading = Utils.findRequiredViewAsType(source, R.id.tv_subheading, "field 'tvSubheading'", TextView.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    target.llAsset = Utils.findRequiredViewAsType(source, R.id.ll_asset, "field 'llAsset'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_ali_pay, "field 'aliPayBtn' and method 'onClick'");
    target.aliPayBtn = Utils.castView(view, R.id.layout_ali_pay, "field 'aliPayBtn'", FrameLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_pay, "field 'wechatPayBtn' and method 'onClick'");
    target.wechatPayBtn = Utils.castView(view, R.id.layout_wechat_pay, "field 'wechatPayBtn'", FrameLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'oldPriceTv'", TextView.class);
    target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'newPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_first_charge, "field 'firstChargeLayout' and method 'onClick'");
    target.firstChargeLayout = Utils.castView(view, R.id.layout_first_charge, "field 'firstChargeLayout'", FrameLayout.class);
    firstChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.priceFirstChargeTv = Utils.findRequiredViewAsType(source, R.id.tv_price_first_charge, "field 'priceFirstChargeTv'", TextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countDownTv'", TextView.class);
    target.alipaySelectImg = Utils.findRequiredViewAsType(source, R.id.img_alipay_select, "field 'alipaySelectImg'", ImageView.class);
    target.wechatSelectImg = Utils.findRequiredViewAsType(source, R.id.img_wechat_select, "field 'wechatSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_bind_discount, "field 'viewBindDiscount' and method 'onClick'");
    target.viewBindDiscount = Utils.castView(view, R.id.view_bind_discount, "field 'viewBindDiscount'", FrameLayout.class);
    viewBindDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBindDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_bind_diamond_number, "field 'tvBindDiamondNumber'", TextView.class);
    target.tvOldBindPrice = Utils.findRequiredViewAsType(source, R.id.tv_bind_old_price, "field 'tvOldBindPrice'", TextView.class);
    target.tvNewBindPrice = Utils.findRequiredViewAsType(source, R.id.tv_bind_new_price, "field 'tvNewBindPrice'", TextView.class);
    // The checkbox gets no listener here, so its state reaches the fragment only through the
    // agreementCheckBox field.
    target.agreementCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'agreementCheckBox'", CheckBox.class);
    // normalView and llllView are both bound unconditionally, so the layout must contain both
    // groups even when one is hidden.
    target.normalView = Utils.findRequiredViewAsType(source, R.id.view_normal, "field 'normalView'", LinearLayout.class);
    target.llllView = Utils.findRequiredViewAsType(source, R.id.view_llll, "field 'llllView'", FrameLayout.class);
    // The three llll price TextViews are wired like the payment buttons, each reporting its clicks
    // through the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_llll_price_one, "field 'tvllllPriceOne' and method 'onClick'");
    target.tvllllPriceOne = Utils.castView(view, R.id.tv_llll_price_one, "field 'tvllllPriceOne'", TextView.class);
    priceOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_llll_price_two, "field 'tvllllPriceTwo' and method 'onClick'");
    target.tvllllPriceTwo = Utils.castView(view, R.id.tv_llll_price_two, "field 'tvllllPriceTwo'", TextView.class);
    priceTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_llll_price_three, "field 'tvllllPriceThree' and method 'onClick'");
    target.tvllllPriceThree = Utils.castView(view, R.id.tv_llll_price_three, "field 'tvllllPriceThree'", TextView.class);
    priceThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvllllDiamond = Utils.findRequiredViewAsType(source, R.id.tv_llll_diamond, "field 'tvllllDiamond'", TextView.class);
    target.tvllllChatNum = Utils.findRequiredViewAsType(source, R.id.tv_llll_chat_num, "field 'tvllllChatNum'", TextView.class);
    target.tvllllCallNum = Utils.findRequiredViewAsType(source, R.id.tv_llll_call_num, "field 'tvllllCallNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_ali_pay_llll, "field 'layoutAliPayLlll' and method 'onClick'");
    target.layoutAliPayLlll = Utils.castView(view, R.id.layout_ali_pay_llll, "field 'layoutAliPayLlll'", FrameLayout.class);
    aliPayLlllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imAlipaySelectLlll = Utils.findRequiredViewAsType(source, R.id.img_alipay_select_llll, "field 'imAlipaySelectLlll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wechat_pay_llll, "field 'layoutWechatPayLlll' and method 'onClick'");
    target.layoutWechatPayLlll = Utils.castView(view, R.id.layout_wechat_pay_llll, "field 'layoutWechatPayLlll'", FrameLayout.class);
    wechatPayLlllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgWechatSelectLlll = Utils.findRequiredViewAsType(source, R.id.img_wechat_select_llll, "field 'imgWechatSelectLlll'", ImageView.class);
    target.tvCountDownLlll = Utils.findRequiredViewAsType(source, R.id.tv_count_down_llll, "field 'tvCountDownLlll'", TextView.class);
    // From here on, ids are bound only for their click handler, which is why the description names
    // just the method and no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "method 'onClick'");
    payAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_llll, "method 'onClick'");
    confirmLlllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still call this one to release the
   * bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second call fail fast with the
    // exception below instead of clearing fields twice.
    RechargeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment instance lives on; any later use of these fields shows up as a
    // NullPointerException.
    target.ivClose = null;
    target.gridLayoutRecharge = null;
    target.tvTitle = null;
    target.tvSubheading = null;
    target.tvAsset = null;
    target.llAsset = null;
    target.aliPayBtn = null;
    target.wechatPayBtn = null;
    target.oldPriceTv = null;
    target.newPriceTv = null;
    target.firstChargeLayout = null;
    target.priceFirstChargeTv = null;
    target.countDownTv = null;
    target.alipaySelectImg = null;
    target.wechatSelectImg = null;
    target.viewBindDiscount = null;
    target.tvBindDiamondNumber = null;
    target.tvOldBindPrice = null;
    target.tvNewBindPrice = null;
    target.agreementCheckBox = null;
    target.normalView = null;
    target.llllView = null;
    target.tvllllPriceOne = null;
    target.tvllllPriceTwo = null;
    target.tvllllPriceThree = null;
    target.tvllllDiamond = null;
    target.tvllllChatNum = null;
    target.tvllllCallNum = null;
    target.layoutAliPayLlll = null;
    target.imAlipaySelectLlll = null;
    target.layoutWechatPayLlll = null;
    target.imgWechatSelectLlll = null;
    target.tvCountDownLlll = null;

    // Listeners must be removed explicitly. Each anonymous listener captured the constructor's
    // target parameter, not this.target, so clearing this.target above would not stop clicks from
    // reaching the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    firstChargeView.setOnClickListener(null);
    firstChargeView = null;
    viewBindDiscountView.setOnClickListener(null);
    viewBindDiscountView = null;
    priceOneView.setOnClickListener(null);
    priceOneView = null;
    priceTwoView.setOnClickListener(null);
    priceTwoView = null;
    priceThreeView.setOnClickListener(null);
    priceThreeView = null;
    aliPayLlllView.setOnClickListener(null);
    aliPayLlllView = null;
    wechatPayLlllView.setOnClickListener(null);
    wechatPayLlllView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    payAgreementView.setOnClickListener(null);
    payAgreementView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmLlllView.setOnClickListener(null);
    confirmLlllView = null;
  }
}
