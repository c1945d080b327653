/*
 * Video player view built on StandardGSYVideoPlayer with its own layout containing a thumbnail
 * image. Each override calls the superclass first, except A0 for one case, and then adjusts the
 * visibility of M0 or A0 based on the field j or the render type. thumbImage is looked up after
 * super.A runs and is filled by loadThumbImage.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class SimpleControlVideo extends StandardGSYVideoPlayer {

    ImageView thumbImage;

    public SimpleControlVideo(Context context) {
        super(context);
    }

    public SimpleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a view with id thumbImage for the lookup in A.
        return R.layout.simple_control_video;
    }

    @Override
    protected void A(Context context) {
        super.A(context);
        // Looked up only after super.A, so the layout is in place when findViewById runs.
        thumbImage = findViewById(R.id.thumbImage);
        if (null != M0) {
            // show M0 while the player state is -1, 0 or 7
            if (j == -1 ||
                    j == 0 ||
                    j == 7) {
                M0.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void A0(View v, int color) {
        // M0 only accepts the value 0 here
        if (v == M0 && color != 0) {
            return;
        } else {
            // Every other view, and M0 with the value 0, goes through the superclass unchanged.
            super.A0(v, color);
        }
    }



    @Override
    protected void M0(float absDeltaX, float absDeltaY) {
        super.M0(absDeltaX, absDeltaY);
        // After the superclass handles the call, the flags j0, i0 and l0 are forced back to false.
        j0 = false;
        i0 = false;
        l0 = false;
    }

    @Override
    public void l(Surface surface) {
        super.l(surface);
        // Hides M0 only when it exists and is currently visible.
        if(null != M0 && M0.getVisibility() == VISIBLE) {
            M0.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void b(Surface surface) {
        super.b(surface);
        // Same hiding as in l, but only when GSYVideoType reports a render type other than 0.
        if (GSYVideoType.getRenderType() != 0 && null != M0 && M0.getVisibility() == VISIBLE) {
            M0.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void v1() {
        // hide the A0 image while the state is 2, show it otherwise
        if (A0 instanceof ImageView) {
            ImageView imageView = (ImageView) A0;
            if (j == 2) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Uses thumbImage, so it is meaningful only after A has run and assigned that field.
     */
    public void loadThumbImage(String thumb) {
        ImageLoader.loadPreviewImage(thumbImage, thumb);
    }
}
