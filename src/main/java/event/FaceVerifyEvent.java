package event;

/**
 * Result of the face (community) certification; message holds the reason of a failure.
 */
public class FaceVerifyEvent {
    private boolean success;
    private String message;

    public FaceVerifyEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
