/*
 * Base for per-message-type chat row providers. prepareRow stores the context and adapter and asks
 * the subclass's createRow for an EaseChatRow, which it keeps. bindMessage records the message,
 * position and listener, then binds that row. Most setters pass display options straight to the
 * stored row, so prepareRow must run before them and before bindMessage. Click and detach
 * callbacks do nothing here and are meant to be overridden.
 */
package chat.row;

import android.content.Context;
import android.widget.BaseAdapter;

import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.model.styles.EaseMessageListItemStyle;
import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.easemob.widget.chatrow.EaseChatRow;

/**
 * 消息行布局提供者
 */
public abstract class ChatRowProvider implements EaseChatRow.ChatRowListener {

    private EaseChatRow row;
    private Context context;
    private BaseAdapter adapter;
    private AdapterMessage message;
    private int position;
    private EaseChatMessageList.MessageItemListener listener;

    @Override
    public void onMessageClick(AdapterMessage message) {

    }

    public EaseChatRow prepareRow(Context context, AdapterMessage message, int position, BaseAdapter adapter){
        this.context = context;
        this.adapter = adapter;
        row = createRow(context, message, position, adapter);
        return row;
    }

    protected EaseChatRow getRow() {
        return row;
    }

    public void setBubbleUrl(String url){
        row.setBubbleUrl(url);
    }

    public void setFlagState(boolean setFlagState){
    }

    public void setPubAvatar(String pubAvatar){
        row.setMyPubAvatar(pubAvatar);
    }

    public void setShowVipChatBg(boolean isVip){
        row.setShowVipChatBG(isVip);
    }

    public void bindMessage(AdapterMessage message,int position,EaseChatMessageList.MessageItemListener listener,EaseMessageListItemStyle style){
        this.message = message;
        this.position = position;
        this.listener = listener;
        // Hands this provider to the row as its listener argument, along with the item listener
        // and style.
        row.bind(message,position,listener,this,style);
    }

    /**
     * Subclasses build their concrete row here. It is called once per prepareRow, and the result
     * replaces any earlier row.
     */
    protected abstract EaseChatRow createRow(Context context, AdapterMessage message, int position, BaseAdapter adapter);

    @Override
    public void onDetachedFromWindow() {

    }
}
