/*
 * Shows a list of conversations with pull-to-refresh, sorted with pinned (isTop) conversations
 * first. The user can open, pin, unpin or delete a conversation. Every refresh trigger goes
 * through requestRefresh: swipe, ConversationListChangedEvent, resume while visible, being shown
 * again, deletion and pin changes. requestRefresh queues one message for refreshHandler. The
 * handler runs at most one refresh per refreshIntervalMs, asks the presenter to load conversations
 * and posts ConversationListLoadedEvent. A list delivered to the ConversationView callback
 * onConversationsLoaded is sorted, given to the list view, and decides whether the empty-state
 * layout shows.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterConversation;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;
import com.norviza.clubprogram.view.club.activity.SystemNotificationActivity;

import app.event.ConversationListLoadedEvent;
import event.ConversationListChangedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.club.ConversationPresenter;
import app.club.ConversationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shengyi.chat.app.R;

import app.chat2.ChatHelper;

public class PubMessageFragment extends BaseMvpFragment<ConversationPresenter> implements ConversationView {
    /**
     * The only message what refreshHandler acts on. requestRefresh keeps at most one of them
     * queued.
     */
    private static final int MSG_REFRESH_CONVERSATIONS_NEW = 2;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.pub_list)
    EaseConversationList pubConversationListView;

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private Map<String, AdapterConversation> conversationMap;


    /**
     * Time of the last refresh the handler actually ran, in epoch milliseconds. Starting at 0 lets
     * the first request run at once.
     */
    private long lastRefreshTime = 0;
    /**
     * Minimum gap between two refreshes, also used as the delay for a postponed or retried
     * refresh.
     */
    private long refreshIntervalMs = 500;
    /**
     * Holds the last onHiddenChanged value so onResume can skip refreshing while the fragment is
     * hidden.
     */
    private boolean hidden;

    // 刷新Handler
    protected Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after the views are unbound; a null list view means there
            // is nothing to update.
            if (pubConversationListView == null) {
                return;
            }

            if (msg.what == MSG_REFRESH_CONVERSATIONS_NEW) {
                long now = System.currentTimeMillis();

                // 防抖检查：确保两次刷新之间有足够的间隔
                if (now >= lastRefreshTime + refreshIntervalMs) {
                    lastRefreshTime = now;
                    reloadData();

                    // 停止刷新动画
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }

                    // The presenter does the loading; this handler only decides when to ask for
                    // it.
                    presenter.loadConversations(true, true);

                    // 发送数据加载完成事件
                    EventBus.getDefault().post(new ConversationListLoadedEvent());
                } else {
                    // 延迟刷新，避免过于频繁
                    if (!refreshHandler.hasMessages(MSG_REFRESH_CONVERSATIONS_NEW)) {
                        // The hasMessages check keeps a burst of early requests down to one
                        // postponed refresh.
                        refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH_CONVERSATIONS_NEW, refreshIntervalMs);
                    }
                }
            }
        }
    };


    public static PubMessageFragment newInstance() {
        // The arguments bundle is empty but set, so getArguments() is non-null inside the
        // fragment.
        Bundle args = new Bundle();
        PubMessageFragment clubSquareFragment = new PubMessageFragment();
        clubSquareFragment.setArguments(args);
        return clubSquareFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pub_message;
    }


    private void reloadData() {

    }

    @Override
    public void onUpdateFailed(String msg) {

    }

    protected List<LocalConversationBean> sortConversations(List<LocalConversationBean> list) {
        // When not logged in, returns an empty list and schedules a refresh after
        // refreshIntervalMs, so loading is retried until the client reports a login. A null list
        // also yields an empty list, but with no retry.
        if (!AdapterClient.getInstance().isLoggedIn()) {
            refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH_CONVERSATIONS_NEW, refreshIntervalMs);
            return new ArrayList<>();
        }

        if (list == null) {
            return new ArrayList<>();
        } else {
            // Pinned conversations are split from the rest so each group is sorted by
            // LocalConversationBean's natural order and pinned ones always come first. Example:
            // [A, P1, B] with only P1 pinned becomes P1 followed by A and B in compareTo order.
            List<LocalConversationBean> sticked = new ArrayList<>();
            List<LocalConversationBean> unstick = new ArrayList<>();

            for (LocalConversationBean conversation : list) {
                if (conversation.isTop()) {
                    sticked.add(conversation);
                } else {
                    unstick.add(conversation);
                }
            }

            Collections.sort(unstick);
            Collections.sort(sticked);
            // The result holds new bean objects rather than the caller's, each with nine
            // properties set from its source bean. Any property not set here keeps its default in
            // the new bean.
            List<LocalConversationBean> sortedList = new ArrayList<>();
            for (LocalConversationBean conversation : sticked) {
                LocalConversationBean newConv = new LocalConversationBean();
                newConv.setConversationId(conversation.getConversationId());
                newConv.setUnreadCount(conversation.getUnreadCount());
                newConv.setUserInfo(conversation.getUserInfo());
                newConv.setMsgShow(conversation.getMsgShow());
                newConv.setLastUpdateTime(conversation.getLastUpdateTime());
                newConv.setLastMsgType(conversation.getLastMsgType());
                newConv.setTop(conversation.isTop());
                newConv.setIsGirlNoReply(conversation.getIsGirlNoReply());
                newConv.setAddedTip(conversation.isAddedTip());
                sortedList.add(newConv);
            }

            for (LocalConversationBean conversation : unstick) {
                LocalConversationBean newConv = new LocalConversationBean();
                newConv.setConversationId(conversation.getConversationId());
                newConv.setUnreadCount(conversation.getUnreadCount());
                newConv.setUserInfo(conversation.getUserInfo());
                newConv.setMsgShow(conversation.getMsgShow());
                newConv.setLastUpdateTime(conversation.getLastUpdateTime());
                newConv.setLastMsgType(conversation.getLastMsgType());
                newConv.setTop(conversation.isTop());
                newConv.setIsGirlNoReply(conversation.getIsGirlNoReply());
                newConv.setAddedTip(conversation.isAddedTip());
                sortedList.add(newConv);
            }
            return sortedList;
        }
    }

    @Override
    public void onConversationsLoaded(List<LocalConversationBean> list) {
        List<LocalConversationBean> conversationBeanList = this.sortConversations(list);
        // A return of 0 from updateConversations shows the empty-state layout; any other value
        // hides it.
        if (this.pubConversationListView.updateConversations(conversationBeanList) == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }

        // 发送数据加载完成事件
        EventBus.getDefault().post(new ConversationListLoadedEvent());
    }


    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter();
    }

    /**
     * 触发会话列表刷新，使用防抖
     */
    public void requestRefresh() {
        // Sending immediately is fine because the handler itself enforces the gap. Skipping when a
        // message is already queued keeps repeated calls from piling up.
        if (!refreshHandler.hasMessages(MSG_REFRESH_CONVERSATIONS_NEW)) {
            refreshHandler.sendEmptyMessage(MSG_REFRESH_CONVERSATIONS_NEW);
        }
    }

    @Override
    public void onFriendIdsLoaded(List<String> list, boolean b) {

    }

    @Override
    protected void initView() {
        super.initView();
        // This registration is paired with the isRegistered check in onDestroy.
        EventBus.getDefault().register(this);

        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(this.pubConversationListView);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });

        this.pubConversationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View topChildView = view.getChildAt(firstVisibleItem);
                boolean firstItemVisible = firstVisibleItem == 0;
                // Pull-to-refresh is enabled only when the first visible row is index 0 and the
                // child looked up is absent or flush with the top edge. Pulling down while the
                // list is scrolled away from the top is therefore not taken as a refresh.
                boolean onTop = firstItemVisible && (topChildView == null || topChildView.getTop() == 0);
                boolean enable = onTop;
                swipeLayout.setEnabled(enable);
            }
        });
    }

    @Override
    public void onTopUpdated(int position) {

    }

    @Override
    protected void initListener() {
        // The adapter is set up before the click listener, which reads rows through
        // getConversation.
        this.pubConversationListView.setupAdapter();
        this.pubConversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String username = pubConversationListView.getConversation(position).getConversationId();
                // The id "admin" opens SystemNotificationActivity. A row whose id equals the
                // current user does nothing. Any other id opens PubChatActivity with that id.
                if (username.equals("admin")) {//官方消息
                    startActivity(new Intent(getActivity(), SystemNotificationActivity.class));
                } else if (!username.equals(AdapterClient.getInstance().getCurrentUser())) {
                    PubChatActivity.start(activity, username);
                }
            }
        });
    }

    private void deleteConversation(final String username) {
        // The chat client is given the conversation id prefixed with "co.user.", while ChatHelper
        // removes its entry by the bare id.
        String hxID = "co.user." + username;
        try {
            AdapterClient.getInstance().chatManager().deleteConversation(hxID, true, new AdapterCallBack() {
                @Override
                public void onSuccess() {
                    ChatHelper.getInstance().removeConversation(username);
                    requestRefresh();
                }

                // Failure shows the status text but still removes the local entry and refreshes,
                // so the row disappears either way.
                @Override
                public void onError(int progress, String status) {
                    showToast(status);
                    ChatHelper.getInstance().removeConversation(username);
                    requestRefresh();
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        } catch (Exception e) {
            // An exception thrown by the call itself is only printed; no local removal or refresh
            // happens in that case.
            e.printStackTrace();
        }

    }

    @Override
    public void onFriendsFailed(String msg) {

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        LocalConversationBean conversation = this.pubConversationListView.getConversation(menuInfo.position);
        // A position without a conversation consumes the event without acting.
        if (conversation == null) {
            return true;
        }

        // Any menu item other than delete_conversation toggles the pinned flag, saves it through
        // ChatHelper and refreshes, so re-sorting moves the row.
        if (item.getItemId() == R.id.delete_conversation) {
            deleteConversation(conversation.getConversationId());
        } else {
            if (conversation.isTop()) {
                conversation.setTop(false);
            } else {
                conversation.setTop(true);
            }
            ChatHelper.getInstance().updateConversation(conversation, true);
            requestRefresh();
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        LocalConversationBean conversation = this.pubConversationListView.getConversation(info.position);
        // The menu resource is chosen by pin state: delete_message for pinned rows,
        // top_delete_message for the rest.
        if (conversation.isTop()) {
            getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
        } else {
            getActivity().getMenuInflater().inflate(R.menu.top_delete_message, menu);
        }
    }


    @OnClick
    public void onViewClicked(View view) {
    }


    @Override
    public void onDestroy() {
        if (conversationMap != null)
            conversationMap = null;
        // The guard keeps onDestroy from unregistering a fragment that never registered in
        // initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // 会话刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationListChangedEvent event) {
        // Runs on the main thread, as the subscription declares, and joins the same throttled
        // refresh path.
        requestRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored for onResume, which must not refresh while the fragment is hidden.
        this.hidden = hidden;

        if (!hidden) {
            requestRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume refreshes only when the fragment is visible; a hidden fragment refreshes later,
        // when onHiddenChanged shows it.
        if (!hidden) {
            requestRefresh();
        }
    }
}
