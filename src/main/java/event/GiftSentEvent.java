package event;

/**
 * Posted after a gift was sent from a post, comment or ranking.
 */
public class GiftSentEvent {
}
