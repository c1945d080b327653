/*
 * Feeds a list of chat messages into a ListView, building each row through a provider chosen by
 * message type and keeping that provider in the row view's tag for reuse. Settings held on the
 * adapter (avatar flag, user id, group flag, keyword, item listener and style) are pushed into the
 * provider on every getView call, just before binding. Scroll requests go through a Handler with a
 * 300 ms delay, and each new request replaces any pending one of the same kind. Until setMessages
 * is called, the count is zero and no rows are shown.
 */
package chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.model.styles.EaseMessageListItemStyle;
import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.entiy.club.MemberData;

import chat.custom.CustomRowProvider;
import chat.row.ChatRowProvider;
import chat.row.TextChatRowProvider;
import chat.row.VoiceChatRowProvider;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter{

    private Context context;
    private List<MemberData> members;

    List<AdapterMessage> messages = null;
    private ListView listView;
    /**
     * The no-argument Handler uses the current thread's looper. Message 1 selects the last
     * message, if there is one, and message 2 selects the position carried in arg1.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(messages != null && messages.size() > 0){
                        listView.setSelection(messages.size() - 1);
                    }
                    break;
                case 2:
                    int position = msg.arg1;
                    listView.setSelection(position);
                    break;
                default:
                    break;
            }
        }
    };

    private EaseChatMessageList.MessageItemListener listener;

    private CustomRowProvider customProvider;

    private EaseMessageListItemStyle itemStyle;
    private String chatId;
    private boolean showAvatar = true;
    private String userId = null;
    private boolean groupChat = false;

    private String keyword = "";

    public ChatMessageAdapter(Context context, String chatId, ListView listView, List<MemberData> members){
        this.context = context;
        this.listView = listView;
        this.chatId = chatId;
        this.members = members;
    }

    protected ChatRowProvider createProvider(AdapterMessage message, int position){
        // A custom provider wins whenever it returns a non-null row. Otherwise TXT and VOICE
        // messages get the built-in providers, and any other type leaves the provider null.
        if(customProvider != null && customProvider.createRow(message, position, this) != null){
            return customProvider.createRow(message, position, this);
        }

        ChatRowProvider provider = null;
        switch (message.getType()){
            case TXT:
                provider = new TextChatRowProvider(members);
                break;
            case VOICE:
                provider = new VoiceChatRowProvider(members);
                break;

            default:
                break;
        }

        return provider;
    }

    @Override
    public AdapterMessage getItem(int position){
        if(messages != null && position < messages.size()){
            return messages.get(position);
        }
        return null;
    }

    /**
     * Removing the pending message 2 first means only the latest request is applied. For example,
     * scrollToPosition(5) followed by scrollToPosition(9) within 300 ms selects only 9.
     */
    public void scrollToPosition(int position) {
        notifyDataSetChanged();
        handler.removeMessages(2);
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = position;
        handler.sendMessageDelayed(msg, 300);
    }
    public void scrollToBottom(){
        notifyDataSetChanged();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 300);
    }

    /**
     * Cancels any pending scroll actions enqueued on the Handler.
     */
    public void cancelPendingScrolls() {
        if (handler != null) {
            // A null token clears every pending message on this handler, so both the bottom scroll
            // and the position scroll are dropped.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Text rows map to 0 when received and 1 otherwise, and voice rows map to 7 when received
        // and 6 otherwise. A missing item or any other type yields -1.
        AdapterMessage message = getItem(position);
        if(message == null){
            return -1;
        }

        if(message.getType() == AdapterMessage.Type.TXT){
            return message.direct() == AdapterMessage.Direct.RECEIVE ?
                    0 : 1;
        }else if(message.getType() == AdapterMessage.Type.VOICE){
            return message.direct() == AdapterMessage.Direct.RECEIVE ? 7 : 6;
        }
        return -1;//invalid
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent) {
        AdapterMessage message = getItem(position);
        ChatRowProvider provider = null;
        // A fresh row gets a new provider stored as its tag. A recycled view brings back the
        // provider it was first built with.
        if (convertView == null) {
            provider = createProvider(message, position);
            convertView = provider.prepareRow(context, message, position, this);
            convertView.setTag(provider);
        }else{
            provider = (ChatRowProvider) convertView.getTag();
        }
        // These settings are reapplied on every call because a recycled provider may still hold
        // values from an earlier bind.
        provider.setFlagState(showAvatar);
        provider.setPubAvatar(userId);
        provider.setShowVipChatBg(groupChat);
        provider.setBubbleUrl(keyword);
        provider.bindMessage(message, position, listener, itemStyle);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Reserves 14 built-in view types plus the custom ones, so a custom provider with 3 types
        // gives 17.
        if(customProvider != null && customProvider.getTypeCount() > 0){
            return customProvider.getTypeCount() + 14;
        }
        return 14;
    }


    /**
     * set custom message row provider
     */
    public void setCustomProvider(CustomRowProvider provider){
        customProvider = provider;
    }


    /**
     * set message item click and long click listener
     */
    public void setMessageListener(EaseChatMessageList.MessageItemListener listener){
        this.listener = listener;
    }

    /**
     * set message list item style
     */
    public void setItemStyle(EaseMessageListItemStyle itemStyle){
        this.itemStyle = itemStyle;
    }

    /**
     * set message list
     */
    public void setMessages(List<AdapterMessage> messages){
        // Only the reference is kept, so getCount and getItem read this same list afterwards.
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

}
