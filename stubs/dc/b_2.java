// Stand-in for GSYVideoPlayer: GSYSampleCallBack (obfuscated dc.b_2 as its callers name it), the player callbacks with empty bodies to override.
package dc;

public class b_2 {

    /** onPrepared(url, title, player) */
    public void x3(String url, Object... objects) {
    }
}
