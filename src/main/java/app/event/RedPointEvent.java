package app.event;

/**
 * IM action redpoint_update: the red points should be fetched again.
 */
public class RedPointEvent {
}
