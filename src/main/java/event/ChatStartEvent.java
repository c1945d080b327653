package event;

/**
 * Posted by the order tab's right button when no order is shown (go and chat).
 */
public class ChatStartEvent {
}
