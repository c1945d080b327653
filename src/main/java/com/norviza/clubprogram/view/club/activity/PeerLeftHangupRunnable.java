/*
 * Ends the call after RtcEventHandler sees certain connection states. It ends the call and stops
 * all controller media, then reports a hangup to the listener with both the chronometer duration
 * and the wall-clock time since callStartMillis.
 */
package com.norviza.clubprogram.view.club.activity;

import com.daltelix.easecallkit.base.EaseCallEndReason;

class PeerLeftHangupRunnable implements Runnable {
    final RtcEventHandler handler;

    PeerLeftHangupRunnable(RtcEventHandler h) {
        this.handler = h;
    }

    public void run() {
        // Once the activity has exited, this does nothing, so a repeated connection event cannot
        // end the call or notify the listener a second time.
        if(this.handler.activity.exited) {
            return;
        }

        this.handler.activity.endCall(false, "1:对方退出");
        if(this.handler.activity.callController != null) {
            this.handler.activity.callController.stopAll();
        }

        if(this.handler.activity.callListener != null) {
            // getChronometerSeconds gives whole seconds, and the times-1000 turns them into
            // milliseconds for the listener; for example, 42 s is reported as 42000.
            long timeLen = this.handler.activity.getChronometerSeconds(this.handler.activity.chronometer);
            this.handler.activity.callListener.onEndCallWithReason(this.handler.activity.callType, this.handler.activity.channelName, EaseCallEndReason.EaseCallEndReasonHangup, timeLen * 1000L, this.handler.activity.comingCall, this.handler.activity.callMode, this.handler.activity.peerUserId, System.currentTimeMillis() - this.handler.activity.callStartMillis);
        }

    }
}
