/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more, and leaves the page
 * counter to the presenter. loadData requests the current page, a refresh first resets the
 * presenter to page 1, and load-more requests again without touching the page. Each reply comes
 * back through showWithdrawList, which replaces the list on page 1 and appends on later pages.
 */
package com.norviza.clubprogram.view.my.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.my.WithdrawData;
import com.norviza.clubprogram.view.my.adapter.WithdrawAdapter;

import java.util.List;

import app.presenter.WithdrawListView;
import app.presenter.WithdrawListPresenter;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

public class WithdrawFragment extends BaseMvpFragment<WithdrawListPresenter> implements WithdrawListView {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private WithdrawAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new WithdrawAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadWithdrawPage();
            }
        }, recycleView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before loading makes showWithdrawList replace the old items
                // with the reply instead of appending it.
                presenter.setPage(1);
                presenter.loadWithdrawPage();
            }
        });
    }

    @Override
    protected WithdrawListPresenter createPresenter() {
        return new WithdrawListPresenter();
    }

    @Override
    protected void loadData() {
       presenter.loadWithdrawPage();
    }

    @Override
    public void showWithdrawList(List<WithdrawData> list) {
        // Stops the pull-to-refresh spinner on every reply, whether it came from a refresh, the
        // first load or load-more.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (list.isEmpty()) {
            // An empty reply ends load-more; on page 1 it also clears the items already shown.
            if (presenter.getPage() == 1) {
                adapter.setNewData(null);
            }
            adapter.loadMoreEnd();
        } else {
            if (presenter.getPage() == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // Lets the adapter request the next page again when the user scrolls to the end;
            // loadMoreEnd above stops further requests instead.
            adapter.loadMoreComplete();
        }
    }
}
