/*
 * Runs a one-to-one voice call that turns into a shared game once both sides are connected. Call
 * signalling (invite, ring confirmation, answer, confirm, cancel) goes out as JSON through
 * sendCallMessage, either forwarded by the presenter or sent as a chat command message, and the
 * peer's replies come back as BaseEvent objects on the EventBus. Audio runs through an Agora
 * RtcEngine, whose callbacks in rtcEventHandler start the chronometer, reveal the game screen and
 * end the call. Type 6 calls one named peer, type 7 walks a list of matched users using ring and
 * restart timeouts from CallTimerHandler, and incoming calls show answer and refuse buttons. After
 * connection the game package is downloaded when needed and served from local files into a
 * WebView, while billing or status requests go out about once a minute from the chronometer tick.
 */
package com.norviza.clubprogram.view.club.activity;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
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
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.community.VoiceData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;
import com.norviza.clubprogram.service.ForegroundService;
import com.norviza.clubprogram.view.CallPayService;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.GameLoadingView;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RoundImageView;
import com.norviza.clubprogram.widget.RoundRectImageView;

import event.ErrorDialogEvent;
import event.LoadingEvent;
import event.ViolationOverEvent;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.club.GameMatchPresenter;
import app.club.GameView;

import floatwindow.FloatWindowManager;

import app.dialog.NoChooseWarningDialog;
import app.dialog.RechargeNoticeDialog;

import logging.LogUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import shengyi.chat.app.R;

import app.util.AppUtils;
import app.util.CallRingtonePlayer;
import app.util.ClickThrottle;
import app.util.FileDirs;
import app.util.GamePackageManager;
import app.util.ImageLoader;
import app.util.MimeTypes;
import app.util.PermissionLists;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.message.ChatMessages;
import app.chat2.ChatHelper;

/**
 * Call state lives in plain fields shared by UI-thread click handlers, EventBus subscribers,
 * presenter callbacks and RTC engine callbacks; RTC callbacks that touch views hop to the UI
 * thread with runOnUiThread first.
 */
