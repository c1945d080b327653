/*
 * Extends StandardGSYVideoPlayer with its own layout and an ImageView found by the thumbImage id,
 * which callers can reach and set a scale type on. The overrides steer M0 and A0 by the value of
 * j. A shows M0 when j is -1, 0 or 7. A0 drops every request that would make M0 anything but
 * visible. v1 swaps the image on A0.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import shengyi.chat.app.R;

public class HomeControlVideo extends StandardGSYVideoPlayer {

    ImageView coverImage;
    public HomeControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeControlVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_control_video;
    }

    @Override
    protected void A(Context context) {
        super.A(context);
        coverImage=findViewById(R.id.thumbImage);
        if (M0 != null) {
            if (j == -1||j==0||j==7)
                M0.setVisibility(View.VISIBLE);
        }
    }
    public ImageView getmCoverImage() {
        return coverImage;
    }

    /**
     * Any description containing widthFit fits the whole image inside the view, and every other
     * value crops to fill it. The description must not be null.
     */
    public void setImagescaleType(String imageDescription) {
        if (imageDescription.contains("widthFit")) {
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }
    }
    @Override
    protected void A0(View view, int visibility) {
        // Only requests that would hide M0 are dropped. Requests for other views, and requests
        // that make M0 visible, reach the superclass.
        if (view == M0 && visibility != View.VISIBLE) {
            return;
        }
        super.A0(view, visibility);
    }

    @Override
    protected void v1() {
        // Nothing changes unless A0 is an ImageView. When j is 2 it is hidden and given the play
        // icon. Any other value gives it the suspend icon and leaves its visibility unchanged.
        if (A0 instanceof ImageView) {
            ImageView imageView = (ImageView) A0;
            if (j == 2) {
                imageView.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_play);
            } else if (j == 7){
                imageView.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            }else {
                imageView.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            }
        }
    }
    @Override
    public void b(Surface surface) {
        super.b(surface);
        // M0 is hidden here only when GSYVideoType.getRenderType() is nonzero. l() hides it
        // without that check. Both call setVisibility directly, so the filter in A0 does not
        // block them.
        if (GSYVideoType.getRenderType() != 0 && M0 != null && M0.getVisibility() == View.VISIBLE) {
            M0.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void l(Surface surface) {
        super.l(surface);
        if (M0 != null && M0.getVisibility() == View.VISIBLE) {
            M0.setVisibility(View.INVISIBLE);
        }
    }
}
