package event;

/**
 * A warning from the server during a call (IM action ETM_VideoChatAlert), shown in a dialog.
 */
public class ErrorDialogEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
