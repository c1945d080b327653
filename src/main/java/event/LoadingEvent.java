package event;

/**
 * The open call screens hang up on it.
 */
public class LoadingEvent {
}
