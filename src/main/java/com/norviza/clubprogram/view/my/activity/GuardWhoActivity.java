/*
 * Shows the paged list of users this account guards, loaded through
 * GuardPresenter.loadGuardHistory, and lets the user open a profile, toggle anonymity or cancel a
 * guard for each row. Paging keeps one counter: page starts at 1, each non-empty showGuards reply
 * advances it, and an empty reply ends load-more. Row actions pass the row position to the
 * presenter. The presenter returns it in onUpdateSuccess or onRemoveSuccess, which change or
 * remove that row in the adapter.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.view.club.adapter.GuardWhoAdapter;

import java.util.List;

import app.dialog.CommonWarningDialog;

import loadmore.LoadMoreFooterView;

import app.presenter.GuardListView;
import app.presenter.GuardPresenter;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 我守护的
 */

public class GuardWhoActivity extends BaseMvpActivity<GuardPresenter> implements GuardListView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private GuardWhoAdapter adapter;
    /**
     * Next page to request; while it is 1, showGuards replaces the list instead of appending to
     * it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guard_who;
    }

    @Override
    protected GuardPresenter createPresenter() {
        return new GuardPresenter();
    }

    @Override
    protected void loadData() {
        presenter.loadGuardHistory(page);
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder holder = new TitleBarHolder(this);
        holder.setTitle("我守护的");

        adapter = new GuardWhoAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());

        page = 1;
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (presenter == null) {
                    return;
                }
                presenter.loadGuardHistory(page);
            }
        }, recycleView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A null item means the position is outside the adapter's data, so the click is
                // dropped.
                final GuardInfoData data = (GuardInfoData) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.img_avatar) { // 点击头像查看用户资料
                    UserHomepageActivity.startFrom(GuardWhoActivity.this, data.getUserId(), 0);
                } else if (id == R.id.switch_close_call) { // 点击切换匿名状态
                    // Sends the flipped anonymity flag: 1 becomes 0, and any other value, 0
                    // included, becomes 1. The row itself changes only when onUpdateSuccess
                    // reports back.
                    presenter.updateGuard(position, data.getUserId(), data.getIsAnonymous() == 1 ? 0 : 1);
                } else if (id == R.id.tv_delete_guard) { // 点击取消守护，需要提示用户
                    // Removal waits for the user's confirmation in the dialog, whose confirm
                    // callback uses the captured position and data. Cancel does nothing, and the
                    // row stays until onRemoveSuccess.
                    CommonWarningDialog dialog = new CommonWarningDialog(GuardWhoActivity.this, new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {
                            presenter.removeGuard(position, data.getUserId());
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "解除心动守护后,守护值清0,守护特权失效,守护显示消失");
                    dialog.setConfirmText("确定");
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showGuardError(String message) {
        // Ends the loading state after an error, so the same page can be requested again.
        showToast(message);
        adapter.loadMoreComplete();
    }

    @Override
    public void showGuards(List<GuardInfoData> data) {
        if (data.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        // Example: replies of 20, then 10, then 0 items set page to 2, then 3, and then stop
        // load-more with 30 rows shown.
        if (page == 1) {
            page++;
            adapter.setNewData(data);
        } else {
            page++;
            adapter.addData(data);
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void onUpdateSuccess(int pos, int isAnonymous) {
        // pos is the index the click reported, so the new flag lands on that row of the current
        // data, and only that row is redrawn.
        adapter.getData().get(pos).setIsAnonymous(isAnonymous);
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void onUpdateFailed(String message) {
        showToast(message);
    }

    @Override
    public void onRemoveSuccess(int pos) {
        // Removing a row shifts every later row up one index, so the whole list is refreshed
        // rather than a single item.
        adapter.getData().remove(pos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveFailed(String message) {
        showToast(message);
    }
}
