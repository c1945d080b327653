package app.event;

/**
 * IM action new_chat_reward: a chat reward notice with its text and message time.
 */
public class ChatRewardEvent {
    private String text;
    private long time;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
