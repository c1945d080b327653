/*
 * Offers a keyword search over invite summary records and shows the matches in a list. initView
 * wires the list, the clear and back buttons, and a text watcher that keeps the confirm button
 * dimmed and the clear icon hidden while the keyword is empty. Tapping confirm hands a non-empty
 * keyword to the presenter, which answers through showInviteSummary, and each answer replaces the
 * whole list.
 */
package com.norviza.clubprogram.view.my.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;
import com.norviza.clubprogram.view.my.adapter.InviteRecordListAdapter;

import java.util.List;

import app.presenter.InviteSearchPresenter;
import app.presenter.InviteSearchView;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

public class InviteRecordSearchActivity extends BaseMvpActivity<InviteSearchPresenter> implements InviteSearchView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_invite_record_list)
    RecyclerView rvInviteRecordList;

    @BindView(R.id.tv_left)
    TextView backTv;

    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    @BindView(R.id.et_keyword)
    EditText keywordEd;

    @BindView(R.id.img_clear)
    ImageView clearImg;

    /**
     * showInviteSummary dereferences this adapter, so initView must create it before any result
     * arrives.
     */
    private InviteRecordListAdapter recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        recordAdapter = new InviteRecordListAdapter();
        recordAdapter.setLoadMoreView(new LoadMoreFooterView());
        rvInviteRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvInviteRecordList.setAdapter(recordAdapter);
        // Registers this activity as the load-more callback, with the LoadMoreFooterView set just
        // above as the list's footer.
        recordAdapter.setOnLoadMoreListener(InviteRecordSearchActivity.this, rvInviteRecordList);
        // Starts dimmed because the keyword field begins empty, and the text watcher below
        // switches between 0.3 and full opacity.
        confirmTv.setAlpha(0.3f);
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keywordEd.setText("");
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteRecordSearchActivity.this.finish();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while the field is empty, matching the dimmed state, but a keyword
                // made only of spaces is not empty and is still sent.
                if (TextUtils.isEmpty(keywordEd.getText())) return;
                presenter.searchInviteSummary(keywordEd.getText().toString());
            }
        });
        keywordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the clear button's setText(""), so clearing
                // also dims confirm again and hides the clear icon.
                if (editable.toString().length() > 0) {
                    confirmTv.setAlpha(1f);
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    confirmTv.setAlpha(0.3f);
                    clearImg.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected InviteSearchPresenter createPresenter() {
        return new InviteSearchPresenter();
    }

    @Override
    public void showInviteSummary(List<InviteSummaryItemBean> data) {
        // The no-data layout is attached on the first result rather than in initView, so it cannot
        // show before any search has returned, and later calls reuse it.
        if (recordAdapter.getEmptyView() == null) {
            recordAdapter.setEmptyView(R.layout.layout_search_invite_no_data, rvInviteRecordList);
        }
        // Replaces earlier results rather than appending, so each search shows only its own
        // matches, and an empty list brings up the no-data layout.
        recordAdapter.setNewData(data);
        // Search results come in a single page
        recordAdapter.loadMoreEnd();
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
