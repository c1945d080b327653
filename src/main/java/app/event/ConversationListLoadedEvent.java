package app.event;

/**
 * Posted when the conversation list has been loaded or changed.
 */
public class ConversationListLoadedEvent {
}
