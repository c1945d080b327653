package event;

/**
 * An IM message answering the user's voice order (chat_order_type 2); easemobId is the sender.
 */
public class VoiceReplyEvent {
    private String easemobId;

    public VoiceReplyEvent(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getEasemobId() {
        return easemobId;
    }
}
