/*
 * Lists the chat conversations that belong to one forward platform and opens a chat or the system
 * notification page when a row is tapped. The platform is chosen by the platformId intent extra
 * from the application's platform list, and the activity finishes when none matches. Each refresh
 * trigger goes through requestRefresh, which posts message 2 to the handler: resume,
 * pull-to-refresh, a ConversationListChangedEvent, or a finished delete. The handler limits how
 * often real reloads run. A reload reads ChatHelper's primary conversations, keeps those in the
 * platform's id range and passes them to the list view.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import event.ConversationListChangedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

import app.chat2.ChatHelper;

public class ForwardPlatformMsgListActivity extends BaseActivity {

    @BindView(R.id.list)
    EaseConversationList conversationListView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Wall-clock millis of the last real reload; the starting 0 lets the first request run at
     * once.
     */
    private long lastRefreshTime = 0L;
    /**
     * Minimum gap between reloads; a request that comes too early is retried after this full
     * interval.
     */
    private long refreshIntervalMs = 500L;

    /**
     * Chosen in initData from the application's platform list; its id range drives
     * filterPlatformConversations and its id is passed when opening a chat.
     */
    private ForwardPlatformBean platform = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_platform_msg_list;
    }

    @Override
    protected void initListener() {
        conversationListView.setupAdapter();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes straight into the list's conversations.
                String userId = conversationListView.getConversation(i).getConversationId();
                // The "admin" conversation opens system notifications, a conversation with the
                // current user's own id opens nothing, and any other opens a chat tied to this
                // platform.
                if (userId.equals("admin")) {
                    Intent intent = new Intent(ForwardPlatformMsgListActivity.this, SystemNotificationActivity.class);
                    startActivity(intent);
                }else if (!userId.equals(AdapterClient.getInstance().getCurrentUser())) {
                    ChatActivity.startChatForPlatform(ForwardPlatformMsgListActivity.this, userId, platform.getPlatformId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so conversation change events cause
        // refreshes for the whole life of the activity.
        EventBus.getDefault().register(this);

        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        // A long press shows the menu from onCreateContextMenu, and the choice is handled in
        // onContextItemSelected.
        registerForContextMenu(conversationListView);

        // A missing extra reads as 0 and is matched like any other id; with no match the activity
        // closes before the scroll and refresh listeners are set.
        long platformId = getIntent().getLongExtra("platformId", 0);
        for (ForwardPlatformBean item : MyApplication.getInstance().getForwardPlatforms()) {
            if (item.getPlatformId() == platformId) {
                platform = item;
                break;
            }
        }
        if (platform == null) {
            finish();
            return;
        }
        titleBarHolder.setTitle(platform.getPlatformName() + "平台消息");

        conversationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {}
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Pull-to-refresh is enabled only when the list sits at its very top, so a
                // downward drag mid-list scrolls instead; an empty list, with no child, also
                // allows it.
                View firstChild = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
    }

    @Override
    protected void initEvent() {}

    /**
     * Keeps conversations whose id, read as a long, lies in the inclusive range [getLongIdBase,
     * getLongIdBaseMax], then sorts them by their natural order. With base 1000 and max 1999,
     * "1500" is kept and "2000" is dropped. A null input gives an empty list. A non-numeric id
     * is skipped.
     */
    protected List<LocalConversationBean> filterPlatformConversations(List<LocalConversationBean> conversations) {
        if (conversations == null) {
            return new ArrayList<>();
        }
        List<LocalConversationBean> list = new ArrayList<LocalConversationBean>();
        for (LocalConversationBean item : conversations) {
            long id;
            try {
                id = Long.parseLong(item.getConversationId());
            } catch (NumberFormatException e) {
                continue;
            }
            if (id >= platform.getLongIdBase() && id <= platform.getLongIdBaseMax()) {
                list.add(item);
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Keeps at most one message 2 queued, so three change events in the same frame cause a single
     * reload.
     */
    public void requestRefresh() {
        if (!handler.hasMessages(2)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // The position is that of the long-pressed row; returning true in every case marks the
        // selection as handled.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        LocalConversationBean tobeDeleteCons = conversationListView.getConversation(menuInfo.position);
        if (tobeDeleteCons == null) {
            return true;
        }
        if (item.getItemId() == R.id.delete_conversation) {
            deleteConversation(tobeDeleteCons.getConversationId());
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.only_delete_message, menu);
    }

    private void deleteConversation(final String conversationId) {
        // The SDK call gets the id behind a "co.user." prefix, while ChatHelper gets the bare id.
        final String key = "co.user." + conversationId;
        try {
            AdapterClient.getInstance().chatManager().deleteConversation(key, true, new AdapterCallBack() {
                @Override
                public void onSuccess() {
                    ChatHelper.getInstance().removeConversation(conversationId);
                    requestRefresh();
                }
                @Override
                public void onError(int i, String s) {
                    // On error the local entry is still removed and the list refreshed, the same
                    // as on success.
                    ChatHelper.getInstance().removeConversation(conversationId);
                    requestRefresh();
                }
                @Override
                public void onProgress(int i, String s) {}
            });
        } catch (Exception e) {
            // A thrown exception is only logged and the list is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued and delayed refresh messages so no reload runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationListChangedEvent event) {
        requestRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, throttled like any other request.
        requestRefresh();
    }

    private void refreshConversationList() {
        // ChatHelper's list is narrowed to this platform's id range; an empty result shows the
        // no-data layout.
        List<LocalConversationBean> conversations = filterPlatformConversations(ChatHelper.getInstance().getPrimaryConversations(false));
        // Stops the pull-to-refresh spinner whether or not a swipe started this reload.
        swipeLayout.setRefreshing(false);
        if (conversations != null && conversations.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
        }
        conversationListView.updateConversations(conversations);
    }

    // Throttles list refreshes: at most one per refreshIntervalMs, later requests are postponed
    protected Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // When unbind has set the bound views to null, the message is ignored.
            if (conversationListView == null) {
                return;
            }
            if (msg.what == 2) {
                long now = System.currentTimeMillis();
                // With an interval of 500, a last reload at 1000 and a request at 1200 fail the
                // check (1200 < 1500), so the request is re-posted for 1700, when the check passes
                // and the list reloads.
                if (now >= lastRefreshTime + refreshIntervalMs) {
                    lastRefreshTime = now;
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    refreshConversationList();
                } else {
                    // Only one delayed retry is kept in the queue at a time.
                    if (!this.hasMessages(2)) {
                        this.sendEmptyMessageDelayed(2, refreshIntervalMs);
                    }
                }
            }
        }
    };
}
