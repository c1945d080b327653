package event;

/**
 * Posted when the level-up card state changed (used or expired).
 */
public class LevelUpCardEvent {
}
