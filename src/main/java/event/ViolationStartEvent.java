package event;

/**
 * IM action ETM_VideoChatViolationMute: a video call is muted for a violation.
 */
public class ViolationStartEvent {
}
