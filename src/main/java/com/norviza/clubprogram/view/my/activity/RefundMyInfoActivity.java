/*
 * Shows the signed-in user's profile on a refund screen and offers three actions: view the refund
 * status, chat with the fixed account "co.user.3", or log out. On start, an "auto" extra of true
 * sends the user straight to the status screen. Otherwise the chat client logs in as "co.user."
 * plus the user id, and only on success does the app mark itself logged in, load chat data and
 * read the push config. Everything here reads the user cached in MyApplication. Logout is
 * asynchronous: a progress dialog covers the call, and both outcomes close it on the UI thread.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterPushManager;
import com.daltelix.util.AdapterLog;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.login.activity.LoginActivity;
import com.norviza.clubprogram.widget.AvatarFrameView;

import app.chat2.ChatHelper;
import app.util.AppUtils;

import shengyi.chat.app.R;

public class RefundMyInfoActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_level)
    ImageView tvVipLevel;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.view_avatar)
    AvatarFrameView avatarFrameView;
    @BindView(R.id.tv_refund_service)
    TextView tvService;
    @BindView(R.id.tv_refund_status)
    TextView tvStatus;
    @BindView(R.id.tv_refund_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_my_info;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra counts as false, so plain launches take the login branch.
        boolean auto = intent.getBooleanExtra("auto", false);
        // In the auto branch no chat login happens here, and this activity is not finished, so it
        // stays under the status screen.
        if (auto){
            //跳转查看状态页
            Intent i = new Intent(this, RefundStatusActivity.class);
            startActivity(i);
        }else {
            //登录im服务器
            AdapterClient.getInstance().login("co.user." + MyApplication.getInstance().getUserInfo().getUserId(),
                    MyApplication.getInstance().getUserInfo().getUserSig(), new AdapterCallBack() {
                        @Override
                        public void onSuccess() {
                            AdapterLog.i("RefundMyInfoActivity", "Main Login ok");
                            // The logged-in flag is set only on success; onError never sets it.
                            MyApplication.getInstance().setLoggedIn(true);

                            // These chat data loads run only after a successful login, so they are
                            // never attempted when login fails.
                            ChatHelper.getInstance().getUserAliases();
                            ChatHelper.getInstance().getMembers();
                            ChatHelper.getInstance().addConversationListener();
                            ChatHelper.getInstance().getConversations();

                            AdapterClient.getInstance().pushManager().getPushConfig(new AdapterPushManager.PushConfigCallback() {
                                @Override
                                public void isNoDisturbOn(boolean b) {
                                    // The stored flag is the inverse of no-disturb: with
                                    // no-disturb on, false is stored.
                                    MyApplication.getInstance().setVerified(!b);
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {
                            // A failed login is only logged, with no retry or user message, and
                            // the screen stays usable.
                            AdapterLog.e("RefundMyInfoActivity", "Main Login error=" + s);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
        }
    }

    @Override
    protected void initView() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        // The avatar frame gets the same sex and vip values that choose the badge below.
        avatarFrameView.setAvatarFrame(userInfo.getAvatar(), userInfo.getAvatarFrame(),
                userInfo.getSex(), userInfo.getVip());

        // For example, a unique code of 12345 shows as "ID:12345".
        tvId.setText(String.format("ID:%s", userInfo.getUniqueCode()));
        tvName.setText(userInfo.getNickname());
        // When sex is 1, the VIP badge is set only if matchesStoreVersion is false; otherwise the
        // layout's image stays. Every other sex value shows the charm-level icon.
        if (userInfo.getSex() == 1){
            if(!AppUtils.matchesStoreVersion(this)){
                tvVipLevel.setImageResource(AppUtils.getVipBadgeIcon(userInfo.getVip()));
            }
        }else {
            tvVipLevel.setImageResource(AppUtils.getCharmIcon(userInfo.getCharmLevel()));
        }
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RefundMyInfoActivity.this, RefundStatusActivity.class);
                startActivity(i);
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat peer uses the same "co.user." id format as the login in initData.
                ChatActivity.startChat(RefundMyInfoActivity.this, "co.user.3");
            }
        });
    }

    @Override
    protected void initListener() {

    }

    //退出登录
    private void logout(){
        // The dialog is shown before the async call, and both callbacks dismiss it.
        showProgress("正在退出");
        ChatHelper.getInstance().logout(new AdapterCallBack() {
            @Override
            public void onSuccess() {
                // runOnUiThread makes sure dismissing the dialog and starting the activity run on
                // the main thread, whatever thread calls back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Intent intent = new Intent(RefundMyInfoActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login
                        // screen cannot return to this signed-out screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // On failure the user stays on this screen and can tap logout again.
                        showToast("退出失败，请重试");
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
