/*
 * Builds rows for purchased-goods orders. Each row shows the order number and the product text,
 * which gets a colored prefix when the order was a gift. It also shows the image, SKU and
 * quantity, the price, and a status label with bottom controls chosen by order status. The confirm
 * and check controls and the row itself are registered for clicks, so the host handles them
 * through the adapter's child-click listener. updateState works on views stored during the most
 * recent convert call.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.OrderBean;

import java.util.List;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class CommodityOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {


    public CommodityOrderAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_commodity_order, data);
    }

    /**
     * These fields hold the views of whichever row convert bound last. They are overwritten on
     * every bind and stay null until the first bind, so updateState must not run before any row is
     * bound.
     */
    private View btnCheckBottom;
    private View btnConfirmBottom;

    /**
     * Hides the confirm control of the most recently bound row, then rebinds every row, so convert
     * sets each row's confirm control again from its order status.
     */
    public void updateState() {
        btnConfirmBottom.setVisibility(View.GONE);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_order_number, "订单号:" + item.getOrderNo());
        TextView textView = (TextView) (helper.getView(R.id.tv_commodity_dec));
        StringBuilder text = new StringBuilder();
        // A non-empty giver name marks a gifted order and switches to the colored-prefix text.
        if (item.getGiverName() != null && item.getGiverName().length() > 0) {
            text.append(item.getGiverName() + "赠：").append(item.getShopProductName());
            SpannableString spannableString = new SpannableString(text);
            // The span covers the giver name plus the two characters of "赠：". For a giver "Ann",
            // the text "Ann赠：Shoes" is colored on indices 0 to 5 and the product name keeps its
            // default color.
            spannableString.setSpan(new ForegroundColorSpan(Color.argb(255, 255, 102, 153)), 0, (item.getGiverName().length() + 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            text.append(item.getShopProductName());
            // Setting plain text here also drops any span left by a recycled gift row.
            textView.setText(item.getShopProductName());
        }

        ImageView imageView = (ImageView) (helper.getView(R.id.iv_commodity));
        ImageLoader.loadImageDefault(imageView, item.getShopProductImageUrl());
        // SKU name and quantity are joined with no space, so "Red" and 2 give "Redx2".
        helper.setText(R.id.tv_commodity_type, item.getSkuName() + "x" + item.getProductNumber());
        helper.setText(R.id.tv_commodity_price, item.getOrderDiamond() + "电量");

        btnCheckBottom = helper.getView(R.id.tv_check_bottom);
        btnConfirmBottom = helper.getView(R.id.tv_confirm_bottom);
        View layoutSendBuy = helper.getView(R.id.ll_bottom_send_buy);

        // Every state sets all three controls explicitly, since a recycled row keeps the
        // previous row's visibility.
        long state = item.getOrderStatus();
        // States 1, 9 and 10 share one branch. State 20 adds only a label, state 30 shows all
        // three bottom controls, and state 100 shows all of them except confirm.
        if (state == 1 || state == 10 || state == 9) {
            // these states show no state label and no bottom controls
            helper.setText(R.id.tv_state, "");
            helper.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            helper.getView(R.id.tv_check_bottom).setVisibility(View.GONE);
            layoutSendBuy.setVisibility(View.GONE);
        } else if (state == 20) {
            helper.setText(R.id.tv_state, "待发货");
            helper.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            helper.getView(R.id.tv_check_bottom).setVisibility(View.GONE);
            layoutSendBuy.setVisibility(View.GONE);
        } else if (state == 30) {
            helper.setText(R.id.tv_state, "待收货");
            helper.getView(R.id.tv_confirm_bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_check_bottom).setVisibility(View.VISIBLE);
            layoutSendBuy.setVisibility(View.VISIBLE);
        } else if (state == 100) {
            helper.setText(R.id.tv_state, "已完成");
            helper.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            helper.getView(R.id.tv_check_bottom).setVisibility(View.VISIBLE);
            layoutSendBuy.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.tv_confirm_bottom);
        helper.addOnClickListener(R.id.tv_check_bottom);
        helper.addOnClickListener(R.id.ll_commodity_order);

    }

}
