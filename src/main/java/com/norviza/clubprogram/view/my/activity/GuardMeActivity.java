/*
 * Shows a paged list of guard records fetched through a GuardPresenter, with load-more paging and
 * a tap on an avatar that opens that user's homepage. initView builds the adapter and its
 * listeners, loadData asks for the current page, and the presenter replies through showGuards or
 * showGuardError. The page field is the paging state: it starts at 1, each non-empty reply
 * advances it, and both the first load and every load-more request read it. The update and remove
 * callbacks of GuardListView have empty bodies here.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.view.club.adapter.GuardMeAdapter;

import java.util.List;

import loadmore.LoadMoreFooterView;

import app.presenter.GuardListView;
import app.presenter.GuardPresenter;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 守护我的
 */

public class GuardMeActivity extends BaseMvpActivity<GuardPresenter> implements GuardListView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private GuardMeAdapter adapter;
    /**
     * Next page number to request; while it is 1, a reply replaces the list instead of appending
     * to it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guard_me;
    }

    @Override
    protected GuardPresenter createPresenter() {
        return new GuardPresenter();
    }

    @Override
    protected void loadData() {
        presenter.loadGuards(page);
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder holder = new TitleBarHolder(this);
        holder.setTitle("守护我的");

        adapter = new GuardMeAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // The empty view shows whenever the adapter holds no rows, which stays the case if the
        // first page comes back empty.
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());

        page = 1;
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips the request when no presenter is attached.
                if (presenter == null) {
                    return;
                }
                presenter.loadGuards(page);
            }
        }, recycleView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside its data, so such a
                // click is ignored.
                GuardInfoData data = (GuardInfoData) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.img_avatar) { // 点击头像查看用户资料
                    UserHomepageActivity.startFrom(GuardMeActivity.this, data.getUserId(), 0);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showGuardError(String message) {
        showToast(message);
        // Clears the loading state after a failure, so reaching the end of the list again retries
        // the same page number.
        adapter.loadMoreComplete();
    }

    @Override
    public void showGuards(List<GuardInfoData> data) {
        // An empty reply means no more rows. The footer switches to its end state and page is not
        // advanced, so no further load is triggered.
        if (data.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        // Example: a first reply with 20 items replaces the data and sets page to 2; a next reply
        // with 15 items appends them and sets page to 3.
        if (page == 1) {
            page++;
            adapter.setNewData(data);
        } else {
            page++;
            adapter.addData(data);
        }
        // Ends the loading state so the footer can request the next page.
        adapter.loadMoreComplete();
    }

    @Override
    public void onUpdateSuccess(int pos, int isAnonymous) {

    }

    @Override
    public void onUpdateFailed(String message) {

    }

    @Override
    public void onRemoveSuccess(int pos) {

    }

    @Override
    public void onRemoveFailed(String message) {

    }
}
