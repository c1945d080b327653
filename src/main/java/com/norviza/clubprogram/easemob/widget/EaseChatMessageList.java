/*
 * Hosts a swipe-refresh layout and a list view inflated from a layout resource, and hands message
 * display to a ChatMessageAdapter. Style attributes are read into an item style when the view is
 * built from XML. init or initAdapter then builds the adapter with that style, a user id, a row
 * provider and the member list, attaches it and scrolls to the bottom. Most later calls forward to
 * the adapter and do nothing while it is null, so they only take effect after initAdapter.
 * setChatBubbleBackground, setMsgList and setVipChatBG call the adapter without that check.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.model.styles.EaseMessageListItemStyle;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.entiy.club.MemberData;

import java.util.List;

import chat.adapter.ChatMessageAdapter;
import chat.custom.CustomRowProvider;

import shengyi.chat.app.R;

// 展示聊天记录的调用
public class EaseChatMessageList extends RelativeLayout {
    // view
    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected Context context;
    // 传入进来的Style
    protected EaseMessageListItemStyle itemStyle;

    // 会话ID
    protected String conversationId;
    /**
     * Built by initAdapter and null until then, which is why refresh, the scroll methods and the
     * listener setters check it first.
     */
    protected ChatMessageAdapter messageAdapter;

    /**
     * defStyle is not used; delegating to the two-argument constructor means the styled attributes
     * are still read.
     */
    public EaseChatMessageList(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * initStyle runs before initView, so itemStyle already exists when initAdapter later hands it
     * to the adapter.
     */
    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(context, attrs);
        initView(context);
    }

    /**
     * No attributes are read here, so itemStyle is not built on this path; setShowUserNick and the
     * adapter's style both rely on itemStyle, which only the attribute constructors create.
     */
    public EaseChatMessageList(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children to it, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.ease_chat_message_list, this);
        swipeRefreshLayout = findViewById(R.id.chat_swipe_layout);
        listView = findViewById(R.id.list);
    }

    /**
     * Same as initAdapter with a null user id passed on to the adapter.
     */
    public void init(String conversationId, CustomRowProvider customProvider, List<MemberData> members){
        this.initAdapter(conversationId,customProvider,members,null);
    }

    /**
     * Each call replaces any earlier adapter. A row provider or item listener set before the first
     * call is dropped, because those setters skip a null adapter; set them again afterwards.
     */
    public void initAdapter(String conversationId, CustomRowProvider customProvider, List<MemberData> members,String userId) {
        this.conversationId = conversationId;

        messageAdapter = new ChatMessageAdapter(context, conversationId, listView,members);
        messageAdapter.setItemStyle(itemStyle);
        messageAdapter.setUserId(userId);
        messageAdapter.setCustomProvider(customProvider);
        // The bottom scroll comes after setAdapter, so it acts on the adapter that is now attached
        // to the list.
        listView.setAdapter(messageAdapter);
        // 跳转到底部
        refreshMessages();
    }

    protected void initStyle(Context context, AttributeSet attrs) {
        // Attributes are read by index: 2 and 3 feed the avatar and nickname flags with defaults
        // true and false, and the drawable at index 0 is used for both bubble backgrounds.
        TypedArray ta = context.obtainStyledAttributes(attrs, shengyi.chat.app.R.styleable.EaseChatMessageList);
        EaseMessageListItemStyle.Builder builder = new EaseMessageListItemStyle.Builder();
        builder.showAvatar(ta.getBoolean(2, true))
                .showUserNick(ta.getBoolean(3, false))
                .myBubbleBg(ta.getDrawable(0))
                .otherBuddleBg(ta.getDrawable(0))
        ;
        itemStyle = builder.build();
        // The TypedArray is released after the last read and must not be touched after this.
        ta.recycle();
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the list to the given position through the adapter rather than redrawing a single row.
     */
    public void refreshItem(int position) {
        if (messageAdapter != null) {
            messageAdapter.scrollToPosition(position);
        }
    }


    //跳转到底部
    public void refreshMessages() {
        if (messageAdapter != null) {
            messageAdapter.scrollToBottom();
        }
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Only asks the adapter to cancel pending scrolls; nothing in this method touches the message
     * list itself.
     */
    public void clearMessages() {
        if (messageAdapter != null) {
            messageAdapter.cancelPendingScrolls();
        }
    }

    public void setCanShowAvatar(boolean isShow) {
    }

    /**
     * Passes key to the adapter's setKeyword; initAdapter must have run first, since there is no
     * null check.
     */
    public void setChatBubbleBackground(String key) {
        messageAdapter.setKeyword(key);

    }


    /**
     * Has no effect before initAdapter, because the adapter is still null then.
     */
    public void setCustomChatRowProvider(CustomRowProvider rowProvider) {
        if (messageAdapter != null) {
            messageAdapter.setCustomProvider(rowProvider);
        }
    }

    public void setItemClickListener(MessageItemListener listener) {
        if (messageAdapter != null) {
            messageAdapter.setMessageListener(listener);
        }
    }




    /**
     * Hands the list to the adapter without a null check, so initAdapter must come first.
     */
    public void setMsgList(List<AdapterMessage> msgList) {
        messageAdapter.setMessages(msgList);
    }

    public void setShowUserNick(boolean showUserNick) {
        // Changes the shared style object in place; itemStyle exists only when an attribute
        // constructor ran.
        itemStyle.setShowUserNick(showUserNick);
    }

    public void setVipChatBG(boolean isGroup) {
        // Needs initAdapter to have run; it forwards isGroup to the adapter's setGroupChat.
        messageAdapter.setGroupChat(isGroup);
    }


    /**
     * 消息条目点击回调
     */
    public interface MessageItemListener {
        /**
         * Implementations reach the adapter through setItemClickListener; which row events trigger
         * each callback is decided there.
         */
        void onGiftClick(EaseGift gift);

        boolean onBubbleClick(AdapterMessage message);

        void onBubbleLongClick(AdapterMessage message);

        void onUserNickClick(String username);
    }
}
