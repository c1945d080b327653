package event;

/**
 * An action for the open chat with userId, e.g. 1 relation made, 2 close the chat, 3 balance too
 * low, 8 show message as a toast.
 */
public class ChatActionEvent {
    private int action;
    private int chatCount;
    private String message;
    private String userId;

    public ChatActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public int getChatCount() {
        return chatCount;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
