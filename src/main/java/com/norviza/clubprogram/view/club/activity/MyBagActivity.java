/*
 * Lists the user's bag cards in a vertical RecyclerView. loadData asks BagCardPresenter for the
 * cards in one request, showBagCards puts the result into the adapter, and showError shows the
 * message as a short toast. The empty layout appears whenever the list has no items.
 */
package com.norviza.clubprogram.view.club.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.BagCardBean;
import com.norviza.clubprogram.view.club.adapter.MyBagAdapter;

import java.util.List;

import app.mvp.BagCardPresenter;
import app.mvp.BagCardView;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class MyBagActivity extends BaseMvpActivity<BagCardPresenter> implements BagCardView {

    @BindView(R.id.rv_my_bag)
    RecyclerView recyclerView;
    private MyBagAdapter bagAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bag;
    }

    @Override
    protected void loadData() {
        // A single request, with no paging and no refresh handler.
        presenter.loadBagCards();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("我的背包");

        bagAdapter = new MyBagAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bagAdapter);
        bagAdapter.setEmptyView(R.layout.layout_data, recyclerView);

        bagAdapter.notifyDataSetChanged();
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected BagCardPresenter createPresenter() {
        return new BagCardPresenter();
    }

    @Override
    public void showBagCards(List<BagCardBean> items) {
        // Replaces the adapter's data rather than adding to it, so a repeated load shows only the
        // latest list.
        bagAdapter.setNewData(items);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
