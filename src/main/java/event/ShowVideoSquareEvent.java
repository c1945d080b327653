package event;

/**
 * Asks the call tab to show its video square.
 */
public class ShowVideoSquareEvent {
}
