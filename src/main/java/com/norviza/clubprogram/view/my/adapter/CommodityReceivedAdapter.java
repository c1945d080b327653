/*
 * Shows gift orders the user has received, with a tip naming the giver, the product details, a
 * status or countdown text, and confirm, reject and address-update controls. Each bind first
 * resets the text and all three controls, then the order status turns on only what that state
 * needs. Taps on the three controls reach the adapter's child-click listener.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.OrderBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class CommodityReceivedAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {


    public CommodityReceivedAdapter( @Nullable List<OrderBean> data) {
        super(R.layout.item_commodity_received_info, data);
    }

    /**
     * Integer division splits the duration, and hours are not wrapped. For example, 3,723,000 ms
     * gives 1 h, 62 % 60 = 2 min and 3723 % 60 = 3 s, so "01:02:03", while 90,000,000 ms gives
     * "25:00:00".
     */
    public static String formatMillisecondsToTime(long milliseconds) {
        long hours = milliseconds / (60 * 60 * 1000);
        long minutes = (milliseconds / (60 * 1000)) % 60;
        long seconds = (milliseconds / 1000) % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }


    private OrderBean nowOrderBean;

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_tip, item.getGiverName() + " 赠送该商品给您，请填写您的收货地址，仅您自己可见。");
        TextView textView = (TextView) (helper.getView(R.id.tv_commodity_dec));
        textView.setText(item.getShopProductName());
        helper.setText(R.id.tv_commodity_type, item.getSkuName() + "x" + item.getProductNumber());
        helper.setText(R.id.tv_commodity_price, item.getOrderDiamond() + "电量");

        TextView tvTime = (TextView) (helper.getView(R.id.tv_time));
        // The reset runs before the status branch because a recycled row keeps the previous
        // order's text and visibility. A status that matches no branch ends with an empty time and
        // all three controls hidden.
        tvTime.setText("");
        helper.getView(R.id.tv_update_address_bottom).setVisibility(View.GONE);
        helper.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
        helper.getView(R.id.tv_reject_bottom).setVisibility(View.GONE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        ImageView imageView = (ImageView) (helper.getView(R.id.iv_commodity));
        ImageLoader.loadImageDefault(imageView, item.getShopProductImageUrl());
        nowOrderBean = item;
        long orderstate = item.getOrderStatus();
        if (orderstate == 10) {
            // Status 10 passes the creation time and a "24:00:00" window to
            // AppUtils.getCountdownText for the time text. It is the only state that shows both
            // confirm and reject.
            tvTime.setText(AppUtils.getCountdownText(item.getGmtCreate(),"24:00:00"));
            helper.getView(R.id.tv_confirm_bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_reject_bottom).setVisibility(View.VISIBLE);

        } else if (orderstate == 12) {
            tvTime.setText("超时自动拒绝");
            helper.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            helper.getView(R.id.tv_reject_bottom).setVisibility(View.GONE);
        } else if (orderstate == 11) {
            tvTime.setText("已拒绝");
            helper.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            helper.getView(R.id.tv_reject_bottom).setVisibility(View.GONE);
        } else if (orderstate == 20) {
            tvTime.setText("待发货");
            helper.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            helper.getView(R.id.tv_reject_bottom).setVisibility(View.GONE);
            // Status 20 is the only state that shows the address-update control.
            helper.getView(R.id.tv_update_address_bottom).setVisibility(View.VISIBLE);
        } else if (orderstate == 30) {
            tvTime.setText("待收货");
            helper.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            helper.getView(R.id.tv_reject_bottom).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_confirm_bottom);
        helper.addOnClickListener(R.id.tv_reject_bottom);
        helper.addOnClickListener(R.id.tv_update_address_bottom);

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    private TimeOverListener timeOverListener;

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    public void setTimeOverListener(TimeOverListener timeOverListener) {
        this.timeOverListener = timeOverListener;
    }


    /**
     * Single-method callback the host registers through setTimeOverListener; the adapter keeps
     * only the latest one.
     */
    public interface TimeOverListener {
        void onTimeOver();
    }


}
