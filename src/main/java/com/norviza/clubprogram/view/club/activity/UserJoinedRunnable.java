/*
 * Runs on the UI thread when a remote user joins. It switches to the connected layout and starts
 * the call timer if that is not already running. It then stops the call sound that
 * JoinedChannelRunnable started.
 */
package com.norviza.clubprogram.view.club.activity;

class UserJoinedRunnable implements Runnable {
    final RtcEventHandler handler;

    UserJoinedRunnable(RtcEventHandler h) {
        this.handler = h;
    }

    public void run() {
        this.handler.activity.showConnectedLayout();
        if(this.handler.activity.chronometer != null && !this.handler.activity.chronometer.isStarted()) {
            this.handler.activity.startCallTimer();
        }

        this.handler.activity.callController.stopSound();
    }
}
