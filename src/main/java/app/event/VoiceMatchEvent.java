package app.event;

/**
 * IM actions ETM_MatchChatOrder and ETM_GetVoiceMatch: a voice match is offered.
 */
public class VoiceMatchEvent {
}
