package event;

/**
 * An IM message answering the user's pub order (chat_order_type 1); easemobId is the sender.
 */
public class PubReplyEvent {
    private String easemobId;

    public PubReplyEvent(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getEasemobId() {
        return easemobId;
    }
}
