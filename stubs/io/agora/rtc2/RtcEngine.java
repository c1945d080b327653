// Stand-in for the Agora RTC SDK (io.agora.rtc2.RtcEngine): an in-process engine without media.
//
// create() makes the one engine (a second create while it lives hands it the new handler),
// joinChannel() records the channel and local uid and fires onJoinChannelSuccess (then
// onAudioRouteChanged with the default route) on the main looper, leaveChannel() fires
// onLeaveChannel, destroy() drops the engine without further callbacks. Audio/video switches, mutes,
// camera and canvases are only recorded. Callbacks posted before destroy() are dropped.
//
// Test/host entry points (the peer side of the channel):
//   RtcEngine.peerJoined(int uid)             a peer joins the current channel: onUserJoined, then
//                                             onFirstRemoteAudioFrame and, with video enabled,
//                                             onRemoteVideoStateChanged(uid, 1, ...) and
//                                             onFirstRemoteVideoDecoded. A peer that joins before
//                                             the local user is reported when the local join lands.
//   RtcEngine.peerLeft(int uid, int reason)   the peer leaves: onUserOffline(uid, reason).
//   RtcEngine.current()                       the live engine or null, to read the recorded state.
package io.agora.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class RtcEngine {
    private static RtcEngine instance;

    private IRtcEngineEventHandler handler;
    private boolean destroyed;
    public final String appId;
    public int channelProfile;
    public int clientRole;
    public boolean speakerByDefault;
    public boolean videoEnabled;
    public boolean localAudioMuted;
    public boolean localVideoEnabled = true;
    public boolean previewing;
    public boolean frontCamera = true;
    public int audioRoute = -1;
    public VideoEncoderConfiguration encoderConfiguration;
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;
    public IVideoFrameObserver videoFrameObserver;
    public String channelId;
    public int localUid;
    private long joinedAt;
    public final Set<Integer> peers = new LinkedHashSet<>();

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (instance == null) {
            instance = new RtcEngine(appId, handler);
        } else {
            instance.handler = handler;
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.destroyed = true;
            instance = null;
        }
    }

    public static synchronized RtcEngine current() {
        return instance;
    }

    public static synchronized void peerJoined(int uid) {
        RtcEngine e = instance;
        if (e != null && e.peers.add(uid) && e.channelId != null) {
            e.reportPeer(uid);
        }
    }

    public static synchronized void peerLeft(int uid, int reason) {
        RtcEngine e = instance;
        if (e != null && e.peers.remove(uid) && e.channelId != null) {
            e.post(() -> e.handler.onUserOffline(uid, reason));
        }
    }

    private void reportPeer(int uid) {
        post(() -> handler.onUserJoined(uid, elapsed()));
        post(() -> handler.onFirstRemoteAudioFrame(uid, elapsed()));
        if (videoEnabled) {
            // The first remote frame size comes from the local encoder configuration (0 by 0
            // without one), not from any stream the peer sends.
            int w = encoderConfiguration != null ? encoderConfiguration.dimensions.width : 0;
            int h = encoderConfiguration != null ? encoderConfiguration.dimensions.height : 0;
            post(() -> handler.onRemoteVideoStateChanged(uid, 1, 0, elapsed()));
            post(() -> handler.onFirstRemoteVideoDecoded(uid, w, h, elapsed()));
        }
    }

    private int elapsed() {
        return joinedAt == 0 ? 0 : (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && handler != null) {
                r.run();
            }
        });
    }

    public synchronized int joinChannel(String token, String channelId, String optionalInfo, int uid) {
        if (this.channelId != null) {
            return -17;
        }
        this.channelId = channelId;
        this.localUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        this.joinedAt = SystemClock.elapsedRealtime();
        final String ch = channelId;
        final int me = localUid;
        // Elapsed is always 0 for the local join, where Agora reports the milliseconds from the
        // joinChannel call to this callback.
        post(() -> handler.onJoinChannelSuccess(ch, me, 0));
        // The route is picked only from the speaker default, 3 (speakerphone) or 1 (earpiece),
        // whatever audio devices are attached, unlike Agora, which also reports headset routes.
        audioRoute = speakerByDefault ? 3 : 1;
        final int route = audioRoute;
        post(() -> handler.onAudioRouteChanged(route));
        for (int peer : peers) {
            reportPeer(peer);
        }
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channelId == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        channelId = null;
        joinedAt = 0;
        peers.clear();
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) {
        speakerByDefault = speaker;
        return 0;
    }

    public int setEnableSpeakerphone(boolean speaker) {
        return setRoute(speaker ? 3 : 1);
    }

    public int setRouteInCommunicationMode(int route) {
        return setRoute(route);
    }

    private int setRoute(int route) {
        audioRoute = route;
        if (channelId != null) {
            post(() -> handler.onAudioRouteChanged(route));
        }
        return 0;
    }

    /**
     * Returns 0 without loading or enabling anything, so no extension ever processes frames here.
     */
    public int enableExtension(String provider, String extension, boolean enable) {
        return 0;
    }

    public int registerVideoFrameObserver(IVideoFrameObserver observer) {
        videoFrameObserver = observer;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }
}
