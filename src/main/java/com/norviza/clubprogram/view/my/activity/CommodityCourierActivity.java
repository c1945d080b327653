/*
 * Shows a parcel's courier company, tracking number and logistics steps. initView reads the
 * company, tracking number and receiver mobile from the launching Intent, shows the first two at
 * once and asks the presenter for tracking data. showCourier then replaces the header texts with
 * the server's values and fills the list, and the copy icon puts the displayed tracking number on
 * the clipboard.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.LogisticsListBean;
import com.norviza.clubprogram.entiy.my.LogisticsListData;
import com.norviza.clubprogram.entiy.my.OrderCourierBean;
import com.norviza.clubprogram.view.my.adapter.CommodityCourierAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter.CourierView;
import app.presenter.OrderCourierPresenter;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 物流信息
 * */
public class CommodityCourierActivity extends BaseMvpActivity<OrderCourierPresenter>implements CourierView,View.OnClickListener{

    /**
     * Starts as the empty list the adapter is created with; buildLogisticsList later points this
     * field at a fresh list.
     */
    CommodityCourierAdapter adapter;
    List<LogisticsListData>logisticsList = new ArrayList<>();

    @BindView(R.id.tv_courier_channel)
    TextView tvCourierChannel;
    @BindView(R.id.tv_courier_num)
    TextView tvCourierNumber;
    @BindView(R.id.recycler_view_courier)
    RecyclerView recyclerViewCourier;

    /**
     * Wraps each server entry in a LogisticsListData and flags only the final one; for three
     * entries only index 2 gets lastOne true, and an empty array yields an empty list.
     */
    private void buildLogisticsList(LogisticsListBean[] logisticsList) {
        this.logisticsList = new ArrayList<>();
        for (int i = 0; i < logisticsList.length; i++) {
            LogisticsListData data = new LogisticsListData();
            data.setLogisticsList(logisticsList[i]);
            data.setLastOne(i == logisticsList.length - 1);
            this.logisticsList.add(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_courier;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("物流信息");

        // 获取数据，展示，回显
        // 获取不到数据显示空白页
        recyclerViewCourier.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, before fetchCourierOrder is called below, because
        // showCourier writes into it.
        adapter = new CommodityCourierAdapter(logisticsList);
        recyclerViewCourier.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data,recyclerViewCourier);

        // 获取传递过来的数据
        String courierCompanyName = getIntent().getStringExtra("courierCompanyName");
        String courierNumber = getIntent().getStringExtra("courierNumber");
        String receiverMobile = getIntent().getStringExtra("receiverMobile");
        tvCourierChannel.setText(courierCompanyName);
        tvCourierNumber.setText(courierNumber);
        // Both values come from getStringExtra, which returns null when the launching Intent lacks
        // that extra.
        presenter.fetchCourierOrder(courierNumber,receiverMobile);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Copies the text as plain text under the label "label" and shows a confirmation toast after
     * every copy.
     */
    public void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected OrderCourierPresenter createPresenter() {
        return new OrderCourierPresenter();
    }

    @Override
    public void showCourier(OrderCourierBean esponse) {
        tvCourierChannel.setText(esponse.getCourierCompanyName());
        tvCourierNumber.setText(esponse.getCourierNumber());
        LogisticsListBean[] logisticsList = esponse.getLogistList();
        // A null or empty step list ends loading and gives the adapter an empty list instead of
        // building rows.
        if (logisticsList == null || logisticsList.length == 0) {
            adapter.loadMoreEnd();
            adapter.setNewData(new ArrayList<>());
            return;
        }
        buildLogisticsList(logisticsList);
        adapter.addData(this.logisticsList);
        adapter.loadMoreComplete();
    }

    @Override
    public void showCourierError(String errorMsg) {
        // A null or empty error message falls back to a fixed failure text.
        showToast(errorMsg == null || errorMsg.isEmpty() ? "获取物流信息失败": errorMsg);
    }

    @OnClick(R.id.iv_copy)
    public void onBtnClick(View view){
        switch (view.getId()){
            case R.id.iv_copy:
                //复制到剪切板，提示复制成功
                copyToClipboard(this,tvCourierNumber.getText().toString());
                break;
        }
    }

    /**
     * Left empty; taps on the copy icon arrive through onBtnClick instead.
     */
    @Override
    public void onClick(View v) {

    }
}
