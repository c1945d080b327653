package event;

/**
 * Posted after a dress-up item was bought.
 */
public class BuySuccessEvent {
}
