package chat.custom;

import android.widget.BaseAdapter;

import com.daltelix.chat.AdapterMessage;

import chat.row.ChatRowProvider;

/**
 * Supplies rows for message kinds the chat list has no built-in provider for.
 */
public interface CustomRowProvider {

    /**
     * Number of view types the custom rows add to the list.
     */
    int getTypeCount();

    /**
     * A provider for this message, or null to use the built-in ones.
     */
    ChatRowProvider createRow(AdapterMessage message, int position, BaseAdapter adapter);
}
