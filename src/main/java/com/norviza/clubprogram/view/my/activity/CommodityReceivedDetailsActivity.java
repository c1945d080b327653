/*
 * Confirms a received shop order and chooses the address it ships to. initData sends the order id
 * from the intent to the presenter and asks it for the default address. The presenter answers
 * through showReceivedOrder and showOrderAddress, which fill in receivedOrder and selectedAddress
 * and the matching views. A result from AddressActivity replaces selectedAddress. The confirm
 * button sends the order id and address id to updateOrderStatus, and the success callback
 * showOrderEmpty ends the screen with a result for the caller.
 */
package com.norviza.clubprogram.view.my.activity;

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

import app.presenter.OrderView;
import app.presenter.OrderPresenter;

import app.util.ImageLoader;
import app.util.AppUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class CommodityReceivedDetailsActivity extends BaseMvpActivity<OrderPresenter> implements OrderView, View.OnClickListener {

    @BindView(R.id.btn_choose_address)
    View btnChooseAddress;
    @BindView(R.id.btn_chosen_address)
    View btnChosenAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_default_frame)
    ImageView ivDefaultFrame;
    @BindView(R.id.iv_commodity)
    ImageView ivCommodity;
    @BindView(R.id.tv_commodity_dec)
    TextView tvCommodityDec;
    @BindView(R.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @BindView(R.id.tv_commodity_order_price)
    TextView tvTotalCost;
    @BindView(R.id.tv_commodity_price_total)
    TextView tvCommodityPriceTotal;
    @BindView(R.id.tv_commodity_freight)
    TextView tvCommodityFreight;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_commodity_order_time)
    TextView tvCommodityOrderTime;
    @BindView(R.id.tv_confirm_bottom)
    TextView tvConfirmBottom;

    /**
     * receivedOrder stays null until showReceivedOrder runs. selectedAddress is set by the
     * default-address load or by the picker, and it can be set back to null.
     */
    ReceivedOrderBean receivedOrder;
    OrderAddressBean selectedAddress;
    /**
     * Request code that onActivityResult matches to pick out the address picker's reply.
     */
    private static final int REQUEST_ADDRESS = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code gets only the base class handling.
        if (requestCode == REQUEST_ADDRESS) handleAddressResult(resultCode, data);
    }

    private void handleAddressResult(int resultCode, Intent data) {
        // A cancelled pick, or one with no data, leaves the current address and its views as they
        // were.
        if (resultCode == RESULT_OK && data != null) {
            OrderAddressBean orderAddressBean = (OrderAddressBean) data.getSerializableExtra("orderAddressBean");
            if (orderAddressBean != null) {
                selectedAddress = orderAddressBean;
                // The parts are joined with no separators, so province, city, area and detail run
                // together as one string.
                tvAddress.setText(orderAddressBean.getProvince() + orderAddressBean.getCity() + orderAddressBean.getArea() + orderAddressBean.getDetailAddress());
                tvName.setText(orderAddressBean.getReceiverName());
                tvPhone.setText(orderAddressBean.getReceiverMobile());
                // In this path the default marker shows only when isDefault is exactly 1.
                ivDefaultFrame.setVisibility(orderAddressBean.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

                btnChooseAddress.setVisibility(View.GONE);
                btnChosenAddress.setVisibility(View.VISIBLE);
                // Full opacity only changes how the confirm button looks. Taps reach onBtnClick at
                // any opacity, and that method checks for an address itself.
                tvConfirmBottom.setAlpha(1f);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_received_details;
    }

    @Override
    protected void initData() {
        // If the intent has no such extra, the id sent to the presenter is 0.
        Long shopOrderId = getIntent().getLongExtra("shopOrderId", 0L);
        presenter.loadReceivedOrder(shopOrderId);
        presenter.loadDefaultAddress();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleHolder = new TitleBarHolder(this);
        titleHolder.setTitle("确认订单");

        // The button starts dimmed, and both address buttons stay hidden until showOrderAddress
        // decides which one to show.
        tvConfirmBottom.setAlpha(0.5f);
        btnChooseAddress.setVisibility(View.GONE);
        btnChosenAddress.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.btn_choose_address, R.id.btn_chosen_address, R.id.tv_confirm_bottom})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_address:
            // Both address buttons open the same picker with the same request code.
            case R.id.btn_chosen_address: {
                Intent intent = new Intent(this, AddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            }
            case R.id.tv_confirm_bottom: {
                // The address id comes from selectedAddress first, then from the order's own
                // address, and 0 means neither has one. Example: no selected address and an order
                // address id of 57 gives 57; a value of 0 shows the toast instead.
                long userAddressId = 0;
                if (selectedAddress != null) {
                    userAddressId = selectedAddress.getShopUserAddressId();
                } else if (receivedOrder != null) {
                    userAddressId = receivedOrder.getShopUserAddressId();
                }
                if (userAddressId == 0) {
                    Toast.makeText(this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
                } else if (receivedOrder != null) {
                    presenter.updateOrderStatus(receivedOrder.getShopOrderId(), userAddressId);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Clicks on the bound controls reach onBtnClick through the view binding, not through this
     * method.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void showOrders(List<OrderBean> orderBeans) {
    }

    @Override
    public void showReceivedOrder(ReceivedOrderBean receivedOrderBean) {
        receivedOrder = receivedOrderBean;
        // The description view shows the full product name; only the quantity line below shortens
        // it.
        tvCommodityDec.setText(receivedOrderBean.getShopProductName());
        ImageLoader.loadImageDefault(ivCommodity, receivedOrderBean.getShopProductImageUrl());
        String shopProductName = receivedOrderBean.getShopProductName();
        // A name of 12 characters becomes its first 10 characters followed by "..."; a name of 10
        // characters or fewer is left unchanged.
        if (shopProductName.length() > 10) {
            shopProductName = shopProductName.substring(0, 10) + "...";
        }
        tvCommodityType.setText(shopProductName + " x" + receivedOrderBean.getProductNumber());
        tvCommodityPrice.setText(receivedOrderBean.getOrderDiamond() + "电量");
        // The total copies the text shown for the price, not a value worked out from the quantity,
        // and freight is shown on its own line.
        tvCommodityPriceTotal.setText(tvCommodityPrice.getText());
        tvCommodityFreight.setText(receivedOrderBean.getCarriageDiamond() + "电量");

    }

    @Override
    public void showOrderAddress(OrderAddressBean orderAddressBeans) {
        // A null result clears any earlier selection and shows the choose button. It leaves the
        // confirm button's opacity as it was.
        selectedAddress = orderAddressBeans;
        if (selectedAddress != null) {
            tvAddress.setText(selectedAddress.getProvince() + selectedAddress.getCity() + selectedAddress.getArea() + selectedAddress.getDetailAddress());
            tvName.setText(selectedAddress.getReceiverName());
            tvPhone.setText(selectedAddress.getReceiverMobile());
            // Here any isDefault other than 0 shows the default marker.
            ivDefaultFrame.setVisibility(selectedAddress.getIsDefault() == 0 ? View.GONE : View.VISIBLE);

            btnChooseAddress.setVisibility(View.GONE);
            btnChosenAddress.setVisibility(View.VISIBLE);
            tvConfirmBottom.setAlpha(1f);
        } else {
            btnChooseAddress.setVisibility(View.VISIBLE);
            btnChosenAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderError(String message) {
        // A null or empty message is replaced with the fallback text.
        if (message == null || message.isEmpty()) {
            message = "确认失败，请稍后再试";
        }
        AppUtils.showToast(this, message);
    }

    @Override
    public void showOrderActionError(String message) {
        // If the order's status is already 20, the action is treated as done and the screen closes
        // as on success. Otherwise the presenter is asked to submit the order with status "20".
        if (receivedOrder.getOrderStatus() == 20) {
            showOrderEmpty();
        } else {
            // 否则将订单状态更新为 20
            presenter.submitOrderReview(receivedOrder.getShopOrderId(), "20");
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void showOrderEmpty() {
        // 提示成功后返回上一页，并通知其刷新
        AppUtils.showToast(this, "确认成功，您可在我的订单列表查看订单状态");
        // CommodityOrderListActivity.onActivityResult reloads from page 1 on exactly this RESULT_OK
        // with "refresh" set to 1.
        Intent intent = new Intent();
        intent.putExtra("refresh", 1);
        // setResult must come before finish so the caller receives this result and the refresh
        // extra.
        setResult(RESULT_OK, intent);
        finish();
    }
}
