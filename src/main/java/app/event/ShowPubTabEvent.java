package app.event;

/**
 * IM flag is_pub_message: the pub message tab should be shown.
 */
public class ShowPubTabEvent {
}
