/*
 * Runs a phone-number and SMS-code sign-in screen that passes the work to a LoginPresenter and,
 * for some accounts, to a chat-service login. Tapping the check icon or the countdown label asks
 * the presenter for a code, and the 60-second countdown starts when the presenter calls
 * startCountDown; typing the fourth code digit calls presenter.login. onLoginResult then opens a
 * refund screen, a web page, a profile-completion screen or another login activity, or calls
 * loginChat. A successful chat login leads to presenter.getFriendList and then to
 * onFriendListLoaded, which stores friend aliases and opens MainActivity. The privacy checkbox
 * gates both requests: while it is unchecked, a SecretDialogFragment that cannot be dismissed is
 * shown first.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterPushManager;
import com.daltelix.easeui.utils.EaseCommonUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.fun.dialog.SecretDialogFragment;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.RefundMyInfoActivity;

import java.util.HashMap;

import login.LoginPresenter;
import login.LoginView;

import app.util.AppUtils;
import app.chat2.ChatHelper;
import app.localdb.LocalChatDao;
import cache.CacheManager;

import shengyi.chat.app.R;

/**
 * 验证码登录
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {


    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.im_check_mobile)
    ImageView imCheckMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    /**
     * Created in initData and set to null by cancelCountDownTimer in onDestroy, so startCountDown
     * must not run after onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the most recent consent dialog; each gate creates a new instance and overwrites this
     * field.
     */
    private SecretDialogFragment secretDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

        initCountDownTimer();
    }

    @Override
    protected void initView() {
        super.initView();
        AppUtils.setStatusBarTranslucent(this,true);
        // The code-entry row stays hidden until onViewClicked requests a code or takes the "10000"
        // shortcut.
        layoutCode.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Login runs whenever the trimmed code is exactly four characters long. A fifth
                // character does not start it, but deleting back to four starts it again.
                if (etCode.getText().toString().trim().length() == 4) {
                    // An invalid phone number skips the login without a toast, unlike the
                    // code-request path.
                    if (AppUtils.isPhoneNumber(etMobile.getText().toString().trim())) {
                        // The progress indicator appears before the consent check, so the dialog's
                        // onCancel has to dismiss it.
                        runOnUiThread(() -> showProgress(""));
                        if(!checkBox.isChecked()){
                            // With consent unchecked, the login waits for the dialog. onConfirm
                            // ticks the box and logs in with the field values as they are at that
                            // moment; onCancel only hides the progress.
                            secretDialog = new SecretDialogFragment();
                            secretDialog.show(getSupportFragmentManager(),"secret");
                            secretDialog.setListener(new SecretDialogFragment.SecretDialogListener() {
                                @Override
                                public void onCancel() {
                                    dismissProgress();
                                }

                                @Override
                                public void onConfirm() {
                                    checkBox.setChecked(true);
                                    presenter.login(etMobile.getText().toString().trim(),etCode.getText().toString().trim());

                                }
                            });
                            // Because the dialog is not cancelable, the back key or a touch
                            // outside cannot close it, so one of the two listener callbacks
                            // decides the outcome.
                            secretDialog.setCancelable(false);

                        }else{
                            presenter.login(etMobile.getText().toString().trim(),etCode.getText().toString().trim());
                        }


                    }

                }

            }
        });
    }

    @Override
    public void startCountDown() {
        countDownTimer.start();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    // 倒计时类
    public void initCountDownTimer() {
        // Runs for 60000 ms and ticks every 1000 ms. onTick shows whole seconds by integer
        // division, so 59500 ms left is shown as 59s.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            // 计时过程，显示字符串
            public void onTick(long millisUntilFinished) {
                // Guards against ticks that arrive after unbind has set the view fields to null.
                if (tvCountdown != null) {
                    tvCountdown.setText(AppUtils.fromHtmlCompat(
                            String.format("<font color=\"#FFFFFF\">%ss</font>&nbsp;&nbsp;后重新获取", String.valueOf(millisUntilFinished / 1000))));
                }
            }
            // 计时完毕时触发
            @Override
            public void onFinish() {

                {
                    // Re-enables the two request controls that onViewClicked disabled, so a new
                    // code can be requested.
                    imCheckMobile.setEnabled(true);
                    tvCountdown.setEnabled(true);
                    tvCountdown.setText("重新获取");
                }
            }
        };
    }

    /**
     * Logs into the chat service with the account id prefixed by "co.user." and the given
     * password, and posts all UI work from the callbacks through runOnUiThread. Without a network
     * connection it hides the progress, shows a toast and returns before any login attempt.
     */
    public void loginChat(String chatUserId, String chatName, String chatPassword) {
        if(!EaseCommonUtils.isNetWorkConnected(this)) {
            dismissProgress();
            showToast("网络不可用");
            return;
        }

        // Releases the local chat store before switching users. onLoginResult passes the nickname
        // as chatName, so that is what is set as the current user id.
        LocalChatDao.getInstance().release();
        ChatHelper.getInstance().setCurrentUserId(chatName);
        long start = System.currentTimeMillis();
        AdapterClient.getInstance().login("co.user."+chatUserId, chatPassword, new AdapterCallBack() {

            @Override
            public void onSuccess() {
                // On success, it records the login time, starts the chat data loads and
                // initializes the cache before any UI work.
                MyApplication.getInstance().setLoginTime(System.currentTimeMillis());
                //登陆成功后，开始数据请求
                ChatHelper.getInstance().getUserAliases();
                ChatHelper.getInstance().getMembers();
                ChatHelper.getInstance().addConversationListener();
                ChatHelper.getInstance().getConversations();
                CacheManager.getInstance().init(MyApplication.getInstance().getApplicationContext());

                AdapterClient.getInstance().pushManager().getPushConfig(new AdapterPushManager.PushConfigCallback() {
                    @Override
                    public void isNoDisturbOn(boolean b) {
                        // The verified flag is the inverse of the push no-disturb setting: true
                        // when no-disturb is off.
                        MyApplication.getInstance().setVerified(!b);
                    }
                });

                // Skips the UI follow-up when the activity is already finishing, so no friend-list
                // request starts for a closing screen.
                if (!isFinishing()) {
                    runOnUiThread(() -> {
                        onLoginSuccess();
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                new StringBuilder().append("login: onError: " + code);
                // Code 200 with an "already login" message clears the current chat user id set
                // before the login. Every error, including this one, then shows the failure toast.
                if (code == 200 && error.contains("User is already login")) {
                    ChatHelper.getInstance().setCurrentUserId(null);
                }

                runOnUiThread(this::showLoginFailure);
            }

            private void showLoginFailure() {


                dismissProgress();
                showToast("登录失败，请重试");

            }

            private void onLoginSuccess() {


                dismissProgress();

                // Resets three unread counters and marks the app logged in before fetching
                // friends. Navigation waits for onFriendListLoaded.
                ChatHelper.getInstance().setInteractUnreadCount(0);
                ChatHelper.getInstance().setServiceUnreadCount(0);
                ChatHelper.getInstance().setSystemUnreadCount(0);
                MyApplication.getInstance().setLoggedIn(true);
                //开始加载好友列表
                presenter.getFriendList();
            }

        });
    }

    /**
     * The null check makes repeated calls do nothing after the first.
     */
    public void cancelCountDownTimer() {
    if (countDownTimer != null) {
        countDownTimer.cancel();
        countDownTimer = null;
    }
}

    @Override
    public void onFriendListLoaded(FriendListData data) {
        // Null data still leads to MainActivity; only the alias step is skipped. All three lists
        // go into one map keyed by the user id as a string. An id found in more than one list
        // keeps the remark from the last list, so pub friends win over close friends, which win
        // over normal ones.
        if(data!=null){
            HashMap<String, String> userAliases = new HashMap<>();
            for(ContactMemberData contactMemberData : data.getNormalFriends()){
                userAliases.put(String.valueOf(contactMemberData.getUserId()),contactMemberData.getRemark());
            }
            for(ContactMemberData contactMemberData : data.getCloseFriends()){
                userAliases.put(String.valueOf(contactMemberData.getUserId()),contactMemberData.getRemark());
            }
            for(ContactMemberData contactMemberData : data.getPubFriends()){
                userAliases.put(String.valueOf(contactMemberData.getUserId()),contactMemberData.getRemark());
            }
            ChatHelper.getInstance().setUserAliases(userAliases);

        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isFromLogin",true);
        startActivity(intent);
        // Finishing removes the login screen, so the back key from MainActivity does not return
        // here.
        finish();
    }

    @Override
    protected void onDestroy() {
        cancelCountDownTimer();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // While any view has focus, a touch that reaches the activity hides the keyboard. The
        // return value of hideSoftInputFromWindow is then reported as the result, in place of the
        // default handling.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
    @OnClick({R.id.im_check_mobile, R.id.tv_countdown, R.id.tv_user_agreement, R.id.tv_user_secret})
    public void onViewClicked(View view) {

        // Both request controls share one branch. With consent unchecked they only show the
        // dialog, and confirming ticks the box without sending a code, so the user must tap again.
        switch (view.getId()) {

            case R.id.im_check_mobile:
            case R.id.tv_countdown:
                if(!checkBox.isChecked()){
                    secretDialog = new SecretDialogFragment();
                    secretDialog.show(getSupportFragmentManager(),"secret");
                    secretDialog.setListener(new SecretDialogFragment.SecretDialogListener() {
                        @Override
                        public void onCancel() {
                            dismissProgress();
                        }

                        @Override
                        public void onConfirm() {
                            checkBox.setChecked(true);

                        }
                    });
                    secretDialog.setCancelable(false);
                    break;
                }else{
                    // An invalid number shows a toast and stops; no control is disabled.
                    if (!AppUtils.isPhoneNumber(etMobile.getText().toString().trim())) {
                        showToast("请输入正确的手机号");
                        break;
                    }


                    // If the untrimmed number text contains "10000", the code row is shown without
                    // a code request, without the keyboard and without disabling the controls.
                    if (etMobile.getText().toString().contains("10000")) {
                        imCheckMobile.setVisibility(View.GONE);
                        layoutCode.setVisibility(View.VISIBLE);
                        break;
                    }
                    layoutCode.setVisibility(View.VISIBLE);
                    imCheckMobile.setVisibility(View.GONE);
                    AppUtils.showKeyboard(etCode,this);
                    // Both controls stay disabled until the countdown's onFinish or
                    // onSendCodeFailed re-enables them.
                    tvCountdown.setEnabled(false);
                    imCheckMobile.setEnabled(false);
                    presenter.sendVerifyCode(etMobile.getText().toString().trim());

                    break;
                }

            case R.id.tv_user_agreement:
                WebviewActivity.startWithUrl(this, "https://app.service.example/background/user-agreement");
                break;
            case R.id.tv_user_secret:
                WebviewActivity.startWithUrl(this, "https://app.service.example/background/user-secret");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendCodeFailed() {
        // Only the controls are restored. The code row stays visible and the check icon stays
        // hidden.
        tvCountdown.setEnabled(true);
        imCheckMobile.setEnabled(true);
    }

    @Override
    public void onLoginResult(UserData userData) {
        // Only an isUserExist value of "1" counts as an existing user. Null data or any other
        // value goes to PerfectInformationActivity with the typed mobile and code.
        if (userData != null && "1".equals(userData.getIsUserExist())) {

            MyApplication.getInstance().setUserData(userData);

            UserInfo userInfo = userData.getUserInfo();

            // Refund mode 1 clears the task and opens the refund screen in a new one.
            if (userInfo.getInRefundMode() == 1) {
                startActivity(new Intent(this,RefundMyInfoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
                return;
            }else{

                // A teen-mode password longer than one character opens the teen-mode web page with
                // the user id and token as query parameters, then finishes without a chat login.
                if(userInfo.getTeenModePassword()!=null&&userInfo.getTeenModePassword().length()>1){

                    dismissProgress();
                    WebviewActivity.startWithUrl(this, String.format("%s?user_id=%s&token=%s&type=login",
                            "https://app.service.example/background/teen-model",userInfo.getUserId(),
                            userInfo.getToken()));


                    finish();
                    return;
                }else {

                    // Type 1 goes on to the chat login. Any other type marks the app logged in and
                    // opens WidthDrawUserLoginActivity without a chat login.
                    if(userData.getUserInfo().getType()==1){
                        showProgress("正在登录...");
                        loginChat(userData.getUserInfo().getUserId(),userData.getUserInfo().getNickname(),userData.getUserInfo().getUserSig());
                    }else{
                        dismissProgress();
                        MyApplication.getInstance().setLoggedIn(true);
                        startActivity(new Intent(LoginActivity.this, WidthDrawUserLoginActivity.class));
                        finish();
                    }
                }
            }
        }else{
            dismissProgress();
            Intent intent = new Intent(this,PerfectInformationActivity.class);
            intent.putExtra("mobile",etMobile.getText().toString().trim());
            intent.putExtra("code",etCode.getText().toString().trim());
            // The invite code is passed on only when it is non-empty. finish is not called on this
            // path, so the login screen stays underneath.
            if(userData != null && !TextUtils.isEmpty(userData.getUsedInviteCode())){
                intent.putExtra("inviteCode",userData.getUsedInviteCode());
            }

            startActivity(intent);
        }
    }
}
