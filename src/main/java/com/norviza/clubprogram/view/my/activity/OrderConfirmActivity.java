/*
 * Shows a confirmation screen for buying one SKU a given number of times, fills in its price lines
 * from the launching Intent, and submits the order through ShopOrderPresenter. The presenter
 * answers through showAddress, showOrder and showOrderError. shippingAddress is the state
 * everything hinges on: showAddress sets it from the presenter's address load, onActivityResult
 * sets it from an address picked on another screen, and the pay button refuses to submit while it
 * is null. Which of the two address rows is visible follows the same state, so the user sees
 * either an "add address" prompt or the chosen address.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;


import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;
import com.norviza.clubprogram.entiy.my.SkuList;

import app.dialog.NoChooseWarningDialog;

import app.presenter.ShopOrderPresenter;
import app.presenter.ShopOrderView;

import app.util.ImageLoader;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * Receives the presenter's callbacks and handles clicks on the two address rows and the pay
 * button.
 */
public class OrderConfirmActivity extends BaseMvpActivity<ShopOrderPresenter> implements ShopOrderView, View.OnClickListener {
    @BindView(R.id.btn_choose_address)
    LinearLayout btnChooseAddress;
    @BindView(R.id.btn_chosen_address)
    FrameLayout btnChosenAddress;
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
    @BindView(R.id.tv_commodity_price_total)
    TextView tvCommodityPriceTotal;
    @BindView(R.id.tv_commodity_freight)
    TextView tvCommodityFreight;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    /**
     * Defaults to 1 and is replaced in initData by the "buyCount" extra, so price lines and the
     * order request use the same quantity.
     */
    int buyCount = 1;
    SkuList selectedSkuList;
    OrderAddressBean shippingAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order_confirm;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The caller must put a SkuList under "selectedSkuList"; the lines below dereference it
        // without a null check.
        selectedSkuList = (SkuList) intent.getSerializableExtra("selectedSkuList");
        buyCount = intent.getIntExtra("buyCount", 1);
        String productName = intent.getStringExtra("productName");
        //加载地址
        presenter.loadAddress();
        // The address requested just above arrives later through showAddress; the product lines
        // below are filled at once from the Intent data.
        tvCommodityDec.setText(productName);
        ImageLoader.loadImageDefault(ivCommodity, selectedSkuList.getSkuImageUrl());
        tvCommodityType.setText(selectedSkuList.getSkuName() + " x" + buyCount);
        // The item line is unit price times quantity, e.g. a sale value of 30 and buyCount 2 gives
        // 60.
        tvCommodityPrice.setText((selectedSkuList.getSaleDiamond() * buyCount)+ "电量");
        // Copies the already formatted item text, so the subtotal always matches the line above
        // it.
        tvCommodityPriceTotal.setText(tvCommodityPrice.getText());
        tvCommodityFreight.setText(selectedSkuList.getCarriageDiamond() + "电量");
        tvSize.setText(buyCount + "件, ");
        // Freight is added once, not per item: with sale 30, buyCount 2 and carriage 5 the total
        // is 30*2+5 = 65.
        tvTotalCost.setText("总计：" + (selectedSkuList.getSaleDiamond() * buyCount + selectedSkuList.getCarriageDiamond()) + "电量");
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("确认订单");
        // Both address rows start hidden so neither shows before showAddress decides which one
        // fits.
        btnChooseAddress.setVisibility(View.GONE);
        btnChosenAddress.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ShopOrderPresenter createPresenter() {
        return new ShopOrderPresenter();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showOrderError(String msg) {
        // A null message falls back to a generic "order failed, try later" text.
        Toast.makeText(this, msg == null ? "订单提交失败，请稍后再试" : msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOrder(ShopOrderBean order) {

        // The returned order is not read; success only shows a dialog whose confirm button closes
        // this screen.
        SpannableString spannableString = new SpannableString("支付成功，您可在【我的】-【我的订单】中查看购买订单");
        // Offsets 8 and 19 index into this exact text. Editing the message means recounting them.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_commodity_price)), 8, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new NoChooseWarningDialog(this, new NoChooseWarningDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                OrderConfirmActivity.this.finish();
            }
        }, spannableString).show();
    }

    /**
     * Both address rows use REQUEST_ADDRESS, so onActivityResult handles a newly added address and
     * a picked one the same way.
     */
    @OnClick({R.id.btn_choose_address, R.id.btn_chosen_address, R.id.tv_pay_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_address:
                startActivityForResult(new Intent(this, AddAddressActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.btn_chosen_address:
                startActivityForResult(new Intent(this, AddressActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.tv_pay_bottom:
                // Paying requires an address, either loaded by showAddress or picked through
                // onActivityResult.
                if(shippingAddress == null){
                    Toast.makeText(this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // getUserId must be a numeric string, since Long.parseLong throws
                // NumberFormatException otherwise.
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // Arguments in order: a fixed 1L, the SKU id, the quantity, the address id, and
                // the user id.
                presenter.loadShopOrder(1L, selectedSkuList.getShopProductSkuId(), buyCount, shippingAddress == null ? 0 : shippingAddress.getShopUserAddressId(), Long.parseLong(userInfo.getUserId()));
                break;


        }
    }

    private static final int REQUEST_ADDRESS = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
                if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
                    // 直接获取序列化对象
                    OrderAddressBean model = (OrderAddressBean) data
                            .getSerializableExtra("orderAddressBean");

                    if (model != null) {
                        // 处理数据
                        shippingAddress = model;
                        tvAddress.setText(model.getProvince() + model.getCity() + model.getArea() + model.getDetailAddress());
                        tvName.setText(model.getReceiverName());
                        tvPhone.setText(model.getReceiverMobile());
                        // Here the default badge shows only for isDefault == 1, whereas
                        // showAddress shows it for any nonzero value.
                        ivDefaultFrame.setVisibility(model.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                        btnChooseAddress.setVisibility(View.GONE);
                        btnChosenAddress.setVisibility(View.VISIBLE);
                    }
                    // 获取简单类型参数
                    int refresh = data.getIntExtra("refresh", 0);
                    if (refresh == 1) {
                        //刷新
                        presenter.loadAddress();
                    }
                }
    }

    @Override
    public void showAddress(OrderAddressBean orderAddressBean) {
        // A null result clears shippingAddress, which blocks payment and brings back the "add
        // address" row.
        shippingAddress = orderAddressBean;
        if (shippingAddress != null) {
            tvAddress.setText(shippingAddress.getProvince() + shippingAddress.getCity() + shippingAddress.getArea() + shippingAddress.getDetailAddress());
            tvName.setText(shippingAddress.getReceiverName());
            tvPhone.setText(shippingAddress.getReceiverMobile());
            ivDefaultFrame.setVisibility(shippingAddress.getIsDefault() == 0 ? View.GONE : View.VISIBLE);
            btnChooseAddress.setVisibility(View.GONE);
            btnChosenAddress.setVisibility(View.VISIBLE);
        } else {
            btnChooseAddress.setVisibility(View.VISIBLE);
            btnChosenAddress.setVisibility(View.GONE);
        }

    }
}
