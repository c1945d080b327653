package event;

/**
 * An IM message answering the user's text summon (chat_order_type 0); easemobId is the sender.
 */
public class ChatReplyEvent {
    private String easemobId;

    public ChatReplyEvent(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getEasemobId() {
        return easemobId;
    }
}
