package event;

/**
 * Tells the order tab about voice playback elsewhere; any type but 0 stops its own playback.
 */
public class VoicePlaybackEvent {
    private int type;

    public int getType() {
        return type;
    }
}
