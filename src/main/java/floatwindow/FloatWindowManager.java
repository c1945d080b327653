/*
 * Keeps one process-wide overlay window for an ongoing call. The call screen hands it the engine,
 * call type, remote uid, connect time, remote-video state and avatar through the setters.
 * setRemoteUid, setStartTime, setRemoteVideoOn and setAvatar each redraw the window while it is
 * showing, and show() draws once right after adding it, so values set before show() are used.
 * dismiss() stops the timer and removes the window, and a tap reopens the call screen that matches
 * the call type.
 */
package floatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easecallkit.widget.MyChronometer;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.club.activity.GameCallActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;

import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

/**
 * 通话悬浮窗：while a call screen is in the background, a small window over other apps shows the
 * peer's video (video call with the remote video on) or the peer's avatar with the call time.
 * Tapping it brings the call screen back, which takes the remote uid and dismisses the window.
 */
public class FloatWindowManager {
    /**
     * Created lazily by getInstance and kept for the life of the process, so the call state below
     * survives between show() and dismiss().
     */
    private static FloatWindowManager instance;

    /**
     * Engine that draws the peer's stream into the window; while it is null refresh falls back to
     * the avatar view.
     */
    private RtcEngine rtcEngine;
    private EaseCallType callType;
    /**
     * Agora uid of the peer; 0 means no peer yet and also forces the avatar view.
     */
    private int remoteUid;
    private long startTime;
    private boolean remoteVideoOn;
    private String avatar;

    private WindowManager windowManager;
    private FrameLayout floatView;
    /**
     * Timer of the avatar view; refresh and dismiss both stop and drop it, so at most one is
     * running.
     */
    private MyChronometer chronometer;

    /**
     * Synchronized so two threads calling at once cannot each build an instance.
     */
    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * Does not redraw; the engine is only used from the next refresh, that is, the next redrawing
     * setter or show().
     */
    public void setRtcEngine(RtcEngine rtcEngine) {
        this.rtcEngine = rtcEngine;
    }

    /**
     * Does not redraw either; the type fixes the window size in show(), and later refreshes and
     * taps read it when they run.
     */
    public void setCallType(EaseCallType callType) {
        this.callType = callType;
    }

    /**
     * Redraws so a video window can attach the peer's stream as soon as the uid is known.
     */
    public void setRemoteUid(int remoteUid) {
        this.remoteUid = remoteUid;
        refresh();
    }

    public int getRemoteUid() {
        return remoteUid;
    }

    /** Connect time as SystemClock.elapsedRealtime(), 0 while not connected. */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        refresh();
    }

    public void setRemoteVideoOn(boolean remoteVideoOn) {
        this.remoteVideoOn = remoteVideoOn;
        refresh();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        refresh();
    }

    /**
     * Showing is tracked by floatView alone: show() sets it and dismiss() clears it.
     */
    public boolean isShowing() {
        return floatView != null;
    }

    public void show() {
        // A second show() while the window is up does nothing, so the view is never added twice.
        if (floatView != null) {
            return;
        }
        // Built on the application context, so the view is not tied to the call activity that went
        // to the background.
        Context context = MyApplication.getInstance();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatView = new FrameLayout(context);
        floatView.setOnClickListener(v -> backToCall());
        float density = context.getResources().getDisplayMetrics().density;
        // The size is chosen only here; a later setCallType does not resize a window that is
        // already showing.
        boolean video = callType == EaseCallType.SINGLE_VIDEO_CALL;
        // Video calls get a portrait 90×160 dp window and others 80×100 dp; at density 3 a video
        // window is 270×480 px. TYPE_APPLICATION_OVERLAY is required from Android 8.0 on,
        // TYPE_PHONE before it. FLAG_NOT_FOCUSABLE leaves key input to whatever is behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) ((video ? 90 : 80) * density), (int) ((video ? 160 : 100) * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pinned to the top corner on the end side, which is the right in left-to-right layouts.
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(floatView, params);
        // Draws the content from whatever state the setters stored before show().
        refresh();
    }

    public void dismiss() {
        if (floatView == null) {
            return;
        }
        // The timer is stopped and dropped together with the view; the next show() builds a new
        // one in refresh.
        if (chronometer != null) {
            chronometer.stop();
            chronometer = null;
        }
        windowManager.removeView(floatView);
        // Clearing floatView makes isShowing false, turns later setter refreshes into no-ops and
        // lets show() add a new window.
        floatView = null;
    }

    /**
     * Rebuilds the whole content on every call instead of updating the existing views.
     */
    private void refresh() {
        // While hidden, the setters only store state, which show() draws later.
        if (floatView == null) {
            return;
        }
        // The previous timer is stopped before its view is thrown away below.
        if (chronometer != null) {
            chronometer.stop();
            chronometer = null;
        }
        floatView.removeAllViews();
        Context context = floatView.getContext();
        // All four conditions must hold for live video. For example, a video call whose peer
        // turned the camera off (remoteVideoOn false) shows the avatar and timer instead.
        if (callType == EaseCallType.SINGLE_VIDEO_CALL && remoteVideoOn && remoteUid != 0 && rtcEngine != null) {
            TextureView remoteView = new TextureView(context);
            floatView.addView(remoteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Binds the peer's stream to the new TextureView; RENDER_MODE_HIDDEN fills the view
            // and crops what overflows.
            rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
            return;
        }
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height 0 with weight 1 gives the avatar all the height the timer leaves over.
        column.addView(avatarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Without an avatar URL the image stays empty, but the timer below is still shown.
        if (avatar != null) {
            Glide.with(context).load(avatar).into(avatarView);
        }
        chronometer = new MyChronometer(context);
        chronometer.setGravity(Gravity.CENTER);
        column.addView(chronometer);
        // startTime 0 means not connected, so the timer is added but not started.
        if (startTime != 0) {
            chronometer.setBase(startTime);
            chronometer.start();
        }
        floatView.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Both game types open GameCallActivity and video opens VideoCallActivity; any other type,
     * null included, opens VoiceCallActivity.
     */
    private void backToCall() {
        Class<?> screen;
        if (callType == EaseCallType.GAME_CHAT_CALL || callType == EaseCallType.GAME_MATCH_CALL) {
            screen = GameCallActivity.class;
        } else if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
            screen = VideoCallActivity.class;
        } else {
            screen = VoiceCallActivity.class;
        }
        Context context = MyApplication.getInstance();
        // NEW_TASK is required when starting an activity from a non-activity context.
        // REORDER_TO_FRONT brings a running instance of that screen forward instead of stacking
        // another.
        context.startActivity(new Intent(context, screen)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }
}
