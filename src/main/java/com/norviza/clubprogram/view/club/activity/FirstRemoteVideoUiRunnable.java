/*
 * Handles the first decoded remote video frame on the UI thread. It marks the activity as needing
 * to render and stores the peer uid. If the call is shown in the floating window, the connect time
 * and uid go to FloatWindowManager; otherwise a single video call gets swapVideoViews.
 */
package com.norviza.clubprogram.view.club.activity;

import com.daltelix.easecallkit.base.EaseCallType;

import floatwindow.FloatWindowManager;

class FirstRemoteVideoUiRunnable implements Runnable {
    final FirstRemoteVideoRunnable runnable;

    FirstRemoteVideoUiRunnable(FirstRemoteVideoRunnable r) {
        this.runnable = r;
    }

    public void run() {
        this.runnable.handler.activity.needsRender = true;
        this.runnable.handler.activity.remoteUid = this.runnable.uid;
        // The floating-window branch is checked first, so a single video call shown in the
        // floating window does not swap views, and voice calls outside it get no view change.
        if(this.runnable.handler.activity.isFloatWindowShowing()) {
            FloatWindowManager.getInstance().setStartTime(this.runnable.handler.activity.connectTime);
            FloatWindowManager.getInstance().setRemoteUid(this.runnable.handler.activity.remoteUid);
        } else if(this.runnable.handler.activity.callType == EaseCallType.SINGLE_VIDEO_CALL) {
            this.runnable.handler.activity.swapVideoViews();
        }

    }
}
