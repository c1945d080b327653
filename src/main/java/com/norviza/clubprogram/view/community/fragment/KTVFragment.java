/*
 * Hosts two child tabs, talent and dynamic, in one frame, switching between them by hiding one
 * fragment and showing or adding the other. The singer entry's label and destination depend on the
 * user's singer status. A LevelUpCardEvent refreshes that label and hides the mask. The fragment
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.view.my.activity.ApplySingerRecordActivity;
import com.norviza.clubprogram.view.my.activity.SingerStatusActivity;
import com.norviza.clubprogram.view.my.activity.SingerWorkbenchActivity;

import event.LevelUpCardEvent;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KTVFragment extends BaseFragment {

    @BindView(R.id.tv_failed_reason)
    TextView failedReasonTV;
    @BindView(R.id.view_apply_singer)
    LinearLayout applySingerView;
    @BindView(R.id.tv_singer_status)
    TextView singerStatusTv;
    @BindView(R.id.tv_ktv_talent)
    TextView ktvTalentTv;
    @BindView(R.id.tv_ktv_dynamic)
    TextView ktvDynamicTv;
    @BindView(R.id.view_mask)
    FrameLayout maskLayout;

    private FragmentManager childFragmentManager;
    /**
     * Starts at 0, which matches neither tab, so the first selectTab(1) is not skipped. A value of
     * 1 means talent and 2 means dynamic.
     */
    private int selectedTab = 0;

    private KTVTalentFragment talentFragment;

    private KTVDynamicFragment dynamicFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ktv;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        childFragmentManager = getChildFragmentManager();
        // After the screen is recreated the manager may already hold these fragments under their
        // tags. Reusing them keeps selectTab from adding a second copy.
        talentFragment = (KTVTalentFragment) childFragmentManager.findFragmentByTag("KTVTalentFragment");
        dynamicFragment = (KTVDynamicFragment) childFragmentManager.findFragmentByTag("KTVDynamicFragment");
        // The talent tab is shown by default.
        selectTab(1);

        UserExtInfo userExtInfo = MyApplication.getInstance().getUserExtInfo();
        if (userExtInfo != null) {
            // 歌手状态为2时显示工作台入口
            if (userExtInfo.getSingerStatus() == 2) {
                singerStatusTv.setText("工作台");
            } else {
                singerStatusTv.setText("申请点唱歌手");
            }
        }
        applySingerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 opens the workbench, any other non-zero status opens the status page,
                // and 0 opens the application form.
                if (MyApplication.getInstance().getUserExtInfo().getSingerStatus() == 2) {
                    startActivity(new Intent(getActivity(), SingerWorkbenchActivity.class));
                } else {
                    if (MyApplication.getInstance().getUserExtInfo().getSingerStatus() != 0) {
                        startActivity(new Intent(getActivity(), SingerStatusActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), ApplySingerRecordActivity.class));
                    }
                }

            }
        });
        ktvTalentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        ktvDynamicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        maskLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    /**
     * Selecting the current tab does nothing. Otherwise both existing fragments are hidden, and
     * the chosen one is shown, or added under its tag if it was never created. For example,
     * selectTab(2) from tab 1 hides talent and adds or shows dynamic.
     */
    private void selectTab(int position) {
        if (selectedTab == position) {
            return;
        }
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        hideFragments(transaction);
        selectedTab = position;

        // Any value other than 1 selects the dynamic tab.
        if (position == 1) {
            ktvTalentTv.setTextColor(Color.parseColor("#FF56AB"));
            ktvDynamicTv.setTextColor(activity.getResources().getColor(R.color.white));
            if (talentFragment != null) {
                transaction.show(talentFragment);
            } else {
                talentFragment = new KTVTalentFragment();
                transaction.add(R.id.frame, talentFragment, "KTVTalentFragment");
            }
        } else {
            ktvDynamicTv.setTextColor(Color.parseColor("#FF56AB"));
            ktvTalentTv.setTextColor(activity.getResources().getColor(R.color.white));
            if (dynamicFragment != null) {
                transaction.show(dynamicFragment);
            } else {
                dynamicFragment = new KTVDynamicFragment();
                transaction.add(R.id.frame, dynamicFragment, "KTVDynamicFragment");
            }
        }
        // Commits even after the state has been saved, accepting that this tab change may be lost
        // if the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (talentFragment != null) {
            transaction.hide(talentFragment);
        }
        if (dynamicFragment != null) {
            transaction.hide(dynamicFragment);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Label updates are posted to the UI thread because subscribers by default run on the thread
     * that posted the event.
     */
    @Subscribe
    public void onEvent(LevelUpCardEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.getInstance().getUserExtInfo().getSingerStatus() == 2) {
                    singerStatusTv.setText("工作台");
                } else {
                    singerStatusTv.setText("申请点唱歌手");
                }
                maskLayout.setVisibility(View.GONE);
            }
        });
    }
}
