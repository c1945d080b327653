package event;

/**
 * Result of a payment: action is "ACTION_PAY_RESULT_BROADCAST_SUCCESS" or
 * "ACTION_PAY_RESULT_BROADCAST_FAIL".
 */
public class PayResultEvent {
    private String action;

    public PayResultEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
