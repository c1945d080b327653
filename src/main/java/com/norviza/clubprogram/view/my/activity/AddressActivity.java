/*
 * Lists the user's saved addresses and lets the user pick one, edit one or add a new one. The
 * presenter loads the list in initData and hands it back through showAddresses, which builds the
 * adapter and its child-click handling. Add and edit both open AddAddressActivity with the same
 * request code; when it returns RESULT_OK with "refresh" 1, onActivityResult asks the presenter to
 * load again. Picking an address returns it to the caller in the "orderAddressBean" extra, while
 * the title-bar back button returns "refresh" 1.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.view.my.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter.AddressListPresenter;
import app.presenter.AddressListView;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class AddressActivity extends BaseMvpActivity<AddressListPresenter> implements  AddressListView, View.OnClickListener {
    @BindView(R.id.recycle_content)
    RecyclerView recycleContent;

    /**
     * Add and edit launches share this code, so one check in onActivityResult handles both.
     */
    private static final int REQUEST_ADD_ADDRESS = 1;
    private List<OrderAddressBean> addresses;
    private AddressAdapter adapter;
    private int selectedPosition = -1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the child screen reported a change; any other result keeps the current
        // list.
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == RESULT_OK && data != null &&
            data.getIntExtra("refresh", 0) == 1) {
            presenter.loadAddresses();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    protected void initData() {
        presenter.loadAddresses();
    }

    @Override
    protected void initView() {
        super.initView();

        TitleBarHolder holder = new TitleBarHolder(this);
        holder.setTitle("收货地址");
        holder.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving from the title bar returns RESULT_OK with the refresh flag and no
                // address.
                setResult(RESULT_OK, new Intent().putExtra("refresh", 1));
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /* 地址列表 */

    @Override
    public void showAddresses(List<OrderAddressBean> addresses) {
        // The field falls back to an empty list when the presenter sends null.
        this.addresses = addresses;
        if (addresses == null) {
            this.addresses = new ArrayList<OrderAddressBean>();
        }
        // Each load replaces the layout manager and the adapter instead of updating the old
        // adapter.
        recycleContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(addresses);
        recycleContent.setAdapter(adapter);
        recycleContent.setNestedScrollingEnabled(false);
        // The adapter shows this layout when the list has no items.
        adapter.setEmptyView(R.layout.layout_data, recycleContent);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 记录点击的地址项位置
                selectedPosition = position;
                // The edit icon opens the editor. A click on any other registered child view picks
                // that address and closes the screen with it as the result.
                if (view.getId() == R.id.iv_modify) {
                    // 启动 AddAddressActivity 进行编辑
                    startEditAddress(addresses.get(position));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("orderAddressBean", addresses.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void startAddAddress() {
        // No extra is put, so AddAddressActivity opens in add mode.
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, REQUEST_ADD_ADDRESS);
    }

    public void startEditAddress(OrderAddressBean address) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // The bean goes under the key AddAddressActivity reads to enter edit mode.
        intent.putExtra("orderAddressBean", address);
        startActivityForResult(intent, REQUEST_ADD_ADDRESS);
    }

    @Override
    public void onClick(View view) {

    }

    // "增加地址"的点击事件
    @OnClick({R.id.tv_addAddress})
    public void onBtnClick(View view) {
        /* 跳转进行地址填写 */
        if (view.getId() == R.id.tv_addAddress) {
            startAddAddress();
        }
    }
}
