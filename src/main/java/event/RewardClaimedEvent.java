package event;

/**
 * Posted after the limited benefit reward was claimed.
 */
public class RewardClaimedEvent {
}
