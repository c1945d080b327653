/*
 * Shows the user's diamond detail records as a paged list, using BaseQuickAdapter's load-more
 * support. loadData and every load-more request both call presenter.loadDiamondDetails with no
 * arguments. A non-empty batch is appended and load-more is marked complete, an empty batch ends
 * paging, and an error shows a toast and marks load-more as failed. A right-hand title action that
 * opens CashOutActivity is added only when the stored user's sex value is 2.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;
import com.norviza.clubprogram.view.club.adapter.MyAccountAdapter;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;

import java.util.List;

import app.presenter.DiamondDetailPresenter;
import app.presenter.DiamondDetailView;

import app.util.TitleBarHolder;

import loadmore.LoadMoreFooterView;

import shengyi.chat.app.R;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseMvpActivity<DiamondDetailPresenter> implements DiamondDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_my_account)
    RecyclerView rvMyAccount;

    private MyAccountAdapter accountAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void loadData() {
        // The first batch is fetched through the same path as later batches; no page number is
        // passed in.
        onLoadMoreRequested();
    }

    @Override
    protected void initView() {
        super.initView();

        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("我的账户");
        if (MyApplication.getInstance().getUserInfo().getSex() == 2){
            titleBarHolder.getRightText().setText("提现");
            titleBarHolder.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MyAccountActivity.this, CashOutActivity.class));
                }
            });
        }

        accountAdapter = new MyAccountAdapter(R.layout.item_my_account);
        rvMyAccount.setLayoutManager(new LinearLayoutManager(this));
        rvMyAccount.setAdapter(accountAdapter);

        // The empty layout is shown while the adapter has no rows. The load-more listener is
        // attached to rvMyAccount, so reaching the end of the list calls onLoadMoreRequested.
        accountAdapter.setEmptyView(R.layout.layout_data, rvMyAccount);
        accountAdapter.setLoadMoreView(new LoadMoreFooterView());
        accountAdapter.setOnLoadMoreListener(this, rvMyAccount);
        accountAdapter.notifyDataSetChanged();

    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected DiamondDetailPresenter createPresenter() {
        return new DiamondDetailPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        // Skips the request when there is no presenter.
        if (presenter != null) {
            presenter.loadDiamondDetails();
        }
    }

    @Override
    public void showDiamondDetails(List<DiamondDetailListData> diamondDetailListData) {
        // An empty batch ends paging. For example, batches of 10, 10 and then 0 leave 20 rows and
        // the end footer.
        if (diamondDetailListData.isEmpty()) {
            accountAdapter.loadMoreEnd();
        } else {
            accountAdapter.addData(diamondDetailListData);
            accountAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showDiamondError(String error) {
        showToast(error);
        // Marks the footer as failed instead of leaving it in the loading state.
        accountAdapter.loadMoreFail();
    }
}
