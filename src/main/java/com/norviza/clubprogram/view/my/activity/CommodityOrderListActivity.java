package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;
import com.norviza.clubprogram.view.my.adapter.CommodityOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CommonWarningDialog;

import app.presenter.OrderView;
import app.presenter.OrderPresenter;

import app.util.AppUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

/**
 * Paged list of the user's shop orders. pageIndex is 1-based. orderList is null after every reset
 * to page 1 until showOrders receives a non-empty first page.
 */
public class CommodityOrderListActivity extends BaseMvpActivity<OrderPresenter> implements OrderView, View.OnClickListener {

    @BindView(R.id.recycle_content)
    RecyclerView recyclerView;
    @BindView(R.id.fl_message_count)
    View flMessageCount;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.swipeLayout_commodity)
    SwipeRefreshLayout swipeLayoutCommodity;

    private List<OrderBean> orderList;
    private CommodityOrderAdapter orderAdapter;
    private int selectedPosition = -1;
    private int pageIndex = 1;
    /**
     * All three child screens are started with this request code.
     */
    private static final int REQUEST_CHILD = 1;

    /**
     * Only a RESULT_OK reply whose "refresh" extra is 1 reloads from page 1. A missing extra reads
     * as 0, so that reply and a cancelled one both leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHILD && resultCode == RESULT_OK && data != null) {
            int refresh = data.getIntExtra("refresh", 0);
            if (refresh == 1) {
                pageIndex = 1;
                // The shown rows stay tappable until page 1 arrives. showOrders then builds a new
                // list instead of appending to the stale one.
                orderList = new ArrayList<>(orderAdapter.getData());
                presenter.loadOrderList(0L, 1);
            }
        }
    }

    /**
     * 根据红点数据刷新“赠送我的”未读角标。
     */
    private void refreshMessageBadge() {
        // Start hidden, so the badge stays hidden when there are no red points or none of the
        // matching type.
        tvMessageCount.setVisibility(View.GONE);
        flMessageCount.setVisibility(View.GONE);
        List<RedPointBean> redPoints = MyApplication.getInstance().getRedPoints();
        if (redPoints == null) {
            return;
        }
        // Every entry of this type is applied in turn, so with duplicates the last one decides. A
        // count of 0 or less hides the badge; a count of 3 shows "3".
        for (RedPointBean redPointBean : redPoints) {
            if ("giver_shop_order:no_read".equals(redPointBean.getType())) {
                if (redPointBean.getCount() <= 0) {
                    flMessageCount.setVisibility(View.GONE);
                    tvMessageCount.setVisibility(View.GONE);
                } else {
                    tvMessageCount.setVisibility(View.VISIBLE);
                    flMessageCount.setVisibility(View.VISIBLE);
                    tvMessageCount.setText(String.valueOf(redPointBean.getCount()));
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order_list;
    }

    @Override
    protected void initData() {
        pageIndex = 1;
        orderList = null;
        presenter.loadOrderList(0L, 1);
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleHolder = new TitleBarHolder(this);
        titleHolder.setTitle("我的订单");
        titleHolder.getRightText().setText("赠送我的");
        // Opening the received list hides the badge at once. It is only recomputed when
        // refreshMessageBadge runs again.
        titleHolder.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMessageCount.setVisibility(View.GONE);
                flMessageCount.setVisibility(View.GONE);
                startActivityForResult(new Intent(CommodityOrderListActivity.this, CommodityReceivedListActivity.class), REQUEST_CHILD);
            }
        });
        flMessageCount.setVisibility(View.GONE);
        refreshMessageBadge();
        // 初始化recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 初始化adapter
        orderAdapter = new CommodityOrderAdapter(orderList);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The clicked position is used directly as an index into orderList in every branch
                // below.
                selectedPosition = position;
                if (view.getId() == R.id.tv_confirm_bottom) {
                    new CommonWarningDialog(CommodityOrderListActivity.this,
                            new CommonWarningDialog.CommonWarningListener() {
                                @Override
                                public void onConfirm() {
                                    // 确认收货
                                    presenter.submitOrderReview(orderList.get(position).getShopOrderId(), "100");
                                }

                                @Override
                                public void cancel() {
                                }
                            }, "请确认您已收到货").show();
                } else if (view.getId() == R.id.tv_check_bottom) {
                    // The courier screen receives the company, tracking number and receiver mobile
                    // of the clicked order.
                    Intent intent = new Intent(CommodityOrderListActivity.this, CommodityCourierActivity.class);
                    intent.putExtra("courierCompanyName", orderList.get(position).getCourierCompanyName());
                    intent.putExtra("courierNumber", orderList.get(position).getCourierNumber());
                    intent.putExtra("receiverMobile", orderList.get(position).getReceiverMobile());
                    startActivityForResult(intent, REQUEST_CHILD);
                } else {
                    // Any other child view opens the order details, keyed by shopOrderId.
                    Intent intent = new Intent(CommodityOrderListActivity.this, CommodityOrderDetailsActivity.class);
                    intent.putExtra("shopOrderId", orderList.get(position).getShopOrderId());
                    startActivityForResult(intent, REQUEST_CHILD);
                }
            }
        });
        orderAdapter.setEmptyView(R.layout.layout_data, recyclerView);
        orderAdapter.setLoadMoreView(new LoadMoreFooterView());
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so showOrders sees the number of
                // the page it asked for.
                pageIndex++;
                presenter.loadOrderList(0L, pageIndex);
            }
        }, recyclerView);
        swipeLayoutCommodity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1. The spinner is stopped in showOrders.
                pageIndex = 1;
                orderList = new ArrayList<>(orderAdapter.getData());
                presenter.loadOrderList(0L, pageIndex);
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A null or empty page ends paging, and on page 1 it also clears the adapter so the empty view
     * shows. A non-empty page 1 replaces the data with a copy; later pages are appended. Example:
     * pages of 10, 10 and 0 rows give 20 rows and then loadMoreEnd.
     */
    @Override
    public void showOrders(List<OrderBean> orderBeans) {
        if (orderBeans == null || orderBeans.isEmpty()) {
            orderAdapter.loadMoreEnd();
            if (pageIndex == 1) {
                orderAdapter.setNewData(new ArrayList<>());
            }
        } else {
            if (pageIndex == 1) {
                orderList = new ArrayList<>(orderBeans);
                orderAdapter.setNewData(new ArrayList<>(orderList));
            } else {
                orderList.addAll(orderBeans);
                orderAdapter.addData(orderBeans);
            }
            orderAdapter.loadMoreComplete();
        }
        if (swipeLayoutCommodity.isRefreshing()) {
            swipeLayoutCommodity.setRefreshing(false);
        }
    }

    @Override
    public void showReceivedOrder(ReceivedOrderBean receivedOrderBean) {

    }

    @Override
    public void showOrderAddress(OrderAddressBean orderAddressBeans) {

    }

    @Override
    public void showOrderError(String message) {
        // A null or empty message falls back to a generic failure text.
        if (message == null || message.isEmpty()) {
            message = "确认失败，请稍后再试";
        }
        AppUtils.showToast(this, message);
    }

    @Override
    public void showOrderActionError(String message) {

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * Called after receipt is confirmed. It shows a toast, then reloads the list from page 1.
     */
    @Override
    public void showOrderEmpty() {
        AppUtils.showToast(this, "确认成功");
        pageIndex = 1;
        orderList = new ArrayList<>(orderAdapter.getData());
        presenter.loadOrderList(0L, pageIndex);
    }
}
