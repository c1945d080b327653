// Stand-in for GSYVideoPlayer: GSYVideoBaseManager, which keeps the one player that plays through it and the mute switch (nothing is decoded, so nothing is heard).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoBaseManager {

    private GSYBaseVideoPlayer current;
    private boolean needMute;

    /** A player starting here stops the one that played here before. */
    public void setCurrent(GSYBaseVideoPlayer player) {
        if (current != null && current != player) current.N();
        current = player;
    }

    public void clearCurrent(GSYBaseVideoPlayer player) {
        if (current == player) current = null;
    }

    public GSYBaseVideoPlayer getCurrent() {
        return current;
    }

    public boolean isPlaying() {
        return current != null && current.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** getPlayer: the decoder side, which here is the manager itself. */
    public GSYVideoBaseManager k() {
        return this;
    }

    /** setNeedMute */
    public void a(boolean needMute) {
        this.needMute = needMute;
    }
}
