/*
 * Called by MediaPlayer when the async prepare started in UserHomepageActivity.prepareVoice
 * completes. It starts the page's shared player, then posts a VoiceAnimRunnable to the UI thread
 * carrying the animation and control views chosen for that clip.
 */
package com.norviza.clubprogram.view.my.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final UserHomepageActivity homepage;
    final LottieAnimationView animationView;
    final ImageView voiceControlView;

    PreparedListener(UserHomepageActivity activity, LottieAnimationView animationView, ImageView voiceControlView) {
        homepage = activity;
        this.animationView = animationView;
        this.voiceControlView = voiceControlView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        homepage.mediaPlayer.start();
        homepage.activity.runOnUiThread(new VoiceAnimRunnable(this));

    }
}
