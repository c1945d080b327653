/*
 * Shows the list of order-reply chat conversations and lets the user open one, delete one from a
 * long-press menu, or delete them all. loadConversations reads the primary conversations from
 * ChatHelper, keeps only those whose last message type is "1", sorts them, and pushes them to the
 * list view, the empty-state layout and the swipe spinner. It runs on every resume, on
 * pull-to-refresh and after every delete callback. The conversations field holds the last loaded
 * list, which is what clear-all deletes. conversationCount is compared with the next load to show
 * a one-time tip when the list has shrunk.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialog.CommonWarningDialog;
import app.dialog.NoChooseWarningDialog;

import app.util.ConstantPrefs;

import shengyi.chat.app.R;

import app.chat2.ChatHelper;

/**
 * 接单信息列表
 */
public class OrderReplyListActivity extends BaseActivity {
    @BindView(R.id.list)
    EaseConversationList conversationListView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.img_clean)
    ImageView cleanImg;
    @BindView(R.id.img_back)
    ImageView backImg;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Size of the previous load; it starts at 0, so the first load after the activity is created
     * can never trigger the tip.
     */
    private int conversationCount = 0;
    /**
     * 会话列表
     */
    private List<LocalConversationBean> conversations = new ArrayList<>();

    //删除单个会话
    private void deleteConversation(final String conversId) {
        // The chat manager is given the "co.user."-prefixed id, while ChatHelper is given the bare
        // id passed in.
        String conversationId = "co.user." + conversId;
        try {
            AdapterClient.getInstance().chatManager().deleteConversation(conversationId, true, new AdapterCallBack() {
                @Override
                public void onProgress(int progress, String status) {

                }

                // On error the desc is shown as a toast, but the conversation is still removed
                // from ChatHelper and the list reloaded, so it disappears from the screen either
                // way.
                @Override
                public void onError(int code, String desc) {
                    showToast(desc);
                    ChatHelper.getInstance().removeConversation(conversId);
                    loadConversations();
                }

                @Override
                public void onSuccess() {
                    ChatHelper.getInstance().removeConversation(conversId);
                    loadConversations();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips the "co.user." prefix added in the clear-all handler, turning the keys back into the
     * bare ids ChatHelper uses.
     */
    private void removeLocalConversations(List<String> ids) {
        for (String key : ids) {
            key = key.replace("co.user.", "");
            ChatHelper.getInstance().removeConversation(key);
        }
    }

    private void loadConversations() {
        List<LocalConversationBean> conversationList = filterConversations(ChatHelper.getInstance().getPrimaryConversations(false));
        //如果有会话被删除，提示用户
        if (conversationCount > 0 && conversationList.size() < conversationCount && !ConstantPrefs.getBoolean("orderReplyTip")) {
            new NoChooseWarningDialog(this, null,
                    "回复接单消息后，消息在消息列表显示。").show();
            ConstantPrefs.putBoolean("orderReplyTip", true);
        }
        conversationCount = conversationList.size();
        // The spinner is stopped on every load, not only those started by pull-to-refresh.
        swipeLayout.setRefreshing(false);
        if (conversationList.size() > 0)
            this.layoutNoData.setVisibility(View.GONE);
        else
            this.layoutNoData.setVisibility(View.VISIBLE);
        // Replacing the field keeps clear-all working on exactly what is displayed.
        conversations = conversationList;
        conversationListView.updateConversations(conversationList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_reply_list;
    }

    @Override
    protected void initData() {
        conversationListView.setupAdapter();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The id "admin" opens the system notification screen, the current user's own id
                // does nothing, and any other id opens a chat.
                String conversId = conversationListView.getConversation(i).getConversationId();
                if (conversId.equals("admin"))
                    startActivity(new Intent(OrderReplyListActivity.this, SystemNotificationActivity.class));
                else {
                    if (!conversId.equals(AdapterClient.getInstance().getCurrentUser()))
                        ChatActivity.startChat(OrderReplyListActivity.this, conversId);
                }
            }
        });
    }

    @Override
    protected void initView() {
        registerForContextMenu(conversationListView);
        conversationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Refresh is enabled only while the list sits at its very top (first item 0 with
                // its top at 0, or no child found), so a pull inside a scrolled list scrolls
                // instead of refreshing.
                View topChildView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (topChildView == null || topChildView.getTop() == 0)) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadConversations();
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cleanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonWarningDialog warningDialog = new CommonWarningDialog(OrderReplyListActivity.this, new CommonWarningDialog.CommonWarningListener() {
                    @Override
                    public void onConfirm() {
                        showProgress("删除中");
                        // Keys are built from the list as last loaded, at the moment the user
                        // confirms.
                        final List<String> conversationKeys = new ArrayList<>();
                        for (LocalConversationBean conversationBean : conversations) {
                            String key = "co.user." + conversationBean.getConversationId();
                            conversationKeys.add(key);
                        }
                        AdapterClient.getInstance().chatManager().deleteConversations(conversationKeys, true, new AdapterCallBack() {
                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            // Both callbacks dismiss the progress, clean ChatHelper and reload, so
                            // a failed remote delete still clears the local list.
                            @Override
                            public void onError(int code, String desc) {
                                dismissProgress();
                                removeLocalConversations(conversationKeys);
                                loadConversations();
                            }

                            @Override
                            public void onSuccess() {
                                dismissProgress();
                                removeLocalConversations(conversationKeys);
                                loadConversations();
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                    }
                }, "确定删除所有召唤回复信息吗？");
                warningDialog.setConfirmText("确认");
                warningDialog.show();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * 过滤会话，只保留最后消息类型为"1"的会话并排序
     */
    protected List<LocalConversationBean> filterConversations(List<LocalConversationBean> old) {
        // A null input yields an empty list rather than null, which loadConversations relies on
        // for size().
        if (old == null) return new ArrayList<>();
        List<LocalConversationBean> newList = new ArrayList<>();
        for (LocalConversationBean item : old) {
            // This check does not depend on the item, so when getSex() returns 2 every item is
            // skipped and the result is empty.
            if (MyApplication.getInstance().getUserInfo().getSex() != 2) {
                if ("1".equals(item.getLastMsgType()))
                    newList.add(item);
            }
        }
        // Uses LocalConversationBean's own compareTo ordering.
        Collections.sort(newList);
        return newList;
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        int menuId = item.getItemId();
        android.widget.AdapterView.AdapterContextMenuInfo menuInfo = (android.widget.AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The menu position indexes the list view's current data; a null bean consumes the event
        // with no action.
        LocalConversationBean conversationBean = conversationListView.getConversation(menuInfo.position);
        if (conversationBean == null) {
            return true;
        }
        if (menuId == R.id.delete_conversation) {
            deleteConversation(conversationBean.getConversationId());
        }
        // Returns true for every item, so the selection is always treated as handled here.
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.only_delete_message, menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from a chat or the
        // notification screen.
        loadConversations();
    }
}
