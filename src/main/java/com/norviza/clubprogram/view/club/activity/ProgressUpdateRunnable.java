/*
 * Applies a posted loading progress to GameCallActivity's views on the UI thread. At 100 the
 * loading layout is hidden, the web view shown and the progress dismissed; any other value updates
 * the bar and percent text.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

class ProgressUpdateRunnable implements Runnable {
    final ProgressPostRunnable poster;
    ProgressUpdateRunnable(ProgressPostRunnable post) {
        this.poster = post;
    }
    @Override
    public void run() {
        // Only exactly 100 counts as done; 99 keeps the loading layout visible with the text
        // ending in 99%.
        if (this.poster.progress == 100) {
            this.poster.listener.activity.gameLoadingLayout.setVisibility(View.GONE);
            this.poster.listener.activity.gameWebView.setVisibility(View.VISIBLE);
            this.poster.listener.activity.dismissProgress();
        } else {
            this.poster.listener.activity.gameLoadingProgress.setProgress(this.poster.progress);
            this.poster.listener.activity.gameLoadingLayout.setVisibility(View.VISIBLE);
            this.poster.listener.activity.loadingStatusText.setText("努力加载中" + this.poster.progress + "%");
        }
    }
}
