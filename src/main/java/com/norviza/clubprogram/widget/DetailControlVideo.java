/*
 * Customises a StandardGSYVideoPlayer for a detail screen with its own layout, cover image and
 * play and suspend icons. Like ClubControlVideo, it blocks hiding of the view in M0 through A0 and
 * sets that view directly in A, b and l. U, f0, g0 and h0 each let the superclass update the UI
 * first and then pass L0 through A0 as VISIBLE. The A0 override forwards that call because it
 * filters only M0.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import player.Logger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import shengyi.chat.app.R;

public class DetailControlVideo extends StandardGSYVideoPlayer {

    ImageView coverImage;

    public DetailControlVideo(Context context) {
        super(context);
    }

    public DetailControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //是否使用UI进度条隐藏
    protected boolean uiAutoHide = true;

    @Override
    protected void A(Context context) {
        // coverImage can be found only after the superclass call, so getmCoverImage returns null
        // before A runs.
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
        if (view == M0 && visibility != VISIBLE) {
            return;
        } else {
            super.A0(view, visibility);
        }
    }

    @Override
    public void U() {
        super.U();
        Logger.print("Sample startAfterPrepared");
        // Coming after super.U, this leaves L0 visible whatever the superclass set; f0, g0 and h0
        // repeat the same step.
        A0(L0, VISIBLE);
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
    protected void d0() {
        super.d0();
        uiAutoHide = true;
    }

    @Override
    protected void f0() {
        super.f0();
        Logger.print("Sample changeUiToPlayingBufferingShow");
        A0(L0, VISIBLE);
    }

    @Override
    protected void g0() {
        super.g0();
        Logger.print("Sample changeUiToPlayingShow");
        A0(L0, VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_control_video;
    }

    public ImageView getmCoverImage() {
        return coverImage;
    }

    @Override
    protected void h0() {
        super.h0();
        Logger.print("Sample changeUiToPreparingShow");
        A0(L0, VISIBLE);
    }

    @Override
    public void l(Surface surface) {
        super.l(surface);
        if (M0 != null && M0.getVisibility() == VISIBLE) {
            M0.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        uiAutoHide = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    protected void v1() {
        // Unlike ClubControlVideo, j of 2 shows the play icon instead of hiding the view; 7 and
        // every other value show the suspend icon.
        if (A0 instanceof ImageView) {
            ImageView imageView = (ImageView) A0;
            if (this.j == 2) {
                imageView.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_play);

            } else if (this.j == 7) {
                imageView.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            } else {
                imageView.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            }
        }
    }


}
