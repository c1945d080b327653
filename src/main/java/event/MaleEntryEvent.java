package event;

/**
 * Posted when a male user taps a home entry of type 7.
 */
public class MaleEntryEvent {
}
