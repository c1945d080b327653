/*
 * Extends StandardGSYVideoPlayer with its own layout and tighter control over the view held in M0.
 * Visibility requests for M0 that pass through A0 are dropped unless they are VISIBLE, while b and
 * l hide M0 by calling setVisibility directly. It also clears three flags after the parent's M0
 * method runs. It carries W0 over when U0 copies state from one player to another.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import shengyi.chat.app.R;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    ImageView coverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    protected void A(Context context) {
        super.A(context);
        // The lookup runs after super.A. M0 is forced visible only for the three listed values of
        // j and otherwise keeps whatever visibility it already has.
        coverImage = findViewById(R.id.thumbImage);
        if (M0 != null) {
            if (j == -1 || j == 0 || j == 7) {
                M0.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void A0(View view, int visibility) {
        // Because non-VISIBLE requests for M0 stop here, the hides in b and l bypass A0 and call
        // setVisibility themselves.
        if (view == M0 && visibility != View.VISIBLE) {
            return;
        }
        super.A0(view, visibility);
    }

    @Override
    protected void M0(float absDeltaX, float absDeltaY) {
        // The flags are cleared after the super call, so any value the parent sets during this
        // call is overwritten.
        super.M0(absDeltaX, absDeltaY);
        // 清除父类设置的手势标记
        j0 = false;
        i0 = false;
        l0 = false;
    }

    @Override
    protected void U0(GSYBaseVideoPlayer sourceGSY, GSYBaseVideoPlayer targetGSY) {
        super.U0(sourceGSY, targetGSY);
        // Both casts throw ClassCastException unless source and target are SampleCoverVideo
        // instances.
        SampleCoverVideo su = (SampleCoverVideo) sourceGSY;
        SampleCoverVideo st = (SampleCoverVideo) targetGSY;
        st.W0 = su.W0;
    }

    @Override
    public void b(Surface surface) {
        super.b(surface);
        // Here M0 is hidden only while GSYVideoType.getRenderType() is nonzero; l hides it
        // unconditionally. INVISIBLE keeps its layout space.
        if (GSYVideoType.getRenderType() != 0 && M0 != null && M0.getVisibility() == VISIBLE) {
            M0.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void l(Surface surface) {
        super.l(surface);
        if (M0 != null && M0.getVisibility() == VISIBLE) {
            M0.setVisibility(INVISIBLE);
        }
    }
}
