package playback;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * One player manager per key, for list players (MultiSampleVideo): each row plays through the
 * manager of its own key, so starting one row does not release the others.
 */
public class PlaybackGate extends GSYVideoBaseManager {

    private static final Map<String, PlaybackGate> GATES = new HashMap<>();

    public static PlaybackGate forKey(String key) {
        PlaybackGate gate = GATES.get(key);
        if (gate == null) {
            gate = new PlaybackGate();
            GATES.put(key, gate);
        }
        return gate;
    }

    public void setMute(boolean mute) {
        a(mute);
    }

    /**
     * Pauses every keyed player before a new one is chosen, so the chosen one plays alone.
     */
    public static void prepare() {
        for (PlaybackGate gate : GATES.values()) {
            GSYBaseVideoPlayer player = gate.getCurrent();
            if (player != null) {
                player.d();
            }
        }
    }

    /**
     * Releases every keyed player and forgets their managers.
     */
    public static void releaseAll() {
        for (PlaybackGate gate : GATES.values()) {
            GSYBaseVideoPlayer player = gate.getCurrent();
            if (player != null) {
                player.N();
            }
        }
        GATES.clear();
    }
}
