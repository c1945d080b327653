/*
 * Runs on the UI thread after the local user joins the channel. For an incoming call it starts the
 * call timer if that has not started yet. It then has the call controller play the sound for the
 * incoming or outgoing side.
 */
package com.norviza.clubprogram.view.club.activity;

class JoinedChannelRunnable implements Runnable {
    final RtcEventHandler handler;

    JoinedChannelRunnable(RtcEventHandler h) {
        this.handler = h;
    }

    public void run() {
        if(this.handler.activity.comingCall && this.handler.activity.chronometer != null && !this.handler.activity.chronometer.isStarted()) {
            this.handler.activity.startCallTimer();
        }

        this.handler.activity.callController.playCallSound(this.handler.activity.comingCall);
    }
}
