// Stand-in for the Agora RTC SDK (io.agora.rtc2.IRtcEngineEventHandler): the callbacks the app handles, no-op by default.
package io.agora.rtc2;

/**
 * Empty default callbacks; RtcStats keeps only totalDuration, whereas Agora's also reports traffic
 * and user counts.
 */
public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    @Deprecated
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onError(int err) {
    }
}
