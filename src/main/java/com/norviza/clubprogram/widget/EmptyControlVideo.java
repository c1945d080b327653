/*
 * Presents a StandardGSYVideoPlayer as a non-interactive preview. dispatchTouchEvent returns
 * false, so neither the player nor its children receive touches, and S loads a preview image of
 * the URL into iv_thumb before passing the URL on. The two-argument constructor, used for XML
 * inflation, clips the view to a rounded outline; the one-argument constructor does not.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

import outline.RoundOutlineProvider;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 设置圆角
        int cornerRadiusPx = getResources().getDimensionPixelSize(R.dimen.dimen_8);
        // setClipToOutline is needed as well, since an outline alone does not clip drawing.
        setOutlineProvider(new RoundOutlineProvider(cornerRadiusPx));
        setClipToOutline(true);


    }

    @Override
    protected void M0(float x, float y) {
        super.M0(x, y);
        // After the superclass handles the call, the flags j0, i0 and l0 are all forced to false.
        j0 = false;
        i0 = false;
        l0 = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    protected boolean S(String url, boolean cacheWithPlay, File cachePath, String title, boolean loop) {
        // The thumbnail is requested before the superclass call, whose return value is passed back
        // unchanged.
        ImageView imageView = findViewById(R.id.iv_thumb);
        ImageLoader.loadPreviewImage(imageView, url);
        return super.S(url, cacheWithPlay, cachePath, title, loop);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void a() {
        super.a();
        getGSYVideoManager().k().a(true);
    }

    @Override
    public void setThumbImageView(View view) {
        super.setThumbImageView(view);
    }


}
