/*
 * Shows the current user's nickname, charm level and progress toward the next level. initView
 * stores the UserInfo from the application, and initData reads that field, so initData relies on
 * initView having run first.
 */
package com.norviza.clubprogram.view.my.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.util.AppUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class CharmLevelActivity extends BaseActivity {
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_charm_level)
    TextView tvCharmLevel;
    @BindView(R.id.tv_next_level_remain)
    TextView tvNextLevelRemain;
    @BindView(R.id.progress_bar_crowd_fund)
    ProgressBar progressBarCrowdFund;

    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charm_level;
    }

    @Override
    protected void initData() {
        tvNickname.setText(userInfo.getNickname());
        int charmValue = userInfo.getCharmValue();
        tvCharmLevel.setText(String.format("魅力%d", AppUtils.divideByHundred(charmValue)));
        // This equals charmValue % 100, the progress within the current 100-point level. For 1234
        // it is 4 + 30 = 34, so the bar shows 34 of 100 and the text says 66 remain.
        int curRemainValue = charmValue % 10 + (charmValue % 100) / 10 * 10;
        String remainText = "距离下一级还需" + (100 - curRemainValue) + "魅力";
        progressBarCrowdFund.setMax(100);
        progressBarCrowdFund.setProgress(curRemainValue);
        tvNextLevelRemain.setText(remainText);
    }

    @Override
    protected void initView() {
        TitleBarHolder holder = new TitleBarHolder(this);
        holder.setTitle("魅力值");
        userInfo = MyApplication.getInstance().getUserInfo();
    }

    @Override
    protected void initListener() {

    }
}
