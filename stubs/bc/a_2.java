// Stand-in for GSYVideoPlayer: GSYVideoOptionBuilder (obfuscated bc.a_2 as its callers name it), which collects a player's options and applies them in a(player).
package bc;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import dc.b_2;

public class a_2 {

    private boolean isTouchWiget = true;
    private String url;
    private boolean cacheWithPlay;
    private String playTag = "";
    private int playPosition = -22;
    private b_2 callBack;

    /** setIsTouchWiget */
    public a_2 d(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    /** setUrl */
    public a_2 l(String url) {
        this.url = url;
        return this;
    }

    /** setCacheWithPlay */
    public a_2 c(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /** setPlayTag */
    public a_2 i(String playTag) {
        this.playTag = playTag;
        return this;
    }

    /** setPlayPosition */
    public a_2 h(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    /** setVideoAllCallBack */
    public a_2 m(b_2 callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Rotation, landscape lock and full-screen options. The stand-in player never leaves its view
     * (no full screen, no rotation), so these are accepted and have nothing to change.
     */
    public a_2 j(boolean value) {
        return this;
    }

    public a_2 e(boolean value) {
        return this;
    }

    public a_2 k(boolean value) {
        return this;
    }

    public a_2 g(boolean value) {
        return this;
    }

    public a_2 f(boolean value) {
        return this;
    }

    /** build(player) */
    public void a(GSYBaseVideoPlayer player) {
        player.setIsTouchWiget(isTouchWiget);
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setVideoAllCallBack(callBack);
        player.setUp(url, cacheWithPlay, "");
    }
}
