/*
 * Launch screen that gates startup on a version check and then routes the user onward. On a first
 * launch, a non-cancelable PersonalDialogFragment must be confirmed before third-party SDKs, the
 * version check and the device-identifier upload run; later launches do the check and the upload
 * at once. The presenter answers through ChatView callbacks: onVersionReady either routes a
 * logged-in user through startRouting or opens LoginActivity, while onVersionFailed and
 * onUserLoadFailed show a retry dialog that calls checkVersion again. startRouting picks
 * MainActivity or WidthDrawUserLoginActivity on a background thread and finishes this screen.
 */
package com.norviza.clubprogram.view.login.activity;

import device.ImeiProvider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.daltelix.chat.AdapterClient;
import com.daltelix.util.AdapterUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.login.dialog.PersonalDialogFragment;

import app.chat.ChatPresenter;
import app.chat.ChatView;

import logging.LogUtils;

import app.util.AppUtils;
import app.util.DeviceIdentifier;
import app.util.DeviceInfo;

import shengyi.chat.app.R;

import app.chat2.ChatHelper;
import app.chat2.ImChatManager;

public class LoadingActivity extends BaseMvpActivity<ChatPresenter> implements ChatView {

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initData() {
        ChatHelper.getInstance().initHandler(this.getMainLooper());
        // getCache can return null, so it is checked before clearing; otherwise the cache is
        // emptied on every launch.
        if (ImChatManager.getInstance().getCache() != null) {
            ImChatManager.getInstance().getCache().clear();
        }

        if (!AppUtils.isNotFirstIn()) {
            PersonalDialogFragment dialog = new PersonalDialogFragment();
            dialog.show(this.getSupportFragmentManager(), "PersonalDialogFragment");
            //点击确定初始化SDK
            dialog.setConfirmListener(new PersonalDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Nothing here runs until the user confirms, so on a first launch the SDK
                    // setup, the version check and the identifier upload all wait on this tap.
                    MyApplication.getInstance().initThirdPartySdks();
                    presenter.checkVersion();
                    ImeiProvider.init(MyApplication.getInstance());
                    String oaid = DeviceIdentifier.getOaid(MyApplication.getInstance().getApplicationContext());
                    // An empty OAID is fetched asynchronously and the upload happens in its
                    // callback; otherwise the upload runs at once. Both paths initialise the image
                    // library before uploading.
                    if (TextUtils.isEmpty(oaid)) {
                        DeviceIdentifier.fetchOaid(LoadingActivity.this, new DeviceIdentifier.DeviceIdCallback() {
                            @Override
                            public void onResult(String oaid) {
                                MyApplication.getInstance().initImageLibrary();
                                presenter.uploadEventActive(DeviceIdentifier.getImei(LoadingActivity.this), oaid,
                                        DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext()), DeviceInfo.getModel(),
                                        AppUtils.getChannelName(), DeviceIdentifier.getUserAgent(), DeviceInfo.getAndroidId(MyApplication.getInstance()));
                            }
                        });
                    } else {
                        MyApplication.getInstance().initImageLibrary();
                        presenter.uploadEventActive(DeviceIdentifier.getImei(LoadingActivity.this), DeviceIdentifier.getOaid(LoadingActivity.this),
                                DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext()), DeviceInfo.getModel(),
                                AppUtils.getChannelName(), DeviceIdentifier.getUserAgent(), DeviceInfo.getAndroidId(MyApplication.getInstance()));
                    }
                }
            });
            // Not cancelable, so back presses and outside taps cannot close it and confirming is
            // the only way forward.
            dialog.setCancelable(false);
        } else {
            // Returning launches check the version right away, and onVersionReady or
            // onVersionFailed follows.
            presenter.checkVersion();
        }
        LogUtils.log("11111");
        // When isNotFirstIn is still false, as on the first-launch path above, this block is
        // skipped and the same upload runs from onConfirm instead.
        if (AppUtils.isNotFirstIn()) {
            String oaid = DeviceIdentifier.getOaid(MyApplication.getInstance().getApplicationContext());
            if (TextUtils.isEmpty(oaid)) {
                //获取OAID
                DeviceIdentifier.fetchOaid(LoadingActivity.this, new DeviceIdentifier.DeviceIdCallback() {
                    @Override
                    public void onResult(String oaid) {
                        MyApplication.getInstance().initImageLibrary();
                        presenter.uploadEventActive(DeviceIdentifier.getImei(LoadingActivity.this), oaid,
                                DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext()), DeviceInfo.getModel(),
                                AppUtils.getChannelName(), DeviceIdentifier.getUserAgent(), DeviceInfo.getAndroidId(MyApplication.getInstance()));
                    }
                });
            } else {
                MyApplication.getInstance().initImageLibrary();
                presenter.uploadEventActive(DeviceIdentifier.getImei(LoadingActivity.this), DeviceIdentifier.getOaid(LoadingActivity.this),
                        DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext()), DeviceInfo.getModel(),
                        AppUtils.getChannelName(), DeviceIdentifier.getUserAgent(), DeviceInfo.getAndroidId(MyApplication.getInstance()));
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public void onVersionReady() {
        //判断是否进入首页还是跳转登录界面
        if (MyApplication.getInstance().checkLoggedIn()) {
            startRouting();
        } else {
            //跳转登录界面。
            startActivity(new Intent(this, LoginActivity.class));
            // finish takes the loading screen off the back stack, so pressing back on the login
            // screen does not return here.
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Left empty: this screen reacts only to the version and user-load outcomes.
     */
    @Override
    public void showError(String msg) {
    }

    @Override
    public void showUserData(boolean isUseMobileLogin, UserData userData) {
    }

    @Override
    public void showUrl(String url) {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onVersionFailed() {
        showNetworkErrorDialog();
    }

    private AlertDialog.Builder alertDialogBuilder;

    private void showNetworkErrorDialog() {
        // isFinishing is checked first so that no dialog is attached to an activity that is
        // closing.
        if (!isFinishing()) {
            // The builder is created once and reused; each call still builds and shows a new
            // AlertDialog from it.
            if (alertDialogBuilder == null) {
                alertDialogBuilder = new AlertDialog.Builder(this);
            }
            alertDialogBuilder.setTitle("提示");
            alertDialogBuilder.setMessage("网络错误，请检查网络～");
            alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry calls checkVersion again, which ends in onVersionReady or in another
                    // onVersionFailed and possibly this dialog once more.
                    presenter.checkVersion();
                }
            });
            // Not cancelable, so the retry button is the only way out.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.create().show();
        }
    }

    @Override
    public void onUserRefreshed() {
    }

    @Override
    public void onUserLoadFailed() {
        showNetworkErrorDialog();
    }

    public void startRouting() {
        // Runs on a new thread so that the sleep below does not block the UI, which is why
        // dismissProgress is posted back with runOnUiThread.
        new Thread(() -> {
            if (MyApplication.getInstance().getUserInfo().getType() == 1) {
                long startTime = System.currentTimeMillis();
                // elapsedTime is taken right after startTime, so it is about 0 and remainingTime
                // about 1000: a type 1 user waits roughly one second before routing.
                long elapsedTime = System.currentTimeMillis() - startTime;
                long remainingTime = 1000 - elapsedTime;
                if (remainingTime > 0) {
                    try {
                        Thread.sleep(remainingTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The top activity name is read after the wait, so the check below sees whatever
                // screen is on top at that point.
                String top = AdapterUtils.getTopActivityName(AdapterClient.getInstance().getContext());
                runOnUiThread(new DismissProgressRunnable(LoadingActivity.this));
                // When a voice or video call screen is on top, no MainActivity is started, so the
                // call screen is not covered; this screen still finishes below.
                if (top != null && (top.equals(VoiceCallActivity.class.getName()) || top.equals(VideoCallActivity.class.getName()))) {

                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            } else {
                // Users whose type is not 1 skip the wait and go straight to
                // WidthDrawUserLoginActivity.
                runOnUiThread(new DismissProgressFallbackRunnable(LoadingActivity.this));
                startActivity(new Intent(this, WidthDrawUserLoginActivity.class));
            }
            // finish runs on every branch, so the loading screen never stays open after routing.
            finish();
        }).start();
    }

}
