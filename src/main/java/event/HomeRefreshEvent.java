package event;

/**
 * Asks the summon tab to reload its home layout.
 */
public class HomeRefreshEvent {
}
