/*
 * Shows a game's description, call price and reward list, and lets the user start a game call.
 * initView places the title bar below the status bar, reads type, username and gameId from the
 * intent, asks GameDetailPresenter for the detail, and wires the adapter and buttons. The
 * presenter answers through onGetGameDetailSuccess or onGetGameDetailFailed. Success stores
 * detailData, and the confirm button needs it before starting a call through EaseCallKit.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltelix.easecallkit.EaseCallKit;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.GameCallActivity;
import com.norviza.clubprogram.view.club.adapter.GameDetailRewardAdapter;

import app.mvp.GameDetailPresenter;
import app.mvp.GameDetailView;

import app.util.AppUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class GameDetailActivity extends BaseMvpActivity<GameDetailPresenter> implements GameDetailView {


    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.tv_game_des)
    TextView gameDesTv;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_bonus)
    FrameLayout bonusView;


    private GameDetailData detailData;
    private GameDetailRewardAdapter rewardAdapter;
    /**
     * Stays -1 when the intent has no "type", and is passed to startGameCall as it is.
     */
    private int gameType = -1;
    private String username;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("游戏详情");
        AppUtils.setStatusBarTranslucent(this, true);
        FrameLayout mToolbar = findViewById(R.id.include_title);
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        // The title bar keeps its dimen_44 height and gets a top margin equal to the status bar
        // height, so it sits below the translucent status bar set just above.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        mParams.setMargins(0, statusBarHeight, 0, 0);
        mToolbar.setLayoutParams(mParams);

        gameType = getIntent().getIntExtra("type", -1);
        username = getIntent().getStringExtra("username");
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A gameId of -1 means no id was passed. Then no request is made, detailData stays null
        // and the confirm button does nothing.
        long gameId = getIntent().getLongExtra("gameId", -1);
        if (gameId != -1) {
            presenter.loadGameDetail(gameId);
        }

        rewardAdapter = new GameDetailRewardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rewardAdapter);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailData == null) {
                    return;
                }
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // A null user info skips this check and the call still starts; only a game chat
                // setting of 0 blocks it with a toast.
                if (userInfo != null && userInfo.getIsAcceptGameChat() == 0){
                    showToast("请在设置页开启私聊游戏连麦开关");
                    return;
                }
                // The peer is addressed as co.user. followed by the username extra, and the call
                // also gets the game type and id from the intent.
                EaseCallKit.getInstance().startGameCall(GameCallActivity.class,gameType,gameId,"co.user." + username);

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected GameDetailPresenter createPresenter() {
        return new GameDetailPresenter();
    }

    @Override
    public void onGetGameDetailSuccess(GameDetailData data) {
        if (data == null) {
            return;
        }
        detailData = data;

        gameDesTv.setText(data.getDesc());

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The button text is replaced with the voice price per minute only when sex is 1;
        // otherwise the layout's own text stays.
        if (userInfo != null && userInfo.getSex() == 1) {
            confirmTv.setText("发起游戏 (" + data.getVoicePrice() + "电量/分钟)");
        }

        // A null or empty reward list hides the bonus section with INVISIBLE, which keeps its
        // space in the layout. Otherwise the list is set in one go and further loading is ended.
        if (data.getRewards() == null || data.getRewards().size() == 0) {
            bonusView.setVisibility(View.INVISIBLE);
        } else {
            bonusView.setVisibility(View.VISIBLE);
            rewardAdapter.setNewData(data.getRewards());
            rewardAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onGetGameDetailFailed(String err) {
        showToast(err);

    }

}
