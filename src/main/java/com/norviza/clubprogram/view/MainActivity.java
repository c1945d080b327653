package com.norviza.clubprogram.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.fragment.ClubMessageFragment;
import com.norviza.clubprogram.view.community.activity.VoiceMeetFragment;
import com.norviza.clubprogram.view.community.fragment.CommunityFragment;
import com.norviza.clubprogram.view.login.activity.LoginActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.fragment.NewChatSummonFragment;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragment;
import com.norviza.clubprogram.view.microphone.fragment.StartChatFragment;
import com.norviza.clubprogram.view.my.fragment.MyFragment;
import com.norviza.clubprogram.widget.TopRewardNoticeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.chat.ChatPresenter;
import app.chat.ChatView;
import app.chat2.ChatHelper;
import app.event.AccountBlockEvent;
import app.event.ChatRewardEvent;
import app.event.ConfigUpdateEvent;
import app.event.ConversationListLoadedEvent;
import app.event.RedPointEvent;
import app.event.ShowPubTabEvent;
import app.event.UserInfoUpdateEvent;
import app.event.VideoCheckEvent;
import app.event.VoiceMatchEvent;
import app.util.ConstantPrefs;
import cache.CacheManager;
import event.ChatStartEvent;
import event.ConversationListChangedEvent;
import event.OpenMomentsEvent;
import event.RedPointRefreshEvent;
import event.UserInfoChangedEvent;
import logging.LogUtils;
import shengyi.chat.app.R;

/**
 * 首页：五个标签页（首页、接单/召唤、动态、消息、我的），用 show/hide 切换，底部显示未读角标。
 */
