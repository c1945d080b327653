// Stand-in for GSYVideoPlayer: GSYVideoManager, the shared manager of players that have no key of their own.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops and releases the player playing through the shared manager. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.getCurrent();
        if (player != null) player.N();
    }
}
