/*
 * Shows one received shop order fetched by id and lets the user copy its id, open courier
 * tracking, or confirm receipt. initData passes the shopOrderId intent extra to an OrderPresenter.
 * The showReceivedOrder callback stores the order and fills the views, and the button handler
 * later reads that stored order. Confirming receipt first goes through a warning dialog before the
 * presenter is called. showOrderEmpty then shows a success toast, returns RESULT_OK and closes the
 * screen, while showOrderError only shows a toast.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;

import java.util.List;

import app.dialog.CommonWarningDialog;

import app.presenter.OrderPresenter;
import app.presenter.OrderView;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class CommodityOrderDetailsActivity extends BaseMvpActivity<OrderPresenter> implements OrderView, View.OnClickListener {
  @BindView(R.id.tv_address)      TextView tvAddress; // 地址

  @BindView(R.id.tv_name)         TextView tvName; // 收件人

  @BindView(R.id.tv_phone)        TextView tvPhone; // 收件人电话

  @BindView(R.id.iv_default_frame)
  ImageView ivDefaultFrame; // 默认收货地址标识

  @BindView(R.id.iv_commodity)    ImageView ivCommodity;  // 商品图片

  @BindView(R.id.tv_commodity_dec)
  TextView tvCommodityDec; // 商品信息描述

  @BindView(R.id.tv_commodity_type)
  TextView tvCommodityType; // 商品类型

  @BindView(R.id.tv_commodity_price)
  TextView tvCommodityPrice; // 商品价格

  @BindView(R.id.tv_commodity_order_price)
  TextView tvTotalCost; // 订单价格

  @BindView(R.id.tv_commodity_price_total)
  TextView tvCommodityPriceTotal; // 商品总价

  @BindView(R.id.tv_commodity_freight)
  TextView tvCommodityFreight; // 快递费

  @BindView(R.id.tv_order_number)
  TextView tvOrderNumber; // 订单编号

  @BindView(R.id.tv_commodity_order_time)
  TextView tvCommodityOrderTime; // 订单时间

  @BindView(R.id.tv_confirm_bottom)
  TextView tvConfirmBottom; // 收货按钮

  @BindView(R.id.tv_check_bottom)
  TextView tvCheckBottom; // 查看快递

  /**
   * Null until showReceivedOrder runs. onBtnClick reads it for every action.
   */
  ReceivedOrderBean order;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_commodity_order_details;
  }

  @Override
  protected void initData() {
    // A missing extra yields 0L, and that value is still sent to the presenter. The primitive
    // result is boxed into Long.
    Long shopOrderId = getIntent().getLongExtra("shopOrderId", 0L);
    presenter.loadReceivedOrder(shopOrderId);
  }

  @Override
  protected void initToolbar() {
    super.initToolbar();
    new TitleBarHolder(this).setTitle("订单详情");
  }

  @Override
  protected void initListener() {}

  /**
   * Replaces the primary clip with text as plain text under the fixed label "label", then confirms
   * with a short toast. The context must be able to supply the clipboard service.
   */
  public void copyToClipboard(Context context, String text) {
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("label", text);
    clipboard.setPrimaryClip(clip);
    Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
  }

  @Override
  protected OrderPresenter createPresenter() {
    return new OrderPresenter();
  }

  @Override
  public void showOrders(List<OrderBean> orders) {

  }

  @Override
  public void showOrderError(String msg) {
    // Falls back to a fixed confirmation-failure message when msg is null or empty.
    AppUtils.showToast(
        this,
        msg == null || msg.isEmpty() ? "确认失败，请稍后再试" : msg
    );
  }

  @Override
  public void showOrderEmpty() {
    AppUtils.showToast(
        this,
        "确认成功，您可在我的订单列表查看订单状态"
    );
    // The caller receives RESULT_OK with the integer extra refresh=1 once finish() closes this
    // screen.
    Intent intent = new Intent();
    intent.putExtra("refresh", 1);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void showOrderActionError(String error) {

  }

  @Override
  public void showOrderAddress(OrderAddressBean address) {

  }

  @OnClick({R.id.iv_copy, R.id.tv_check_bottom, R.id.tv_confirm_bottom})
  public void onBtnClick(View view) {
    // Until the order has loaded, the buttons do nothing.
    if (order == null) {
      return;
    }
    // Each id here also appears in the @OnClick list. Any other id matches no case and does
    // nothing.
    switch (view.getId()) {
      case R.id.iv_copy:
        // 复制
        copyToClipboard(this, String.valueOf(order.getShopOrderId()));
        break;
      case R.id.tv_check_bottom:
        // Courier company, tracking number and receiver phone are read from the stored order at
        // tap time and sent as extras.
        Intent intent = new Intent(this, CommodityCourierActivity.class);
        intent.putExtra("courierCompanyName", order.getCourierCompanyName());
        intent.putExtra("courierNumber", order.getCourierNumber());
        intent.putExtra("receiverMobile", order.getReceiverMobile());
        startActivity(intent);
        break;
      case R.id.tv_confirm_bottom:
        // Nothing is submitted unless the user confirms in the dialog; the cancel callback does
        // nothing.
        new CommonWarningDialog(
            this,
            new CommonWarningDialog.CommonWarningListener() {
              @Override
              public void onConfirm() {
                // Sends the stored order's id together with the fixed string "100".
                presenter.submitOrderReview(order.getShopOrderId(), "100");
              }
              
              @Override
              public void cancel() {
              }
            },
            "请确认您已收到货"
        ).show();
        break;
    }
  }
  
  @Override
  public void onClick(View v) {
  }
  
  @Override
  public void showReceivedOrder(ReceivedOrderBean order) {
    this.order = order;
    tvCommodityDec.setText(order.getShopProductName());
    ImageLoader.loadImageDefault(ivCommodity, order.getShopProductImageUrl());
    String shopProductName = order.getShopProductName();
    // Names longer than 10 characters are cut to the first 10 plus "...". For example, the
    // 12-character "ABCDEFGHIJKL" with productNumber 2 shows as "ABCDEFGHIJ... x2", while a
    // 10-character name stays whole.
    shopProductName = shopProductName.length() > 10 ? shopProductName.substring(0, 10) + "..." : shopProductName;
    tvCommodityType.setText(shopProductName + " x" + order.getProductNumber());
    tvCommodityPrice.setText(order.getOrderDiamond() + "电量");
    tvTotalCost.setText(order.getPayDiamond() + "电量");
    tvCommodityPriceTotal.setText(order.getOrderDiamond() + "电量");
    tvCommodityFreight.setText(order.getCarriageDiamond() + "电量");
    // Region and detail address are concatenated with no separator.
    tvAddress.setText(order.getProvinceCityDistrict() + order.getReceiverDetailAddress());
    tvName.setText(order.getReceiverName());
    tvPhone.setText(order.getReceiverMobile());
    // Only a flag value of exactly 1 shows the default-address marker; any other value hides it.
    ivDefaultFrame.setVisibility(order.getAddressIsDefault() == 1 ? View.VISIBLE : View.GONE);
    tvOrderNumber.setText(order.getOrderNo());
    tvCommodityOrderTime.setText(order.getGmtCreate());
    // The order status chooses the bottom buttons. 30 shows both confirm and courier check, 100
    // shows only the check, and 20 or any other value hides both.
    if (order.getOrderStatus() == 20) {
      tvConfirmBottom.setVisibility(View.GONE);
      tvCheckBottom.setVisibility(View.GONE);
    } else if (order.getOrderStatus() == 30) {
      tvConfirmBottom.setVisibility(View.VISIBLE);
      tvCheckBottom.setVisibility(View.VISIBLE);
    } else if (order.getOrderStatus() == 100) {
      tvConfirmBottom.setVisibility(View.GONE);
      tvCheckBottom.setVisibility(View.VISIBLE);
    } else {
      tvConfirmBottom.setVisibility(View.GONE);
      tvCheckBottom.setVisibility(View.GONE);
    }
  }
}
