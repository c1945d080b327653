package event;

/**
 * Asks the forwarded-platform and pub message lists to reload.
 */
public class ConversationListChangedEvent {
}
