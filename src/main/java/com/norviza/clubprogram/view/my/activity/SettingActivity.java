/*
 * Settings screen that routes taps on its rows to other screens, web pages, cache clearing, logout
 * and an update check. Cache clearing runs on a worker thread and then posts a message to the
 * handler, which refreshes the size label on the main thread; onDestroy removes any pending
 * handler messages. Logout goes through ChatHelper first, and only on success clears the app
 * session and restarts at the login screen. initData fills in the cache size, the update notice,
 * the version label and which of two rows is shown for the current user.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daltelix.AdapterCallBack;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.login.activity.LoginActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import app.util.AppUtils;
import util.ErrorCodeEvent;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

import app.chat2.ChatHelper;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_new_version_notice)
    TextView tvNewVersionNotice;
    @BindView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_teen_refund)
    TextView teenRefundTv;
    @BindView(R.id.tv_guide_setting)
    TextView guideSettingTv;


    /**
     * This handler is created without a Looper argument while the activity is built, so it runs on
     * the main thread and handleMessage may touch views; it acts only on arg1 == 1, which
     * clearCache sends when clearing ends.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                // If reading the new size fails, the error is only logged; the progress is still
                // dismissed and the toast still shown.
                try {
                    tvCacheSize.setText(ErrorCodeEvent.getCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgress();
                showToast("清除成功");
            }
        }
    };

    private void clearCache() {
        Runnable ru = new Runnable() {
            @Override
            public void run() {
                // The clear runs on a worker thread so a large cache does not block the UI, and
                // the message is taken from the handler's pool before clearing starts.
                Message msg = handler.obtainMessage();
                ErrorCodeEvent.clearCache(SettingActivity.this);
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }
        };
        new Thread(ru).start();
    }

    private void logout() {
        showProgress("正在退出");
        // The progress stays up until ChatHelper reports back on either path; each callback hops
        // to the UI thread before touching views.
        ChatHelper.getInstance().logout(new AdapterCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // The local session is cleared only after the chat logout has succeeded;
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot
                        // return to settings.
                        MyApplication.getInstance().logout();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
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
                        // On error the local session is left in place and the user can try again.
                        showToast("退出失败，请重试");
                    }
                });
            }

            @Override
            public void onProgress(int progres, String status) {

            }
        });
    }

    private void openUnregisterWarning() {
        Intent intent = new Intent(this, UnregisterWarningActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // getCacheSize may throw, and in that case the label keeps its layout text.
        String cacheSize = null;
        try {
            cacheSize = ErrorCodeEvent.getCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cacheSize != null) {
            tvCacheSize.setText(cacheSize);
        }
        // Without version data the notice keeps whatever visibility the layout gives it.
        if (MyApplication.getInstance().getVersionData() != null) {
            if (AppUtils.isUpdateAvailable(this)) {
                tvNewVersionNotice.setVisibility(View.VISIBLE);
            } else {
                tvNewVersionNotice.setVisibility(View.GONE);
            }
        }
        tvUpdateVersion.setText(String.format("版本[%s]", AppUtils.getVersionName(this)));
        // Exactly one of the two rows is shown, depending on whether getSex() returns 1.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            teenRefundTv.setVisibility(View.VISIBLE);
            guideSettingTv.setVisibility(View.GONE);
        } else {
            teenRefundTv.setVisibility(View.GONE);
            guideSettingTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("设置");
    }

    @Override
    protected void initListener() {

    }

    /**
     * ButterKnife routes only these ids to onClick, and the default case ignores anything else
     * that reaches it.
     */
    @OnClick({R.id.tv_unregister, R.id.tv_logout, R.id.layout_third_party_info, R.id.tv_call_setting,
            R.id.tv_teen_model, R.id.layout_about, R.id.tv_push_setting, R.id.tv_my_blacklist, R.id.layout_about_web, R.id.layout_clear_cache, R.id.tv_user_agreement, R.id.tv_user_secret, R.id.layout_collected_info, R.id.tv_guide_setting, R.id.tv_teen_refund})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_push_setting://推送管理
                intent = new Intent(SettingActivity.this, PushSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_blacklist://我的黑名单
                intent = new Intent(SettingActivity.this, MyBlackListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_agreement:
                WebviewActivity.startWithUrl(SettingActivity.this, "https://h5.service.example/background/user-agreement");
                break;
            case R.id.tv_teen_refund:
                intent = new Intent(SettingActivity.this, TeenRefundWarningActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_guide_setting:
                intent = new Intent(SettingActivity.this, GuardSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_secret:
                WebviewActivity.startWithUrl(SettingActivity.this, "https://h5.service.example/background/user-secret");
                break;
            case R.id.layout_collected_info:
                WebviewActivity.startWithUrl(this, "https://h5.service.example/background/share-list.html");
                break;
            case R.id.layout_third_party_info:
                WebviewActivity.startWithUrl(this, "https://h5.service.example/background/sdk-list.html");
                break;
            case R.id.tv_call_setting:

                intent = new Intent(this, CallSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_about_web:
                WebviewActivity.startWithUrl(SettingActivity.this, "https://h5.service.example/background/about.html");
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.tv_unregister:
                openUnregisterWarning();
                break;
            case R.id.layout_about:
                // About acts only when version data exists and an update is available; the version
                // data is then turned into JSON with Gson and passed to the update library.
                if (MyApplication.getInstance().getVersionData() != null) {
                    if (AppUtils.isUpdateAvailable(this)) {
                        Gson gson = new Gson();
                        com.cretin.www.cretinautoupdatelibrary.utils.a_2.y().n(gson.toJson(MyApplication.getInstance().getVersionData()));
                    }
                }
                break;
            case R.id.tv_teen_model:
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // The teen-mode page receives the user id and token as query parameters built with
                // String.format.
                WebviewActivity.startWithUrl(SettingActivity.this, String.format("%s?user_id=%s&token=%s", "https://h5.service.example/background/teen-model", userInfo.getUserId(), userInfo.getToken()));
                break;
            case R.id.layout_clear_cache:
                // The handler dismisses this progress once the worker thread posts its message.
                showProgress("正在清除...");
                clearCache();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages stops a late cache-clear message from reaching views
        // after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
