/*
 * Lets the user switch the guard feature on or off, and shows its state with a switch image and a
 * status text. The user info stored in MyApplication is the source of truth, and
 * refreshSwitchState paints the UI from it. A click sends the opposite state to
 * UpdateStatusPresenter and paints the new state at once. The presenter's success or failure
 * callback then writes the isGuardOpen value it returns into the saved user data and repaints from
 * that.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.presenter.UpdateResultView;
import app.presenter.UpdateStatusPresenter;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 守护设置
 */
public class GuardSettingActivity extends BaseMvpActivity<UpdateStatusPresenter> implements UpdateResultView {

    @BindView(R.id.tv_guard_status)
    TextView videoChatStatusTv;
    @BindView(R.id.layout_guard_close)
    RelativeLayout videoChatLayout;
    @BindView(R.id.switch_close_guard)
    ImageView videoChatSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guard_setting;
    }

    @Override
    protected UpdateStatusPresenter createPresenter() {
        return new UpdateStatusPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder holder = new TitleBarHolder(this);
        holder.setTitle("守护设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // The click listener captures this object and reads its isGuardOpen on every click to
        // choose the direction.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        refreshSwitchState();

        videoChatSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image and text change before the presenter replies; the callbacks below
                // later repaint them from stored data. A value of 1 counts as open, and any other
                // value counts as closed, so a click sends the pair (0, 1) or (1, 0).
                if (userInfo.getIsGuardOpen() == 1) {
                    // 设为关闭
                    presenter.updateStatus(0, 1);
                    videoChatSwitch.setImageResource(R.mipmap.icon_switch_off);
                    videoChatStatusTv.setText("守护功能已关闭");
                } else {
                    // 设为开启
                    presenter.updateStatus(1, 0);
                    videoChatSwitch.setImageResource(R.mipmap.icon_switch_on);
                    videoChatStatusTv.setText("守护功能已开启");
                }
            }
        });
    }

    @Override
    public void onUpdateFailed(int isGuardOpen, String message) {
        showToast(message);
        UserData userInfo = MyApplication.getInstance().getUserData();
        userInfo.getUserInfo().setIsGuardOpen(isGuardOpen);
        MyApplication.getInstance().saveUserData(userInfo);
        refreshSwitchState();
    }

    @Override
    public void onUpdateSuccess(int isGuardOpen) {
        UserData userInfo = MyApplication.getInstance().getUserData();
        userInfo.getUserInfo().setIsGuardOpen(isGuardOpen);
        // Saving must come before refreshSwitchState, because the refresh reads from
        // MyApplication, not from the argument.
        MyApplication.getInstance().saveUserData(userInfo);

        refreshSwitchState();
    }

    /**
     * Value 1 gives the on image and the open text; any other value, including 0, gives the off
     * image and the closed text.
     */
    private void refreshSwitchState() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo.getIsGuardOpen() == 1) {
            videoChatStatusTv.setText("守护功能已开启");
            videoChatSwitch.setImageResource(R.mipmap.icon_switch_on);
        } else {
            videoChatStatusTv.setText("守护功能已关闭");
            videoChatSwitch.setImageResource(R.mipmap.icon_switch_off);
        }
    }
}
