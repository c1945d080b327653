package event;

/**
 * Posted after the version data was loaded.
 */
public class SexChangeEvent {
}
