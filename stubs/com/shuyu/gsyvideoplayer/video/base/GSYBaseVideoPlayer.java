// Stand-in for GSYVideoPlayer: GSYBaseVideoPlayer, a player view that keeps its URL, options and play state and decodes nothing. Member names are the ones its callers use (A = init, W = startPlayLogic, d = onVideoPause, L = onVideoResume, N = release, ...).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;

import dc.b_2;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    /** mCurrentState: -1 before set up, then one of CURRENT_STATE_*. */
    protected int j = -1;
    /** mThumbImageViewLayout (id "thumb"), mStartButton (id "start"), mBottomContainer (id "layout_bottom"). */
    protected ViewGroup M0;
    protected View A0;
    protected View L0;
    /** Drag gesture flags: change position, change volume, change brightness. */
    protected boolean j0, i0, l0;
    /** mShowFullAnimation */
    protected boolean W0;

    private String url;
    private String title;
    private boolean cacheWithPlay;
    private boolean looping;
    private boolean touchWiget = true;
    private boolean showPauseCover;
    private String playTag = "";
    private int playPosition = -22;
    private b_2 callBack;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        A(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        A(context);
    }

    public int getLayoutId() {
        return 0;
    }

    /** init: inflates getLayoutId() and finds the thumb, start button and bottom bar by their ids. */
    protected void A(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        M0 = (ViewGroup) findNamed("thumb");
        A0 = findNamed("start");
        L0 = findNamed("layout_bottom");
        if (A0 != null) A0.setOnClickListener(v -> {
            if (j == CURRENT_STATE_PLAYING) d();
            else if (j == CURRENT_STATE_PAUSE) L(false);
            else if (j != CURRENT_STATE_PREPAREING) W();
        });
    }

    private View findNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return j;
    }

    /** setUp with the cache path and whether to reset the state to normal. */
    protected boolean S(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        if (changeState) setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return S(url, cacheWithPlay, null, title, true);
    }

    /** startPlayLogic: prepares the URL; being prepared is reported once the view's looper runs. */
    public void W() {
        if (TextUtils.isEmpty(url)) return;
        getGSYVideoManager().setCurrent(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        post(this::a);
    }

    /** onPrepared */
    public void a() {
        if (j != CURRENT_STATE_PREPAREING) return;
        U();
        if (callBack != null) callBack.x3(url, title, this);
    }

    /** startAfterPrepared */
    public void U() {
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** onVideoPause */
    public void d() {
        if (j == CURRENT_STATE_PLAYING || j == CURRENT_STATE_PREPAREING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    /** onVideoResume */
    public void L(boolean seek) {
        if (j == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** release */
    public void N() {
        getGSYVideoManager().clearCurrent(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void setStateAndUi(int state) {
        j = state;
        if (state == CURRENT_STATE_NORMAL) {
            d0();
        } else if (state == CURRENT_STATE_PREPAREING) {
            h0();
        } else if (state == CURRENT_STATE_PLAYING) {
            g0();
        } else if (state == CURRENT_STATE_PAUSE) {
            A0(A0, VISIBLE);
            if (showPauseCover) A0(M0, VISIBLE);
        }
        v1();
    }

    /** setViewShowState */
    protected void A0(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /** changeUiToNormal */
    protected void d0() {
        A0(A0, VISIBLE);
        A0(M0, VISIBLE);
        A0(L0, INVISIBLE);
    }

    /** changeUiToPreparingShow */
    protected void h0() {
        A0(A0, INVISIBLE);
        A0(M0, VISIBLE);
        A0(L0, VISIBLE);
    }

    /** changeUiToPlayingShow */
    protected void g0() {
        A0(A0, VISIBLE);
        A0(M0, INVISIBLE);
        A0(L0, VISIBLE);
    }

    /** changeUiToPlayingBufferingShow: nothing streams here, so no buffering is ever shown. */
    protected void f0() {
        h0();
    }

    /** updateStartImage */
    protected void v1() {
    }

    /** onSurfaceAvailable: no surface is made, as nothing is drawn. */
    public void b(Surface surface) {
    }

    /** onSurfaceUpdated: no frame is ever drawn. */
    public void l(Surface surface) {
    }

    /** touchSurfaceMoveFullLogic: without a picture there is nothing to seek, so no drag sets j0/i0/l0. */
    protected void M0(float absDeltaX, float absDeltaY) {
    }

    /** cloneParams */
    protected void U0(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.url = from.url;
        to.title = from.title;
        to.cacheWithPlay = from.cacheWithPlay;
        to.looping = from.looping;
        to.callBack = from.callBack;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void setThumbImageView(View view) {
        if (M0 == null) return;
        M0.removeAllViews();
        M0.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
    }

    public void setVideoAllCallBack(b_2 callBack) {
        this.callBack = callBack;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }
}
