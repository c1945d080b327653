/*
 * Receives Agora RTC engine callbacks for VideoCallActivity and turns them into changes on that
 * activity. Most callbacks wrap their work in a small Runnable posted through runOnUiThread, and
 * those runnables read and write the activity's fields, such as remoteUid, chronometer and
 * callController. Joining the channel, a remote join and video-state changes act on the activity
 * straight from the callback. The activity's timeHandler timer is started when the local user
 * joins the channel and stopped when a remote user joins.
 */
package com.norviza.clubprogram.view.club.activity;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.util.AdapterLog;
import com.norviza.clubprogram.application.MyApplication;

import io.agora.rtc2.IRtcEngineEventHandler;

import logging.LogUtils;

class RtcEventHandler extends IRtcEngineEventHandler {
    final VideoCallActivity activity;

    RtcEventHandler(VideoCallActivity a) {
        this.activity = a;
    }

    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        StringBuilder sb = new StringBuilder();
        sb.append("state:");
        sb.append(String.valueOf(state));
        sb.append("reason:");
        sb.append(reason);
        LogUtils.log("Call onConnectionStateChanged", sb.toString());
        LogUtils.log("state====", state + "");
        LogUtils.log("reason====", reason + "");
        // Only these two state values lead to a hangup; the exited check inside
        // PeerLeftHangupRunnable keeps a later event of the same kind from ending the call again.
        if(state == 1 || state == 5) {
            this.activity.runOnUiThread(new PeerLeftHangupRunnable(this));
        }

    }

    public void onError(int err) {
        super.onError(err);
        AdapterLog.d(VideoCallActivity.TAG, "IRtcEngineEventHandler onError:" + err);
        LogUtils.log("Call onError", "err:" + String.valueOf(err));
        // Errors are logged and forwarded to the listener when one is set; the call itself is not
        // ended here.
        if(this.activity.callListener != null) {
            this.activity.callListener.onCallError(EaseCallKit.EaseCallError.RTC_ERROR, err, "rtc error");
        }
    }

    @Deprecated
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        // The first audio frame sets the uid and can start the call timer; the video path also
        // sets the uid but never starts the timer.
        LogUtils.log("Call Event", "event:onFirstRemoteAudioFrame");
        this.activity.runOnUiThread(new FirstRemoteAudioRunnable(this, uid));
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        this.activity.runOnUiThread(new FirstRemoteVideoRunnable(this, uid));
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtils.log("Call Event", "event:onJoinChannelSuccess");
        AdapterLog.d(VideoCallActivity.TAG, "onJoinChannelSuccess channel:" + channel + " uid" + uid);
        // This runs directly on the callback's thread, before the UI-thread work in
        // JoinedChannelRunnable.
        this.activity.timeHandler.startTimer();
        this.activity.dismissProgress();
        this.activity.runOnUiThread(new JoinedChannelRunnable(this));
    }


    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        // Only states 0 and 1 are handled; any other state leaves the remote video flag as it was.
        if(state == 0) {
            this.activity.updateRemoteVideoState(false);
        } else if(state == 1) {
            this.activity.updateRemoteVideoState(true);
        }
    }

    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        // Stops the timer that onJoinChannelSuccess started as soon as a remote user joins, then
        // moves the UI to the connected layout.
        this.activity.timeHandler.stopTimer();
        this.activity.runOnUiThread(new UserJoinedRunnable(this));
    }

    public void onUserOffline(int uid, int reason) {
        // The uid and reason are ignored, so any offline peer ends the call through
        // PeerOfflineHangupRunnable.
        this.activity.runOnUiThread(new PeerOfflineHangupRunnable(this));
    }
}
