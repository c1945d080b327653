/*
 * Shows the signed-in user's VIP level and progress toward the next level. For users with sex code
 * 1 it also shows the privilege badges they have and have not unlocked. initData reads the user
 * from the application instance and builds the badge rows. initToolbar fills in the name, level
 * and progress bar from the same userInfo, so it needs initData to have run first. Progress is
 * counted in money for sex code 1 and in diamonds otherwise.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.util.AppUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class VipLevelActivity extends BaseActivity {


    @BindView(R.id.progress_bar_crowd_fund)
    ProgressBar progressBarCrowdFund;

    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_next_level_remain)
    TextView tvNextLevelRemain;

    @BindView(R.id.ll_lock_privilege)
    LinearLayout llLockedPrivilege;

    @BindView(R.id.ll_un_lock_privilege)
    LinearLayout llUnLockPrivilege;

    @BindView(R.id.layout_user_vip)
    FrameLayout layoutUserVip;

    @BindView(R.id.ll_vip_level)
    LinearLayout llVipLevel;

    @BindView(R.id.ll_friend_limit)
    LinearLayout llFriendLimit;

    @BindView(R.id.layout_man_power)
    LinearLayout layoutManPower;


    /**
     * Assigned in initData from MyApplication and read by initToolbar and initPrivilegeIcons. It
     * is null until initData runs.
     */
    private UserInfo userInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_level;
    }

    @Override
    protected void initToolbar() {
        tvNickName.setText(userInfo.getNickname());
        tvVipLevel.setText(String.format("VIP%d", userInfo.getVip()));
        int crowdFundtMax;
        int crowdFundCurrent;
        String crowdRemain;
        // Example for sex code 1: a total paid of "150.5" and a next-level need of 200 leave 49.5,
        // shown as ¥ 49 because the cast truncates. The bar's max is getCountTier(vip + 1) and its
        // progress is that max minus 49. A null or non-numeric total makes parseFloat throw.
        if (userInfo.getSex() == 1) {
            float totalPayMoney = Float.parseFloat(userInfo.getTotalPayMoney());
            float nextLevelNeedMoney = userInfo.getNextVipNeedMoney() - totalPayMoney;
            crowdRemain = "距离下一级还需充值 ¥ " + (int) nextLevelNeedMoney;
            // VIP 0 is counted as VIP 1, so users at level 0 and level 1 both get their max from
            // getCountTier(2).
            int vip = userInfo.getVip() == 0 ? 1 : userInfo.getVip();
            crowdFundtMax = AppUtils.getCountTier(vip + 1);
            crowdFundCurrent = crowdFundtMax - (int) nextLevelNeedMoney;

        } else {
            // parseInt accepts only whole numbers here. A decimal or null string throws
            // NumberFormatException.
            int totalConsumeDiamond = Integer.parseInt(userInfo.getTotalConsumeDiamond());
            // At VIP 0 the target is fixed at 12000 instead of coming from getNextVipNeedDiamond.
            // For example, 5000 consumed leaves 7000 shown in the text.
            int nextLevelOfDiamond = userInfo.getVip() == 0 ? 12000 : userInfo.getNextVipNeedDiamond();
            int localNextLevel = nextLevelOfDiamond - totalConsumeDiamond;
            crowdRemain = "距离下一级还需消费" + localNextLevel + "电量";
            int vip = userInfo.getVip() == 0 ? 1 : userInfo.getVip();
            crowdFundtMax = AppUtils.getCountTier(vip + 1) * 12;
            crowdFundCurrent = crowdFundtMax - localNextLevel;
        }


        progressBarCrowdFund.setMax(crowdFundtMax);
        // ProgressBar clamps progress into 0..max. A negative remainder therefore shows a full
        // bar, and a remainder larger than max shows an empty one.
        progressBarCrowdFund.setProgress(crowdFundCurrent);
        tvNextLevelRemain.setText(crowdRemain);
    }

    @Override
    protected void initData() {
        new TitleBarHolder(this).setTitle("VIP等级以特权");
        userInfo = MyApplication.getInstance().getUserInfo();
        // Badges are built only for sex code 1; for everyone else the whole section is hidden.
        if (userInfo.getSex() == 1) {
            layoutManPower.setVisibility(View.VISIBLE);
            initPrivilegeIcons();
        } else {
            layoutManPower.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the three badge icons by the VIP thresholds 6, 20 and 25. Below 6 all three are
     * locked; 6–19 unlocks the first, 20–24 the first two, and 25 and above all three. The
     * branches cover every int, so the empty defaults never survive. Items are appended without
     * clearing the rows, so a second call would duplicate them.
     */
    private void initPrivilegeIcons() {
        int[] lockedIcons = new int[0];
        int[] unLockIcons = new int[0];
        if (userInfo.getVip() < 6) {
            lockedIcons = new int[]{R.mipmap.club_bg_my_grade_vip6, R.mipmap.club_bg_my_grade_vip20, R.mipmap.club_bg_my_grade_vip25};
            unLockIcons = new int[]{};
        } else if (userInfo.getVip() > 5 && userInfo.getVip() < 20) {
            lockedIcons = new int[]{R.mipmap.club_bg_my_grade_vip20, R.mipmap.club_bg_my_grade_vip25};
            unLockIcons = new int[]{R.mipmap.club_bg_my_grade_vip6};
        } else if (userInfo.getVip() > 19 && userInfo.getVip() < 25) {
            lockedIcons = new int[]{R.mipmap.club_bg_my_grade_vip25};
            unLockIcons = new int[]{R.mipmap.club_bg_my_grade_vip6, R.mipmap.club_bg_my_grade_vip20};
        } else if (userInfo.getVip() > 24) {
            lockedIcons = new int[]{};
            unLockIcons = new int[]{R.mipmap.club_bg_my_grade_vip6, R.mipmap.club_bg_my_grade_vip20, R.mipmap.club_bg_my_grade_vip25};
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int lockedIcon : lockedIcons) {
            // Inflating with the row as parent but attachToRoot false gives the item the row's
            // layout params, and addView then attaches it.
            View view = layoutInflater.inflate(R.layout.item_vip_lelve_info_list, llLockedPrivilege, false);
            ImageView imageView = view.findViewById(R.id.iv_vip_info);
            imageView.setImageResource(lockedIcon);
            llLockedPrivilege.addView(view);
        }

        for (int unLockIcon : unLockIcons) {
            View view = layoutInflater.inflate(R.layout.item_vip_lelve_info_list, llUnLockPrivilege, false);
            ImageView imageView = view.findViewById(R.id.iv_vip_info);
            imageView.setImageResource(unLockIcon);
            View ivUnlock = view.findViewById(R.id.iv_lock);
            // Unlocked items hide the lock overlay, which locked items keep from the item layout.
            ivUnlock.setVisibility(View.GONE);
            llUnLockPrivilege.addView(view);
        }
        // When party features are hidden, the locked row is hidden even though its items were
        // already added.
        if (AppUtils.isPartyHidden()) {
            llLockedPrivilege.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
    }
}
