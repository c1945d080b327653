/*
 * Customises a StandardGSYVideoPlayer with its own layout, a cover image view and play-state
 * icons. The A0 override refuses to hide the view in M0, so A, b and l change its visibility by
 * calling setVisibility on it directly. b and l make it invisible once a surface is passed to
 * them, while A forces it visible when j is -1, 0 or 7.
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

public class ClubControlVideo extends StandardGSYVideoPlayer {

    ImageView coverImage;

    public ClubControlVideo(Context context) {
        super(context);
    }

    public ClubControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void A(Context context) {
        // The superclass runs first and coverImage is looked up only afterwards, so getmCoverImage
        // returns null until A has run.
        super.A(context);
        //覆盖原有自定义状态
        coverImage = findViewById(R.id.thumbImage);
        if (M0 != null) {
            if (this.j == -1
                    || this.j == 0
                    || this.j == 7) {
                M0.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void A0(View view, int visibility) {
        // Only requests to give M0 a visibility other than VISIBLE are dropped; every other view
        // and value goes on to the superclass.
        if (view == M0 && visibility != VISIBLE) {
            return;
        } else {
            super.A0(view, visibility);
        }
    }

    @Override
    public void b(Surface surface) {
        super.b(surface);
        // b hides M0 only when the render type is not 0, whereas l hides it unconditionally.
        if (GSYVideoType.getRenderType() != 0) {
            if (M0 != null && M0.getVisibility() == VISIBLE) {
                M0.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.club_control_video;
    }

    public ImageView getmCoverImage() {
        return coverImage;
    }

    @Override
    public void l(Surface surface) {
        super.l(surface);
        if (M0 != null && M0.getVisibility() == VISIBLE) {
            M0.setVisibility(INVISIBLE);
        }
    }

    public void setImagescaleType(String path) {
        // A path containing the substring widthFit, such as one ending in ?widthFit, is fitted
        // whole; any other path is cropped to fill. path must be non-null and A must already have
        // set coverImage.
        if (path.contains("widthFit")) {
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }

    @Override
    protected void v1() {
        // The field A0 tested here is distinct from the method A0 overridden above.
        if (A0 instanceof ImageView) {
            ImageView imageView = (ImageView) A0;
            // j of 2 hides the icon; 7 and every other value set the same suspend icon.
            if (this.j == 2) {
                imageView.setVisibility(GONE);
            } else if (this.j == 7) {
                imageView.setImageResource(R.mipmap.chat_icon_message_group_popup_suspend);
            } else {
                imageView.setImageResource(R.mipmap.chat_icon_message_group_popup_suspend);
            }
        }
    }
}
