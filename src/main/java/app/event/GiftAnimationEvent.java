package app.event;

/**
 * Asks the 1:1 chat to play a gift animation.
 */
public class GiftAnimationEvent {
}
