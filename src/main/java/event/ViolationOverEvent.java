package event;

/**
 * IM action ETM_VideoChatViolationOver: the violation mute of a video call ends.
 */
public class ViolationOverEvent {
}
