/*
 * Lists a user's gift-collection rewards. initData places the title bar below a translucent status
 * bar, reads the target user id and sets up the adapter. loadData then asks the presenter for that
 * user's rewards, which arrive in showCollectionRewards or showRewardsError. Tapping a reward
 * opens a form for a result, and an OK result reloads the list for the same user.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.CollectionRewardsData;
import com.norviza.clubprogram.view.club.adapter.GiftCollectionRewardsAdapter;

import java.util.List;

import app.presenter.CollectionRewardsPresenter;
import app.presenter.CollectionRewardsView;

import app.util.AppUtils;

import shengyi.chat.app.R;

public class UserGiftCollectionRewardsActivity extends BaseMvpActivity<CollectionRewardsPresenter> implements CollectionRewardsView {
    @BindView(R.id.tv_left)
    TextView backTv;

    @BindView(R.id.recycle_content)
    RecyclerView contentRecyclerView;

    private GiftCollectionRewardsAdapter rewardsAdapter;

    /**
     * Read from the intent extra targetUserId and passed to the presenter as it is; it is null if
     * the caller omits the extra.
     */
    private String targetUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_gift_collection_rewards;
    }

    /**
     * Runs after initData, which reads targetUserId from the intent.
     */
    @Override
    protected void loadData() {
        presenter.loadCollectionRewards(targetUserId);
    }

    @Override
    protected void initData() {
        super.initData();
        AppUtils.setStatusBarTranslucent(this, true);
        FrameLayout titleLayout = findViewById(R.id.include_title);
        // With a translucent status bar the layout starts underneath it. The 44dp title bar
        // therefore gets a top margin equal to the status bar height; a 24px status bar, for
        // example, pushes it down 24px.
        int statusHeight = AppUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0, statusHeight, 0, 0);
        titleLayout.setLayoutParams(params);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText("礼物集齐奖励");

        targetUserId = getIntent().getStringExtra("targetUserId");

        rewardsAdapter = new GiftCollectionRewardsAdapter();
        rewardsAdapter.setRewardClickListener(new GiftCollectionRewardsAdapter.OnRewardClickListener() {
            @Override
            public void onRewardClick() {
                // Request code 10064 must match the check in onActivityResult; a FragmentActivity
                // takes request codes of 16 bits only.
                startActivityForResult(new Intent(UserGiftCollectionRewardsActivity.this, SubmitGiftCustomActivity.class), 10064);
            }
        });
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentRecyclerView.setAdapter(rewardsAdapter);

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected CollectionRewardsPresenter createPresenter() {
        return new CollectionRewardsPresenter();
    }

    @Override
    public void showCollectionRewards(List<CollectionRewardsData> dataList) {
        // Each result replaces the whole list. loadMoreEnd marks the list as complete because the
        // rewards come in one page.
        rewardsAdapter.setNewData(dataList);
        rewardsAdapter.loadMoreEnd();
    }

    @Override
    public void showRewardsError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the reward form reloads the list; a cancelled form leaves it as
        // it was.
        if (resultCode == RESULT_OK && requestCode == 10064){
            presenter.loadCollectionRewards(targetUserId);
        }
    }
}
