package event;

/**
 * Asks the order tab to reload its orders.
 */
public class OrderRefreshEvent {
}
