/*
 * Spaces media sends for an EaseChatFragment at least 200 ms apart. It moves the fragment's shared
 * lastSyncTime forward and posts a DelayedSendTask on the fragment's mainHandler. Nothing is
 * posted while progressSuppressed is set.
 */
package com.norviza.clubprogram.view.club.fragment;

import app.util.UploadTask;

class ThrottledSendTask implements Runnable {
    final EaseChatFragment fragment;
    final UploadTask task;

    ThrottledSendTask(EaseChatFragment fragment, UploadTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void run() {
        if (fragment.progressSuppressed) return;
        long delay;
        // Example: lastSyncTime 1000 and now 1100 gives 100 < 200, so lastSyncTime becomes 1200
        // and the send waits 100 ms. A second call at 1150 moves lastSyncTime to 1400 and waits
        // 250 ms.
        if (System.currentTimeMillis() - fragment.lastSyncTime < 200) {
            fragment.lastSyncTime += 200;
            delay = fragment.lastSyncTime - System.currentTimeMillis();
        } else {
            fragment.lastSyncTime = System.currentTimeMillis();
            delay = 0;
        }
        fragment.mainHandler.postDelayed(new DelayedSendTask(this), delay);
    }
}
