package event;

/**
 * Posted after the red points were stored; badges are drawn again.
 */
public class RedPointRefreshEvent {
}
