package app.event;

/**
 * Asks the 1:1 chat to redraw its message list; a userId naming the open peer is skipped.
 */
public class MessageRefreshEvent {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
