/*
 * Runs on the UI thread after playback starts and passes the listener's stored animation and
 * control views to showVoiceAnimation.
 */
package com.norviza.clubprogram.view.my.activity;

class VoiceAnimRunnable implements Runnable {
    final PreparedListener listener;

    VoiceAnimRunnable(PreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        //播放动画
        listener.homepage.showVoiceAnimation(listener.animationView, listener.voiceControlView);
    }
}
