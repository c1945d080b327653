/*
 * Verifies the account with a code before opening ChangeAliPayActivity. initData masks the stored
 * mobile number and builds a 60-second countdown. Tapping the get-code view disables it and asks
 * the presenter to send a code; onUpdateResult then either starts the countdown or re-enables the
 * view. Tapping confirm submits the typed code, and a successful onSubmitResult opens
 * ChangeAliPayActivity and closes this screen, while onDestroy cancels the timer.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;

import app.presenter.SimpleResultView;
import app.presenter.StatusUpdatePresenter;

import app.util.AppUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 验证账号
 */
public class CheckChangeAliPayActivity extends BaseMvpActivity<StatusUpdatePresenter> implements SimpleResultView, View.OnClickListener {

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    private CountDownTimer countDownTimer;

    /**
     * Receives the presenter's answer to queryStatusUpdate. On success the view stays disabled
     * until the countdown's onFinish re-enables it; on failure it is re-enabled at once so the
     * user can ask again.
     */
    @Override
    public void onUpdateResult(boolean result) {
        if (result) {
            countDownTimer.start();
            tvGetCode.setEnabled(false);
        } else {
            tvGetCode.setEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ali_pay;
    }

    @Override
    protected void initData() {
        String phone = MyApplication.getInstance().getUserInfo().getMobile();
        // For an 11-digit number, characters 0-2 and 7-10 stay and the middle four are shown as
        // ****.
        String newMobile = phone.substring(0, 3) + "****" + phone.substring(7);
        tvMobileNum.setText(newMobile);
        createCountDownTimer();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("验证账号");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected StatusUpdatePresenter createPresenter() {
        return new StatusUpdatePresenter();
    }

    public void createCountDownTimer() {
        // Runs for 60 seconds in 1-second ticks; onTick shows the remaining whole seconds, so
        // 45000 ms left reads as 45s.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvGetCode != null) {
                    tvGetCode.setText(AppUtils.fromHtmlCompat(String.format("<font color=\"#FFFFFF\">%ss</font>&nbsp;&nbsp;后重新获取", millisUntilFinished / 1000 + "")));
                }
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            }
        };
    }

    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onSubmitResult(boolean result) {
        if (result) {
            startActivity(new Intent(this, ChangeAliPayActivity.class));
            finish();
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_get_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                String code = etCode.getText().toString();
                // Codes shorter than four characters are rejected here, so the presenter never
                // receives them.
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    showToast("请输入正确验证码");
                    return;
                }
                presenter.submitStatusUpdate(code);
                break;
            case R.id.tv_get_code:
                // Disabled before the request so repeated taps cannot fire several code requests;
                // onUpdateResult decides whether it stays disabled.
                tvGetCode.setEnabled(false);
                presenter.queryStatusUpdate(MyApplication.getInstance().getUserInfo().getMobile());
                break;
        }
    }


    @Override
    protected void onDestroy() {
        cancelCountDownTimer();
        super.onDestroy();
    }
}
