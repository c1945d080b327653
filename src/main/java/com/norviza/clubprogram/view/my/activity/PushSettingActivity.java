/*
 * Settings screen for three notification switches, each stored in a different place. The overall
 * on/off switch maps to the push manager's do-not-disturb mode, and the current mode comes back
 * through isNoDisturbOn. The "hide push details" switch goes through UpdateUserInfoPresenter, and
 * showHidePushState saves it into the user data. The order-notification switch is a per-user
 * boolean in ConstantPrefs, shown only when the user's sex value is not 1. Each switch updates its
 * icon and label as soon as it is tapped.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterPushManager;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import app.presenter.HidePushView;
import app.presenter.UpdateUserInfoPresenter;

import app.util.ConstantPrefs;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class PushSettingActivity extends BaseMvpActivity<UpdateUserInfoPresenter> implements HidePushView,View.OnClickListener, AdapterPushManager.PushConfigCallback {

    @BindView(R.id.tv_notification_status)
    TextView tvNotificationStatus;
    @BindView(R.id.tv_notification_detail_status)
    TextView tvNotificationDetailStatus;
    @BindView(R.id.switch_hide_push_msg)
    ImageView switchHidePushMsg;
    @BindView(R.id.switch_close_push)
    ImageView switchClosePush;
    @BindView(R.id.layout_order_notification)
    RelativeLayout layoutOrderNotification;
    @BindView(R.id.switch_order_notification)
    ImageView switchOrderNotification;
    /**
     * Starts true and is corrected by isNoDisturbOn once the push config arrives; the tap handler
     * flips it locally.
     */
    private boolean notificationEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void initData() {
        // Passes this activity as the callback, so the answer lands in isNoDisturbOn.
        AdapterClient.getInstance().pushManager().getPushConfig(PushSettingActivity.this);

        switchClosePush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mapping is inverted: turning notifications off turns do-not-disturb on, and
                // the reverse.
                if (notificationEnabled) {
                    notificationEnabled = false;
                    tvNotificationStatus.setText("消息通知已关闭");
                    switchClosePush.setImageResource(R.mipmap.icon_switch_off);
                    AdapterClient.getInstance().pushManager().enableNoDisturbOn(PushSettingActivity.this);
                } else {
                    notificationEnabled = true;
                    tvNotificationStatus.setText("消息通知已开启");
                    switchClosePush.setImageResource(R.mipmap.icon_switch_on);
                    AdapterClient.getInstance().pushManager().disableNoDisturbOn(PushSettingActivity.this);
                }
            }
        });

        final UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // isHidePush == 1 means details are hidden, so the switch shows off.
        if (userInfo.getIsHidePush() == 1) {
            tvNotificationDetailStatus.setText("通知详情已关闭");
            switchHidePushMsg.setImageResource(R.mipmap.icon_switch_off);
        } else {
            tvNotificationDetailStatus.setText("通知详情已开启");
            switchHidePushMsg.setImageResource(R.mipmap.icon_switch_on);
        }

        // With sex == 1 the order row stays hidden and its switch is never refreshed.
        if (userInfo.getSex() == 1) {
            layoutOrderNotification.setVisibility(View.GONE);
        } else {
            layoutOrderNotification.setVisibility(View.VISIBLE);
            refreshOrderSwitch();
        }

        switchHidePushMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the stored isHidePush, asks the presenter for the opposite state
                // and updates the UI at once; showHidePushState saves the new value when the
                // presenter reports it.
                if (userInfo.getIsHidePush() != 1) {
                    presenter.setHidePushEnabled(true);
                    switchHidePushMsg.setImageResource(R.mipmap.icon_switch_off);
                    tvNotificationDetailStatus.setText("通知详情已关闭");
                } else {
                    presenter.setHidePushEnabled(false);
                    switchHidePushMsg.setImageResource(R.mipmap.icon_switch_on);
                    tvNotificationDetailStatus.setText("通知详情已开启");
                }
            }
        });

        switchOrderNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is the user id followed by "disableOrderNoti", e.g. user "42" uses
                // "42disableOrderNoti"; true means order notifications are off, and each tap flips
                // it.
                if (ConstantPrefs.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "disableOrderNoti")) {
                    ConstantPrefs.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "disableOrderNoti", false);
                } else {
                    ConstantPrefs.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "disableOrderNoti", true);
                }
                refreshOrderSwitch();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("消息设置");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected UpdateUserInfoPresenter createPresenter() {
        return new UpdateUserInfoPresenter();
    }

    @Override
    public void isNoDisturbOn(boolean enabled) {
        // The reported do-not-disturb state is inverted into notificationEnabled, and the same
        // inverted value is written to the application's setVerified.
        notificationEnabled = !enabled;
        MyApplication.getInstance().setVerified(!enabled);
        // The callback can arrive after unbind has nulled the views, so it stops once the state is
        // recorded.
        if (tvNotificationStatus == null) {
            return;
        }
        if (notificationEnabled) {
            tvNotificationStatus.setText("消息通知已开启");
            switchClosePush.setImageResource(R.mipmap.icon_switch_on);
        } else {
            tvNotificationStatus.setText("消息通知已关闭");
            switchClosePush.setImageResource(R.mipmap.icon_switch_off);
        }

    }

    @Override
    @OnClick({R.id.tv_power_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_power_setting:
                // Opens the background-running guide page in the in-app web view.
                WebviewActivity.startWithUrl(this, "https://guide.example/background/user-guide");
                break;
        }
    }

    @Override
    public void showHidePushState(boolean isHide) {
        // Writes the reported state into the cached user data and saves it, so later reads of
        // getIsHidePush see the new value.
        UserData userDataLocal = MyApplication.getInstance().getUserData();
        userDataLocal.getUserInfo().setIsHidePush(isHide ? 1 : 0);
        MyApplication.getInstance().saveUserData(userDataLocal);
    }

    /**
     * Redraws the order switch from the preference so the icon always follows what is stored.
     */
    private void refreshOrderSwitch(){
        if (ConstantPrefs.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "disableOrderNoti")) {
            switchOrderNotification.setImageResource(R.mipmap.icon_switch_off);
        } else {
            switchOrderNotification.setImageResource(R.mipmap.icon_switch_on);
        }
    }

}
