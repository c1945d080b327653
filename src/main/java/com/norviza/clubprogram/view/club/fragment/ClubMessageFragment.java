package com.norviza.clubprogram.view.club.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.ForwardPlatformMsgListActivity;
import com.norviza.clubprogram.view.club.activity.OrderReplyListActivity;
import com.norviza.clubprogram.view.club.activity.SystemNotificationActivity;
import com.norviza.clubprogram.view.community.activity.InteractActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat2.ChatHelper;
import app.club.ConversationPresenter;
import app.club.ConversationView;
import app.event.ConversationListLoadedEvent;
import app.util.ConstantPrefs;
import event.ConversationRefreshEvent;
import event.ConversationListChangedEvent;
import shengyi.chat.app.R;

/**
 * 消息标签页：互动/系统/客服入口及未读数、通知开启提示、防骚扰开关、普通会话列表（召唤回复和各转发平台的会话各收成一行）；
 * 收到公会消息后在 layout_container 里显示公会会话（PubMessageFragment）。
 */
public class ClubMessageFragment extends BaseMvpFragment<ConversationPresenter> implements ConversationView {

    @BindView(R.id.tv_open_notice)
    TextView tvOpenNotice;
    @BindView(R.id.im_notice_hide)
    ImageView imNoticeHide;
    @BindView(R.id.layout_open_notice)
    LinearLayout layoutOpenNotice;
    @BindView(R.id.list)
    EaseConversationList conversationListView;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
    @BindView(R.id.tv_interact_unread_number)
    TextView tvInteractUnreadNumber;
    @BindView(R.id.tv_system_unread_number)
    TextView tvSystemUnreadNumber;
    @BindView(R.id.tv_service_unread_number)
    TextView tvServiceUnreadNumber;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layout_interact)
    RelativeLayout layoutInteract;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.layout_service)
    RelativeLayout layoutService;
    @BindView(R.id.tv_prevent_accost)
    TextView preventAccostTv;
    @BindView(R.id.img_prevent_accost)
    ImageView preventAccostImg;

    private boolean hidden;
    private int preventAccost;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_message;
    }

    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        swipeLayout.setOnRefreshListener(this::refresh);
        conversationListView.setupAdapter();
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            String username = conversationListView.getConversation(position).getConversationId();
            if ("admin".equals(username)) {
                startActivity(new Intent(activity, SystemNotificationActivity.class));
            } else if ("order".equals(username)) {
                startActivity(new Intent(activity, OrderReplyListActivity.class));
            } else if (username.startsWith("forward")) {
                startActivity(new Intent(activity, ForwardPlatformMsgListActivity.class)
                        .putExtra("platformId", Long.parseLong(username.substring(7))));
            } else {
                ChatActivity.startChat(activity, "co.user." + username);
            }
        });
        preventAccostImg.setOnClickListener(v -> presenter.updateTop(preventAccost == 1 ? 0 : 1));
        preventAccost = MyApplication.getInstance().getUserInfo().getIsPreventAccost();
        showPreventAccost();
        if (ConstantPrefs.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "showpubtab")) {
            showPubTab();
        } else {
            layoutContainer.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_open_notice) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            startActivity(intent);
        } else if (id == R.id.im_notice_hide) {
            // 当天不再提示
            ConstantPrefs.putLong("pushNoticeHideTime", System.currentTimeMillis());
            layoutOpenNotice.setVisibility(View.GONE);
        } else if (id == R.id.layout_interact) {
            ChatHelper.getInstance().setInteractUnreadCount(0);
            startActivity(new Intent(activity, InteractActivity.class));
        } else if (id == R.id.tv_system) {
            startActivity(new Intent(activity, SystemNotificationActivity.class));
        } else if (id == R.id.tv_service) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).openCustomerService();
            }
        }
    }

    /**
     * 显示公会会话列表（只添加一次）
     */
    public void showPubTab() {
        if (layoutContainer == null) {
            return;
        }
        layoutContainer.setVisibility(View.VISIBLE);
        if (getChildFragmentManager().findFragmentByTag("pub") == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.layout_container, PubMessageFragment.newInstance(), "pub")
                    .commitAllowingStateLoss();
        }
    }

    private void refresh() {
        if (conversationListView == null) {
            return;
        }
        boolean noticeHiddenToday = DateUtils.isToday(ConstantPrefs.getLong("pushNoticeHideTime"));
        layoutOpenNotice.setVisibility(!NotificationManagerCompat.from(activity).areNotificationsEnabled() && !noticeHiddenToday
                ? View.VISIBLE : View.GONE);
        setUnread(tvInteractUnreadNumber, ChatHelper.getInstance().getInteractUnreadCount());
        setUnread(tvSystemUnreadNumber, ConstantPrefs.getInt("systemUnreadCount"));
        setUnread(tvServiceUnreadNumber, ConstantPrefs.getInt("serviceUnreadCount"));
        presenter.loadConversations(true, false);
    }

    private void setUnread(TextView tv, int count) {
        tv.setText(count > 99 ? "99+" : String.valueOf(count));
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void showPreventAccost() {
        preventAccostImg.setSelected(preventAccost == 1);
        preventAccostTv.setText(preventAccost == 1 ? "防骚扰已开启" : "防骚扰已关闭");
    }

    @Override
    public void onConversationsLoaded(List<LocalConversationBean> beans) {
        if (conversationListView == null) {
            return;
        }
        // 置顶会话在前，两组各自排序
        List<LocalConversationBean> sticked = new ArrayList<>();
        List<LocalConversationBean> unstick = new ArrayList<>();
        Map<String, LocalConversationBean> folded = new LinkedHashMap<>();
        if (beans != null) {
            for (LocalConversationBean bean : beans) {
                String row = foldedRow(bean);
                if (row == null) {
                    (bean.isTop() ? sticked : unstick).add(bean);
                } else {
                    fold(folded, row, bean);
                }
            }
        }
        unstick.addAll(folded.values());
        Collections.sort(sticked);
        Collections.sort(unstick);
        sticked.addAll(unstick);
        layoutNoData.setVisibility(conversationListView.updateConversations(sticked) == 0 ? View.VISIBLE : View.GONE);
        swipeLayout.setRefreshing(false);
        EventBus.getDefault().post(new ConversationListLoadedEvent());
    }

    /**
     * 召唤回复（男用户收到的、最后一条消息类型为 "1" 的会话）收进 "order" 一行，转发平台用户（id 在平台 id 段内）
     * 的会话收进 "forward<平台id>" 一行；其他会话返回 null。两种行点开后由 OrderReplyListActivity /
     * ForwardPlatformMsgListActivity 列出其中的会话。
     */
    private String foldedRow(LocalConversationBean bean) {
        if (MyApplication.getInstance().getUserInfo().getSex() != 2 && "1".equals(bean.getLastMsgType())) {
            return "order";
        }
        long id;
        try {
            id = Long.parseLong(bean.getConversationId());
        } catch (NumberFormatException e) {
            return null;
        }
        for (ForwardPlatformBean platform : MyApplication.getInstance().getForwardPlatforms()) {
            if (id >= platform.getLongIdBase() && id <= platform.getLongIdBaseMax()) {
                return "forward" + platform.getPlatformId();
            }
        }
        return null;
    }

    /** 合并到行 row：未读数相加，时间和摘要取最新的一条。 */
    private void fold(Map<String, LocalConversationBean> folded, String row, LocalConversationBean bean) {
        LocalConversationBean sum = folded.get(row);
        if (sum == null) {
            sum = new LocalConversationBean();
            sum.setConversationId(row);
            folded.put(row, sum);
        }
        sum.setUnreadCount(sum.getUnreadCount() + bean.getUnreadCount());
        if (bean.getLastUpdateTime() >= sum.getLastUpdateTime()) {
            sum.setLastUpdateTime(bean.getLastUpdateTime());
            sum.setMsgShow(bean.getMsgShow());
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        LocalConversationBean conversation = conversationListView.getConversation(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        activity.getMenuInflater().inflate(conversation.isTop() ? R.menu.delete_message : R.menu.top_delete_message, menu);
    }

    /** Deletes the row's conversation or toggles its pin; a menu of the pub list (a child page) is left to it. */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (menuInfo.targetView.getParent() != conversationListView) {
            return false;
        }
        LocalConversationBean conversation = conversationListView.getConversation(menuInfo.position);
        if (item.getItemId() == R.id.delete_conversation) {
            String username = conversation.getConversationId();
            AdapterClient.getInstance().chatManager().deleteConversation("co.user." + username, true, new AdapterCallBack() {
                @Override
                public void onSuccess() {
                    ChatHelper.getInstance().removeConversation(username);
                    refresh();
                }

                @Override
                public void onError(int code, String status) {
                    showToast(status);
                    onSuccess();
                }
            });
        } else {
            conversation.setTop(!conversation.isTop());
            ChatHelper.getInstance().updateConversation(conversation, true);
            refresh();
        }
        return true;
    }

    @Override
    public void onTopUpdated(int top) {
        preventAccost = top;
        UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setIsPreventAccost(top);
        MyApplication.getInstance().saveUserData(userData);
        showPreventAccost();
    }

    @Override
    public void onUpdateFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onFriendIdsLoaded(List<String> idList, boolean refresh) {
    }

    @Override
    public void onFriendsFailed(String msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationRefreshEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationListChangedEvent event) {
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
