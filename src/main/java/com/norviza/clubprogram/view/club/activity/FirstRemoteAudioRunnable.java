/*
 * Runs on the UI thread once the first remote audio frame arrives: it records the peer's uid on
 * the activity and starts the call timer if the chronometer exists and is not yet running.
 */
package com.norviza.clubprogram.view.club.activity;

class FirstRemoteAudioRunnable implements Runnable {
    final RtcEventHandler handler;
    final int uid;

    FirstRemoteAudioRunnable(RtcEventHandler h, int uid) {
        this.handler = h;
        this.uid = uid;
    }

    public void run() {
        this.handler.activity.remoteUid = this.uid;
        if(this.handler.activity.chronometer != null && !this.handler.activity.chronometer.isStarted()) {
            this.handler.activity.startCallTimer();
        }

    }
}
