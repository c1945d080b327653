/*
 * Runs one-to-one video calls for both the calling and the called side, using a call kit for
 * signalling and an Agora RtcEngine for media. A caller builds the engine, starts its preview and
 * asks for a token while handing over the invite JSON. A callee rings first, and it runs the same
 * RTC setup only after the confirm for its own device arrives. Signalling events come in through
 * EventBus into onEvent(BaseEvent) and are answered through sendCallEvent, which sends through the
 * presenter, an IM command message, or both, depending on the event's forwardVersion. Ending a
 * call may first end or look up a server order, then goes through hangupByMe and endCall, which
 * release the ring, float window, engine and frame processor. Fields such as remoteUid,
 * connectTime, orderNumber and the mute and camera flags are shared by the layout, billing and
 * float-window code.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.faceunity.nama.data.b1_2;
import com.faceunity.nama.data.q2_2;
import com.faceunity.nama.ui.FaceUnityView;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallEndReason;
import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.daltelix.easecallkit.base.EaseCallKitListener;
import com.daltelix.easecallkit.base.EaseCallKitTokenCallback;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easecallkit.event.AlertEvent;
import com.daltelix.easecallkit.event.AnswerEvent;
import com.daltelix.easecallkit.event.BaseEvent;
import com.daltelix.easecallkit.event.CallCancelEvent;
import com.daltelix.easecallkit.event.ConfirmCallEvent;
import com.daltelix.easecallkit.event.ConfirmRingEvent;
import com.daltelix.easecallkit.event.InviteEvent;
import com.daltelix.easecallkit.utils.EaseCallAction;
import com.daltelix.easecallkit.utils.EaseCallKitUtils;
import com.daltelix.easecallkit.utils.EaseCallState;
import com.daltelix.easecallkit.utils.EaseMsgUtils;
import com.daltelix.easecallkit.widget.MyChronometer;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;
import com.norviza.clubprogram.service.ForegroundService;
import com.norviza.clubprogram.view.CallPayService;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RemovableView;
import com.norviza.clubprogram.widget.RoundImageView;

import beauty.BeautyEngine;

import beauty.BeautyConfig;
import beauty.BeautyProfileStore;

import beautyresource.BeautyResources;

import app.chat2.ChatHelper;

import app.club.CallView;
import app.club.VideoCallPresenter;

import app.dialog.NoChooseWarningDialog;
import app.dialog.RechargeNoticeDialog;

import event.BalanceChangeEvent;
import event.DiamondTipHideEvent;
import event.ErrorDialogEvent;
import event.LoadingEvent;
import event.ViolationOverEvent;
import event.ViolationStartEvent;

import floatwindow.FloatWindowManager;

import io.agora.base.VideoFrame;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.message.ChatMessages;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import shengyi.chat.app.R;

import app.util.AppUtils;
import app.util.BeautyVideoProcessor;
import app.util.CallRingtonePlayer;
import logging.LogUtils;
import app.util.ClickThrottle;
import app.util.ImageLoader;

/**
 * Implements CallView to receive the presenter's results (order lookup, order end, peer details,
 * signalling send results), and View.OnClickListener so that one onClick serves every button wired
 * in initCallView.
 */
public class VideoCallActivity extends BaseMvpActivity<VideoCallPresenter> implements CallView, View.OnClickListener {
    static final String TAG = VideoCallActivity.class.getSimpleName();
    /**
     * Both entries are requested together with request code 22. initData checks RECORD_AUDIO first
     * and checks CAMERA only when audio is already granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private ImageButton rechargeButton;
    private ImageView coverImage;
    private ImageButton answerButton;
    private ImageButton hangupButton;
    private ImageButton refuseButton;
    private ImageButton hangupOutButton;
    private ImageButton beautyButton;
    private Group callingOutGroup;
    private Group callingInGroup;
    private Group makingCallGroup;
    private Group callingInfoGroup;
    private LinearLayout revertCameraLayout;
    private RemovableView surfaceLayout;
    private ImageView bigCoverImage;
    private FrameLayout bigViewLayout;
    private ImageView smallCoverImage;
    private TextView girlMessage;
    FaceUnityView beautyView;
    private LinearLayout rechargeLayout;
    private RoundImageView avatarImage;
    private ImageView muteIcon;
    private LinearLayout muteLayout;
    private ImageView cameraIcon;
    private LinearLayout cameraLayout;
    private LinearLayout reportLayout;
    private TextView nicknameText;
    private TextView stateText;
    MyChronometer chronometer;
    private Intent serviceIntent;
    private TextView violationText;
    private View contentView;
    private PowerManager.WakeLock wakeLock;
    private MemberData peerMember;
    private EaseUser easeUser;
    /**
     * The shared beauty engine instance; the frame processor's onDestroy callback, set in
     * initFrameProcessor, releases it.
     */
    private BeautyEngine liveCallManager = BeautyEngine.getInstance();
    private q2_2 beautyData;
    private BeautyVideoProcessor frameProcessor;
    protected RelativeLayout localSurfaceLayout;
    protected RelativeLayout remoteSurfaceLayout;
    protected TextView noDiamondTip;
    private BeautyConfig beautySaver;
    private LinearLayout floatLayout;

    protected final int REQUEST_OVERLAY_PERMISSION = 1002;

    private RtcEngine rtcEngine;
    private String agoraAppId = null;

    private VideoCanvas localCanvas;
    private VideoCanvas remoteCanvas;
    /**
     * Read once when the activity is constructed. Each use is null-checked: without a listener,
     * the token join is skipped and no end reason is reported.
     */
    EaseCallKitListener callListener = EaseCallKit.getInstance().getCallListener();

    /**
     * Started in the constructor. uiHandler runs on this thread's looper, not on the main thread,
     * so Runnables posted to uiHandler must go back through runOnUiThread before touching views.
     */
    HandlerThread callHandlerThread = new HandlerThread("callHandlerThread");
    protected Handler uiHandler;
    /**
     * Wall-clock time stamped in parseArguments. Each onEndCallWithReason report passes the
     * current time minus this value as the time since the call screen opened.
     */
    long callStartMillis = 0;
    private UserData peerUserData;
    /**
     * Set when the callee's alert arrives and cleared when the invite is built. It decides whether
     * a busy answer ends the call at once or is only confirmed back.
     */
    private volatile boolean ringing = false;
    /**
     * The first order number reported by a VideoOrderData or VideoOrderBean event; later numbers
     * are ignored. When it is non-null, endCallFlow ends the order before hanging up, and the
     * billing ticks pass it along.
     */
    private String orderNumber;
    /**
     * Overwritten by each order event, and passed to the report screen and the call-end screen.
     */
    private String videoId = null;

    /**
     * 监听home键action，广播接收者。
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the reason "homekey" moves the call into the float window; other close-dialog
            // broadcasts are ignored.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    AdapterLog.i(TAG, "Home key clicked.");
                    showFloatWindow();
                }
            }
        }
    };
    /**
     * elapsedRealtime of the last billing or status report. Chronometer ticks compare against it
     * to space reports more than 60 s apart.
     */
    private long lastPayTime;
    protected String channelName;
    CallRingtonePlayer callController;
    /**
     * RTC uid of the remote user; 0 means none has been recorded yet. hangupByMe treats 0 as "not
     * connected" and sends a cancel. restoreFloatState can take the value from the float window.
     */
    int remoteUid = 0;
    /**
     * When true, the remote stream goes into remoteSurfaceLayout and the local preview into
     * localSurfaceLayout. Tapping the surface layout flips it, and swapVideoViews rebinds both
     * canvases.
     */
    private boolean remoteIsBig = true;
    /**
     * Bundle value "from", default 0, passed unchanged to the billing service.
     */
    private int fromSource = 0;
    protected EaseCallType callType;
    protected boolean comingCall;
    protected boolean inCall;
    protected String peerUserId;
    private ForwardPlatformBean platform;
    /**
     * Bundle value "type", default 1. Mode 1 saves the invite text locally, shows the busy toast
     * and finishes with finishAndRemoveTask. Mode 3 marks the invite as a public message carrying
     * real_userId.
     */
    protected int callMode;
    boolean exited = false;
    boolean needsRender = false;
    /**
     * Forward versions for messages to the caller (In, from the bundle, default 0) and to the
     * callee (Out, -1 until an accept answer arrives). sendCallEvent routes by sign: positive goes
     * through the presenter only, 0 through IM only, negative through both.
     */
    private int forwardVersionIn = -1;
    private int forwardVersionOut = -1;

