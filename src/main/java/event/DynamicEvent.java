package event;

/**
 * Asks the user's post list to reload.
 */
public class DynamicEvent {
}
