/*
 * Shows a list of forwarding platforms that ForwardPlatformPresenter loads, and opens
 * MessageAgentDetailActivity for the row the user taps. The presenter sends results back through
 * showForwardPlatforms or showError. showForwardPlatforms writes into the adapter built in
 * initView, so initView must run before any result arrives. The detail screen is started with
 * request code 100. When it finishes with RESULT_OK, this list closes as well, so the user returns
 * past both screens.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.view.club.adapter.ForwardPlatformAdapter;

import java.util.List;

import app.mvp.ForwardPlatformListView;
import app.mvp.ForwardPlatformPresenter;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class MessageAgentListActivity extends BaseMvpActivity<ForwardPlatformPresenter> implements ForwardPlatformListView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ForwardPlatformAdapter platformAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_agent_list;
    }

    @Override
    protected void initData() {
        presenter.loadForwardPlatforms();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("代收消息特权");
        platformAdapter = new ForwardPlatformAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(platformAdapter);
        // The shared empty layout is shown while the adapter holds no rows, both before the first
        // load and after an empty result.
        platformAdapter.setEmptyView(R.layout.layout_data, rvList);

        platformAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ForwardPlatformBean item = platformAdapter.getItem(position);
                // Stops the click when the position has no item, so no detail screen opens without
                // a platform id.
                if (item == null) {
                    return;
                }

                Intent intent = new Intent(MessageAgentListActivity.this, MessageAgentDetailActivity.class);
                intent.putExtra("platformId", item.getPlatformId());
                // The request code 100 must match the check in onActivityResult, or the
                // close-on-success path stops working.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ForwardPlatformPresenter createPresenter() {
        return new ForwardPlatformPresenter();
    }

    @Override
    public void showError(String str) {
        showToast(str);
    }

    @Override
    public void showForwardPlatforms(List<ForwardPlatformBean> list) {
        // A null result leaves the current rows as they are. An empty list replaces them and
        // brings up the empty view.
        if (list == null) {
            return;
        }
        platformAdapter.setNewData(list);
        platformAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list closes only for request 100 with RESULT_OK. A cancelled or back-pressed detail
        // screen leaves the list open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
