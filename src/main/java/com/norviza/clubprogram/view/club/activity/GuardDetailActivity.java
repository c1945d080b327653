/*
 * Shows the guard relationship for the user named by the targetId extra. initData reads the extras
 * and the logged-in user, places the title bar below a translucent status bar, and asks
 * GuardInfoPresenter for the data. showGuardInfo sets the rule text and decides which of the
 * avatar pair, days, value, tip rows and confirm button are visible. Users with sex 2 see their
 * own guardian only on their own page, while others see their own guard status toward the target.
 * The confirm button opens a guard gift dialog, and the data is reloaded after a gift is sent.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import app.presenter.GuardInfoView;
import app.presenter.GuardInfoPresenter;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.AppUtils;

import shengyi.chat.app.R;

/**
 * 守护详情
 */
public class GuardDetailActivity extends BaseMvpActivity<GuardInfoPresenter> implements GuardInfoView {

    @BindView(R.id.tv_left)
    TextView backTv;

    @BindView(R.id.tv_guard_time)
    TextView guardTimeTv;
    @BindView(R.id.view_avatar)
    LinearLayout avatarView;
    @BindView(R.id.tv_guard_value)
    TextView guardValueTv;
    @BindView(R.id.img_guard_female_avatar)
    ImageView guardFemaleAvatar;
    @BindView(R.id.img_guard_male_avatar)
    ImageView guardMaleAvatar;
    @BindView(R.id.view_guard_tip_1)
    LinearLayout guardTip1View;
    @BindView(R.id.view_guard_tip_2)
    LinearLayout guardTip2View;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    @BindView(R.id.tv_guard_rule1)
    TextView guardRule1Tv;

    /**
     * User whose guard data is loaded; also passed to the gift dialog.
     */
    private String targetId;
    /**
     * Avatar from the intent, shown in the female avatar slot.
     */
    private String avatarUrl;
    /**
     * Logged-in user, read in initData; showGuardInfo shows nothing while it is null.
     */
    UserInfo user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guard_detail;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Keeps the integer part by cutting everything from the first dot on and then parsing the
     * rest, so "12.50" gives "12" and "007" gives "7". If parsing fails, as for "abc", an empty
     * string, null or a number past int range, the input comes back unchanged.
     */
    private String formatGuardValue(String value) {
        try {
            value = String.valueOf(Integer.parseInt(value.replaceAll("\\..*", "")));
        } catch (Exception exception) {
        }
        return value;
    }

    @Override
    public void showGuardInfo(GuardInfoData data) {
        if (user == null) {
            return;
        }
        // The threshold in the rule text comes from the loaded data.
        guardRule1Tv.setText("3.守护值显示的是最近30天获得守护值的总和，若大于" + data.getBecomeGuardianValue() + "即可成为女方的心动守护，享受守护特权");
        if (user.getSex() == 2) {
            // All four must hold: the user is viewing their own page, showGuard is 1, a guardian
            // user id is present, and the guardian is not anonymous; otherwise only the tips show.
            if (user.getUserId().equals(targetId) && data.getShowGuard() == 1 && !StringUtils.isEmptyOrNull(data.getUserId()) && data.getIsAnonymous() != 1) {
                avatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImageDefault(guardFemaleAvatar, avatarUrl);
                // The guardian's avatar comes from the data, while the other slot uses the avatar
                // from the intent.
                ImageLoader.loadImageDefault(guardMaleAvatar, data.getAvatar());
                guardTimeTv.setVisibility(View.VISIBLE);
                guardTimeTv.setText("· 心动守护" + data.getTotalGuardDays() + "天 ·");
                guardValueTv.setVisibility(View.VISIBLE);
                // An empty or null value shows as 0 and is not passed to formatGuardValue.
                if (StringUtils.isEmptyOrNull(data.getGuardValue())) {
                    guardValueTv.setText("守护值：0");
                } else {
                    guardValueTv.setText("守护值：" + formatGuardValue(data.getGuardValue()));
                }
                guardTip1View.setVisibility(View.GONE);
                guardTip2View.setVisibility(View.GONE);
                confirmTv.setVisibility(View.GONE);
            } else {
                guardTimeTv.setVisibility(View.GONE);
                guardValueTv.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                guardTip1View.setVisibility(View.VISIBLE);
                guardTip2View.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.GONE);
            }
        } else {
            // For other users the male slot shows the viewer's own avatar, and the days and value
            // come from the self fields.
            if (data.getShowGuard() == 1) {
                avatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImageDefault(guardFemaleAvatar, avatarUrl);
                ImageLoader.loadImageDefault(guardMaleAvatar, MyApplication.getInstance().getUserInfo().getAvatar());
                if (data.getSelfIsGuardian() == 1) {
                    guardTimeTv.setVisibility(View.VISIBLE);
                    guardTimeTv.setText("· 心动守护" + data.getSelfTotalGuardDays() + "天 ·");
                    guardValueTv.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmptyOrNull(data.getSelfGuardValue())) {
                        guardValueTv.setText("守护值：0");
                    } else {
                        guardValueTv.setText("守护值：" + formatGuardValue(data.getSelfGuardValue()));
                    }
                    guardTip1View.setVisibility(View.GONE);
                    guardTip2View.setVisibility(View.GONE);
                    confirmTv.setVisibility(View.GONE);
                } else {
                    guardTimeTv.setVisibility(View.GONE);
                    guardValueTv.setVisibility(View.VISIBLE);
                    guardValueTv.setText("守护值：" + (StringUtils.isEmptyOrNull(data.getSelfGuardValue()) ? "0" : formatGuardValue(data.getSelfGuardValue())));
                    guardTip1View.setVisibility(View.VISIBLE);
                    guardTip2View.setVisibility(View.VISIBLE);
                    confirmTv.setVisibility(View.VISIBLE);
                }
            } else {
                guardTimeTv.setVisibility(View.GONE);
                guardValueTv.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                guardTip1View.setVisibility(View.VISIBLE);
                guardTip2View.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        AppUtils.setStatusBarTranslucent(this, true);
        FrameLayout frameLayout =  findViewById(R.id.include_title);
        // The status bar is made translucent, so the title gets a top margin of the status bar
        // height and a fixed height from dimen_44 to stay below it.
        int topMargin = AppUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, topMargin, 0, 0);
        frameLayout.setLayoutParams(layoutParams);
        targetId = getIntent().getStringExtra("targetId");
        avatarUrl = getIntent().getStringExtra("avatar");
        user = MyApplication.getInstance().getUserInfo();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDialogFragment dialogFragment = GiftDialogFragment.newGuardInstance(targetId, targetId, 1, false, true);
                dialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                    @Override
                    public void onBalanceInsufficient() {
                        // Insufficient balance opens the recharge dialog instead of sending.
                        RechargeDialogFragment.newInstance("0")
                                .show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }

                    @Override
                    public void onGiftSendComplete(GiftTemplateData gift, int count, GiftSendData sendData) {
                        // Reloads after a sent gift so the guard value and state reflect it.
                        presenter.loadGuardInfo(targetId);
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");

            }
        });
        // First load; the screen keeps its layout defaults until showGuardInfo receives data.
        presenter.loadGuardInfo(targetId);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected GuardInfoPresenter createPresenter() {
        return new GuardInfoPresenter();
    }
}
