package event;

/**
 * Posted when a message to userId was sent in a pub chat; its talk count goes up by one.
 */
public class TalkCountChangedEvent {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
