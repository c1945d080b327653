package event;

/**
 * Asks the open chat screens to load the balance again from the server.
 */
public class DiamondRefreshEvent {
}