    /**
     * elapsedRealtime when the chronometer started. 0 means the call never connected: the end
     * screen is then skipped and finishActivity drops the transition animation.
     */
    long connectTime;

    boolean muted = false;
    private boolean cameraEnabled = true;
    private boolean remoteVideoOn = false;
    private boolean initialized = true;
    private boolean hangupByUser = false;
    /**
     * True from a ViolationStartEvent until timer message 1 arrives 15 s later. While it is set
     * the mute button is ignored, so the user cannot unmute during that window.
     */
    private boolean audioMutedByPolicy = false;

    /**
     * Keeps the overlay permission screen from opening again while it is already pending;
     * onActivityResult clears it.
     */
    protected boolean overlayPermissionRequested;

    CallTimerHandler timeHandler;

    /**
     * rtc event handler
     */
    private final IRtcEngineEventHandler rtcEventHandler = new RtcEventHandler(this);

    public VideoCallActivity() {
        // The thread starts here, before onCreate, so uiHandler has a looper from the moment the
        // activity is constructed. Its handleMessage acts only on what 301: it drops pending 101
        // and 102 messages and quits the thread, after which nothing posted to uiHandler runs.
        callHandlerThread.start();
        uiHandler = new Handler(callHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // release request: drop pending messages and stop the handler thread
                if (msg.what == 301) {
                    uiHandler.removeMessages(101);
                    uiHandler.removeMessages(102);
                    callHandlerThread.quit();
                }
            }
        };
    }

    /**
     * 关闭悬浮窗后新的视频窗口构建
     */
    private void restoreFloatState(Intent intent) {
        // A showing float window that holds a non-zero remote uid hands it back, so swapVideoViews
        // binds the right stream. The window is dismissed in every case, because this screen takes
        // over rendering.
        if (isFloatWindowShowing() && FloatWindowManager.getInstance().getRemoteUid() != 0) {
            remoteUid = FloatWindowManager.getInstance().getRemoteUid();
        }
        FloatWindowManager.getInstance().dismiss();
    }

    private boolean requestPermissionIfNeeded(String permission, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it asks for both
        // PERMISSIONS at once, whichever one was checked, and returns false, so initData skips the
        // camera check.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    private void reportCallDuration() {
        // Opens the end screen only for a call that connected: connectTime must be set, the
        // chronometer must be past 00:00, and the peer must be known.
        if (connectTime == 0) {
            return;
        }
        String time = chronometer.getText().toString();
        if ("00:00".equals(time) || peerMember == null) {
            return;
        }
        // Whole seconds since connecting; for example, 95,400 ms gives 95. The chronometer text is
        // passed alongside for display.
        long duration = (SystemClock.elapsedRealtime() - connectTime) / 1000;
        CallEndActivity.launch(peerMember.getAvatar(), peerMember.getNickname(), duration, chronometer.getText().toString(), peerMember.getUserId(), hangupByUser,comingCall,videoId,callType.code);

    }

    private String buildInviteMessage(String userId, EaseCallType type) {
        // Resets ringing, so a busy answer that arrives before the new alert ends the call. The
        // returned JSON, not this chat message, is what goes out with the token request.
        ringing = false;
        AdapterMessage message = ChatMessages.createTextMessage(userId, "邀请您进行视频通话", 0, easeUser);
        if (callMode == 1) {
            ChatMessages.saveMessage(message, userId, MyApplication.getInstance().getUserInfo().getUserId(), null);
        }
        JSONObject object = new JSONObject();
        try {
            JSONObject content = new JSONObject();
            content.put(EaseMsgUtils.CALL_ACTION, EaseCallAction.CALL_INVITE.state);
            content.put(EaseMsgUtils.CALL_CHANNELNAME, channelName);
            content.put(EaseMsgUtils.CALL_TYPE, type.code);
            content.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            content.put("message_type", "text");
            content.put("forward_version", 1);
            content.put("is_video", String.valueOf(1));
            content.put("text", "邀请您进行视频通话");
            // Mode 3 adds the public-message flag and the sender's id with the "co.user." prefix.
            if (callMode == 3) {
                content.put("is_pub_message", 1);
                content.put("real_userId", "co.user." + MyApplication.getInstance().getUserInfo().getUserId());
            }
            // A call ID of 10 random characters is made only when none exists, so repeated invites
            // within one call share it; endCall sets it back to null.
            if (EaseCallKit.getInstance().getCallID() == null) {
                EaseCallKit.getInstance().setCallID(EaseCallKitUtils.getRandomString(10));
            }
            content.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            content.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            content.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            object.put("message_content", content);
        } catch (JSONException e) {
        }
        return object.toString();
    }

    @SuppressLint("InvalidWakeLockTag")
    public void initCallView() {
        // FLAG_KEEP_SCREEN_ON holds the display on during the call; FLAG_SECURE keeps the window
        // out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        coverImage = findViewById(R.id.iv_cover);
        refuseButton = findViewById(R.id.btn_refuse_call);
        answerButton = findViewById(R.id.btn_answer_call);
        hangupButton = findViewById(R.id.btn_hangup_call);
        hangupOutButton = findViewById(R.id.btn_hangup_call_out);
        callingOutGroup = findViewById(R.id.ll_video_calling_out);
        callingInGroup = findViewById(R.id.ll_video_calling_in);
        makingCallGroup = findViewById(R.id.ll_video_making_call);
        callingInfoGroup = findViewById(R.id.ll_video_calling_info);
        bigCoverImage = findViewById(R.id.img_big_cover);
        smallCoverImage = findViewById(R.id.img_small_cover);
        surfaceLayout = findViewById(R.id.ll_surface_layout);
        surfaceLayout.setOnClickListener(this);
        girlMessage = findViewById(R.id.tv_girl_message);
        avatarImage = findViewById(R.id.iv_avatar_voice);
        muteIcon = findViewById(R.id.iv_mute);
        muteLayout = findViewById(R.id.ll_mute);
        cameraIcon = findViewById(R.id.iv_camera);
        cameraLayout = findViewById(R.id.ll_camera);
        cameraLayout.setOnClickListener(this);
        revertCameraLayout = findViewById(R.id.ll_revert_camera);
        revertCameraLayout.setOnClickListener(this);
        reportLayout = findViewById(R.id.ll_report);
        reportLayout.setOnClickListener(this);
        beautyButton = findViewById(R.id.btn_beauty);
        beautyButton.setOnClickListener(this);
        rechargeButton = findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(this);
        beautyView = findViewById(R.id.fu_view);
        // When the user saves, the current beauty settings are stored under the current profile
        // id, a toast confirms, and the panel is hidden.
        beautyView.setSaveCallback(new FaceUnityView.b_2() {
            @Override
            public void a() {
                BeautyProfileStore.save(beautySaver, b1_2.g, BeautyResources.getCurrentProfileId());
                showToast("保存成功");
                beautyView.setVisibility(View.GONE);
            }
        });
        rechargeLayout = findViewById(R.id.ll_recharge);
        noDiamondTip = findViewById(R.id.tv_no_diamond_tip);
        // Assigned after the save callback is registered. The callback reads the field only when
        // the user saves, which is later.
        beautySaver = new BeautyConfig();
        // Only users with sex 1 see the recharge area. The same sex check picks payment or status
        // reporting in startCallTimer and the VIP rule on the gift button.
        if(MyApplication.getInstance().getUserInfo().getSex() == 1){
            rechargeLayout.setVisibility(View.VISIBLE);
        }else {
            rechargeLayout.setVisibility(View.GONE);
        }
        nicknameText = findViewById(R.id.tv_nick_voice);
        stateText = findViewById(R.id.tv_call_state_voice);
        violationText = findViewById(R.id.tv_violation_content);
        // Both sides show the peer info group; only the button group differs between the incoming
        // and outgoing layouts.
        if (comingCall) {
            callingOutGroup.setVisibility(View.GONE);
            callingInGroup.setVisibility(View.VISIBLE);
            callingInfoGroup.setVisibility(View.VISIBLE);

        } else { // outgoing call
            callingInGroup.setVisibility(View.GONE);
            callingOutGroup.setVisibility(View.VISIBLE);
            callingInfoGroup.setVisibility(View.VISIBLE);
        }

        // The in-call hang-up button stays hidden until showConnectedLayout. Until then a caller
        // ends the call with btn_hangup_call_out.
        hangupButton.setVisibility(View.GONE);

        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        hangupOutButton.setOnClickListener(this);

        bigViewLayout = findViewById(R.id.layout_big_view);
        bigViewLayout.setOnClickListener(this);
        localSurfaceLayout = findViewById(R.id.local_surface_layout);
        remoteSurfaceLayout = findViewById(R.id.opposite_surface_layout);
        localSurfaceLayout.setVisibility(View.VISIBLE);
        remoteSurfaceLayout.setVisibility(View.VISIBLE);

        muteLayout.setOnClickListener(this);
        findViewById(R.id.iv_voice_gift).setOnClickListener(this);
        chronometer = findViewById(shengyi.chat.app.R.id.chronometer);

        // The first child of the content frame is the root of the inflated layout, which gets the
        // call background below.
        ViewGroup contentParent = getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = contentParent.getChildAt(0);
        // float window
        floatLayout = findViewById(R.id.btn_call_float);
        floatLayout.setOnClickListener(this);
        // prepare receives the call direction and type before either playRing on the callee side
        // or the caller's RTC flow starts.
        callController = new CallRingtonePlayer(this);
        callController.prepare(comingCall, callType);
        if (comingCall) {
            stateText.setText("邀请你进行视频通话");
        } else {
            stateText.setText("正在等待对方接受邀请");
        }
        contentView.setBackground(getResources().getDrawable(R.drawable.call_bg_voice));
        // The caller starts RTC at once, so the token request carries the invite. The callee only
        // rings, and runs startCallFlow after its accept is confirmed for this device.
        if (!comingCall) { // outgoing call
            makeCallStatus();
            startCallFlow();
        } else {
            showCalledLayout();
            callController.playRing();
        }

        // inCall is already true when parseArguments saw a uId, meaning the screen reopened from
        // the float window, so the connected layout replaces the ringing one.
        if (inCall) {
            showConnectedLayout();
        }

        // A partial wake lock keeps the CPU running while the screen is off; onDestroy releases
        // it. No lock is taken when PowerManager is unavailable.
        PowerManager systemService1 = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        if (systemService1 != null) {
            wakeLock = systemService1.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "callPayService");
            wakeLock.acquire();
        }
        groupRequestLayout();
    }

    /**
     * Posted to the UI thread so that event handlers running on other threads can call it. Users
     * with sex 2 also see girlMessage, which startCallTimer hides once 29 s have passed since
     * connecting.
     */
    final void showConnectedLayout() {
        runOnUiThread(() -> {
            inCall = true;
            hangupButton.setVisibility(View.VISIBLE);
            stateText.setVisibility(View.GONE);
            callingInGroup.setVisibility(View.GONE);
            callingOutGroup.setVisibility(View.GONE);
            makingCallGroup.setVisibility(View.VISIBLE);
            callingInfoGroup.setVisibility(View.GONE);
            groupRequestLayout();
            if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                girlMessage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * init agora object
     */
    private void initRtcEngine() {
        try {
            // Without a kit config, agoraAppId stays null and is passed to create as is. Any
            // exception in this block is logged and rethrown unchecked, instead of continuing
            // without an engine.
            EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
            if(callKitConfig != null){
                agoraAppId = callKitConfig.getAgoraAppId();
            }
            rtcEngine = RtcEngine.create(getBaseContext(), agoraAppId, rtcEventHandler);
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            // The frame processor touches beautyView, so it is built on the UI thread. Capture
            // callbacks read frameProcessor, so it must be set before the first frame arrives.
            runOnUiThread(() -> initFrameProcessor());
            //开启伪清晰技术
            rtcEngine.enableExtension("agora_video_filters_clear_vision", "clear_vision", true);
            // Frames are observed right after capture in read-write mode, so the processor can
            // change pixels before they are encoded. The render, pre-encode and media-player hooks
            // return false.
            rtcEngine.registerVideoFrameObserver(new IVideoFrameObserver() {
                @Override
                public boolean onCaptureVideoFrame(int type, VideoFrame videoFrame) {
                    return frameProcessor.processFrame(videoFrame);
                }

                @Override
                public boolean onRenderVideoFrame(String s, int i, VideoFrame videoFrame) {
                    return false;
                }

                @Override
                public int getObservedFramePosition() {
                    return POSITION_POST_CAPTURER;
                }

                @Override
                public boolean onPreEncodeVideoFrame(int i, VideoFrame videoFrame) {
                    return false;
                }

                @Override
                public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int i) {
                    return false;
                }

                @Override
                public boolean getMirrorApplied() {
                    return false;
                }

                @Override
                public boolean getRotationApplied() {
                    return false;
                }

                @Override
                public int getVideoFrameProcessMode() {
                    return PROCESS_MODE_READ_WRITE;
                }

                @Override
                public int getVideoFormatPreference() {
                    return 0;
                }

            });
            FloatWindowManager.getInstance().setRtcEngine(rtcEngine);

        } catch (Exception e) {
            AdapterLog.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * join channel
     */
    private void joinRtcChannel() {
        // Joins only when RTC tokens are enabled in the kit config and a listener is set;
        // otherwise no join happens here. The caller hands the invite JSON over with the token
        // request, the callee an empty string. Only when a token came back, the channel from the
        // callback is kept in channelName and joined with the callback's uid.
        EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
        if (callListener != null && callKitConfig != null && callKitConfig.isEnableRTCToken()) {
            callListener.onGenerateVideoToken(channelName, peerUserId.replace("co.user.",""), comingCall ? "" : buildInviteMessage(peerUserId, EaseCallKit.getInstance().getCallType()), new EaseCallKitTokenCallback() {
                        @Override
                        public void onGetTokenError(int error, String errorMsg) {
                            AdapterLog.e(TAG, "onGenerateToken error :" + error + " errorMsg:" + errorMsg);
                            showToast(errorMsg);
                            // A token error shows the message and ends the call through endCall.
                            endCall(true,"2:getTokenFailed");
                        }

                        @Override
                        public void onSetToken(String token, int uid, String channelId) {
                            AdapterLog.d(TAG, "onSetToken token:" + token + " uid: " + uid);
                            if (token != null) {
                                // The channel id returned by the callback replaces channelName, so
                                // later billing and end reports use that id.
                                channelName = channelId;
                                rtcEngine.joinChannel(token, channelId, null, uid);
                            }

                        }
                    }
                    , callMode
            );
        }
    }

    private void showRechargeDialog() {
        RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * Safe on a null engine: it does nothing when initRtcEngine never ran, as on a callee that
     * never answered.
     */
    private void leaveRtcChannel() {
        if (null != rtcEngine) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * show incoming call layout
     */
    private void showCalledLayout() {
        runOnUiThread(() -> {
            callingOutGroup.setVisibility(View.GONE);
            makingCallGroup.setVisibility(View.GONE);
            callingInGroup.setVisibility(View.VISIBLE);
            callingInfoGroup.setVisibility(View.VISIBLE);
            groupRequestLayout();
        });
    }

    /**
     * 启动广播接收者，以监听home键
     */
    private void registerHomeReceiver() {
        // Paired with unregisterHomeReceiver in onPause, so the receiver is registered only while
        // the screen is resumed.
        registerReceiver(homeKeyReceiver,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Builds the common header (action, device id, call id, time, single-video type,
     * forward_version 1) and adds result and device fields for the ring-confirm, callee-confirm
     * and answer actions. A cancel carries only the header.
     */
    private void sendCallEvent(final BaseEvent event, String userId) {
        JSONObject object = new JSONObject();
        try {
            object.put(EaseMsgUtils.CALL_ACTION, event.callAction.state);
            object.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            object.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            object.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            object.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            object.put(EaseMsgUtils.CALL_TYPE, EaseCallType.SINGLE_VIDEO_CALL.code);
            object.put("forward_version", 1);
            EaseCallAction callAction = event.callAction;
            // For CALL_ANSWER, the generic device id written above is overwritten with the event's
            // caller device id.
            if (callAction == EaseCallAction.CALL_CONFIRM_RING) {
                object.put(EaseMsgUtils.CALL_STATUS, ((ConfirmRingEvent) event).valid);
                object.put(EaseMsgUtils.CALLED_DEVICE_ID, ((ConfirmRingEvent) event).calleeDevId);
            } else if (callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
                object.put(EaseMsgUtils.CALL_RESULT, ((ConfirmCallEvent) event).result);
                object.put(EaseMsgUtils.CALLED_DEVICE_ID, ((ConfirmCallEvent) event).calleeDevId);
            } else if (callAction == EaseCallAction.CALL_ANSWER) {
                object.put(EaseMsgUtils.CALL_RESULT, ((AnswerEvent) event).result);
                object.put(EaseMsgUtils.CALLED_DEVICE_ID, ((AnswerEvent) event).calleeDevId);
                object.put(EaseMsgUtils.CALL_DEVICE_ID, ((AnswerEvent) event).callerDevId);
                object.put(EaseMsgUtils.CALLED_TRANSE_VOICE, ((AnswerEvent) event).transVoice);
            }
        } catch (JSONException e) {
        }
        // Example: forwardVersionOut is -1 until an accept arrives, so a caller's early cancel
        // goes both through the presenter and as an IM command. A bundle without
        // fromForwardVersion gives 0, so the callee's answers go by IM only.
        int forwardVersion = event.forwardVersion;
        if (forwardVersion > 0) {
            presenter.forwardCallMessage(object, userId, event);
        } else if (forwardVersion == 0) {
            final AdapterMessage message = ChatMessages.createCmdMessage(object);
            AdapterClient.getInstance().chatManager().sendMessage(message, userId, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage sentMessage) {
                    AdapterLog.d(TAG, "Invite call success");
                    AdapterClient.getInstance().chatManager().deleteMsg(sentMessage, null);
                    onForwardCallMessageSuccess(event);
                }

                @Override
                public void onError(int code, String error) {
                    AdapterLog.e(TAG, "Invite call error " + code + ", " + error);
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    if (callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, code, error);
                    }
                    onForwardCallMessageFail(event);
                }
            });
        } else {
            // A negative version takes both routes, presenter first, and then builds and sends its
            // own command message.
            presenter.forwardCallMessage(object, userId, event);
            final AdapterMessage message = ChatMessages.createCmdMessage(object);
            AdapterClient.getInstance().chatManager().sendMessage(message, userId, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage sentMessage) {
                    AdapterLog.d(TAG, "Invite call success");
                    AdapterClient.getInstance().chatManager().deleteMsg(sentMessage, null);
                    onForwardCallMessageSuccess(event);
                }

                @Override
                public void onError(int code, String error) {
                    AdapterLog.e(TAG, "Invite call error " + code + ", " + error);
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    if (callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, code, error);
                    }
                    onForwardCallMessageFail(event);
                }
            });
        }
    }

    /**
     * Counts seconds after the callee's answer has been sent, and ends the call when the count
     * reaches the kit's call timeout. Built with the no-argument constructor, it uses the looper
     * of the thread running initData. Message 1 ends the violation mute.
     */
    class CallTimerHandler extends Handler {
        private DateFormat timeFormat = null;
        private int elapsedSeconds = 0;
        private boolean timerStopped = false;

        public CallTimerHandler() {
            // Set to UTC so that HH:mm:ss of a millisecond count reads as elapsed time; for
            // example, 75,000 ms reads as 00:01:15.
            timeFormat = new SimpleDateFormat("HH:mm:ss");
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public void startTimer() {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Once stopTimer has run, timerStopped stays true, and later startTimer calls
                    // start nothing.
                    if (!timerStopped) {
                        elapsedSeconds = 0;
                        sendEmptyMessageDelayed(0, 1000);
                        LogUtils.log("startTime", null);
                    }
                }
            });


        }

        public void stopTimer() {
            runOnUiThread(new Runnable() {
                public void run() {
                    timerStopped = true;
                    removeMessages(0);
                    LogUtils.log("stopTime", null);
                }
            });

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    elapsedSeconds = elapsedSeconds + 1;
                    timeFormat.format(elapsedSeconds * 1000);
                    EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
                    // The timeout defaults to 30 s, and a kit config replaces it. The check is
                    // exact equality with elapsedSeconds * 1000; for example, 30000 matches on the
                    // 30th tick.
                    long ringTime = 30*1000;
                    if(callKitConfig != null){
                        ringTime = callKitConfig.getCallTimeOut();
                    }

                    if (elapsedSeconds * 1000
                            == ringTime) {
                        timeHandler.stopTimer();
                        // On the caller side the cancel carries cancel=false and
                        // remoteTimeout=true, so its send success reports no response. On the
                        // callee side the call ends and no response is reported directly.
                        if (!comingCall) {
                            CallCancelEvent cancelObj = new CallCancelEvent();
                            cancelObj.cancel = false;
                            cancelObj.remoteTimeout = true;
                            cancelObj.forwardVersion = forwardVersionOut;
                            endCall(true,"11:发送取消指令");
                            sendCallEvent(cancelObj, peerUserId);
                        }else {
                            endCall(true,"12:对方无响应");
                            if (callController != null) {
                                callController.stopAll();
                            }
                            if (callListener != null) {
                                callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, comingCall, callMode, peerUserId,
                                        System.currentTimeMillis() - callStartMillis);
                            }
                        }
                    }
                    sendEmptyMessageDelayed(0, 1000);
                    return;
                case 1:
                    // Restores the user's own mute choice after the violation period, rather than
                    // simply unmuting.
                    audioMutedByPolicy = false;
                    violationText.setVisibility(View.GONE);
                    rtcEngine.muteLocalAudioStream(muted);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private void releaseCallResources() {
        // finishAndRemoveTask only requests finishing, so the service and chronometer stops below
        // still run. The service is stopped only on API 26 and up, the same condition under which
        // startCallTimer starts it.
        finishAndRemoveTask();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (serviceIntent != null) {
                stopService(serviceIntent);
            }
        }
        if (chronometer != null) {
            chronometer.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdapterLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        // Returning from the overlay settings clears the pending flag, so a later back or home
        // press can ask again. A toast reports when permission is still missing.
        if (requestCode == REQUEST_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayPermissionRequested = false;
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onVideoOrderLoaded(VideoOrderData bean) {
        // The result of loadVideoOrder from endCallFlow. An existing order is ended on the server,
        // and onOrderEnded then hangs up. With no order, the peer gets a cancel using this side's
        // forward version, and the call ends locally.
        if (bean!=null&&bean.getVideoOrder()!=null&&bean.getVideoOrder().getOrderNum()!=null) {
            presenter.endOrder(bean.getVideoOrder().getOrderNum(),"onVideoOrderDetail");
        }else {
            // Cancel the call and inform the remote party
            BaseEvent eventObj = new CallCancelEvent();
            if (comingCall) {
                eventObj.forwardVersion = forwardVersionIn;
            } else {
                eventObj.forwardVersion = forwardVersionOut;
            }
            sendCallEvent(eventObj, peerUserId);
            endCall(true,"13:发送取消指令");
        }
    }

    public boolean isFloatWindowShowing() {
        return FloatWindowManager.getInstance().isShowing();
    }

    public void showFloatWindow() {
        // Without overlay permission, the settings screen opens at most once per pending request
        // and nothing is shown yet. The user has to press back or home again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                if (!overlayPermissionRequested) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
                        overlayPermissionRequested = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
        doShowFloatWindow();
    }

    /**
     * Sends EaseMsgUtils.MSG_RELEASE_HANDLER to the call handler thread, whose handler acts only
     * on what 301.
     */
    protected void sendReleaseHandlerMessage() {
        uiHandler.sendEmptyMessage(EaseMsgUtils.MSG_RELEASE_HANDLER);
    }

    public void doShowFloatWindow() {
        // Hands the engine and the current call state to the float window, so it can keep
        // rendering and timing. The start time comes from connectTime, which is 0 if the call
        // never connected.
        if (!isFloatWindowShowing()) {
            FloatWindowManager.getInstance().setRtcEngine(rtcEngine);
            FloatWindowManager.getInstance().show();
            if (chronometer != null) {
                FloatWindowManager.getInstance().setStartTime(connectTime);
            }
            FloatWindowManager.getInstance().setRemoteVideoOn(remoteVideoOn);
            FloatWindowManager.getInstance().setRemoteUid(remoteUid);
            // Moves the whole task behind other apps instead of finishing it, so the activity and
            // the call stay alive under the float window.
            moveTaskToBack(true);
        }
    }

    @Override
    public void onBackPressed() {
        showFloatWindow();
    }

    public void finishActivity() {
        // Calls that never connected finish without a transition animation.
        finishAndRemoveTask();
        if (connectTime == 0) {
            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * get run time
     */
    public long getChronometerSeconds(MyChronometer chronometer) {
        // Returns 0 for a missing chronometer, so the hang-up report still sends a length.
        if (chronometer == null) {
            AdapterLog.e(TAG, "MyChronometer is null, can not get the cost seconds!");
            return 0;
        }
        return chronometer.getCostSeconds();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reached when the float window brings this screen back to the front; needsRender decides
        // whether the canvases are rebuilt.
        super.onNewIntent(intent);
        restoreFloatState(intent);
        if (needsRender) {
            swapVideoViews();
        }
    }

    private void parseArguments(Bundle bundle) {
        // The warning is only shown; the call goes on even if the beauty engine is not ready.
        if(!BeautyEngine.getInstance().isReady()){
            new NoChooseWarningDialog(this, null,
                    "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~").show();
        }
        if (bundle != null) {
            comingCall = bundle.getBoolean("isComingCall", false);
            peerUserId = bundle.getString("username");
            platform = AppUtils.findForwardPlatform(peerUserId);
            channelName = bundle.getString("channelName");
            forwardVersionIn = bundle.getInt("fromForwardVersion", 0);
            // uId -1 means a fresh call, and the float window gets the call type. Any other value
            // means the screen is returning from the float window, so inCall starts as true.
            int floatWindowUid = bundle.getInt("uId", -1);
            callType = EaseCallKit.getInstance().getCallType();
            if (floatWindowUid == -1) {
                FloatWindowManager.getInstance().setCallType(callType);
            } else {
                inCall = true;
            }
            callMode = bundle.getInt("type", 1);
            fromSource = bundle.getInt("from", 0);

            callStartMillis = System.currentTimeMillis();
        }
    }

    /**
     * Order matters: the engine must exist before the video settings and the local preview, and
     * all three come before joinRtcChannel, whose token callback joins the channel on this engine.
     */
    private void startCallFlow() {
        initRtcEngine();
        configureVideo();
        setupLocalPreview();
        joinRtcChannel();
    }

    /**
     * The processor's onDestroy callback releases the shared BeautyEngine, so each call's
     * processor release also ends that engine's session.
     */
    private void initFrameProcessor() {
        frameProcessor = new BeautyVideoProcessor();
        beautyData = new q2_2(0);
        beautyView.d(beautyData);
        frameProcessor.setCallback(new BeautyVideoProcessor.EffectCallback() {
            @Override
            public void onCreate() {
                beautyData.a();
            }

            @Override
            public void onDestroy() {
                liveCallManager.release();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void initData() {
        // savedInstanceState comes from the base class. A restored state is parsed instead of the
        // launch extras.
        if (savedInstanceState == null) {
            parseArguments(getIntent().getExtras());
        } else {
            parseArguments(savedInstanceState);
        }
        // Without a peer there is nothing to call. The activity finishes before EventBus, views or
        // the timer are set up, which is why onDestroy checks isRegistered.
        if (peerUserId == null) {
            finishAndRemoveTask();
            return;
        }
        EventBus.getDefault().register(this);
        initCallView();
        restoreFloatState(getIntent());
        // Asks for audio first. The camera is checked only when audio was already granted;
        // otherwise the single request already covers both.
        if (requestPermissionIfNeeded(PERMISSIONS[0], 22)) {
            requestPermissionIfNeeded(PERMISSIONS[1], 22);
        }
        // The no-argument Handler binds to the looper of this thread; stopTimer and startTimer
        // post through runOnUiThread.
        timeHandler = new CallTimerHandler();
        // Members are keyed by the bare ID, without the "co.user." prefix. When the member is
        // unknown, loadUserDetail is asked with true so onUserDetail builds and caches one.
        peerMember = ChatHelper.getInstance().getMembers().get(peerUserId.replace("co.user.",""));
        if (peerMember != null) {
            ImageLoader.loadSmallImage(avatarImage, peerMember.getAvatar());
            nicknameText.setText(peerMember.getNickname());
            ImageLoader.loadSmallImage(coverImage, peerMember.getAvatar());
            presenter.loadUserDetail(peerUserId.replace("co.user.", ""),false);
        }else {
            presenter.loadUserDetail(peerUserId.replace("co.user.", ""),true);
            nicknameText.setText("未知");
        }
        // The notification name is read after the member lookup, so it is either the cached
        // nickname or the placeholder until onUserDetail changes the view.
        serviceIntent = new Intent(this, ForegroundService.class);
        serviceIntent.putExtra("name", nicknameText.getText());
        serviceIntent.putExtra("callType", callType.code);

        // Marks the app as in a call. updateRemoteVideoState does nothing unless this is set;
        // endCall and onDestroy clear it.
        MyApplication.getInstance().setInCall(true);
    }


    @Override
    protected void initListener() {
    }

    void endCall(boolean sendHangUp, String s) {
        // All teardown runs in one UI-thread runnable, so callers on signalling or timer threads
        // reach views on the main thread. Steps run in order: ring, float window, call kit, RTC
        // channel, frame processor, engine, idle state, in-call flag, end screen, finish.
        LogUtils.log("endCall", s);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exited = true;
                AdapterLog.i(TAG, "exit channel channelName: " + channelName);
                EaseCallKit.getInstance().setCallID(null);
                if (comingCall) {
                    callController.stopRing();
                }
                inCall = false;
                if (isFloatWindowShowing()) {
                    FloatWindowManager.getInstance().dismiss();
                }
                EaseCallKit.getInstance().releaseCall();
                leaveRtcChannel();
                if (null != frameProcessor) {
                    frameProcessor.setEnabled(false);
                    frameProcessor.release();
                }
                RtcEngine.destroy();

                if (peerUserId != null) {
                    EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);

                }
                MyApplication.getInstance().setInCall(false);
                // Returns early for calls that never connected, so only calls that connected open
                // the end screen.
                reportCallDuration();
                // Mode 1 finishes with the default animation; other modes go through
                // finishActivity, which drops the animation for calls that never connected.
                if (callMode == 1) {
                    finishAndRemoveTask();
                } else {
                    finishActivity();
                }
            }
        });


    }

    private void configureVideo() {
        // Video is set to 1280x720 at 15 fps with the orientation fixed to portrait.
        rtcEngine.enableVideo();
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        // Also forces the kit's call type to single video. joinRtcChannel runs after this, so the
        // invite it builds carries SINGLE_VIDEO_CALL.
        EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VIDEO_CALL);
    }

    @Override
    protected VideoCallPresenter createPresenter() {
        return new VideoCallPresenter();
    }

    /**
     * make outgoing call layout
     */
    public void makeCallStatus() {
        runOnUiThread(() -> {
            callingInGroup.setVisibility(View.GONE);
            makingCallGroup.setVisibility(View.GONE);
            callingOutGroup.setVisibility(View.VISIBLE);
            callingInfoGroup.setVisibility(View.VISIBLE);
            groupRequestLayout();
        });
    }

    /**
     * Re-lays out the three button groups after a visibility change, so the views they reference
     * take on the new state.
     */
    public void groupRequestLayout() {
        callingOutGroup.requestLayout();
        makingCallGroup.requestLayout();
        callingInGroup.requestLayout();
    }

    /**
     * Starts billing or status reporting when the call connects, alongside the foreground service
     * and the chronometer. Everything except the service start depends on a chronometer being
     * present.
     */
    final void startCallTimer() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (serviceIntent != null) {
                // API 26 and up only; releaseCallResources stops the service under the same check.
                startForegroundService(serviceIntent);
            }
        }
        // Users with sex 1 report a payment at once with a null order number. After that, a
        // payment goes out on the first tick more than 60 s after the last one, now passing
        // orderNumber.
        if(chronometer!=null){
            connectTime = SystemClock.elapsedRealtime();
            chronometer.setBase(connectTime);
            chronometer.start();
            if(MyApplication.getInstance().getUserInfo().getSex() == 1){
                lastPayTime = SystemClock.elapsedRealtime();
                CallPayService.startVideoPay(this, peerUserId.replace("co.user.", ""), null, callMode,channelName,fromSource);
                chronometer.setOnChronometerTickListener( chronometer -> {
                    // Example: the last report was at 10,000 ms; a tick at 70,500 ms is more than
                    // 60,000 ms later, so it reports again and moves lastPayTime to 70,500.
                    if (SystemClock.elapsedRealtime() - lastPayTime > 60000) {
                        lastPayTime = SystemClock.elapsedRealtime();
                        CallPayService.startVideoPay(VideoCallActivity.this, peerUserId.replace("co.user.", ""), orderNumber, callMode,channelName,fromSource);
                    }
                });
            }else {
                // Other users wait 6 s before the first status report, then repeat under the same
                // 60 s rule. new Handler() binds to the calling thread's looper, so this method
                // must run on a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastPayTime = SystemClock.elapsedRealtime();
                        CallPayService.startVideoStatus(VideoCallActivity.this, peerUserId.replace("co.user.", ""));
                        chronometer.setOnChronometerTickListener( chronometer -> {
                            if (SystemClock.elapsedRealtime() - lastPayTime > 60000) {
                                lastPayTime = SystemClock.elapsedRealtime();
                                CallPayService.startVideoStatus(VideoCallActivity.this, peerUserId.replace("co.user.", ""));
                            }
                            // Hides the hint once more than 29 s have passed since connecting,
                            // checked on each tick after the 6 s delay.
                            if(girlMessage.getVisibility() == View.VISIBLE && SystemClock.elapsedRealtime() - connectTime > 29000){
                                girlMessage.setVisibility(View.GONE);
                            }
                        });
                    }
                },6000);
            }
        }

    }

    public void hangupByMe(String source) {
        hangupByMe(true,source);
    }

    /**
     * hangupByUser is stored before anything else and later reaches the end screen through
     * reportCallDuration. releaseCallResources runs first, so the screen is already finishing when
     * the signalling goes out.
     */
    public void hangupByMe(boolean hangupByUser, String source) {
        this.hangupByUser = hangupByUser;
        releaseCallResources();
        // remoteUid 0 means no remote user was recorded, so the peer gets a cancel using this
        // side's forward version. Otherwise the call just ends locally.
        if (remoteUid == 0) {
            BaseEvent eventObj = new CallCancelEvent();
            if (comingCall) {
                eventObj.forwardVersion = forwardVersionIn;
            } else {
                eventObj.forwardVersion = forwardVersionOut;
            }
            sendCallEvent(eventObj, peerUserId);
            endCall(true,"13:发送取消指令source:"+source);
        } else {
            endCall(false,"19:自己挂断source:"+source);

            if (callController != null) {
                callController.stopAll();
            }
            // The length is reported in ms from the chronometer's seconds; for example, 42 s
            // becomes 42000.
            if (callListener != null) {
                long callSeconds = getChronometerSeconds(chronometer);
                callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, callSeconds * 1000, comingCall, callMode, peerUserId,
                        System.currentTimeMillis() - callStartMillis);
            }
        }
    }

    /**
     * Rebuilds both TextureViews and binds the streams according to remoteIsBig, then reapplies
     * the cover images for the camera and remote-video state.
     */
    final void swapVideoViews() {
        //set the remote user view
        TextureView remoteImgSurface = new TextureView(getBaseContext());
        remoteSurfaceLayout.removeAllViews();
        remoteSurfaceLayout.addView(remoteImgSurface);
        remoteSurfaceLayout.setVisibility(View.VISIBLE);
        TextureView localImgSurface = new TextureView(getBaseContext());
        localSurfaceLayout.removeAllViews();
        localSurfaceLayout.addView(localImgSurface);
        localSurfaceLayout.setVisibility(View.VISIBLE);
        //set them to canvas
        if (remoteIsBig) {
            //when remote is big view
            remoteCanvas = new VideoCanvas(remoteImgSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid);
            localCanvas = new VideoCanvas(localImgSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        } else {
            remoteCanvas = new VideoCanvas(localImgSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid);
            localCanvas = new VideoCanvas(remoteImgSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        }
        //set it to Agora engine
        rtcEngine.setupRemoteVideo(remoteCanvas);
        rtcEngine.setupLocalVideo(localCanvas);
        //set visibility
        updateRemoteVideoState(remoteVideoOn);
        updateLocalAvatarVisibility(cameraEnabled);

    }

    /**
     * Posted to the UI thread because it adds a view.
     */
    private void setupLocalPreview() {
        runOnUiThread(() -> {
            // Skipped while the float window shows, since that window then holds the engine's
            // rendering. Nothing is cleared first, unlike swapVideoViews.
            if (isFloatWindowShowing()) {
                return;
            }
            TextureView localImgSurface = new TextureView(getBaseContext());
            localSurfaceLayout.addView(localImgSurface);
            localCanvas = new VideoCanvas(localImgSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            rtcEngine.setupLocalVideo(localCanvas);
        });
    }

    /**
     * When remoteIsBig is true the local stream is in the small slot, so the small cover is
     * toggled; otherwise the big one. When the camera is off, the cover shows the user's own
     * avatar.
     */
    private void updateLocalAvatarVisibility(boolean on) {
        runOnUiThread(() -> {
            if (on) {
                if (remoteIsBig) {
                    smallCoverImage.setVisibility(View.GONE);
                } else {
                    bigCoverImage.setVisibility(View.GONE);
                }

            } else {
                if (remoteIsBig) {
                    smallCoverImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageDefault(smallCoverImage, MyApplication.getInstance().getUserInfo().getAvatar());
                } else {
                    bigCoverImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageDefault(bigCoverImage, MyApplication.getInstance().getUserInfo().getAvatar());
                }
            }
        });
    }

    /**
     * Does nothing while no call is in progress (isInCall is false). remoteVideoOn
     * is recorded even while the float window shows, so the float window and later swaps use the
     * current state. An IllegalArgumentException inside is ignored.
     */
    final void updateRemoteVideoState(boolean on) {
        runOnUiThread(() -> {
            if (!MyApplication.getInstance().isInCall()) {
                return;
            }
            try {
                remoteVideoOn = on;
                if (isFloatWindowShowing()) {
                    FloatWindowManager.getInstance().setRemoteVideoOn(remoteVideoOn);
                }
                // Hides the cover over the remote stream's current slot when video is on, and
                // shows the peer's avatar there when it is off.
                if (on) {
                    if (remoteIsBig) {
                        bigCoverImage.setVisibility(View.GONE);
                    } else {
                        smallCoverImage.setVisibility(View.GONE);
                    }
                } else {
                    if (remoteIsBig) {
                        bigCoverImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageDefault(bigCoverImage, peerUserData.getUserInfo().getAvatar());
                    } else {
                        smallCoverImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageDefault(smallCoverImage, peerUserData.getUserInfo().getAvatar());
                    }
                }
            } catch (IllegalArgumentException e) {
            }
        });
    }

    /**
     * Repeats endCall's release steps, so a screen destroyed without endCall still frees the wake
     * lock, ring, timer, engine and in-call flag.
     */
    @Override
    protected void onDestroy() {
        AdapterLog.d(TAG, "onDestroy");
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        releaseCallResources();
        if (callController != null) {
            callController.stopAll();
        }
        // Stops the call handler thread; any delayed hang-up still posted to uiHandler is dropped
        // with it.
        sendReleaseHandlerMessage();
        if (timeHandler != null) {
            timeHandler.stopTimer();
        }
        EaseCallKit.getInstance().releaseCall();
        leaveRtcChannel();
        if (null != frameProcessor) {
            frameProcessor.setEnabled(false);
            frameProcessor.release();
        }
        // Destroys the engine even when endCall already did so, so no engine outlives this screen.
        RtcEngine.destroy();
        if (peerUserId != null) {
            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        }
        MyApplication.getInstance().setInCall(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        AdapterLog.i(TAG, "onResume: ");
        super.onResume();
        // 注册 home 键监听
        registerHomeReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 反注册 home 键监听
        unregisterHomeReceiver();
    }

    private void unregisterHomeReceiver() {
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A single throttle check covers every button handled below.
        if(ClickThrottle.isFastClick()) {return;}

        // The ring stops in any case. For an incoming call, the screen finishes first, then the
        // refuse answer goes to the caller with forwardVersionIn and the listener gets a my-refuse
        // report. The caller device id is taken from getClallee_devId.
        if (id == R.id.btn_refuse_call) { // decline
            callController.stopRing();
            if (comingCall) {
                releaseCallResources();
                AnswerEvent msg = new AnswerEvent();
                msg.result = EaseMsgUtils.CALL_ANSWER_REFUSE;
                msg.callId = EaseCallKit.getInstance().getCallID();
                msg.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                msg.calleeDevId = EaseCallKit.deviceId;
                msg.forwardVersion = forwardVersionIn;
                sendCallEvent(msg, peerUserId);
                if (callController != null) {
                    callController.stopAll();
                }
                if (callListener != null) {
                    LogUtils.log("endCall", "20:自己挂断");

                    callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonMyRefuse, 0, comingCall, callMode, peerUserId,
                            System.currentTimeMillis() - callStartMillis);
                }
            }
        } else if (id == R.id.btn_answer_call) { // answer
            // Sends the accept and waits. Send success starts the timeout timer, and media starts
            // only when a CALL_CONFIRM_CALLEE naming this device arrives.
            if (comingCall) {
                showProgress("");
                callController.stopRing();
                AnswerEvent msg = new AnswerEvent();
                msg.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                msg.callId = EaseCallKit.getInstance().getCallID();
                msg.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                msg.calleeDevId = EaseCallKit.deviceId;
                msg.forwardVersion = forwardVersionIn;
                sendCallEvent(msg, peerUserId);
            }
        } else if (id == R.id.btn_hangup_call || id == R.id.btn_hangup_call_out) { //hang up
            endCallFlow("endCallHand");
        } else if (id == R.id.btn_call_float) {
            showFloatWindow();
        } else if (id == R.id.ll_mute) {
            // The button does nothing while the violation mute is in force.
            if (audioMutedByPolicy) {
                return;
            }
            // Flips between the user's own mute states; the icon and the engine follow muted.
            if (muted) {
                muteIcon.setImageResource(R.mipmap.icon_video_call_unmute);
                rtcEngine.muteLocalAudioStream(false);
                muted = false;
            } else {
                muteIcon.setImageResource(R.mipmap.icon_video_call_mute);
                rtcEngine.muteLocalAudioStream(true);
                muted = true;
            }
        } else if (id == R.id.iv_voice_gift) {
            // A user with sex 1 and no VIP is sent to the recharge notice. Otherwise, a male peer
            // without VIP cannot receive gifts.
            String userId = peerUserId.replace("co.user.", "");
            if(MyApplication.getInstance().getUserInfo().getSex() == 1 ){
                if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                    new RechargeNoticeDialog(VideoCallActivity.this,this::showRechargeDialog).show();
                    return;
                }
            }else {
                if (peerMember!=null&&peerMember.getSex()==1&&peerMember.getVip()==0) {
                    showToast("非VIP男用户无法接收礼物");
                    return;
                }
            }
            // The platform id of the peer is passed, or 0 when none was found for the peer id.
            GiftDialogFragment fragment = GiftDialogFragment.newPlatformIdInstance(userId,userId , 1,true,platform!=null?platform.getPlatformId():0L);
            fragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                @Override
                public void onGiftSendComplete(GiftTemplateData giftTemplate, int giftCount, GiftSendData giftSendData) {

                }

                @Override
                public void onBalanceInsufficient() {
                    RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                }
            });
            fragment.show(getSupportFragmentManager(), "GiftDialogFragment");
        } else if (id == R.id.ll_camera) {
            // enableLocalVideo(false) stops local capture, and the local cover then shows the
            // user's avatar; true reverses both.
            if (cameraEnabled) {
                cameraEnabled = false;
                cameraIcon.setImageResource(R.mipmap.icon_video_call_no_camera);
                rtcEngine.enableLocalVideo(cameraEnabled);
                updateLocalAvatarVisibility(false);
            } else {
                cameraEnabled = true;
                cameraIcon.setImageResource(R.mipmap.icon_video_call_camera);
                rtcEngine.enableLocalVideo(cameraEnabled);
                updateLocalAvatarVisibility(true);
            }
        } else if (id == R.id.ll_revert_camera) {
            rtcEngine.switchCamera();
        } else if (id == R.id.ll_report) {
            if(peerUserData == null){
                return;
            }
            ReportActivity.start(this,videoId,peerUserData.getUserInfo().getSex(),peerUserData.getUserInfo().getAvatar(),peerUserData.getUserInfo().getNickname(),peerUserData.getUserInfo().getUserId(),6);

        } else if (id == R.id.btn_beauty) {
            beautyView.setVisibility(View.VISIBLE);
        }else if (id == R.id.btn_recharge) {
            RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
        }else if (id == R.id.ll_surface_layout) {
            // Swaps which layout holds the remote stream.
            remoteIsBig = !remoteIsBig;
            swapVideoViews();
        }else if (id == R.id.layout_big_view) {
            beautyView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViolationOverEvent event) {
        endCallFlow("VideoChatViolationOverEvent");
    }

    /**
     * Users with sex 1 and no order number hang up at once. Anyone else without an order first
     * asks the server with loadVideoOrder, and onVideoOrderLoaded finishes the job. With an order
     * number, both end the order, and onOrderEnded hangs up.
     */
    private void endCallFlow(String source) {
        if(MyApplication.getInstance().getUserInfo().getSex() == 1){
            if (orderNumber != null) {
                showProgress("");
                presenter.endOrder(orderNumber,source);
            }else {
                hangupByMe(source);
            }
        }else {
            if (orderNumber != null) {
                showProgress("");
                presenter.endOrder(orderNumber,source);
            }else {
                showProgress("");
                presenter.loadVideoOrder(peerUserId.replace("co.user.", ""));
            }
        }
    }

    /**
     * Posted without a thread mode, so it runs on the posting thread. Only the first order number
     * is kept, while videoId follows the latest. A missing order hangs up with hangupByUser false.
     */
    @Subscribe
    public void onEvent(VideoOrderData bean) {
        if (bean!=null&&bean.getVideoOrder()!=null&&bean.getVideoOrder().getOrderNum()!=null) {
            if (orderNumber==null) {
                orderNumber = bean.getVideoOrder().getOrderNum() ;
            }
            videoId = bean.getVideoOrder().getVideoId();
        }else {
            hangupByMe(false, "VideoOrderData error");
        }
    }

    /**
     * Same rule as VideoOrderData for a returned order. Errors show their text and hang up after 2
     * s; the delay runs on the call handler thread, hence the return to the UI thread.
     */
    @Subscribe
    public void onEvent(VideoOrderBean bean) {
        if (bean.getOrderNum()!=null) {
            if (orderNumber==null) {
                orderNumber = bean.getOrderNum() ;
            }
            videoId = bean.getVideoId();
        } else if (bean.getErrorMsg().contains("余额不足")) {
            stateText.setText("余额不足，语音已挂断");
            stateText.setVisibility(View.VISIBLE);
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stateText.setVisibility(View.GONE);
                            hangupByMe("noDiamond");
                        }
                    });
                }
            }, 2000);
            ChatMessages.sendPlainText(peerUserId, "余额不足", null,easeUser);
        }else {
            stateText.setText(bean.getErrorMsg());
            stateText.setVisibility(View.VISIBLE);
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stateText.setVisibility(View.GONE);
                            hangupByMe("VideoOrderBean  error");

                        }
                    });
                }
            }, 2000);
        }
    }



    /**
     * The server has ended the order, so this side hangs up as user-initiated, with the result in
     * the source text.
     */
    @Override
    public void onOrderEnded(String result) {
            hangupByMe("onVideoOverSuccess=="+result);

    }


    /**
     * Any LoadingEvent hangs up as user-initiated.
     */
    @Subscribe
    public void onEvent(LoadingEvent event) {
        hangupByMe("logout endCall");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViolationStartEvent event) {
        // Mutes the microphone for 15 s whatever the user chose. Timer message 1 then restores
        // muted, so a user who had muted stays muted.
        audioMutedByPolicy = true;
        violationText.setVisibility(View.VISIBLE);
        rtcEngine.muteLocalAudioStream(true);
        timeHandler.sendEmptyMessageDelayed(1, 15000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorDialogEvent event) {
        new NoChooseWarningDialog(this, null, event.getMessage()).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceChangeEvent event) {
        if(peerUserData == null) return;
        // The peer's price and the event's diamond count are both parsed as Double. For example, a
        // balance of 5 against a price of 6 shows the tip, and 6 against 6 hides it.
        Double videoPrice = Double.valueOf(peerUserData.getUserInfo().getVideoPrice());
        if (Double.valueOf(event.getAssetDiamond()) >= videoPrice) {
            noDiamondTip.setVisibility(View.GONE);
        }else {
            noDiamondTip.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiamondTipHideEvent event) {
        noDiamondTip.setVisibility(View.GONE);
    }

    /**
     * peerUserData feeds the report button, the balance check and the remote cover images.
     * easeUser goes with chat messages sent after this, such as the insufficient-balance notice.
     */
    @Override
    public void onUserDetail(UserData data,boolean updateUserInfo2) {
        peerUserData = data;
        easeUser = new EaseUser(data.getUserInfo().getUserId(),data.getUserInfo().getNickname(),String.valueOf(data.getUserInfo().getSex()),
                data.getUserInfo().getAvatar(),String.valueOf(data.getUserInfo().getVip()),String.valueOf(data.getUserInfo().getCharmLevel()),"0");
        FloatWindowManager.getInstance().setAvatar(data.getUserInfo().getAvatar());
        // true only when loadUserDetail was called for an unknown member, so the member is built
        // and cached here.
        if (updateUserInfo2) {
            peerMember = new MemberData(data.getUserInfo().getUserId(),data.getUserInfo().getNickname(),data.getUserInfo().getAvatar(),data.getUserInfo().getSex(),data.getUserInfo().getCharmValue(),data.getUserInfo().getVip(), AppUtils.floorToInt(data.getUserInfo().getIntimacy()));
            ChatHelper.getInstance().updateMember(peerMember);
            ImageLoader.loadSmallImage(avatarImage, peerMember.getAvatar());
            nicknameText.setText(peerMember.getNickname());
        }
        // Users with sex 2 see their income per minute, with the platform name in pink for
        // incoming calls from a known platform; others see the price per minute.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            if (platform != null && comingCall) {
                Spanned prefix = Html.fromHtml("<font color='#FF6699'>[" + platform.getPlatformName() + "]</font>接通视频可获得收益" + data.getUserInfo().getVideoIncomePerMinute() + "电量/分钟");
                stateText.setText(prefix);
            } else {
                stateText.setText("接通视频可获得收益" + data.getUserInfo().getVideoIncomePerMinute() + "电量/分钟");
            }

        } else {
            stateText.setText("接通视频将支出" + data.getUserInfo().getVideoPrice() + "电量/分钟");
        }
    }

    @Override
    public void onForwardCallMessageSuccess(final BaseEvent event) {
        // A cancel ends the call, then reports Cancel when cancel is set, or remote no-response
        // otherwise, as in the timeout path.
        if (event.callAction == EaseCallAction.CALL_CANCEL) { // cancel call
                endCall(true, "7:自己取消通话");
                if (((CallCancelEvent) event).cancel) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (callController != null) {
                                callController.stopAll();
                            }
                            if (callListener != null) {
                                callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonCancel, 0, comingCall, callMode,
                                        peerUserId, System.currentTimeMillis() - callStartMillis);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (callController != null) {
                                callController.stopAll();
                            }
                            if (callListener != null) {
                                callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, comingCall, callMode,
                                        peerUserId, System.currentTimeMillis() - callStartMillis);
                            }
                        }
                    });
                }
        } else if (event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) { // reject call
            // A confirm with any result other than accept ends the call; only refuse also reports
            // a reason.
            String result = ((ConfirmCallEvent) event).result;
            //拒绝接听，挂断
            if (!TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                endCall(true, "8:拒绝接听");
                if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (callController != null) {
                                callController.stopAll();
                            }
                            if (callListener != null) {
                                callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRefuse, 0, comingCall, callMode,
                                        peerUserId, System.currentTimeMillis() - callStartMillis);
                            }
                        }
                    });
                }
            }
        } else if (event.callAction == EaseCallAction.CALL_ANSWER) {
            timeHandler.startTimer();
        }
    }

    @Override
    public void onForwardCallMessageFail(final BaseEvent event) {
        // A failed cancel or non-accept confirm still ends the call locally, without a reason
        // report.
        if (event.callAction == EaseCallAction.CALL_CANCEL) {
            endCall(true, "9:自己取消通话");
        } else if (event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
            String result = ((ConfirmCallEvent) event).result;
            //拒绝接听，挂断
            if (!TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                endCall(true, "10:拒绝接听");
            }
        }
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Posted without a thread mode, so it runs on the posting thread; view and toast work is
        // wrapped in runOnUiThread.
        if (event != null) {
            switch(event.callAction) {
                case CALL_ALERT:{//被呼叫后的alert响应
                    AlertEvent aEvent = (AlertEvent) event;
                    ConfirmRingEvent ringObj = new ConfirmRingEvent();
                    ringObj.forwardVersion = aEvent.forwardVersion;
                    // A ring is confirmed valid only for the current call id while the call is not
                    // yet answered, so an alert that arrives after an accept gets valid=false.
                    if (TextUtils.equals(aEvent.callId, EaseCallKit.getInstance().getCallID()) &&
                            EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_ANSWERED) {
                        ringObj.calleeDevId = aEvent.calleeDevId;
                        ringObj.valid = true;
                        sendCallEvent(ringObj, peerUserId);
                    } else {
                        ringObj.calleeDevId = aEvent.calleeDevId;
                        ringObj.valid = false;
                        sendCallEvent(ringObj, peerUserId);
                    }
                    // Set after either reply; a later busy answer is then confirmed back instead
                    // of ending the call.
                    ringing = true;
                    break;
                }
                case CALL_ANSWER:{//被呼叫后的answer响应
                    AnswerEvent aEvent = (AnswerEvent) event;
                    ConfirmCallEvent confirmObj = new ConfirmCallEvent();
                    confirmObj.calleeDevId = aEvent.calleeDevId;
                    confirmObj.callerDevId = aEvent.callerDevId;
                    confirmObj.result = aEvent.result;
                    confirmObj.forwardVersion = aEvent.forwardVersion;
                    // Busy before any alert means the callee never rang, so the call ends now with
                    // a busy report; the toast appears only in mode 1.
                    if (TextUtils.equals(confirmObj.result, EaseMsgUtils.CALL_ANSWER_BUSY)) {
                            if (!ringing) {
                                timeHandler.stopTimer();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        String st = getString(R.string.The_other_is_busy);
                                        if (callMode == 1) {
                                            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
                                        }
                                        endCall(true, "16:对方忙碌");
                                        if (callController != null) {
                                            callController.stopAll();
                                        }
                                        if (callListener != null) {
                                            callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonBusy, 0, comingCall, callMode, peerUserId,
                                                    System.currentTimeMillis() - callStartMillis);
                                        }
                                    }
                                });
                            } else {
                                timeHandler.stopTimer();
                                sendCallEvent(confirmObj, peerUserId);
                            }
                    } else {
                        // Accept records the callee's forward version for later messages to it,
                        // and marks the call answered, so later alerts are confirmed invalid.
                        if (TextUtils.equals(aEvent.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                            forwardVersionOut = aEvent.forwardVersion;
                            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                            timeHandler.stopTimer();
                            sendCallEvent(confirmObj, peerUserId);
                        } else if (TextUtils.equals(aEvent.result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                            timeHandler.stopTimer();
                            sendCallEvent(confirmObj, peerUserId);
                        }
                    }
                    break;
                }
                case CALL_CONFIRM_CALLEE: {
                    ConfirmCallEvent confirmObj = (ConfirmCallEvent) event;
                    String calleeDevId = confirmObj.calleeDevId;
                    String result = confirmObj.result;
                    timeHandler.stopTimer();
                    // The confirm names the device that won. Only that device starts RTC and the
                    // connected layout; a refuse for it ends the call. Any other device shows who
                    // handled it and ends without signalling.
                    if (TextUtils.equals(calleeDevId, EaseCallKit.deviceId)) {
                        if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                            startCallFlow();
                            showConnectedLayout();
                        } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                            endCall(true, "17:自己拒绝");
                        }

                    } else {
                        // handled on another device
                        runOnUiThread(new Runnable() {
                            public void run() {
                                String str = null;
                                if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                    str = getString(R.string.The_other_is_recived);
                                } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                    str = getString(R.string.The_other_is_refused);
                                }
                                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                                endCall(false, "18:其他设备接听");
                                if (callController != null) {
                                    callController.stopAll();
                                }
                                if (callListener != null) {
                                    callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHandleOnOtherDevice, 0, comingCall, callMode,
                                            peerUserId, System.currentTimeMillis() - callStartMillis);
                                }
                            }
                        });
                    }
                    break;
                }
                case CALL_CANCEL: {//对方取消
                    // Only the caller stops the timer here; endCall then tears down either side
                    // and the remote-cancel reason is reported.
                    if (!comingCall) {
                        timeHandler.stopTimer();
                    }

                    endCall(false, "15:对方取消");

                    if (callController != null) {
                        callController.stopAll();
                    }
                    if (callListener != null) {
                        callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteCancel, 0, comingCall, callMode, peerUserId,
                                System.currentTimeMillis() - callStartMillis);
                    }
                    break;
                }
                case CALL_INVITE: {
                    InviteEvent iEvent = (InviteEvent) event;
                    // A video invite switches the kit, the float window and, if present, the
                    // engine to video; other invite types are ignored.
                    if (iEvent.type == EaseCallType.SINGLE_VIDEO_CALL) {
                        callType = EaseCallType.SINGLE_VIDEO_CALL;
                        EaseCallKit.getInstance().setCallType(callType);
                        FloatWindowManager.getInstance().setCallType(callType);
                        if (null != rtcEngine) {
                            rtcEngine.enableVideo();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
