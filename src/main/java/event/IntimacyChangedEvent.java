package event;

/**
 * The intimacy with userId after a message was sent.
 */
public class IntimacyChangedEvent {
    private int intimacy;
    private String userId;

    public int getIntimacy() {
        return intimacy;
    }

    public String getUserId() {
        return userId;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
