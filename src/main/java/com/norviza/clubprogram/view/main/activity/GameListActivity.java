/*
 * Shows a three-column grid of games and opens a game's detail screen when one is tapped. initView
 * reads the launching intent's extras and builds the grid. initData sends platformId to the
 * presenter, which returns the list through showGameInfos or a message through showError. The
 * type, username and platform values taken from the intent are passed unchanged to the detail
 * screen.
 */
package com.norviza.clubprogram.view.main.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GameInfoData;
import com.norviza.clubprogram.view.club.adapter.GameListAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.List;

import app.mvp.GameInfoPresenter;
import app.mvp.GameInfoView;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class GameListActivity extends BaseMvpActivity<GameInfoPresenter> implements GameInfoView {

    @BindView(R.id.recycler_view)
    RecyclerView recycleView;

    private GameListAdapter adapter;
    /**
     * Holds -1 until initView runs; after that, a launch without a "type" extra gives 7.
     */
    private int type = -1;
    private Long platformId;
    private String userName;


    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showGameInfos(List<GameInfoData> gameInfoDatas) {
        // A null or empty result leaves the grid as it was. A non-empty list replaces the
        // adapter's data and marks load-more as ended, so the grid shows this one list with no
        // further paging.
        if (gameInfoDatas != null && gameInfoDatas.size() != 0) {
            adapter.setNewData(gameInfoDatas);
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected void initData() {
        presenter.loadGameInfos(platformId);
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("选择游戏");
        type = getIntent().getIntExtra("type", 7);
        userName = getIntent().getStringExtra("username");
        // getLongExtra returns 0 when the extra is missing, and 0 is then turned into null. For
        // example, no "platform" extra gives 0, then null, and the presenter receives null.
        platformId = getIntent().getLongExtra("platform", 0);
        if (platformId == 0) {
            platformId = null;
        }
        adapter = new GameListAdapter();
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // The span count of 3 matches the three columns of the GridLayoutManager above.
        recycleView.addItemDecoration(new GridSpaceItemDecoration(3, 0, 0));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(GameListActivity.this, GameDetailActivity.class);
                // Here adapter is the click parameter, not the field, and the item at position i
                // is cast to GameInfoData to read its id.
                intent.putExtra("gameId", ((GameInfoData) adapter.getItem(i)).getGameId());
                intent.putExtra("type", type);
                // Without a platform the extra is left out, not sent as null, matching how this
                // screen reads a missing value.
                if (platformId != null) {
                    intent.putExtra("platform", platformId);
                }
                intent.putExtra("username", userName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected GameInfoPresenter createPresenter() {
        return new GameInfoPresenter();
    }
}
