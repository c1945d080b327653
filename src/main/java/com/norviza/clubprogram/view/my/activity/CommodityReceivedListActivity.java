/*
 * Shows a paged list of goods orders sent to the current user, loaded through OrderPresenter with
 * a fixed type argument of 2L and a page number. From a row, the user can open the order's details
 * screen with two of its buttons, or reject the order after a confirmation dialog. A page 1
 * response replaces the list and starts a one-second timer that redraws every row; later pages are
 * requested by the adapter's load-more callback and are appended. orderList mirrors the adapter's
 * rows so that a click position can be turned into a shopOrderId. refreshFlag records whether
 * anything changed, so the back button can report it to the caller through the "refresh" result
 * extra.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;
import com.norviza.clubprogram.view.my.adapter.CommodityReceivedAdapter;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CommonWarningDialog;
import app.presenter.OrderPresenter;
import app.presenter.OrderView;

import app.util.AppUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

/**
 * 我接收的心动商品列表
 */
public class CommodityReceivedListActivity extends BaseMvpActivity<OrderPresenter> implements View.OnClickListener, OrderView {

    @BindView(R.id.recycle_content)
    RecyclerView recyclerView;
    @BindView(R.id.tv_my_received_order_unread)
    TextView tvMyReceivedOrderUnread;

    private List<OrderBean> orderList;
    private CommodityReceivedAdapter adapter;

    private RefreshHandler refreshHandler;

    /**
     * Set to 1 whenever a reload follows a change from the details screen or a rejection, and
     * never set back to 0 here, so once it is set the back button always reports a change.
     */
    private int refreshFlag = 0;//0-不需要刷新；1-需要刷新

    /**
     * Page most recently requested. showOrders reads it to decide between replacing and appending,
     * so it must be set before every loadOrderList call.
     */
    private int pageNum = 1;

    /**
     * Request code used for both details launches; onActivityResult only reacts to this code.
     */
    private static final int REQUEST_DETAIL = 1;

    /**
     * 详情页回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            if (resultIntent != null) {
                // Only a result that carries refresh=1 triggers a reload; any other result leaves
                // the list as it is.
                if (resultIntent.getIntExtra("refresh", 0) == 1) {//需要刷新当前页面
                    refreshFlag = 1;
                    pageNum = 1;
                    // orderList is rebuilt from the adapter's current rows so that click positions
                    // still map to the right orders until the page 1 response replaces both lists.
                    orderList = new ArrayList<OrderBean>(adapter.getData());
                    presenter.loadOrderList(2L, 1);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_received_list;
    }

    @Override
    protected void initData() {
        // Paging is reset before the first request; orderList stays null until showOrders fills it
        // from page 1.
        pageNum = 1;
        orderList = null;
        presenter.loadOrderList(2L, 1);
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("赠送我的");
        titleBarHolder.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Passes 0 when nothing changed during this visit and 1 after any reload caused by
                // a change.
                intent.putExtra("refresh", refreshFlag);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tvMyReceivedOrderUnread.setVisibility(View.GONE);

        refreshHandler = new RefreshHandler();

        recyclerView.setLayoutManager(new LinearLayoutManager(CommodityReceivedListActivity.this));
        adapter = new CommodityReceivedAdapter(orderList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_confirm_bottom) {//接收
                    // Opens the details screen for the clicked row; the outcome comes back through
                    // onActivityResult with REQUEST_DETAIL.
                    Intent intent = new Intent(CommodityReceivedListActivity.this, CommodityReceivedDetailsActivity.class);
                    intent.putExtra("shopOrderId", orderList.get(position).getShopOrderId());
                    startActivityForResult(intent, REQUEST_DETAIL);
                } else if (view.getId() == R.id.tv_reject_bottom) {//拒绝
                    new CommonWarningDialog(CommodityReceivedListActivity.this, new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {
                            // The row's shopOrderId is sent with the status value "11". On
                            // success, showOrderEmpty shows the rejection toast and reloads page
                            // 1.
                            presenter.submitOrderReview(orderList.get(position).getShopOrderId(), "11");
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确定拒绝对方赠送的心意商品吗？").show();
                } else if (view.getId() == R.id.tv_update_address_bottom) {//修改地址
                    Intent intent = new Intent(CommodityReceivedListActivity.this, CommodityReceivedDetailsActivity.class);
                    intent.putExtra("shopOrderId", orderList.get(position).getShopOrderId());
                    startActivityForResult(intent, REQUEST_DETAIL);
                }
            }
        });

        // The empty layout shows when the adapter has no rows, for example after an empty page 1
        // response.
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is raised before the request so that showOrders sees a page above 1 and
                // appends; after page 1 has loaded, the next call asks for page 2.
                pageNum = pageNum + 1;
                presenter.loadOrderList(2L, pageNum);
            }
        }, recyclerView);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * While it runs, posts one message every 1000 ms; each message redraws all rows with
     * notifyDataSetChanged and then schedules the next, so the loop continues until stop removes
     * the pending message.
     */
    private class RefreshHandler extends Handler {
        private final int messageWhat = 1;

        public void start() {
            // keep a single refresh loop running
            removeMessages(messageWhat);
            // Without the removal above, two page 1 loads would leave two chains posting, and the
            // rows would be redrawn twice per second.
            sendEmptyMessageDelayed(messageWhat, 1000);
        }

        public void stop() {
            removeMessages(messageWhat);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                adapter.notifyDataSetChanged();
                sendEmptyMessageDelayed(messageWhat, 1000);
            } else {
                // Messages with any other what value fall through to Handler's default handling.
                super.handleMessage(msg);
            }
        }
    }

    @Override
    public void showOrders(List<OrderBean> data) {
        if (data == null || data.isEmpty()) {
            // A null or empty page ends load-more. On page 1 it also clears the rows and stops the
            // timer; on a later page the rows already shown are kept.
            adapter.loadMoreEnd();
            if (pageNum == 1) {
                adapter.setNewData(new ArrayList<OrderBean>());
                refreshHandler.stop();
            }
        } else {
            if (pageNum == 1) {
                refreshHandler.start();
                // orderList and the adapter each get their own copy of page 1, so the appends
                // below add the data once to each list, and both lists keep the same order for
                // position lookups.
                orderList = new ArrayList<OrderBean>(data);
                adapter.setNewData(new ArrayList<OrderBean>(orderList));
            } else {
                orderList.addAll(data);
                adapter.addData(data);
            }
            // Lets the adapter ask for the next page when the user scrolls to the end again.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showOrderError(String msg) {
        // Falls back to a generic failure text when the message is null or empty.
        AppUtils.showToast(CommodityReceivedListActivity.this, msg == null || msg.isEmpty() ? "操作失败，请稍后再试" : msg);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the redraw loop so no message reaches the adapter after the activity is destroyed.
        refreshHandler.stop();
    }

    @Override
    public void showReceivedOrder(ReceivedOrderBean data) {
    }

    @Override
    public void showOrderAddress(OrderAddressBean data) {

    }

    @Override
    public void showOrderEmpty() {//拒绝成功
        AppUtils.showToast(CommodityReceivedListActivity.this, "拒绝成功");
        // Marks the list as changed for the caller and reloads from page 1, which replaces the
        // rows in showOrders.
        refreshFlag = 1;
        pageNum = 1;
        presenter.loadOrderList(2L, 1);
    }

    @Override
    public void showOrderActionError(String msg) {

    }
}