public class MainActivity extends BaseMvpActivity<ChatPresenter> implements ChatView {

    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.tab_call)
    RadioButton tabCall;
    @BindView(R.id.tab_list)
    RadioButton tabList;
    @BindView(R.id.tab_dynamic)
    RadioButton tabDynamic;
    @BindView(R.id.tab_message)
    RadioButton tabMessage;
    @BindView(R.id.tab_my)
    RadioButton tabMy;
    @BindView(R.id.main_radioGroup)
    RadioGroup mainRadioGroup;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.unread_order)
    TextView unreadOrder;
    @BindView(R.id.my_fragment_unread_msg_number)
    TextView myFragmentUnreadNumTv;
    @BindView(R.id.top_reward_notice)
    TopRewardNoticeView topRewardNotice;

    private static final String START_CHAT = "start_chat";
    private final Fragment[] fragments = new Fragment[5];
    private int currentIndex = -1;
    private boolean isFromLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        mainRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.tab_call) {
                showTab(0);
            } else if (checkedId == R.id.tab_list) {
                // 进入接单页即清掉新订单角标
                ConstantPrefs.putInt("OrderUnreadCount", 0);
                showTab(1);
            } else if (checkedId == R.id.tab_dynamic) {
                showTab(2);
            } else if (checkedId == R.id.tab_message) {
                showTab(3);
            } else if (checkedId == R.id.tab_my) {
                showTab(4);
            }
        });
        tabCall.setChecked(true);
        showTab(0);
    }

    @Override
    protected void initData() {
        // 从登录页进来时 IM 已登录；冷启动时用保存的账号重新登录 IM
        if (!isFromLogin && !AdapterClient.getInstance().isLoggedIn()) {
            loginIm();
        }
        presenter.loadUserData(false, true);
        presenter.fetchStickerGroups();
        if (MyApplication.getInstance().getUserInfo().getSex() == 1
                && !DateUtils.isToday(ConstantPrefs.getLong("manCardVipTime"))) {
            // 男用户每天领取一次会员卡，领取后刷新卡列表
            presenter.updateManCardVip();
        } else {
            presenter.fetchCardList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadLabel();
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                VoiceMeetFragment voiceMeetFragment = new VoiceMeetFragment();
                Bundle args = new Bundle();
                args.putBoolean("showVideoSquare", false);
                voiceMeetFragment.setArguments(args);
                return voiceMeetFragment;
            case 1:
                return MyApplication.getInstance().getUserInfo().getSex() == 1 ? new NewChatSummonFragment() : new OrderFragment();
            case 2:
                CommunityFragment communityFragment = new CommunityFragment();
                Bundle communityArgs = new Bundle();
                communityArgs.putBoolean("showKTV", false);
                communityFragment.setArguments(communityArgs);
                return communityFragment;
            case 3:
                return new ClubMessageFragment();
            default:
                return new MyFragment();
        }
    }

    /** 建好第 index 个标签页并以 main_tab_index 加入，显示还是隐藏由调用方定 */
    private FragmentTransaction addTab(FragmentTransaction transaction, int index) {
        fragments[index] = createFragment(index);
        return transaction.add(R.id.frame, fragments[index], "main_tab_" + index);
    }

    private void showTab(int index) {
        // 切换标签时先关掉盖在上面的搭讪页
        getSupportFragmentManager().popBackStackImmediate(START_CHAT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0 && fragments[currentIndex] != null) {
            transaction.hide(fragments[currentIndex]);
        }
        if (fragments[index] == null) {
            addTab(transaction, index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentIndex = index;
        updateUnreadLabel();
    }

    /**
     * 消息角标 = 会话未读 + 互动/系统/客服未读；接单角标看 OrderUnreadCount；我的角标 = 红点数之和。
     */
    private void updateUnreadLabel() {
        if (unreadMsgNumber == null) {
            return;
        }
        int count = ChatHelper.getInstance().getInteractUnreadCount()
                + ConstantPrefs.getInt("systemUnreadCount") + ConstantPrefs.getInt("serviceUnreadCount");
        if (AdapterClient.getInstance().isLoggedIn()) {
            for (LocalConversationBean bean : ChatHelper.getInstance().getConversations()) {
                count += bean.getUnreadCount();
            }
        }
        setBadge(unreadMsgNumber, count);
        unreadOrder.setVisibility(ConstantPrefs.getInt("OrderUnreadCount") > 0 ? View.VISIBLE : View.GONE);
        int redPoints = 0;
        List<RedPointBean> list = MyApplication.getInstance().getRedPoints();
        if (list != null) {
            for (RedPointBean bean : list) {
                redPoints += bean.getCount();
            }
        }
        setBadge(myFragmentUnreadNumTv, redPoints);
    }

    private void setBadge(TextView badge, int count) {
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * 与登录页相同：IM 账号为 "co.user." + userId，密码为保存的 userSig。
     */
    private void loginIm() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        ChatHelper.getInstance().setCurrentUserId(userInfo.getNickname());
        AdapterClient.getInstance().login("co.user." + userInfo.getUserId(), userInfo.getUserSig(), new AdapterCallBack() {
            @Override
            public void onSuccess() {
                MyApplication.getInstance().setLoginTime(System.currentTimeMillis());
                ChatHelper.getInstance().getUserAliases();
                ChatHelper.getInstance().getMembers();
                ChatHelper.getInstance().addConversationListener();
                ChatHelper.getInstance().getConversations();
                CacheManager.getInstance().init(MyApplication.getInstance().getApplicationContext());
                runOnUiThread(() -> updateUnreadLabel());
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.log("im login failed: " + code + " " + error);
            }
        });
    }

    /**
     * 客服入口：先取客服地址，showUrl 打开它。
     */
    public void openCustomerService() {
        ChatHelper.getInstance().setServiceUnreadCount(0);
        presenter.loadUrl();
    }

    @Override
    public void onVersionReady() {
    }

    @Override
    public void onVersionFailed() {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onUserRefreshed() {
        // 等级卡状态随扩展信息的 LevelUpCardEvent 到达：女用户的接单页和我的页先隐藏着建好，才收得到；
        // 男用户的第 1 页是召唤页，不听此事件，点到才建（它一建就弹签到和青少年模式）
        boolean summon = MyApplication.getInstance().getUserInfo().getSex() == 1;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int index : summon ? new int[]{4} : new int[]{1, 4}) {
            if (fragments[index] == null) {
                addTab(transaction, index).hide(fragments[index]);
            }
        }
        transaction.commitNowAllowingStateLoss();
        presenter.loadUserExtInfo();
    }

    @Override
    public void onUserLoadFailed() {
    }

    @Override
    public void showUrl(String url) {
        WebviewActivity.startWithUrl(this, url);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showUserData(boolean loadMission, UserData userData) {
        MyApplication.getInstance().setUserData(userData);
        EventBus.getDefault().post(new UserInfoChangedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigUpdateEvent event) {
        presenter.checkVersion();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPubTabEvent event) {
        if (fragments[3] != null) {
            ((ClubMessageFragment) fragments[3]).showPubTab();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountBlockEvent event) {
        // 账号被封：提示后退出登录
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(event.getText())
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    ChatHelper.getInstance().logout(null);
                    MyApplication.getInstance().logout();
                    startActivity(new Intent(this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceMatchEvent event) {
        if (fragments[1] instanceof OrderFragment) {
            ((OrderFragment) fragments[1]).loadOrders();
        }
        updateUnreadLabel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatRewardEvent event) {
        topRewardNotice.showNotice(event.getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedPointEvent event) {
        presenter.fetchRedPoints();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedPointRefreshEvent event) {
        updateUnreadLabel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent event) {
        presenter.loadUser(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoCheckEvent event) {
        presenter.loadUserExtInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationListLoadedEvent event) {
        updateUnreadLabel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationListChangedEvent event) {
        updateUnreadLabel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenMomentsEvent event) {
        tabDynamic.setChecked(true);
    }

    /** 接单页「去搭讪」：搭讪列表盖在当前标签页上，返回键回到原页。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatStartEvent event) {
        if (getSupportFragmentManager().findFragmentByTag(START_CHAT) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0 && fragments[currentIndex] != null) {
            transaction.hide(fragments[currentIndex]);
        }
        transaction.add(R.id.frame, new StartChatFragment(), START_CHAT).addToBackStack(START_CHAT).commitAllowingStateLoss();
    }
}
