package app.event;

/**
 * Posted by the 1:1 chat when it closes (false).
 */
public class ChatStateEvent {
    private boolean open;

    public ChatStateEvent(boolean open) {
        this.open = open;
    }
}
