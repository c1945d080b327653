// Stand-in for GSYVideoPlayer: GSYVideoType, the global render type and picture scaling of all players.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** Render types: 0 TextureView, 1 SurfaceView, 2 GLSurfaceView. */
    private static int renderType = 0;
    private static int showType = 0;

    public static int getRenderType() {
        return renderType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }

    /** 4: fill the view, cropping the picture. */
    public static void setShowType(int type) {
        showType = type;
    }
}
