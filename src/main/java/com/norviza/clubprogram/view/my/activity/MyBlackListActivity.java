/*
 * Shows the user's blacklist as a paged list with pull-to-refresh, load-more and a remove button
 * on each row, all driven by BlacklistPresenter, which holds the page index. Pull-to-refresh and a
 * successful removal both set the page back to 1 and reload. Load-more calls loadBlacklist with
 * whatever page index the presenter currently holds. Results come back through showBlacklist or
 * showBlacklistError. Both of these hide the progress dialog and the swipe spinner, so either
 * trigger path ends cleanly.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;
import com.norviza.clubprogram.view.club.adapter.MyBlacklistAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter.BlacklistView;
import app.presenter.BlacklistPresenter;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

public class MyBlackListActivity extends BaseMvpActivity<BlacklistPresenter> implements BlacklistView {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private MyBlacklistAdapter blacklistAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_blacklist;
    }

    @Override
    protected void initData() {
        showProgress("");
        presenter.loadBlacklist();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("我的黑名单");
        blacklistAdapter = new MyBlacklistAdapter(R.layout.item_my_blacklist);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(blacklistAdapter);
        blacklistAdapter.setEmptyView(R.layout.layout_data, recycleView);
        // Footer view the adapter shows at the bottom of the list while the next page loads, or
        // after it ends or fails.
        blacklistAdapter.setLoadMoreView(new LoadMoreFooterView());
        blacklistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Does not touch the page index here, so the presenter's current index decides
                // which page is fetched next.
                presenter.loadBlacklist();
            }
        }, recycleView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showProgress("");
                // The page is set to 1 before loading so that showBlacklist treats the result as a
                // fresh first page and replaces the rows instead of appending them.
                presenter.setPageIndex(1);
                presenter.loadBlacklist();
            }
        });

        blacklistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BlackListUserInfoBean item = (BlackListUserInfoBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Only the remove button acts. Clicks on any other registered child view of the
                // row are ignored.
                if (view.getId() == R.id.tv_remove_blacklist) {
                    presenter.removeFromBlacklist(item.getUserId());

                }
            }
        });
    }

    @Override
    public void showUnblockError(String str) {
        showToast(str);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BlacklistPresenter createPresenter() {
        return new BlacklistPresenter();
    }

    @Override
    public void showBlacklist(List<BlackListUserInfoBean> list) {
        dismissProgress();
        // Stops the pull-to-refresh spinner whether this load came from a swipe, from load-more or
        // from the first load.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // An empty page ends load-more. On page 1 it also clears the rows so the empty view
        // appears, for example after the last blocked user has been removed and the list reloads.
        if (list.isEmpty()) {
            blacklistAdapter.loadMoreEnd();
            if (presenter.getPageIndex() == 1) {
                blacklistAdapter.setNewData(new ArrayList<BlackListUserInfoBean>());
            }
        } else {
            // The presenter's page index decides replace or append. Page 1 replaces every row,
            // while a later page such as 2 is added after the rows already shown.
            if (presenter.getPageIndex() == 1) {
                blacklistAdapter.setNewData(list);
            } else {
                blacklistAdapter.addData(list);
            }
            blacklistAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onUnblockSuccess() {
        // Reloads from page 1 rather than deleting the row locally, so the list shown always
        // matches what the presenter returns.
        presenter.setPageIndex(1);
        presenter.loadBlacklist();
    }

    @Override
    public void showBlacklistError(String str) {
        dismissProgress();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        showToast(str);
        // Marks the current load-more attempt as failed, so the footer leaves its loading state
        // instead of staying stuck on it.
        blacklistAdapter.loadMoreFail();
    }
}
