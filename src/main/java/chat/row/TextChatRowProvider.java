/*
 * Supplies plain-text rows: createRow builds an EaseChatRowText with the member list given at
 * construction, and clicks fall through to the base class's empty handler.
 */
package chat.row;

import android.content.Context;
import android.widget.BaseAdapter;

import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.easemob.widget.chatrow.EaseChatRow;
import com.norviza.clubprogram.easemob.widget.chatrow.EaseChatRowText;
import com.norviza.clubprogram.entiy.club.MemberData;

import java.util.List;

/**
 * 普通文本聊天行
 */
public class TextChatRowProvider extends ChatRowProvider {

    /**
     * Handed to every text row this provider creates; it is kept by reference, not copied.
     */
    private List<MemberData> members;

    public TextChatRowProvider(List<MemberData> members) {
        this.members = members;
    }

    @Override
    public void onMessageClick(AdapterMessage message) {
        super.onMessageClick(message);
    }
    @Override
    protected EaseChatRow createRow(Context context, AdapterMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowText(context, message, position, adapter,members);
    }
}