public class GameCallActivity extends BaseMvpActivity<GameMatchPresenter> implements GameView,
        View.OnClickListener {
    private static final String TAG = "GameCallActivity";
    /**
     * Requested as a whole array by requestPermission, even though only one entry is checked
     * there.
     */
    private final static String[] PERMISSIONS = PermissionLists.microphonePermissions();
    private RoundImageView avatarImage;
    private TextView nickNameText, callStateText;
    private TextView restartMatchText, cancelMatchText;
    private TextView muteText, handsfreeText;
    TextView loadingStatusText;
    private TextView gameStatusText, gameNameText, gameLoadingName;
    private RoundRectImageView gameLogoImage;
    private TextView retryText;
    /**
     * Request code for the overlay-permission settings screen; onActivityResult matches on it.
     */
    protected final int overlayRequestCode = 1002;
    /**
     * Read once when the activity object is built, so a listener set on EaseCallKit later is not
     * seen by this activity.
     */
    EaseCallKitListener callListener = EaseCallKit.getInstance().getCallListener();
    /**
     * Started in the constructor and owned by this instance; mainHandler runs on its looper, and
     * it quits when mainHandler receives message 301.
     */
    HandlerThread callThread = new HandlerThread("callHandlerThread");
    // if local mute
    private boolean muted = false;
    private CallRingtonePlayer callTimerHelper;
    /**
     * Set true when the peer's CALL_ALERT arrives and reset by buildInviteMessage; in the
     * CALL_ANSWER handler it decides whether a busy answer ends the call locally or is confirmed
     * back to the peer.
     */
    private volatile boolean ringing = false;
    /**
     * Stays 0 until the first remote audio frame arrives or handleNewIntent restores it from the
     * float window; hangupByMe uses 0 to pick "cancel the call" over "hang up a connected call".
     */
    private int remoteUid = 0;
    private String rtcAppId = null;
    /**
     * Built in initData; startCallTimer starts it as a foreground service on API 26+ and
     * stopCallService stops it.
     */
    private Intent foregroundIntent;
    /**
     * Passed to CallEndActivity so the summary screen knows which side ended the call.
     */
    private boolean hangupBySelf = false;
    /**
     * Wall-clock start set in readArguments; every onEndCallWithReason report passes now minus
     * this value as the total call duration.
     */
    private long callStartTime = 0L;
    /**
     * elapsedRealtime when the chronometer was started; 0 means the call never connected, which
     * reportCallEnd and finishActivity both test.
     */
    private long connectTime;
    /**
     * elapsedRealtime of the last billing or status request; chronometer ticks compare against it
     * to space requests more than 60 s apart.
     */
    private long lastPayTime;
    private String voiceId = null;
    /**
     * Set to 0 in readArguments and passed unchanged to each CallPayService request.
     */
    private int payCount = 0;
    protected boolean isComingCall;
    /**
     * True while a type-7 call is working through matched users; while set, CALL_CANCEL success
     * callbacks, RTC disconnects and endCall's finish are skipped so the next candidate can be
     * tried.
     */
    private boolean matching = false;
    /**
     * Guards loadGame against re-entry; reset only when a download fails, so the retry button can
     * start it again.
     */
    private boolean loadingStarted = false;
    /**
     * Set when the launching bundle carries a "uId", or by showGameDownloading; initData uses it
     * to jump straight to the game screen.
     */
    protected boolean gameLoaded;
    /**
     * Set first thing inside endCall's UI runnable; a later connection-state disconnect sees it
     * and does nothing.
     */
    private boolean callEnded = false;

    /**
     * Bound to callThread's looper rather than the main one, so runnables posted here run off the
     * UI thread and must switch back with runOnUiThread to touch views.
     */
    protected Handler mainHandler;

    /**
     * Last route reported by onAudioRouteChanged, -1 before any report; the handsfree button
     * toggles based on it.
     */
    private int audioRoute = -1;
    /**
     * forwardVersion comes from the caller's launch extras; calleeForwardVersion is learned only
     * when the callee accepts, so until then it is -1, which sendCallMessage routes through both
     * the forward and chat paths.
     */
    private int forwardVersion = -1, calleeForwardVersion = -1;

    private EaseUser easeUser = null;
    private LottieAnimationView gameAnimation;
    private ImageView cancelMatchIcon, vipLevelImage, muteIcon, handsfreeIcon;
    private LinearLayout gameCallingControls;
    /**
     * Taken from ChatHelper's member cache, or built from loaded user detail when the cache has no
     * entry; null until one of those happens.
     */
    private MemberData peerMember;
    /**
     * Needed by the report button, which does nothing while it is null.
     */
    private UserData userDetail;

    /**
     * 6 calls one named peer and 7 matches against a server-provided list; readArguments defaults
     * it to 6, and outgoing calls of any other type are closed in initData.
     */
    protected int callType;
    /**
     * peerUsername carries the "co.user." prefix; the code strips it wherever a bare user id is
     * needed.
     */
    protected String peerUsername, channelName;
    /**
     * Only the first order number received is kept; later VoiceData or VoiceOrderData events do
     * not overwrite it.
     */
    private String voiceOrderNum;
    private MyChronometer chronometer;

    private ImageButton refuseButton, answerButton, hangupButton, floatButton, menuButton;
    /**
     * Overwritten in readArguments with getLong("gameId"), which yields 0 when the extra is
     * absent.
     */
    private long gameId = -1L;
    private String otherInfo = null;
    private LinearLayout settingLayout;

    protected EaseCallType callTypeEnum;
    /**
     * Looked up from the peer username in readArguments; may be null, in which case gifts use
     * platform id 0 and the platform label is left out of the income text.
     */
    private ForwardPlatformBean platformInfo;

    // whether the overlay permission screen has already been opened
    protected boolean overlayRequested;

    FrameLayout gameLoadingLayout;
    WebView gameWebView;
    private RelativeLayout matchingLayout;
    GameLoadingView gameLoadingProgress;
    private String localBaseUrl;
    /**
     * ConstraintLayout groups that set the visibility of the incoming, in-call and hangup controls
     * together.
     */
    private Group callingGroup, callingHangupGroup, comingCallGroup;
    /**
     * Partial wake lock acquired in initCallView and released in onDestroy so the CPU stays awake
     * during the call with the screen off.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * The thread starts in the constructor so mainHandler can be given its looper straight away.
     */
    public GameCallActivity() {
        callThread.start();
        mainHandler = new Handler(callThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only message 301 is handled: it drops pending 101 and 102 messages and quits
                // callThread, after which runnables posted to mainHandler are no longer delivered.
                if (msg.what == 301) {
                    mainHandler.removeMessages(101);
                    mainHandler.removeMessages(102);
                    callThread.quit();
                }
            }
        };
    }

    /**
     * When the call was running in the float window with a known remote uid, that uid is copied
     * back so hangupByMe still treats the call as connected; the window is dismissed whether it
     * was showing or not.
     */
    private void handleNewIntent(Intent intent) {
        if ((isFloatWindowShowing()) && FloatWindowManager.getInstance().getRemoteUid() != 0) {
            remoteUid = FloatWindowManager.getInstance().getRemoteUid();
        }
        FloatWindowManager.getInstance().dismiss();
    }

    /**
     * Returns false when a request dialog was launched and true when already granted; initData
     * calls it with the first permission and request code 22.
     */
    private boolean requestPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }


    /**
     * Teardown order: detach from the parent, clear listeners and clients so no further callbacks
     * reach the activity, blank the page, pause, drop children, then destroy; anything thrown is
     * caught so endCall continues.
     */
    private void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.setOnTouchListener(null);
                webView.setOnKeyListener(null);
                webView.setOnFocusChangeListener(null);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.loadUrl("about:blank");
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Opens the end-of-call summary only when the call really connected: connectTime set,
     * chronometer past "00:00" and peer known.
     */
    private void reportCallEnd() {
        if (connectTime != 0 && !chronometer.getText().toString().equals("00:00") && peerMember != null) {
            // Whole seconds since connection, e.g. connectTime 100000 ms and now 165500 ms gives
            // 65500 / 1000 = 65.
            long costSeconds = ((SystemClock.elapsedRealtime() - connectTime) / 1000);
            CallEndActivity.launch(peerMember.getAvatar(), peerMember.getNickname(), costSeconds, chronometer.getText().toString(), peerMember.getUserId(), hangupBySelf, isComingCall, voiceId, callTypeEnum.code);
        }
    }

    /**
     * Resets ringing for the new attempt, creates the invite chat message (stored locally only for
     * type 6) and returns the JSON signalling payload wrapped under "message_content"; a
     * JSONException leaves whatever was built so far.
     */
    private String buildInviteMessage(String name, EaseCallType type) {
        ringing = false;
        AdapterMessage message = ChatMessages.createCallInviteMessage(name, 0, "邀请您进行游戏语音通话", easeUser);
        if (callType == 6) {
            ChatMessages.saveMessage(message, name, MyApplication.getInstance().getUserInfo().getUserId(), null);
        }
        JSONObject msgObject = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(EaseMsgUtils.CALL_ACTION, EaseCallAction.CALL_INVITE.state);
            jsonObject.put(EaseMsgUtils.CALL_CHANNELNAME,channelName);
            jsonObject.put(EaseMsgUtils.CALL_TYPE,type.code);
            jsonObject.put(EaseMsgUtils.CALL_DEVICE_ID,EaseCallKit.deviceId);
            jsonObject.put("message_type","text");
            jsonObject.put("forward_version",1);
            jsonObject.put("is_video",String.valueOf(0));
            jsonObject.put("text","邀请您进行游戏语音通话");
            jsonObject.put("gameId", gameId);
            // The call id is created only when none is set, so all messages of one attempt share
            // it; matching clears it between candidates so each new invite gets a fresh
            // 10-character id.
            if(EaseCallKit.getInstance().getCallID() == null){
                EaseCallKit.getInstance().setCallID(EaseCallKitUtils.getRandomString(10));
            }
            jsonObject.put(EaseMsgUtils.CLL_ID,EaseCallKit.getInstance().getCallID());
            jsonObject.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            jsonObject.put(EaseMsgUtils.CALL_MSG_TYPE,EaseMsgUtils.CALL_MSG_INFO);
            // 设置消息体<消息类型与消息内容>
            msgObject.put("message_content",jsonObject);
        } catch (JSONException e) {}
        // Passed by fetchRtcToken to onGenerateVoiceToken as the invite text for outgoing calls;
        // incoming calls pass an empty string instead.
        return msgObject.toString();
    }

    /**
     * With an order number both sexes end the order on the server, and onVoiceOverSuccess then
     * calls hangupByMe. Without one, a sex-1 user hangs up at once, while others look the order up
     * by peer id and onVoiceOrderDetail either ends it or sends a cancel.
     */
    private void hangupCall(String msg) {
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            if (voiceOrderNum != null) {
                showProgress("");
                presenter.endVoiceOrder(voiceOrderNum, msg);
            } else {
                hangupByMe(msg);
            }
        } else {
            if (voiceOrderNum != null) {
                showProgress("");
                presenter.endVoiceOrder(voiceOrderNum, msg);
            } else {
                // 有时未拿到voiceOrderNum
                showProgress("");
                // Strips the "co.user." prefix to get the peer's bare user id for the lookup.
                presenter.getVoiceOrderDetail(peerUsername.replace("co.user.", ""));
            }
        }
    }

    /**
     * The channel is joined later, inside the token callback; a new engine is created on each
     * call, including once per match candidate.
     */
    private void startRtc() {
        initRtcEngine();
        rtcEngine.disableVideo();
        fetchRtcToken();
    }

    /**
     * Reads the same keys from the launch extras or from savedInstanceState; a null bundle leaves
     * every field at its default.
     */
    private void readArguments(Bundle bundle) {
        if (null != bundle) {
            isComingCall = bundle.getBoolean("isComingCall", false);
            peerUsername = bundle.getString("username");
            platformInfo = AppUtils.findForwardPlatform(peerUsername);
            channelName = bundle.getString("channelName");
            forwardVersion = bundle.getInt("fromForwardVersion", 0);
            otherInfo = bundle.getString("otherInfo");
            int uid = bundle.getInt("uId",-1);

            callTypeEnum = EaseCallKit.getInstance().getCallType();
            // No "uId" extra marks a fresh call, whose type is handed to the float window; a
            // present uid sets gameLoaded so initData goes straight to the game screen.
            if (uid == -1) {
                FloatWindowManager.getInstance().setCallType(callTypeEnum);
            } else {
                gameLoaded = true;
            }
            // Defaults to 6, the direct call, when the extra is missing.
            callType = bundle.getInt("type", 6);
            this.gameId = bundle.getLong("gameId");
            payCount = 0;
            // Wall-clock start used for the duration in every end-reason report.
            callStartTime = System.currentTimeMillis();
        }
    }

    /**
     * The app id stays null when no kit config is set. Any failure is logged and rethrown as a
     * RuntimeException, which ends the process instead of continuing without audio.
     */
    private void initRtcEngine() {
        try {
            EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
            if(callKitConfig != null){
                rtcAppId = callKitConfig.getAgoraAppId();
            }
            rtcEngine = RtcEngine.create(getBaseContext(), rtcAppId, rtcEventHandler);
            rtcEngine.setChannelProfile(1);
            // broadcaster role so the local user can speak
            rtcEngine.setClientRole(1);
            rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);

            // The float window gets the engine so it can keep controlling audio after the activity
            // moves to the back.
            FloatWindowManager.getInstance().setRtcEngine(rtcEngine);
        } catch (Exception e) {
            AdapterLog.e(TAG, Log.getStackTraceString(e));
            // The message carries the full stack trace so the crash report shows the SDK's own
            // failure.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Does nothing unless a listener exists and the config enables RTC tokens. The listener
     * receives the current user, app key, bare peer id and, for outgoing calls, the invite
     * payload; its callback either joins the channel or ends the call.
     */
    private void fetchRtcToken() {
        EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
        if(callListener != null && callKitConfig != null && callKitConfig.isEnableRTCToken()) {
            // Outgoing calls clear channelName before asking for a token, so the name comes back
            // in onSetToken; incoming calls keep the name from the invite.
            if(!isComingCall) { // 是否对方呼叫
                channelName = null;
            }
            // For outgoing calls buildInviteMessage runs here, after channelName has been cleared.
            callListener.onGenerateVoiceToken(AdapterClient.getInstance().getCurrentUser(),
                    channelName,
                    AdapterClient.getInstance().getOptions().getAppKey(),
                    peerUsername.replace("co.user.",""),
                    !isComingCall ?
                            buildInviteMessage(peerUsername, EaseCallKit.getInstance().getCallType()) : "", new EaseCallKitTokenCallback() {
                        @Override
                        public void onGetTokenError(int code, String errorMsg) {
                            AdapterLog.e(TAG, "onGenerateToken error :"+code + " errorMsg:"+errorMsg);
                            showToast(errorMsg);
                            endCall(true, "2:getTokenFailed");
                        }

                        @Override
                        public void onSetToken(String token, int uid, String channelName) {
                            AdapterLog.d(TAG, "onSetToken uid: "+uid);
                            // The returned channel name replaces the local one before joining so
                            // later reports and the game URL use it; a null token leaves the call
                            // unjoined.
                            if(token != null){
                                GameCallActivity.this.channelName = channelName;
                                rtcEngine.joinChannel(token, channelName, null, uid);
                                callTimerHelper.playCallSound(isComingCall);
                            }
                        }
                    }, callType, gameId);
        }
    }

    private void showRechargeDialog() {
        RechargeDialogFragment dialog = RechargeDialogFragment.newInstance("0");
        dialog.show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    private void leaveRtcChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * Shows the loading layout and either loads the page at once when the installed package is
     * ready, or downloads first. A missing or mismatched version is cleared before downloading;
     * any other status downloads over the existing files.
     */
    private void loadGame() {
        if (loadingStarted) {
            return;
        }
        gameLoadingLayout.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
        loadingStarted = true;
        // Reads gameDetail, so it depends on onGetGameDetailSuccess having run;
        // showGameDownloading returns before reaching here when it has not.
        int gameStatus = GamePackageManager.getGameStatus(this, gameDetail);
        if (gameStatus == GamePackageManager.STATUS_READY) {
            loadGameWebPage();
            return;
        }
        if (gameStatus == GamePackageManager.STATUS_VERSION_MISSING || gameStatus == GamePackageManager.STATUS_VERSION_MISMATCH) {
            GamePackageManager.clearGame(this, gameDetail);
        }
        loadingStatusText.setText("加载中...");
        // Success loads the page on the UI thread; failure shows the retry text and resets
        // loadingStarted.
        GamePackageManager.downloadGame(this, gameDetail, new GamePackageManager.GameInstallListener() {
            @Override
            public void onSuccess(String gameId) {
                // The listener answers on a background thread; the WebView is the UI thread's.
                runOnUiThread(() -> {
                    dismissProgress();
                    loadGameWebPage();
                });
            }

            @Override
            public void onFailure() {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting loadingStarted here is what lets tv_retry call loadGame again.
                        loadingStatusText.setText("加载失败");
                        retryText.setVisibility(View.VISIBLE);
                        loadingStarted = false;
                    }
                });
            }
        });
    }

    /**
     * Incoming-call screen: game and matching views hidden, answer/refuse group shown, then a
     * layout pass so the groups apply.
     */
    private void showComingCallLayout() {
        gameWebView.setVisibility(View.GONE);
        callingHangupGroup.setVisibility(View.GONE);
        callingGroup.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
        matchingLayout.setVisibility(View.GONE);
        comingCallGroup.setVisibility(View.VISIBLE);
        groupRequestLayout();
    }

    /**
     * Switches to the game-loading screen on the UI thread, since RTC and EventBus callbacks call
     * it from other threads.
     */
    private void showGameDownloading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameWebView.setVisibility(View.INVISIBLE);
                menuButton.setVisibility(View.VISIBLE);
                matchingLayout.setVisibility(View.GONE);
                gameLoadingLayout.setVisibility(View.VISIBLE);
                // Without game detail only the loading layout is shown and loading does not start.
                if (gameDetail == null) {
                    return;
                }
                ImageLoader.loadImageDefault(gameLogoImage, gameDetail.getIcon());
                retryText.setVisibility(View.GONE);
                gameLoadingName.setText(gameDetail.getName());
                loadingStatusText.setText("下载中...");
                // Marks the game screen as active; endCall sets it back to false.
                gameLoaded = true;
                comingCallGroup.setVisibility(View.GONE);
                hangupButton.setVisibility(View.GONE);
                callingHangupGroup.setVisibility(View.GONE);
                callingGroup.setVisibility(View.GONE);
                callStateText.setVisibility(View.GONE);
                // The matching animation may still be playing when a type-7 candidate joins, so it
                // is stopped here.
                if (gameAnimation.isAnimating()) {
                    gameAnimation.cancelAnimation();
                }
                groupRequestLayout();
                loadGame();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void loadGameWebPage() {
        String baseUrl = FileDirs.getAppDir(this, "game") + "/" + gameDetail.getGameId();
        gameWebView.getSettings().setLoadWithOverviewMode(true);
        gameWebView.getSettings().setUseWideViewPort(true);
        gameWebView.getSettings().setSupportZoom(true);
        gameWebView.getSettings().setLoadsImagesAutomatically(true);
        gameWebView.getSettings().setDomStorageEnabled(true);
        gameWebView.getSettings().setJavaScriptEnabled(true);
        gameWebView.getSettings().setBuiltInZoomControls(false);
        gameWebView.getSettings().setSupportMultipleWindows(true);
        gameWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        gameWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        gameWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        gameWebView.getSettings().setAllowFileAccess(true);
        gameWebView.getSettings().setAllowContentAccess(true);
        setWebInterceptor();
        String userId = MyApplication.getInstance().getUserInfo().getUserId();
        // For long-form peer ids the user id sent to the game carries the peer's high-order part.
        // For example, peer 1200000345 gives 1200000345 / 100000000 * 100000000 = 1200000000, and
        // own id 678 becomes 1200000678; both ids must parse as longs.
        if (AppUtils.isLongUserId(peerUsername)) {
            String targetUserId = peerUsername.replace("co.user.", "");
            long bigZone = Long.parseLong(targetUserId) / 100000000L * 100000000L;
            userId = String.valueOf(bigZone + Long.parseLong(userId));
        }
        // Set before loadUrl, so the first intercepted request already knows which folder to read.
        localBaseUrl = baseUrl + "/" + gameDetail.getVersionCode();
        // "rid" passes the RTC channel name so both players join the same game room.
        gameWebView.loadUrl("http://127.0.0.1/index.html?uid=" + userId + "&rid=" + channelName + "&release=1");
        gameWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        gameWebView.addJavascriptInterface(new DownloadProgressListener(), "JBridge");
    }

    /**
     * Registered in onResume and unregistered in onPause, so home-key presses are only watched
     * while this screen is in front.
     */
    private void registerCloseDialogReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, intentFilter);
    }

    /**
     * Builds the command payload with action, device id, call id, timestamp and version, plus
     * fields specific to ring confirmation, callee confirmation and answers. It is routed by
     * event.forwardVersion: positive goes only through the presenter, 0 only as a chat command,
     * and negative through both.
     */
    private void sendCallMessage(BaseEvent event, String username) {
        // create a cmd msg
        JSONObject msgObject = new JSONObject();
        // 设置消息扩展属性<callAction,callerDevId,callId,calleeDevId>
        try {
            msgObject.put(EaseMsgUtils.CALL_ACTION, event.callAction.state);
            msgObject.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            msgObject.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            msgObject.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            msgObject.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            msgObject.put("forward_version", 1); // 版本兼容
            // Each branch casts to the subclass that matches its action, so an event's callAction
            // has to agree with its concrete type.
            if(event.callAction == EaseCallAction.CALL_CONFIRM_RING){
                msgObject.put(EaseMsgUtils.CALL_STATUS,((ConfirmRingEvent)(event)).valid);
                msgObject.put(EaseMsgUtils.CALLED_DEVICE_ID,((ConfirmRingEvent)(event)).calleeDevId);
            }else if(event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE){
                msgObject.put(EaseMsgUtils.CALL_RESULT,((ConfirmCallEvent)(event)).result);
                msgObject.put(EaseMsgUtils.CALLED_DEVICE_ID,((ConfirmCallEvent)(event)).calleeDevId);
            }else if(event.callAction == EaseCallAction.CALL_ANSWER){
                msgObject.put(EaseMsgUtils.CALL_RESULT,((AnswerEvent)(event)).result);
                msgObject.put(EaseMsgUtils.CALLED_DEVICE_ID,((AnswerEvent)(event)).calleeDevId);
                // For answers this replaces the own-device id written above with the caller's
                // device id.
                msgObject.put(EaseMsgUtils.CALL_DEVICE_ID,((AnswerEvent)(event)).callerDevId);
                msgObject.put(EaseMsgUtils.CALLED_TRANSE_VOICE,((AnswerEvent)(event)).transVoice);
            }
        } catch (JSONException e) {}
        // A JSONException above is swallowed, so whatever was built is still sent.
        if(event.forwardVersion > 0){
            presenter.forwardCallMessage(msgObject,username,event);
        }else if(event.forwardVersion == 0){
            AdapterMessage message = ChatMessages.createCmdMessage(msgObject);

            AdapterClient.getInstance().chatManager().sendMessage(message, username, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    // The command message is deleted from the local store once sent, so signalling
                    // does not show up in chat history, and then the shared success handler runs.
                    AdapterClient.getInstance().chatManager().deleteMsg(value, null);
                    onForwardCallMessageSuccess(event);
                }
                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    EaseCallKitListener listener = callListener;
                    if(listener != null){
                        listener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error,errorMsg);
                    }
                    onForwardCallMessageFail(event);
                }
            });
        }else{
            // This branch sends both the forwarded copy and the chat command.
            presenter.forwardCallMessage(msgObject,username,event);
            // send the cmd message
            AdapterMessage message = ChatMessages.createCmdMessage(msgObject);

            AdapterClient.getInstance().chatManager().sendMessage(message, username, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    AdapterClient.getInstance().chatManager().deleteMsg(value, null);
                    onForwardCallMessageSuccess(event);
                }
                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    EaseCallKitListener listener = callListener;
                    if(listener != null){
                        listener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error,errorMsg);
                    }
                    onForwardCallMessageFail(event);
                }
            });
        }
    }

    /**
     * Starts the foreground service and the chronometer, then sets up periodic server requests.
     * Sex-1 users bill at once and again on any tick more than 60 s after the last request; others
     * send status requests, starting 6 s later, on the same spacing.
     */
    private void startCallTimer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (foregroundIntent != null) {
                startForegroundService(foregroundIntent);
            }
        }
        if (chronometer != null) {
            // The same timestamp feeds the chronometer base and later duration and float-window
            // calculations.
            connectTime = SystemClock.elapsedRealtime();
            chronometer.setBase(connectTime);
            chronometer.start();
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                lastPayTime = SystemClock.elapsedRealtime();
                // The first billing request carries the order number as it stands, possibly null;
                // later ones send voiceOrderNum as updated by the VoiceData or VoiceOrderData
                // events.
                CallPayService.startVoicePay(this, peerUsername.replace("co.user.", ""), null, callType, channelName, payCount, 0L, gameId, 0L);
                chronometer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(MyChronometer chronometer) {
                        // Strictly greater than 60000 ms, so a tick at exactly 60 s waits for the
                        // next one.
                        if (SystemClock.elapsedRealtime() - lastPayTime > 60 * 1000) {
                            lastPayTime = SystemClock.elapsedRealtime();
                            CallPayService.startVoicePay(GameCallActivity.this, peerUsername.replace("co.user.", ""), voiceOrderNum, callType, channelName, payCount, 0L, gameId, 0L);
                        }
                    }
                });
            } else {
                // Uses a Handler on the calling thread's looper; startCallTimer is always called
                // from UI-thread runnables.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastPayTime = SystemClock.elapsedRealtime();
                        CallPayService.startVoiceStatus(GameCallActivity.this, peerUsername.replace("co.user.", ""));
                        chronometer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                            @Override
                            public void onChronometerTick(MyChronometer chronometer) {
                                if (SystemClock.elapsedRealtime() - lastPayTime > 60 * 1000) {
                                    lastPayTime = SystemClock.elapsedRealtime();
                                    CallPayService.startVoiceStatus(GameCallActivity.this, peerUsername.replace("co.user.", ""));
                                }
                            }
                        });
                    }
                }, 6000);
            }
        }
    }

    /**
     * finishAndRemoveTask only schedules the finish, so the service stop and chronometer stop
     * below still run. onDestroy calls this again, so each step must tolerate a repeat.
     */
    private void stopCallService() {
        finishAndRemoveTask();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (foregroundIntent != null) {
                stopService(foregroundIntent);
            }
        }

        if (chronometer != null) {
            chronometer.stop();
        }
    }

    /**
     * Queue of match candidates, consumed from the front by matchNextUser.
     */
    private List<UserInfo> matchedUsers;

    /**
     * Tries the next matched user, or shows the "busy" match screen when none are left. Each
     * attempt makes the user the peer, starts RTC (which sends a fresh invite) and arms a 12 s
     * ring timeout.
     */
    private void matchNextUser() {
        matching = true;
        // Running out of candidates clears matching and the pending timeouts, so nothing else
        // restarts matching until the user taps restart.
        if (matchedUsers == null || matchedUsers.size() == 0) {
            makeMatchStatus(true);
            matching = false;
            timerHandler.cancelMatchTimeouts();
            if (callTimerHelper != null) {
                callTimerHelper.stopAll();
            }
        } else {
            // Rebuilds the prefixed username that the signalling and RTC code expect.
            peerUsername = "co.user." + matchedUsers.get(0).getUserId();
            matchedUsers.remove(0);
            startRtc();
            timerHandler.startRingTimeout();
        }
    }

    private GameDetailData gameDetail;

    /**
     * Created in initData before any RTC start, because RTC callbacks and event handlers call it.
     */
    private CallTimerHandler timerHandler;

    /**
     * Built in initData on the UI thread, so the no-argument Handler constructor binds it to the
     * main looper. It drives three timers: a one-second tick that counts toward the
     * unanswered-call timeout, a ring timeout per match candidate, and a restart timeout that
     * moves on to the next candidate.
     */
    private class CallTimerHandler extends Handler {
        private final int MSG_TICK = 0;
        private final int MSG_RING_TIMEOUT = MSG_TICK + 1;
        private final int MSG_RESTART_TIMEOUT = MSG_TICK + 2;

        private DateFormat df = null;
        /**
         * Once stopped is set nothing in the shown code clears it again, so startTiming has no
         * effect for the rest of this activity.
         */
        private int timePassed = 0;
        private boolean stopped = false;

        public CallTimerHandler() {
            df = new SimpleDateFormat("HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * Called on channel join and after an answer is sent; ignored while matching and after
         * stopTiming. It restarts the count from 0 with the first tick 1 s later.
         */
        public void startTiming() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (matching) {
                        return;
                    }
                    if (!stopped) {
                        timePassed = 0;
                        sendEmptyMessageDelayed(MSG_TICK, 1000);
                        LogUtils.log("startTime", null);
                    }
                }
            });

        }

        /**
         * Clears both match timers first so only one is pending, then gives the candidate 12 s to
         * join.
         */
        public void startRingTimeout() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeMessages(MSG_RESTART_TIMEOUT);
                    removeMessages(MSG_RING_TIMEOUT);
                    sendEmptyMessageDelayed(MSG_RING_TIMEOUT, 12000);
                }
            });

        }

        /**
         * Used after a busy or refused answer during matching: the next candidate is tried 3 s
         * later, replacing any pending ring timeout.
         */
        public void scheduleNextMatch() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeMessages(MSG_RESTART_TIMEOUT);
                    removeMessages(MSG_RING_TIMEOUT);
                    sendEmptyMessageDelayed(MSG_RESTART_TIMEOUT, 3000);
                }
            });

        }

        /**
         * Removes the pending tick and blocks later startTiming calls; runs through runOnUiThread,
         * so it executes at once when called from the UI thread.
         */
        public void stopTiming() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopped = true;
                    removeMessages(MSG_TICK);
                    LogUtils.log("stopTime", null);
                }
            });

        }

        /**
         * Removes the match timers directly without hopping threads; its callers already run on
         * the UI thread.
         */
        public void cancelMatchTimeouts() {
            removeMessages(MSG_RING_TIMEOUT);
            removeMessages(MSG_RESTART_TIMEOUT);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TICK:
                    // One increment per tick, so timePassed counts seconds since startTiming.
                    timePassed++;
                    df.format(timePassed * 1000);
                    // 30000 ms unless the kit config gives its own timeout.
                    long time = 30000;
                    EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
                    if(callKitConfig != null){
                        time = callKitConfig.getCallTimeOut();
                    }
                    // Fires on the tick where seconds × 1000 equals the timeout, e.g. the 30th
                    // tick for 30000 ms.
                    if ((timePassed * 1000) == time) {
                        GameCallActivity.this.timerHandler.stopTiming();
                        // The caller tells the peer it stopped ringing with remoteTimeout set; the
                        // callee just ends and reports that the remote side did not respond.
                        if (!isComingCall) {
                            CallCancelEvent cancelMsg = new CallCancelEvent();
                            cancelMsg.cancel = false;
                            cancelMsg.remoteTimeout = true;
                            cancelMsg.forwardVersion = calleeForwardVersion;
                            endCall(true, "11:发送取消指令");
                            sendCallMessage(cancelMsg, peerUsername);
                        } else {
                            endCall(true, "12:对方无响应");

                            if (callTimerHelper != null && callType != 7) {
                                callTimerHelper.stopAll();
                            }
                            EaseCallKitListener listener = callListener;
                            if(listener != null){
                                listener.onEndCallWithReason(callTypeEnum,channelName,EaseCallEndReason.EaseCallEndReasonRemoteNoResponse,0,
                                        isComingCall,callType,peerUsername,System.currentTimeMillis() - callStartTime);
                            }
                        }
                    }

                    sendEmptyMessageDelayed(MSG_TICK, 1000);
                    break;
                // A candidate that did not join in time is cancelled as a remote timeout; clearing
                // the call id makes the next invite use a new one, and leaving the channel frees
                // the engine before the next attempt 5 s later.
                case MSG_RING_TIMEOUT: {
                    CallCancelEvent cancelMsg = new CallCancelEvent();
                    cancelMsg.cancel = false;
                    cancelMsg.remoteTimeout = true;
                    sendCallMessage(cancelMsg, peerUsername);
                    EaseCallKit.getInstance().setCallID(null);
                    leaveRtcChannel();

                    sendEmptyMessageDelayed(MSG_RESTART_TIMEOUT, 5000);
                    break;
                }
                // Fired by scheduleNextMatch or by the ring timeout; moves on to the next
                // candidate.
                case MSG_RESTART_TIMEOUT:
                    matchNextUser();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_call;
    }

    @Override
    protected void initData() {
        // savedInstanceState is a field from the base activity; when present it replaces the
        // intent extras, so a recreated activity reads its arguments from there.
        if (null == savedInstanceState) {
            readArguments(getIntent().getExtras());
        } else {
            readArguments(savedInstanceState);
        }
        if (!isComingCall) {
            if (callType != 6 && callType != 7) {
                finishAndRemoveTask();
                return;
            }
            if (callType == 6 && peerUsername == null) {
                finishAndRemoveTask();
                return;
            }
        }
        // Registered before any signalling can be sent, so the peer's replies are not missed.
        EventBus.getDefault().register(this);
        initCallView();
        presenter.loadGameDetail(gameId);
        // Run after initCallView, since the float-window state it restores decides how hangups
        // behave.
        handleNewIntent(getIntent());

        requestPermission(PERMISSIONS[0], 22);
        // Must exist before startRtc below, because RTC callbacks call into it.
        timerHandler = new CallTimerHandler();
        foregroundIntent = new Intent(this, ForegroundService.class);
        foregroundIntent.putExtra("name", nickNameText.getText());
        foregroundIntent.putExtra("callType", callTypeEnum.code);
        MyApplication.getInstance().setInCall(true);
        // Incoming calls ring and wait for a tap; type 6 shows the calling screen and starts RTC,
        // which sends the invite; type 7 shows the matching screen and waits for the candidate
        // list.
        if (isComingCall) {
            showComingCallLayout();
            callTimerHelper.playRing();
        } else if (callType == 6) {
            makeCallStatus();
            startRtc();
        } else if (callType == 7) {
            makeMatchStatus(false);
            presenter.loadGameMatchGirls(gameId);
        }
        // Set when the launching bundle carried a "uId"; goes straight to the game screen.
        if(gameLoaded){
            showGameDownloading();
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Finishes a call on the UI thread: marks it ended, clears the call id, stops the ring on
     * incoming calls, reports the summary and tears down the game WebView. The msg text goes only
     * to the log.
     */
    void endCall(boolean closeActivity, String msg) {
        LogUtils.log("endCall", msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set first so a connection-state disconnect arriving afterwards is ignored.
                callEnded = true;
                AdapterLog.i(TAG, "exit channel channelName: " + channelName);

                // Clearing the call id makes any later invite start a new call id.
                EaseCallKit.getInstance().setCallID(null);

                if (isComingCall) {
                    callTimerHelper.stopRing();
                }
                gameLoaded = false;
                // The float window is dismissed here only for type 6.
                if (isFloatWindowShowing() && callType == 6) {
                   FloatWindowManager.getInstance().dismiss();
                }
                reportCallEnd();

                // The WebView is only destroyed once loading has started; before that it was never
                // configured.
                if (loadingStarted) {
                    destroyWebView(gameWebView);
                }
                gameWebView.loadUrl(null);
                // Type 6 finishes the activity from here, and type 7 does once matching is over.
                if (callType == 6 || (callType == 7 && !matching)) {
                    finishActivity();
                }
            }
        });
    }

    @Override
    protected GameMatchPresenter createPresenter() {
        return new GameMatchPresenter();
    }

    /**
     * Hands the engine and start time to the float window, shows it and moves the task to the back
     * so the call continues while other apps are in front.
     */
    public void doShowFloatWindow() {
        if (isFloatWindowShowing()) {
            return;
        }
        FloatWindowManager.getInstance().setRtcEngine(rtcEngine);
        FloatWindowManager.getInstance().show();
        if (chronometer != null) {
            FloatWindowManager.getInstance().setStartTime(connectTime);
        }
        if (isComingCall) {
            if (EaseCallKit.getInstance().getCallState() == EaseCallState.CALL_IDLE) {
            }
        }
        FloatWindowManager.getInstance().setRemoteUid(remoteUid);
        // true moves the whole task back even when this is not its root activity.
        moveTaskToBack(true);
    }

    public void finishActivity() {
        finishAndRemoveTask();
        // A call that never connected closes without a transition animation.
        if (connectTime == 0) {
            overridePendingTransition(R.anim.anim_no,R.anim.anim_no);
        }
    }

    /**
     * Returns 0 instead of throwing when the chronometer is missing, so end-reason reports still
     * go out.
     */
    public long getChronometerSeconds(MyChronometer myChronometer) {
        if(myChronometer == null){
            AdapterLog.e(TAG, "MyChronometer is null, can not get the cost seconds!");
            return 0;
        }
        return myChronometer.getCostSeconds();
    }

    /**
     * Groups apply their visibility to referenced views on layout, so this runs after each change
     * of group visibility.
     */
    public void groupRequestLayout() {
        comingCallGroup.requestLayout();
        callingHangupGroup.requestLayout();
        callingGroup.requestLayout();
    }

    /**
     * Asks callThread's handler to shut down; it acts only on message 301.
     */
    protected void releaseHandler(){
        mainHandler.sendEmptyMessage(EaseMsgUtils.MSG_RELEASE_HANDLER);
    }

    /**
     * Shortcut that marks the hangup as local.
     */
    public void hangupByMe(String msg) {
        hangupByMe(true, msg);
    }

    /**
     * Keeps the screen on, binds every view and routes clicks to onClick, prepares the ringtone
     * player for the call direction and type, and takes a partial wake lock. It must run before
     * anything touches views or callTimerHelper.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void initCallView() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        refuseButton = findViewById(R.id.btn_refuse_call);
        answerButton = findViewById(R.id.btn_answer_call);
        hangupButton = findViewById(R.id.btn_hangup_call);
        comingCallGroup = findViewById(R.id.ll_coming_call_control);
        avatarImage = findViewById(R.id.iv_avatar_voice);
        muteIcon = findViewById(R.id.iv_mute);
        muteText = findViewById(R.id.tv_mute);
        handsfreeIcon = findViewById(R.id.iv_handsfree);
        handsfreeText = findViewById(R.id.tv_handsfree);
        callingGroup = findViewById(R.id.ll_voice_calling_or_coming);
        callingHangupGroup = findViewById(R.id.ll_voice_calling_hangup);
        nickNameText = findViewById(R.id.tv_nick_voice);
        callStateText = findViewById(R.id.tv_call_state_voice);
        callingGroup.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.GONE);
        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        handsfreeIcon.setOnClickListener(this);
        findViewById(R.id.iv_voice_gift).setOnClickListener(this);
        chronometer = findViewById(shengyi.chat.app.R.id.chronometer);
        floatButton = findViewById(R.id.btn_call_float);
        floatButton.setOnClickListener(this);
        matchingLayout = findViewById(R.id.layout_game_matching);
        gameAnimation = findViewById(R.id.iv_game_animation);
        gameStatusText = findViewById(R.id.tv_game_status);
        cancelMatchIcon = findViewById(R.id.img_cancel_game_calling);
        gameCallingControls = findViewById(R.id.view_game_calling_control);
        cancelMatchText = findViewById(R.id.tv_cancel_game_calling);
        restartMatchText = findViewById(R.id.tv_restart_game_calling);
        gameNameText = findViewById(R.id.tv_game_name);
        menuButton = findViewById(R.id.btn_call_menu);
        vipLevelImage = findViewById(R.id.img_vip_level);
        gameWebView = findViewById(R.id.webview);
        gameLoadingLayout = findViewById(R.id.view_game_loading);
        cancelMatchText.setOnClickListener(this);
        cancelMatchIcon.setOnClickListener(this);
        restartMatchText.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        settingLayout = findViewById(R.id.layout_setting);
        findViewById(R.id.img_close_setting).setOnClickListener(this);
        findViewById(R.id.btn_hangup_call_small).setOnClickListener(this);
        findViewById(R.id.iv_report).setOnClickListener(this);
        gameLoadingProgress = findViewById(R.id.game_loading_progress);
        gameLogoImage = findViewById(R.id.img_game_logo);
        gameLoadingName = findViewById(R.id.tv_game_loading_name);
        loadingStatusText = findViewById(R.id.tv_loading_status);
        retryText = findViewById(R.id.tv_retry);
        retryText.setOnClickListener(this);

        // Prepared with the call direction and type, so it is built after readArguments has run.
        callTimerHelper = new CallRingtonePlayer(this);
        callTimerHelper.prepare(isComingCall, callTypeEnum);

        PowerManager pm = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // Released in onDestroy; the tag is a fixed string.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "callPayService");
            wakeLock.acquire();
        }
    }

    public boolean isFloatWindowShowing(){
        return FloatWindowManager.getInstance().isShowing();
    }
    /**
     * Outgoing ringing screen: the hangup group is shown and the incoming controls are INVISIBLE
     * rather than GONE.
     */
    public void makeCallStatus() {
        gameWebView.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        matchingLayout.setVisibility(View.GONE);
        callingHangupGroup.setVisibility(View.VISIBLE);
        comingCallGroup.setVisibility(View.INVISIBLE);
        groupRequestLayout();
    }

    /**
     * disconnect=true is the out-of-candidates state, which shows restart and cancel; false is the
     * searching state, which shows only the cancel icon.
     */
    public void makeMatchStatus(boolean disconnect) {
        gameWebView.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        matchingLayout.setVisibility(View.VISIBLE);
        callingHangupGroup.setVisibility(View.GONE);
        comingCallGroup.setVisibility(View.GONE);
        callingGroup.setVisibility(View.GONE);
        groupRequestLayout();
        if (!gameAnimation.isAnimating()) {
            gameAnimation.playAnimation();
        }
        if (disconnect) {
            gameStatusText.setText("小姐姐在忙，请稍后再试~");
            cancelMatchIcon.setVisibility(View.GONE);
            gameCallingControls.setVisibility(View.VISIBLE);
        } else {
            gameStatusText.setText("匹配中…");
            cancelMatchIcon.setVisibility(View.VISIBLE);
            gameCallingControls.setVisibility(View.GONE);
        }
    }

    private void setWebInterceptor() {
        gameWebView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Uri route = request.getUrl();
                String routeStr = route.toString();
                // The test runs on the whole URL string, query included.
                if (routeStr.contains("127.0.0.1")) {
                    try {
                        String contentType = "";
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Access-Control-Allow-Origin", "*");
                        headers.put("Access-Control-Allow-Headers", "Content-Type");
                        // Paths containing ".js" are forced to text/javascript; anything the MIME
                        // lookup cannot name falls back to application/octet-stream.
                        if (route.getPath().contains(".js")) {
                            contentType = "text/javascript";
                        } else {
                            contentType = MimeTypes.getMimeType(route.toString());
                        }
                        if (TextUtils.isEmpty(contentType)) {
                            contentType = "application/octet-stream";
                        }
                        String localPath = localBaseUrl + route.getPath();
                        File localFile = resolveGameFile(localBaseUrl, route.getPath());
                        // A path outside the game folder or a missing base is thrown as not found,
                        // logged by the catch below, and falls through to the default request.
                        if (localFile == null) {
                            throw new FileNotFoundException(localPath);
                        }
                        // serve the request from the local game files
                        if (!TextUtils.isEmpty(contentType)) {
                            return new WebResourceResponse(contentType, "", 200, "ok", headers, new FileInputStream(localFile));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for non-local URLs and for local ones that failed, letting the WebView
                // fetch normally.
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * Returns the file only when its canonical path lies strictly inside the canonical base, so
     * "..", symlink escapes and the base folder itself give null.
     */
    private static File resolveGameFile(String baseDir, String path) {
        if (baseDir == null || path == null) {
            return null;
        }
        try {
            File base = new File(baseDir).getCanonicalFile();
            File file = new File(base, path).getCanonicalFile();
            // Example: base /d/game/5/3 with path /../../x resolves to /d/game/x, which lacks the
            // "/d/game/5/3/" prefix and is rejected.
            if (file.getPath().startsWith(base.getPath() + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Back goes to onBackPressed, which opens the float window instead of closing the call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles only the overlay-permission screen: the flag is cleared so the next back or home
     * press may ask again, and a denial shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdapterLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);

        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                overlayRequested = false;
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Back never finishes the activity; the call moves to the float window.
     */
    @Override
    public void onBackPressed() {
        showFloatWindow();
    }

    /**
     * On API 23+ the float window needs the overlay permission; the settings screen is opened at
     * most once until its result comes back.
     */
    public void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            }else if (!overlayRequested){
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, overlayRequestCode);
                    overlayRequested = true;
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            doShowFloatWindow();
        }
    }

    /**
     * A relaunch of the running activity restores the remote uid from the float window and closes
     * the window.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNewIntent(intent);
    }

    @Override
    protected void onResume() {
        AdapterLog.i(TAG, "onResume: ");
        super.onResume();
        registerCloseDialogReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterCloseDialogReceiver();
    }

    /**
     * Home-key presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey"; the call then
     * moves into the float window.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    AdapterLog.i(TAG, "Home key clicked.");
                    showFloatWindow();
                }
            }
        }
    };

    private void unregisterCloseDialogReceiver() {
        unregisterReceiver(closeDialogReceiver);
    }

    /**
     * Handles every wired button; answer and hangup are throttled against double taps.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Refusing an incoming call sends a refuse answer and reports the own refusal;
        // stopCallService finishes first, but the message and report below are still sent.
        if (id == R.id.btn_refuse_call) {// deny call
            callTimerHelper.stopRing();
            if (isComingCall) {
                stopCallService();
                AnswerEvent answerMsg = new AnswerEvent();
                answerMsg.result = EaseMsgUtils.CALL_ANSWER_REFUSE;
                answerMsg.callId = EaseCallKit.getInstance().getCallID();
                answerMsg.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                answerMsg.calleeDevId = EaseCallKit.deviceId;
                answerMsg.forwardVersion = forwardVersion;
                sendCallMessage(answerMsg, peerUsername);

                if (callTimerHelper != null) {
                    callTimerHelper.stopAll();
                }
                if(callListener != null){
                        LogUtils.log("endCall", "20:自己挂断");
                        callListener.onEndCallWithReason(callTypeEnum,channelName, EaseCallEndReason.EaseCallEndReasonMyRefuse,0,
                                isComingCall,callType,peerUsername,System.currentTimeMillis() - callStartTime);
                }
            }
        } else if (id == R.id.btn_answer_call) { // confirm call
            // Accepting sends the answer; the call continues when the caller's CALL_CONFIRM_CALLEE
            // arrives, and the progress shown here is dismissed in onJoinChannelSuccess.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            if (isComingCall) {
                showProgress("");
                callTimerHelper.stopRing();
                AnswerEvent answerMsg = new AnswerEvent();
                answerMsg.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                answerMsg.callId = EaseCallKit.getInstance().getCallID();
                answerMsg.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                answerMsg.calleeDevId = EaseCallKit.deviceId;
                answerMsg.forwardVersion = forwardVersion;
                sendCallMessage(answerMsg, peerUsername);
            }
        } else if (id == R.id.btn_hangup_call || id == R.id.btn_hangup_call_small) {
            // Same order logic as hangupCall, with "button" and "endCallHand" as the recorded
            // reasons.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                if (voiceOrderNum != null) {
                    showProgress("");
                    presenter.endVoiceOrder(voiceOrderNum, "button");
                } else {
                    hangupByMe("endCallHand");
                }
            } else {
                if (voiceOrderNum != null) {
                    showProgress("");
                    presenter.endVoiceOrder(voiceOrderNum, "button");
                } else {
                    // 有时未拿到voiceOrderNum
                    showProgress("");
                    presenter.getVoiceOrderDetail(peerUsername.replace("co.user.", ""));
                }

            }
        } else if (id == R.id.btn_call_float) {
            showFloatWindow();
        } else if (id == R.id.iv_mute) { // mute
            // Toggles only the local microphone stream; the peer keeps sending audio.
            if (muted) {
                muteIcon.setImageResource(R.mipmap.club_icon_game_call_mute_off);
                muteText.setText("麦克风已开");
                rtcEngine.muteLocalAudioStream(false);
                muted = false;
            } else {
                muteIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_mute_s);
                muteText.setText("麦克风已关");
                rtcEngine.muteLocalAudioStream(true);
                muted = true;
            }
        } else if (id == R.id.iv_handsfree) { // handsfree mode
            // Decides from the last route the engine reported: from speakerphone it turns the
            // speaker off, otherwise it routes to the speakerphone. The UI changes only when the
            // engine returns 0, and onAudioRouteChanged updates it again once the route actually
            // switches.
            int ret;
            int route;
            // route 3 is the speakerphone
            if (audioRoute == 3) {
                route = -1;
                ret = rtcEngine.setEnableSpeakerphone(false);
            } else {
                route = 3;
                ret = rtcEngine.setRouteInCommunicationMode(route);
            }
            if (ret == 0) {
                if (route == 3) {
                    handsfreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_s);
                    handsfreeText.setText("扬声器已开");
                } else {
                    handsfreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_n);
                    handsfreeText.setText("扬声器已关");
                }
            }
        } else if (id == R.id.iv_voice_gift) {
            String peerUserId = peerUsername.replace("co.user.", "");
            // A sex-1 user without VIP is sent to recharge instead of sending gifts.
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                    new RechargeNoticeDialog(this, this::showRechargeDialog).show();
                    return;
                }
            } else {
                // A sex-1 peer without VIP cannot receive gifts, except when callType is 3.
                if (callType != 3 && peerMember != null && peerMember.getSex() == 1 && peerMember.getVip() == 0) {
                    showToast("非VIP男用户无法接收礼物");
                    return;
                }
            }
            long platformId = 0;
            if (platformInfo != null) {
                platformId = platformInfo.getPlatformId();
            }
            GiftDialogFragment dialogFragment = GiftDialogFragment.newPlatformIdInstance(peerUserId, peerUserId, 1, true, platformId);
            dialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {

                @Override
                public void onBalanceInsufficient() {
                    RechargeDialogFragment dialog = RechargeDialogFragment.newInstance("0");
                    dialog.show(getSupportFragmentManager(), "RechargeDialogFragment");
                }

                @Override
                public void onGiftSendComplete(GiftTemplateData gift, int giftCount, GiftSendData giftMsg) {

                }
            });
            dialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");

        } else if (id == R.id.tv_restart_game_calling) {
            // Restarting matching reloads the candidate list; onGetGameMatchGirlsSuccess then
            // starts walking it.
            makeMatchStatus(false);
            presenter.loadGameMatchGirls(gameId);
        } else if (id == R.id.tv_cancel_game_calling) {
            // On the out-of-candidates screen no peer is being called, so no cancel message is
            // needed.
            stopCallService();
            endCall(true, "21:手动取消匹配");
            if (callTimerHelper != null) {
                callTimerHelper.stopAll();
            }
        } else if (id == R.id.img_cancel_game_calling) {
            // Cancel while searching: tells the current candidate the invite is cancelled and
            // drops the pending match timers; stopCallService has already finished the task, since
            // endCall does not finish while matching is set.
            if (callTimerHelper != null) {
                callTimerHelper.stopAll();
            }
            stopCallService();
            sendCallMessage(new CallCancelEvent(), peerUsername);
            timerHandler.cancelMatchTimeouts();

            endCall(true, "21:手动取消匹配");
        } else if (id == R.id.btn_call_menu) {
            settingLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.img_close_setting) {
            settingLayout.setVisibility(View.GONE);
        } else if (id == R.id.iv_report) {
            // Nothing to report until the peer's user detail has loaded.
            if (userDetail == null) {
                return;
            }
            ReportActivity.start(GameCallActivity.this, voiceId, userDetail.getUserInfo().getSex(), userDetail.getUserInfo().getAvatar(), userDetail.getUserInfo().getNickname(), userDetail.getUserInfo().getUserId(), 3);
        } else if (id == R.id.tv_retry) {
            loadGame();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceData voiceData) {
        // With an order number, the first number is kept and voiceId is refreshed. Without one,
        // the error text shows for 2 s, then the call hangs up; the balance case also sends the
        // peer a plain-text notice.
        if (voiceData.getOrderNum() != null) {
            if (voiceOrderNum == null) {
                voiceOrderNum = voiceData.getOrderNum();
            }
            voiceId = voiceData.getVoiceId();
        } else {

            if (voiceData.getErrorMsg().contains("余额不足")) {
                callStateText.setText("余额不足，语音已挂断");
                callStateText.setVisibility(View.VISIBLE);
                // mainHandler runs on callThread, so the delayed work switches back to the UI
                // thread before touching views.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callStateText.setVisibility(View.GONE);
                                hangupByMe("noDiamond");
                            }
                        });
                    }
                }, 2000);
                ChatMessages.sendPlainText(peerUsername, "余额不足", null, easeUser);
            } else {
                callStateText.setText(voiceData.getErrorMsg());
                callStateText.setVisibility(View.VISIBLE);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callStateText.setVisibility(View.GONE);
                                hangupByMe("VoiceData  error");
                            }
                        });
                    }
                }, 2000);
            }

        }
    }

    /**
     * Releases everything the call holds: wake lock, foreground service, sounds, the handler
     * thread, timers, the kit's call state and the RTC engine, then the in-call flag, EventBus and
     * float window.
     */
    @Override
    protected void onDestroy() {
        AdapterLog.d(TAG, "onDestroy");
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;

        stopCallService();

        if (callTimerHelper != null) {
            callTimerHelper.stopAll();
        }
        // After this, anything still posted to mainHandler is not run.
        releaseHandler();
        if (timerHandler != null) {
            timerHandler.stopTiming();
        }

        EaseCallKit.getInstance().releaseCall();

        // The channel is left before the static destroy call tears down the engine.
        leaveRtcChannel();
        RtcEngine.destroy();

		// The kit state is reset only when a peer was set.
		if(peerUsername != null){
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

    /**
     * the event of forward call message success.
     * @param event
     */
    @Override
    public void onForwardCallMessageSuccess(BaseEvent event){
        // A cancel sent during matching (ring timeout or cancel icon) returns here, so matching
        // code decides what happens next instead of endCall. Outside matching, cancel=true is
        // reported as the user's own cancel and false as a remote no-response.
        EaseCallAction state = event.callAction;
        if (state == EaseCallAction.CALL_CANCEL) {
            if (matching) {
                return;
            }
            endCall(true, "7:自己取消通话");
            if (((CallCancelEvent) event).cancel) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callTimerHelper != null) {
                            callTimerHelper.stopAll();
                        }
                        EaseCallKitListener listener = callListener;
                        if(listener != null){
                            listener.onEndCallWithReason(callTypeEnum,channelName,EaseCallEndReason.EaseCallEndReasonCancel,0,
                                    isComingCall,callType,peerUsername, System.currentTimeMillis() - callStartTime);
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callTimerHelper != null) {
                            callTimerHelper.stopAll();
                        }
                        EaseCallKitListener listener = callListener;
                        if(listener != null){
                            listener.onEndCallWithReason(callTypeEnum, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse,0,
                                    isComingCall,callType,peerUsername, System.currentTimeMillis() - callStartTime);
                        }
                    }
                });
            }

        } else if (state == EaseCallAction.CALL_CONFIRM_CALLEE) {
            ConfirmCallEvent confirmMessage = (ConfirmCallEvent) event;
            // After confirming a non-accept answer the caller ends; a refuse is reported as such,
            // except for type 7.
            if (!TextUtils.equals(confirmMessage.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                endCall(true, "8:拒绝接听");
                if(TextUtils.equals(confirmMessage.result, EaseMsgUtils.CALL_ANSWER_REFUSE)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callTimerHelper != null && callType != 7) {
                                callTimerHelper.stopAll();
                            }
                            EaseCallKitListener listener = callListener;
                            if(listener != null){
                                if(callType != 7){
                                    listener.onEndCallWithReason(callTypeEnum, channelName, EaseCallEndReason.EaseCallEndReasonRefuse,0,
                                            isComingCall,callType,peerUsername, System.currentTimeMillis() - callStartTime);
                                }
                            }
                        }
                    });
                }
            }
        } else if (state == EaseCallAction.CALL_ANSWER) {
            // The callee's own answer was delivered, so the unanswered-call count starts.
            timerHandler.startTiming();
        }
    }

    /**
     * the event of forward call message fail.
     * @param event
     */
    @Override
    public void onForwardCallMessageFail(BaseEvent event){
        // Even if a cancel or rejection could not be delivered, the call still ends locally.
        EaseCallAction state = event.callAction;
        if (state == EaseCallAction.CALL_CANCEL) {
            endCall(true, "9:自己取消通话");
        } else if (state == EaseCallAction.CALL_CONFIRM_CALLEE) {
            ConfirmCallEvent confirmMessage = (ConfirmCallEvent) event;
            if (!TextUtils.equals(confirmMessage.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                endCall(true, "10:拒绝接听");
            }
        }
    }

    /**
     * local user hang up call, may be local cancel or normal hang up by two side
     * @param local_hand do user hang up by self
     * @param msg
     */
    public void hangupByMe(boolean local_hand, String msg) {
        // Tears down audio and kit state before any signalling, then picks the path by remoteUid.
        // At 0 the peer's audio never arrived, so a cancel goes out with the forward version for
        // this call direction; otherwise the call ends as a hangup and reports the chronometer
        // time in ms, e.g. 95 s as 95000.
        hangupBySelf = local_hand;
        stopCallService();
        EaseCallKit.getInstance().releaseCall();
        leaveRtcChannel();
        RtcEngine.destroy();
		if(peerUsername != null){
			EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
		}
        MyApplication.getInstance().setInCall(false);
        if (remoteUid == 0) { // cancel the call
            CallCancelEvent cancelMsg = new CallCancelEvent();
            // An incoming call uses the version from the caller's invite, an outgoing one the
            // version learned when the callee accepted.
            if(isComingCall) {
                cancelMsg.forwardVersion = forwardVersion;
            }else{
                cancelMsg.forwardVersion = calleeForwardVersion;
            }
            sendCallMessage(cancelMsg, peerUsername);
            endCall(true, "13:发送取消指令source:"+msg);
        }else{
            // The call ends locally here; no cancel message is sent for a connected call.
            endCall(false, "19:自己挂断source:"+msg);
            if (callTimerHelper != null) {
                callTimerHelper.stopAll();
            }
            EaseCallKitListener listener = callListener;
            if(listener != null){
                long costSeconds = getChronometerSeconds(chronometer);
                listener.onEndCallWithReason(callTypeEnum,channelName,EaseCallEndReason.EaseCallEndReasonHangup,
                        costSeconds * 1000,isComingCall,callType,peerUsername,System.currentTimeMillis() - callStartTime);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceOrderData event) {
        // Same rule as the VoiceData handler: the first order number is kept. A missing order
        // hangs up with hangupBySelf false.
        if (event != null && event.getVoiceOrder() != null && event.getVoiceOrder().getOrderNum() != null) {
            if (voiceOrderNum == null) {
                voiceOrderNum = event.getVoiceOrder().getOrderNum();
            }
            voiceId = event.getVoiceOrder().getVoiceId();
        } else {
            hangupByMe(false, "VoiceOrderData error");
        }
    }

    /**
     * Any LoadingEvent hangs up the call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadingEvent event) {
        hangupByMe("logout endCall");
    }


    /**
     * Goes through hangupCall so the voice order is closed on the server first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViolationOverEvent event) {
        hangupCall("VideoChatViolationOverEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorDialogEvent event) {
        new NoChooseWarningDialog(this, null, event.getMessage()).show();
    }

    /**
     * Dispatches incoming signalling by action. The caller side handles alert and answer, the
     * callee side handles the confirm, and both handle cancel and invite.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        switch (event.callAction) {
            // Only a voice-call invite changes state: the type is recorded everywhere and video is
            // disabled on an existing engine.
            case CALL_INVITE:
                InviteEvent inviteEvent = (InviteEvent)event;
                EaseCallType type = inviteEvent.type;
                if(type == EaseCallType.SINGLE_VOICE_CALL){
                    callTypeEnum = EaseCallType.SINGLE_VOICE_CALL;
                    EaseCallKit.getInstance().setCallType(callTypeEnum);
                    FloatWindowManager.getInstance().setCallType(callTypeEnum);

                    if(rtcEngine != null){
                        rtcEngine.disableVideo();
                    }
                }
                break;
            case CALL_ALERT:
                AlertEvent alertEvent = (AlertEvent)event;
                ConfirmRingEvent confirmRingMsg = new ConfirmRingEvent();
                confirmRingMsg.forwardVersion = alertEvent.forwardVersion;

                // The ring is confirmed as valid only for the current call id and while the call
                // is not yet answered, so a stale or second device is told to stop.
                if (TextUtils.equals(alertEvent.callId, EaseCallKit.getInstance().getCallID()) && EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_ANSWERED) {
                    confirmRingMsg.calleeDevId = alertEvent.calleeDevId;
                    confirmRingMsg.valid = true;
                    sendCallMessage(confirmRingMsg, peerUsername);
                } else {
                    confirmRingMsg.calleeDevId = alertEvent.calleeDevId;
                    confirmRingMsg.valid = false;
                    sendCallMessage(confirmRingMsg, peerUsername);
                }
                // Set after either confirmation; a later busy answer is then confirmed back
                // instead of ending the call.
                ringing = true;
                break;
            // The peer cancelled; the caller also stops the unanswered-call count.
            case CALL_CANCEL:
                if (!isComingCall) {
                    timerHandler.stopTiming();
                }
                endCall(false, "15:对方取消");
                if (callTimerHelper != null && callType != 7) {
                    callTimerHelper.stopAll();
                }
                EaseCallKitListener listener = callListener;
                if(listener != null){
                    listener.onEndCallWithReason(callTypeEnum,channelName,EaseCallEndReason.EaseCallEndReasonRemoteCancel,0,
                            isComingCall, callType,peerUsername, System.currentTimeMillis() - callStartTime);
                }
                break;
            case CALL_ANSWER:
                AnswerEvent answerMsg = (AnswerEvent) event;
                ConfirmCallEvent confirmMsg = new ConfirmCallEvent();
                confirmMsg.calleeDevId = answerMsg.calleeDevId;
                confirmMsg.callerDevId = answerMsg.callerDevId;
                confirmMsg.result = answerMsg.result;
                confirmMsg.forwardVersion = answerMsg.forwardVersion;
                if (TextUtils.equals(confirmMsg.result, EaseMsgUtils.CALL_ANSWER_BUSY)) {
                    // While matching, a busy candidate is dropped and the next one is tried 3 s
                    // later instead of ending the call.
                    if (matching) {
                        timerHandler.cancelMatchTimeouts();
                        EaseCallKit.getInstance().setCallID(null);
                        leaveRtcChannel();

                        timerHandler.scheduleNextMatch();
                    } else if (!ringing) {
                        // Busy before any ring: the call ends at once, and only type 6 shows the
                        // busy toast.
                        timerHandler.stopTiming();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String groupBusyText = GameCallActivity.this.getString(R.string.The_other_is_busy);
                                if (callType == 6) {
                                    Toast.makeText(getApplicationContext(), groupBusyText, Toast.LENGTH_SHORT).show();
                                }
                                endCall(true, "16:对方忙碌");
                                if (callTimerHelper != null && callType != 7) {
                                    callTimerHelper.stopAll();
                                }
                                EaseCallKitListener listener = callListener;
                                if(listener != null){
                                    listener.onEndCallWithReason(callTypeEnum, channelName,EaseCallEndReason.EaseCallEndReasonBusy,0,
                                            isComingCall, callType,peerUsername, System.currentTimeMillis() - callStartTime);
                                }
                            }
                        });
                    } else {
                        // Busy after ringing started is confirmed back to the callee instead of
                        // ending locally.
                        timerHandler.stopTiming();
                        sendCallMessage(confirmMsg, peerUsername);
                    }
                } else {
                    if (TextUtils.equals(answerMsg.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        // Recorded so later cancels from this side use the callee's signalling
                        // version.
                        calleeForwardVersion = answerMsg.forwardVersion;
                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                        timerHandler.stopTiming();
                        sendCallMessage(confirmMsg, peerUsername);
                    } else if (TextUtils.equals(answerMsg.result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                        // During matching a refusal skips to the next candidate; otherwise it is
                        // confirmed back and onForwardCallMessageSuccess ends the call.
                        if (matching) {
                            timerHandler.cancelMatchTimeouts();
                            EaseCallKit.getInstance().setCallID(null);
                            leaveRtcChannel();
                            timerHandler.scheduleNextMatch();
                        } else {
                            timerHandler.stopTiming();
                            sendCallMessage(confirmMsg, peerUsername);
                        }
                    }
                }
                break;
            // Callee side: the caller's confirmation decides whether this device joins the call.
            case CALL_CONFIRM_CALLEE:
                ConfirmCallEvent confirmMessage = (ConfirmCallEvent) event;
                String calleeDevId = confirmMessage.calleeDevId;
                String result = confirmMessage.result;
                timerHandler.stopTiming();
                // Only the device whose id the caller confirmed may join; others learn the call
                // was taken elsewhere.
                if (TextUtils.equals(calleeDevId, EaseCallKit.deviceId)) {
                    // the call is accepted
                    if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        // Marked answered before RTC starts, so a late ring alert is confirmed as
                        // invalid.
                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                        // start rtc connect
                        startRtc();
                        showGameDownloading();
                    } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                        // The call is refused
                        endCall(true, "17:自己拒绝");
                    }
                } else {
                    // the call is handled by other device
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For a result other than accept or refuse the toast text stays null.
                            String str = null;
                            if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                str = GameCallActivity.this.getString(R.string.The_other_is_recived);
                            } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                str = GameCallActivity.this.getString(R.string.The_other_is_refused);
                            }
                            Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                            // Another device handled the call, so this one closes while the kit
                            // reports the reason.
                            endCall(false, "18:其他设备接听");

                            if (callTimerHelper != null && callType != 7) {
                                callTimerHelper.stopAll();
                            }
                            EaseCallKitListener listener = callListener;
                            if(listener != null){
                                listener.onEndCallWithReason(callTypeEnum,channelName,EaseCallEndReason.EaseCallEndReasonHandleOnOtherDevice,
                                        0,isComingCall, callType,peerUsername,System.currentTimeMillis() - callStartTime);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /***************************RTC***************************/
    private RtcEngine rtcEngine;
    /**
     * Receives the RTC engine's runtime events.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        // Called on the engine's thread: the route is stored first, then the label changes on the
        // UI thread.
        @Override
        public void onAudioRouteChanged(int routing) {
            audioRoute = routing;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // route 3 is the speakerphone
                    if (routing == 3) {
                        handsfreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_s);
                        handsfreeText.setText("扬声器已开");
                    } else {
                        handsfreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_n);
                        handsfreeText.setText("扬声器已关");
                    }
                }
            });
        }

        /**
         * Occurs when the state of the RTC connection changes.
         * @param state		The current connection state.
         * @param reason	The reason for a changed connection state.
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            LogUtils.log("Call onConnectionStateChanged", "state:"+String.valueOf(state)+"reason:"+reason);
            LogUtils.log("state====",String.valueOf(state));
            LogUtils.log("reason====",String.valueOf(reason));
            // disconnected or failed
            if (state == 1 || state == 5) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // endCall sets callEnded first, so a disconnect that arrives after any
                        // other ending path is ignored. Leaving a channel while matching is also
                        // ignored.
                        if (callEnded || matching) {
                            return;
                        }
                        // A lost connection is reported as a hangup carrying the chronometer time.
                        endCall(false, "1:对方退出");
                        if (callTimerHelper != null && callType != 7) {
                            callTimerHelper.stopAll();
                        }
                        EaseCallKitListener listener = callListener;
                        if(listener != null){
                            long costSeconds = getChronometerSeconds(chronometer);
                            listener.onEndCallWithReason(callTypeEnum,channelName,EaseCallEndReason.EaseCallEndReasonHangup,
                                    costSeconds * 1000,isComingCall, callType,peerUsername,System.currentTimeMillis() - callStartTime);
                        }
                    }
                });
            }
        }

        /**
         * Reports an error during SDK runtime.
         * @param err          	Error code
         */
        @Override
        public void onError(int err) {
            // RTC errors are only reported to the listener; the call is not ended here.
            super.onError(err);
            AdapterLog.d(TAG, "IRtcEngineEventHandler onError:" + err);
            LogUtils.log("Call onError", "err:"+String.valueOf(err));
            EaseCallKitListener listener = callListener;
            if(listener != null){
                listener.onCallError(EaseCallKit.EaseCallError.RTC_ERROR,err,"rtc error");
            }
        }

        /**
         * Called when the first remote audio frame arrives.
         * @param uid		User ID.
         * @param elapsed	Time elapsed (ms) since joining the channel.
         */
        @Override
        @Deprecated
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            // The first remote audio marks the call as connected: remoteUid becomes nonzero, which
            // makes hangupByMe send a hangup instead of a cancel.
            LogUtils.log("Call Event", "event:onFirstRemoteAudioFrame");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set on the UI thread, so hangup code running there sees it in order.
                    remoteUid = uid;
                    if(chronometer != null && !chronometer.isStarted()) {
                        startCallTimer();
                    }
                    if(isFloatWindowShowing()) {
                        FloatWindowManager.getInstance().setStartTime(connectTime);
                        FloatWindowManager.getInstance().setRemoteUid(remoteUid);
                    }
                }
            });
        }

        /**
         * Occurs when the local user joins a specified channel.
         * @param channel	Channel name.
         * @param uid       User ID.
         * @param elapsed   Time elapsed (ms) from calling joinChannel until this callback.
         */
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Runs on the engine's thread. The unanswered-call count starts (ignored while
            // matching), the answer progress is dismissed, and an incoming call starts its
            // chronometer at join.
            LogUtils.log("Call Event", "event:onJoinChannelSuccess");
            AdapterLog.d(TAG, "onJoinChannelSuccess channel:" + channel + " uid" + uid);
            timerHandler.startTiming();
            dismissProgress();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isComingCall) {
                        if (chronometer != null && !chronometer.isStarted()){
                            startCallTimer();
                        }
                    }
                }
            });

        }


        /**
         * Called when a remote user joins the channel.
         * @param uid		Remote user ID.
         * @param elapsed	Time elapsed (ms) since the local user joined.
         */
        @Override
        public void onUserJoined(int uid, int elapsed) {
            // The peer is in the channel, so the call is connected: stop the unanswered count,
            // show the game and start the chronometer if not yet running.
            super.onUserJoined(uid, elapsed);
			timerHandler.stopTiming();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showGameDownloading();
                    if(chronometer != null && !chronometer.isStarted()) {
                        startCallTimer();
                    }

                    // Stops the outgoing ringback sound.
                    callTimerHelper.stopSound();
                    // A type-7 candidate joined, which ends matching; detail is loaded with
                    // update=true when the member cache has no entry so a MemberData gets built.
                    if (matching) {
                        matching = false;
                        timerHandler.cancelMatchTimeouts();

                        peerMember = ChatHelper.getInstance().getMembers().get(peerUsername.replace("co.user.", ""));
                        if (peerMember != null) {
                            presenter.loadUserDetail(peerUsername.replace("co.user.", ""), false);
                        } else {
                            presenter.loadUserDetail(peerUsername.replace("co.user.", ""), true);
                        }
                    }
                }
            });

        }

        /**
         * Called when a remote user leaves the channel.
         * @param uid	User ID.
         * @param reason	Reason why the user is offline.
         */
        @Override
        public void onUserOffline(int uid, int reason) {
            // The peer left; the call ends without the callEnded or matching check, and all sounds
            // stop for every call type.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    endCall(false, "1:对方退出");
                    if (callTimerHelper != null) {
                        callTimerHelper.stopAll();
                    }
                    EaseCallKitListener listener = callListener;
                    if(listener != null){
                        long costSeconds = getChronometerSeconds(chronometer);
                        listener.onEndCallWithReason(callTypeEnum,channelName,EaseCallEndReason.EaseCallEndReasonHangup,
                                costSeconds * 1000,isComingCall, callType,peerUsername,System.currentTimeMillis() - callStartTime);
                    }
                }
            });

        }

    };

    /**
     * The server closed the voice order, so the local hangup proceeds.
     */
    @Override
    public void onVoiceOverSuccess(String response) {
        hangupByMe("onVoiceOverSuccess--"+response);
    }

    /**
     * A found order is closed on the server, which comes back through onVoiceOverSuccess; without
     * one a cancel is sent and the call closes.
     */
    @Override
    public void onVoiceOrderDetail(VoiceOrderData rsp) {
        if (rsp != null && rsp.getVoiceOrder() != null && rsp.getVoiceOrder().getOrderNum() != null) {
            presenter.endVoiceOrder(rsp.getVoiceOrder().getOrderNum(), "onVoiceOrderDetail");
        } else {
            BaseEvent cancelMsg = new CallCancelEvent();
            if(isComingCall){
                cancelMsg.forwardVersion = forwardVersion;
            }else{
                cancelMsg.forwardVersion = calleeForwardVersion;
            }
            sendCallMessage(cancelMsg, peerUsername);
            endCall(true, "13:发送取消指令");
        }
    }

    /**
     * Stores the peer detail and builds the EaseUser that outgoing chat messages carry. With
     * update=true a MemberData is also built, cached in ChatHelper and shown.
     */
    @Override
    public void onUserDetail(UserData rsp, boolean update) {
        this.userDetail = rsp;
        easeUser = new EaseUser(rsp.getUserInfo().getUserId(), rsp.getUserInfo().getNickname(),
                String.valueOf(rsp.getUserInfo().getSex()), rsp.getUserInfo().getAvatar(),
                String.valueOf(rsp.getUserInfo().getVip()), String.valueOf(rsp.getUserInfo().getCharmLevel()),"0");
        if (update) {
            peerMember = new MemberData(rsp.getUserInfo().getUserId(), rsp.getUserInfo().getNickname(), rsp.getUserInfo().getAvatar(), rsp.getUserInfo().getSex(), rsp.getUserInfo().getCharmValue(), rsp.getUserInfo().getVip(), AppUtils.floorToInt(rsp.getUserInfo().getIntimacy()));
            ChatHelper.getInstance().updateMember(peerMember);
            ImageLoader.loadSmallImage(avatarImage, peerMember.getAvatar());
            nickNameText.setText(peerMember.getNickname());
        }
        // Sex-1 peers show a VIP badge, other peers a charm badge.
        vipLevelImage.setVisibility(View.VISIBLE);
        ImageLoader.loadResourceImage(vipLevelImage, rsp.getUserInfo().getSex() == 1 ? AppUtils.getVipBadgeIcon(rsp.getUserInfo().getVip()) : AppUtils.getCharmIcon(rsp.getUserInfo().getCharmLevel()));
        // Sex-2 users see their income, share × price, e.g. 0.6 × 10 gives "6.00"; others see the
        // price they pay. This reads gameDetail, so game detail must have arrived first.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            double fatelyIncome = Double.valueOf(rsp.getUserInfo().getVoiceIncomeSharing());
            double hour = fatelyIncome * gameDetail.getVoicePrice();
            NumberFormat format = new DecimalFormat("0.00");
            // The platform name is HTML-encoded before it goes into fromHtml, so it shows as text.
            if (platformInfo != null && isComingCall) {
                Spanned spanned = Html.fromHtml("<font color='#FF6699'>[" + TextUtils.htmlEncode(String.valueOf(platformInfo.getPlatformName())) + "]</font>接通游戏语音可获得收益" + format.format(hour) + "电量/分钟");
                callStateText.setText(spanned);
            } else {
                callStateText.setText("接通游戏语音可获得收益" + format.format(hour) + "电量/分钟");
            }
        } else {
            callStateText.setText("接通游戏语音将支出" + gameDetail.getVoicePrice() + "电量/分钟");
        }
    }

    /**
     * Stores the game detail, shows the invite line, and for incoming or type-6 calls fills the
     * peer's name and avatar from the member cache before loading the full detail.
     */
    @Override
    public void onGetGameDetailSuccess(GameDetailData gameDetailData) {
        if (gameDetailData == null) {
            return;
        }
        gameDetail = gameDetailData;

        if (isComingCall) {
            gameNameText.setVisibility(View.VISIBLE);
            gameNameText.setText("邀请你玩【" + gameDetailData.getName() + "】");
        } else {
            if (callType == 6) {
                gameNameText.setVisibility(View.VISIBLE);
                gameNameText.setText("邀请对方玩【" + gameDetailData.getName() + "】");
            }
        }

        // Type-7 calls skip this; their peer is not known until a candidate joins.
        if (isComingCall || callType == 6) {
            if (StringUtils.isEmptyOrNull(peerUsername)) {
                LogUtils.log("Error Event", "no_username" + otherInfo);
                return;
            }
            peerMember = ChatHelper.getInstance().getMembers().get(peerUsername.replace("co.user.", ""));
            if (peerMember != null) {
                ImageLoader.loadSmallImage(avatarImage, peerMember.getAvatar());
                nickNameText.setText(peerMember.getNickname());
                presenter.loadUserDetail(peerUsername.replace("co.user.", ""), false);
            } else {
                // update=true makes onUserDetail build and cache a MemberData, because the cache
                // had no entry.
                presenter.loadUserDetail(peerUsername.replace("co.user.", ""), true);
                nickNameText.setText("未知");
            }
        }
    }

    @Override
    public void onGetGameDetailFailed(String msg) {

    }

    @Override
    public void onGetGameMatchGirlsSuccess(List<UserInfo> users) {
        // An empty or null list is ignored and leaves the matching screen as it is.
        if (users == null || users.size() == 0) {
            return;
        }
        matchedUsers = users;
        matchNextUser();
    }

    /**
     * The candidate list could not be loaded, so matching is cancelled the same way as the cancel
     * icon and the call ends.
     */
    @Override
    public void onGetGameMatchGirlsFailed(String msg) {
        showToast(msg);
        if (callTimerHelper != null) {
            callTimerHelper.stopAll();
        }
        stopCallService();
        sendCallMessage(new CallCancelEvent(), peerUsername);
        timerHandler.cancelMatchTimeouts();
        endCall(true, "21:手动取消匹配");
    }

    /**
     * Exposed to the game page as "JBridge"; its methods run on a WebView background thread, so
     * each one switches to the UI thread.
     */
    public class DownloadProgressListener {
        final GameCallActivity activity = GameCallActivity.this;

        @JavascriptInterface
        public void onLoad(final int progress) {
            GameCallActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameLoadingProgress.setProgress(progress);
                    // At 100 percent the loading layout is hidden and the game page is revealed.
                    if (progress >= 100) {
                        gameLoadingLayout.setVisibility(View.GONE);
                        gameWebView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /**
         * The page can end the call; it goes through hangupCall so the voice order is closed
         * first.
         */
        @JavascriptInterface
        public void closeWebview() {
            GameCallActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hangupCall("JSBridge");
                }
            });
        }
    }
}
