package event;

/**
 * Posted once a recharge order is made; the video call hides its low-balance tip.
 */
public class DiamondTipHideEvent {
}
