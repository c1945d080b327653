// Stand-in for GSYVideoPlayer: Debuger.printfLog (named player.Logger by its callers), a debug line in the log.
package player;

import android.util.Log;

public class Logger {

    public static void print(String log) {
        Log.i("GSYVideoPlayer", log);
    }
}
