/*
 * Posted when the remote user goes offline. It runs the same hangup sequence as
 * PeerLeftHangupRunnable but has no exited check, so it also runs after the activity has exited.
 */
package com.norviza.clubprogram.view.club.activity;

import com.daltelix.easecallkit.base.EaseCallEndReason;

class PeerOfflineHangupRunnable implements Runnable {
    final RtcEventHandler handler;

    PeerOfflineHangupRunnable(RtcEventHandler h) {
        this.handler = h;
    }

    public void run() {
        this.handler.activity.endCall(false, "1:对方退出");
        if(this.handler.activity.callController != null) {
            this.handler.activity.callController.stopAll();
        }

        if(this.handler.activity.callListener != null) {
            // The listener receives two durations: the chronometer seconds scaled to milliseconds,
            // and the time from callStartMillis to now.
            long timeLen = this.handler.activity.getChronometerSeconds(this.handler.activity.chronometer);
            this.handler.activity.callListener.onEndCallWithReason(this.handler.activity.callType, this.handler.activity.channelName, EaseCallEndReason.EaseCallEndReasonHangup, timeLen * 1000L, this.handler.activity.comingCall, this.handler.activity.callMode, this.handler.activity.peerUserId, System.currentTimeMillis() - this.handler.activity.callStartMillis);
        }

    }
}
