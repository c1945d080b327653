/*
 * Carries a download progress value and posts a ProgressUpdateRunnable to the listener's activity
 * UI thread, where the views are updated.
 */
package com.norviza.clubprogram.view.club.activity;

class ProgressPostRunnable implements Runnable {
    final GameCallActivity.DownloadProgressListener listener;
    final int progress;

    ProgressPostRunnable(GameCallActivity.DownloadProgressListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.listener.activity.runOnUiThread(new ProgressUpdateRunnable(this));
    }
}
