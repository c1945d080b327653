package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.util.ImageLoader;

import playback.PlaybackGate;

import shengyi.chat.app.R;

/**
 * List player: it plays through the PlaybackGate of its own key (play position + play tag), so
 * every row of a list keeps its own state. The cover is an image, or the video's cover or first
 * frame.
 */
public class MultiSampleVideo extends StandardGSYVideoPlayer {

    ImageView coverImage;

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    protected void A(Context context) {
        super.A(context);
        coverImage = findViewById(R.id.thumbImage);
    }

    public String getKey() {
        return "MultiSampleVideo" + getPlayPosition() + getPlayTag();
    }

    @Override
    public PlaybackGate getGSYVideoManager() {
        return PlaybackGate.forKey(getKey());
    }

    /** For users without a video: the image is the cover. */
    public void setImageCover(String imageUrl) {
        ImageLoader.loadImageDefault(coverImage, imageUrl);
    }

    /** The video's cover image, or its first frame when it has none. */
    public void setVideoCover(String videoUrl, String coverUrl) {
        ImageLoader.loadBackgroundImage(coverImage, videoUrl, coverUrl);
    }
}
