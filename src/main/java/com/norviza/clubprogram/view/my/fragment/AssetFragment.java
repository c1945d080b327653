/*
 * Shows a paged list of diamond detail records in a pull-to-refresh list with a load-more footer.
 * The presenter holds the page index and does the fetching. The fragment only asks for loads and
 * renders what comes back through showDiamondDetails or showDiamondError. Pull-to-refresh sets the
 * page to 1 before loading, while the footer's load-more leaves the index alone, so the page-1
 * check in showDiamondDetails decides whether rows replace the list or extend it.
 */
package com.norviza.clubprogram.view.my.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;
import com.norviza.clubprogram.view.club.adapter.MyAccountAdapter;

import java.util.List;

import app.presenter.DiamondDetailPresenter;
import app.presenter.DiamondDetailView;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

public class AssetFragment extends BaseMvpFragment<DiamondDetailPresenter> implements DiamondDetailView {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private MyAccountAdapter accountAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset;
    }

    @Override
    protected void initView() {
        super.initView();
        accountAdapter = new MyAccountAdapter(R.layout.item_my_account);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(accountAdapter);
        // Shown whenever the adapter holds no rows, such as after an empty first page clears the
        // list.
        accountAdapter.setEmptyView(R.layout.layout_data,recycleView);
        accountAdapter.setLoadMoreView(new LoadMoreFooterView());
        accountAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadDiamondDetails();
            }
        }, recycleView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the page to 1 first makes the result handler replace the list instead of
                // appending to it.
                presenter.setPageIndex(1);
                presenter.loadDiamondDetails();
            }
        });
    }

    @Override
    protected DiamondDetailPresenter createPresenter() {
        return new DiamondDetailPresenter();
    }

    @Override
    protected void loadData() {
        presenter.loadDiamondDetails();
    }

    @Override
    public void showDiamondDetails(List<DiamondDetailListData> info) {
        // Both the result path and the error path stop the spinner, so a refresh never stays
        // spinning whatever the outcome.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // An empty page marks the end, so the footer stops requesting more. On page 1 it also
        // clears the rows already shown.
        if (info.isEmpty()) {
            if (presenter.getPageIndex() == 1) {
                accountAdapter.setNewData(null);
            }
            accountAdapter.loadMoreEnd();
        } else {
            // Example: page 1 with 10 rows replaces whatever was shown, and page 3 with 10 rows
            // adds them after the existing ones.
            if (presenter.getPageIndex() == 1) {
                accountAdapter.setNewData(info);
            }else {
                accountAdapter.addData(info);
            }
            accountAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showDiamondError(String errTips) {
        showToast(errTips);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Puts the footer into its failed state instead of leaving it loading.
        accountAdapter.loadMoreFail();
    }
}
