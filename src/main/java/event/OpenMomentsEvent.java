package event;

/**
 * Posted by the order tab when the orders are used up (go to the posts).
 */
public class OpenMomentsEvent {
}
