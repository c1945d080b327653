/*
 * Masks the stored mobile number for display and lets the user request a verification code and
 * then submit it. Requesting a code disables the button and asks the presenter to check status; a
 * successful result starts a 60-second countdown that re-enables the button at its end. Submitting
 * needs at least four characters, shows progress and uploads the code. When the presenter reports
 * success, the activity logs out through ChatHelper and restarts at LoginActivity in a fresh task.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltelix.AdapterCallBack;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.view.login.activity.LoginActivity;

import app.chat2.ChatHelper;
import app.presenter.VideoVerifyPresenter;
import app.presenter.VideoVerifyView;

import app.util.AppUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 申请注销
 */
public class UnregisterActivity extends BaseMvpActivity<VideoVerifyPresenter>
        implements VideoVerifyView, View.OnClickListener  {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Created in initData but started only by a successful onVideoCheckResult; cancelled and
     * nulled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onVideoCheckResult(boolean success) {
        if (success) {
            countDownTimer.start();
            tvGetCode.setEnabled(false);
        } else {
            tvGetCode.setEnabled(true);
        }
    }

    @Override
    public void onUploadResult(boolean success, String msg) {
        dismissProgress();
        if (success) {
            requestUnregister();
        } else {
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(this, "注销失败", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    @Override
    protected void initData() {
        String mobile = MyApplication.getInstance().getUserInfo().getMobile();
        // Keeps the first three characters and everything from index 7 onward, so an 11-digit
        // number shows its first 3 and last 4 digits around four asterisks; the number must have
        // at least 7 characters or substring throws.
        String mobileLabel = mobile.substring(0, 3) + "****" + mobile.substring(7);
        tvMobileNum.setText(mobileLabel);
        // Only builds the timer; nothing counts down until a code request succeeds.
        startCountDown();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("申请注销账户");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected VideoVerifyPresenter createPresenter() {
        return new VideoVerifyPresenter();
    }

    public void startCountDown() {
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (tvGetCode != null) {
                    // Integer division truncates, so 45300 ms remaining shows 45s.
                    tvGetCode.setText(AppUtils.fromHtmlCompat(String.format("<font color=\"#FFFFFF\">%ss</font>&nbsp;&nbsp;后重新获取",
                            String.valueOf(millisUntilFinished / 1000))));
                }
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            }
        };
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_get_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                String code = etCode.getText().toString();
                // Rejects empty input and anything shorter than four characters before any request
                // is sent.
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    showToast("请输入正确验证码");
                    return;
                }
                showProgress("正在注销...");
                presenter.uploadVerification(code);
                break;
            case R.id.tv_get_code:
                // Disabled before the request so repeated taps cannot send more checks while one
                // is pending.
                tvGetCode.setEnabled(false);
                presenter.checkVideoStatus(MyApplication.getInstance().getUserInfo().getMobile());
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps further ticks from updating the screen after it is destroyed.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * 退出当前账号
     */
    private void requestUnregister() {
        showProgress("正在退出");
        // The callbacks switch to the UI thread with runOnUiThread before touching the progress
        // dialog or starting an activity.
        ChatHelper.getInstance().logout(new AdapterCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Intent intent = new Intent(UnregisterActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task,
                        // this one included, so LoginActivity becomes the only screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        showToast("退出失败，请重试");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
