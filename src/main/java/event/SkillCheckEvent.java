package event;

/**
 * Result of the voice skill check; message holds the reason of a failure.
 */
public class SkillCheckEvent {
    private boolean success;
    private String message;

    public SkillCheckEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
