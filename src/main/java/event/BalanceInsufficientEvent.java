package event;

/**
 * Posted when sending a chat message fails; the chat with userId shows the recharge prompt when the
 * message says the balance is too low.
 */
public class BalanceInsufficientEvent {
    private String message;
    private String userId;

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
