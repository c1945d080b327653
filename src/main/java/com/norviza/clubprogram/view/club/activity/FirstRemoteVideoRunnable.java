/*
 * Carries the remote uid from the first decoded video frame and posts FirstRemoteVideoUiRunnable
 * through the activity's runOnUiThread, where the video state is updated.
 */
package com.norviza.clubprogram.view.club.activity;

class FirstRemoteVideoRunnable implements Runnable {
    final RtcEventHandler handler;
    final int uid;

    FirstRemoteVideoRunnable(RtcEventHandler h, int uid) {
        this.handler = h;
        this.uid = uid;
    }

    public void run() {
        this.handler.activity.runOnUiThread(new FirstRemoteVideoUiRunnable(this));
    }
}
