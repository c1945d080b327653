/*
 * Shows invite earnings in one of two modes chosen by the type argument, together with a list of
 * invited users; tapping a row opens that user's homepage. Type 1 shows only a "yesterday" income
 * total, and any other value also shows the invitee count row with cumulative titles. initData and
 * every load-more request call presenter.loadInviteSummary(type). The presenter answers through
 * showInviteSummary, which updates the totals and appends rows, or through onInviteFailed.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.my.InviteSummaryData;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.adapter.InviteRecordListAdapter;

import app.presenter.InviteSummaryPresenter;
import app.presenter.InviteSummaryView;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

/**
 * 邀请记录
 */
public class InviteRecordFragment extends BaseMvpFragment<InviteSummaryPresenter> implements InviteSummaryView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_all_income_title)
    TextView tvAllIncomeTitle;
    @BindView(R.id.tv_all_person_num_title)
    TextView tvAllPersonNumTitle;
    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;
    @BindView(R.id.tv_all_person_num)
    TextView tvAllPersonNum;
    @BindView(R.id.rv_invite_record_list)
    RecyclerView rvInviteRecordList;

    private InviteRecordListAdapter inviteAdapter;

    private int type;

    /**
     * Stores type in the arguments Bundle; initView reads it back and uses 1 when the key is
     * absent.
     */
    public static InviteRecordFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        InviteRecordFragment fragment = new InviteRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_record_list;
    }

    @Override
    protected InviteSummaryPresenter createPresenter() {
        return new InviteSummaryPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        type =getArguments().getInt("type", 1);

        // 1：昨日收入；其余：累计收入与人数
        if (type == 1) {
            tvAllPersonNumTitle.setVisibility(View.GONE);
            tvAllPersonNum.setVisibility(View.GONE);
            tvAllIncomeTitle.setText("昨日邀请收入：");
        } else {
            tvAllPersonNumTitle.setVisibility(View.VISIBLE);
            tvAllPersonNum.setVisibility(View.VISIBLE);
            tvAllPersonNumTitle.setText("累计邀请：");
            tvAllIncomeTitle.setText("累计邀请收入：");
        }

        inviteAdapter = new InviteRecordListAdapter();
        inviteAdapter.setLoadMoreView(new LoadMoreFooterView());
        rvInviteRecordList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInviteRecordList.setAdapter(inviteAdapter);
        inviteAdapter.setEmptyView(R.layout.layout_data, rvInviteRecordList);
        inviteAdapter.setOnLoadMoreListener(this, rvInviteRecordList);
        inviteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the user id from the tapped row and passes it to the homepage screen as a
                // string.
                int userId = ((InviteSummaryItemBean) adapter.getItem(position)).getUserId();
                UserHomepageActivity.start(getActivity(), userId +"");
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the same path as load-more, so both send the same request.
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // The request carries only type and no page index.
        presenter.loadInviteSummary(type);
    }

    @Override
    public void showInviteSummary(InviteSummaryData data) {
        // The invitee count text is written only when type is 2.
        if (type == 2) {
            tvAllPersonNum.setText(data.getInviteUserCount() + "人");
        }
        // The income total is overwritten by each response.
        tvAllIncome.setText(data.getInviteTotalIncome());
        // An empty list ends paging; otherwise the rows are appended after the existing ones and
        // load-more is re-enabled.
        if (data.getList().isEmpty()) {
            inviteAdapter.loadMoreEnd();
        } else {
            inviteAdapter.addData(data.getList());
            inviteAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onInviteFailed() {
        // Marks the load-more footer as failed and leaves the rows already shown in place.
        inviteAdapter.loadMoreFail();
    }
}
