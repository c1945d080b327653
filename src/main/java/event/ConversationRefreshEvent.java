package event;

/**
 * Asks the open chat (and the conversation list) to reload its messages; userId names the peer
 * when the refresh concerns one chat only.
 */
public class ConversationRefreshEvent {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
