package event;

/**
 * Posted after the cached user info changed; the screens draw it again.
 */
public class UserInfoChangedEvent {
}
