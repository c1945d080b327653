package event;

/**
 * Posted after a post was published, changed or deleted.
 */
public class DynamicChangedEvent {
}
