/*
 * Runs one-to-one voice calls from either side. An outgoing call builds an invite, gets an RTC
 * token through the call kit listener and joins the channel; an incoming call rings until the user
 * answers and this device is confirmed as the callee. Signals such as answer, alert, confirm and
 * cancel go out as JSON through sendCallEvent and come back as EventBus events handled in
 * onEvent(BaseEvent). Agora callbacks switch the layout, start the chronometer and per-minute
 * billing, and detect the peer leaving. Each ending path reaches finishCall, which releases the
 * engine and call kit, reports the end and closes the task.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.club.VoiceCallView;
import app.club.VoiceOrderPresenter;
import app.chat2.ChatHelper;
import app.dialog.RechargeNoticeDialog;
import app.message.ChatMessages;
import app.util.AppUtils;
import app.util.CallRingtonePlayer;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.PermissionLists;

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
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.community.VoiceData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;
import com.norviza.clubprogram.service.ForegroundService;
import com.norviza.clubprogram.view.CallPayService;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RoundImageView;

import event.LoadingEvent;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import floatwindow.FloatWindowManager;

import logging.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import shengyi.chat.app.R;

public class VoiceCallActivity extends BaseMvpActivity<VoiceOrderPresenter> implements VoiceCallView, View.OnClickListener {
    private static final String TAG = "VoiceCallActivity";
    private ImageView muteIcon;
    private ImageButton floatButton;

    private ImageView handsfreeIcon;
    private TextView muteText;

    private TextView handsfreeText;

    private View contentView;
    protected EaseCallType easeCallType;
    /**
     * Read once when the activity instance is created. Every end report and error report goes
     * through this listener, and each use checks it for null first.
     */
    EaseCallKitListener callListener = EaseCallKit.getInstance().getCallListener();

    /**
     * Wall-clock time set in readCallArguments. Each end report passes System.currentTimeMillis()
     * minus this value as the time since the call screen opened.
     */
    private long initTime;
    /**
     * Taken from the chatOrderId argument, defaulting to 0. It is passed to the billing service
     * and to the platform gift dialog used when callType is 3.
     */
    private long chatOrderId;

    /**
     * Taken from the type argument, default 1. Value 3 switches member lookup, gifts and end
     * reports to fakeUsername. Value 8 loads skill fields from the invite extension. Value 1 makes
     * finishCall use finishAndRemoveTask directly.
     */
    protected int callType;

    /**
     * Read only when callType is 3. It is then used in place of peerUsername for the member cache
     * key, the gift target, the signalling target id and the name in end reports.
     */
    private String fakeUsername;

    /**
     * Built in onUserDetail from the loaded profile. It is attached to the invite message and to
     * the balance notice sent as chat text.
     */
    private EaseUser easeUser;

    private UserData userData;

    /**
     * Set only by the first VoiceData or VoiceOrderData event that carries an order number; later
     * events never replace it. While it is set, hangup ends this order through the presenter.
     */
    private String orderNum;

    /**
     * Looked up from peerUsername. When present on an incoming call, the price line gets a
     * coloured platform-name prefix. Its id goes to the gift dialog, which receives 0 when the
     * platform is absent.
     */
    private ForwardPlatformBean platformInfo;
    /**
     * The skill fields are filled only when callType is 8. A JSONException while reading the
     * invite extension leaves them at their defaults of 0 and null.
     */
    private long chatSkillId;
    private long chatSkillPrice;
    private String chatSkillName;
    /**
     * elapsedRealtime of the last billing or status report. The chronometer tick listener sends
     * the next report once more than 60,000 ms have passed since this time.
     */
    private long lastChargeTime;
    /**
     * Starts at -1 from the instance initializer. It takes the forwardVersion of the peer's accept
     * answer, and outgoing cancel events use it to pick their transport in sendCallEvent.
     */
    private int answeredForwardVersion;

    @Override
    protected VoiceOrderPresenter createPresenter() {
        return new VoiceOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    protected void initData() {

        // Saved state is used when present so that a recreated activity keeps the same peer,
        // direction and channel; otherwise the intent extras are read.
        if (savedInstanceState == null) {
            readCallArguments(getIntent().getExtras());
        } else {
            readCallArguments(savedInstanceState);
        }
        // Without a peer no signal can be addressed. The task closes before EventBus registration
        // and before the wake lock, and onDestroy skips the idle-state reset when peerUsername is
        // null.
        if (peerUsername == null) {
            finishAndRemoveTask();
            return;
        }
        EventBus.getDefault().register(this);
        initCallView();
        // If a float window from this call is still showing, its remote uid is copied back before
        // the window is dismissed. This keeps hangupByMe treating the call as connected.
        restoreFloatWindowState(getIntent());
        requestPermissionIfNeeded(permissions[0], 22);
        timeHandler = new CallTimerHandler();

        if (callType == 3) {
            // Member cache keys are bare ids, so the co.user. prefix is removed first. For
            // callType 3 the key comes from fakeUsername instead of the peer.
            memberData = ChatHelper.getInstance().getMembers().get(fakeUsername.replace("co.user.", ""));
        } else {
            memberData = ChatHelper.getInstance().getMembers().get(peerUsername.replace("co.user.", ""));
        }
        // A cached member fills the header at once, and the detail load passes update false.
        // Without one the nickname shows a placeholder, and loadUserDetail passes true so that
        // onUserDetail rebuilds and caches the member.
        if (memberData != null) {
            ImageLoader.loadSmallImage(avatarImage, memberData.getAvatar());
            nickText.setText(memberData.getNickname());
            ImageLoader.loadSmallImage(coverImage, memberData.getAvatar());
            if (callType == 3) {
                presenter.loadPubUserInfo(fakeUsername.replace("co.user.", ""), false);
            } else {
                presenter.loadUserDetail(peerUsername.replace("co.user.", ""), false);
            }
        } else {
            if (callType == 3) {
                presenter.loadPubUserInfo(fakeUsername.replace("co.user.", ""), true);
                nickText.setText("未知");
            } else {
                presenter.loadUserDetail(peerUsername.replace("co.user.", ""), true);
                nickText.setText("未知");
            }
        }
        // Built after the nickname is set, so the service gets either the cached name or the
        // placeholder. It is started only in startCallTimer, and only on Android O and later.
        foregroundIntent = new Intent(VoiceCallActivity.this, ForegroundService.class);
        foregroundIntent.putExtra("name", nickText.getText());
        foregroundIntent.putExtra("callType", easeCallType.code);
        // This in-call flag is cleared again by both finishCall and onDestroy.
        MyApplication.getInstance().setInCall(true);
    }

    @Override
    public void onPubUserLoaded(PubUserInfoBean data) {
        stateText.setVisibility(View.VISIBLE);
        NumberFormat formatter = new DecimalFormat("0.00");
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            double perMinute = Double.valueOf(data.getVoiceIncomePerMinute());
            stateText.setText("接通语音可获得收益" + formatter.format(perMinute) + "电量/分钟");
        } else {
            double perMinute = Double.valueOf(data.getTargetVoicePrice());
            stateText.setText("接通语音将支出" + formatter.format(perMinute) + "电量/分钟");
        }
        skillInfoText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {

    }

    public void doShowFloatWindow() {
        // Returns early when a window is already showing, so repeated back or home presses do not
        // push state twice.
        if (isFloatWindowShowing())
            return;

        FloatWindowManager.getInstance().setRtcEngine(rtcEngine);
        FloatWindowManager.getInstance().show();
        // callStartTime stays 0 until the chronometer starts, so a window opened before connection
        // gets no meaningful start time.
        if (callTimer != null) {
            FloatWindowManager.getInstance().setStartTime(callStartTime);
        }
        if (comingCall) {
            EaseCallKit.getInstance().getCallState();
        }
        FloatWindowManager.getInstance().setRemoteUid(remoteUid);
        // The task only moves to the background, so the engine and the call keep running behind
        // the float window.
        moveTaskToBack(true);
    }

    /**
     * 通话结束后不显示后面的页面
     */
    public void finishActivity() {
        finishAndRemoveTask();
        // callStartTime is still 0 for calls that never connected, and those close with no
        // transition animation; connected calls keep the default one.
        if (callStartTime == 0) {
            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
        }
    }

    /**
     * Returns the chronometer's elapsed whole seconds, or 0 when the view is missing. Callers
     * multiply by 1000 for the duration argument, so 75 s is reported as 75000.
     */
    public long getChronometerSeconds(MyChronometer timer) {
        if (timer == null) {
            AdapterLog.e(TAG, "MyChronometer is null, can not get the cost seconds!");
            return 0;
        }
        return timer.getCostSeconds();
    }

    public void groupRequestLayout() {
        // ConstraintLayout Groups apply their visibility to referenced views during layout, so
        // each visibility change is followed by a layout request.
        comingCallGroup.requestLayout();
        hangUpGroup.requestLayout();
        ongoingSettingsGroup.requestLayout();

    }

    public void hangupByMe(String source) {
        // The one-argument form counts as a user hangup: endedByMe becomes true and is later
        // passed to the end screen.
        hangupByMe(true, source);
    }

    @SuppressLint("InvalidWakeLockTag")
    public void initCallView() {
        // The screen stays on while this window is visible. The CPU is held separately by the wake
        // lock acquired at the end of this method.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        coverImage = findViewById(R.id.iv_cover);
        refuseButton = findViewById(R.id.btn_refuse_call);
        answerButton = findViewById(R.id.btn_answer_call);
        hangupButton = findViewById(R.id.btn_hangup_call);
        voiceControlGroup = findViewById(R.id.ll_voice_control);

        comingCallGroup = findViewById(R.id.ll_coming_call);
        avatarImage = findViewById(R.id.iv_avatar_voice);

        muteIcon = findViewById(R.id.iv_mute);
        muteText = findViewById(R.id.tv_mute);
        handsfreeIcon = findViewById(R.id.iv_handsfree);
        handsfreeText = findViewById(R.id.tv_handsfree);

        callingGroup = findViewById(R.id.ll_voice_calling);
        nickText = findViewById(R.id.tv_nick_voice);
        stateText = findViewById(R.id.tv_call_state_voice);
        skillInfoText = findViewById(R.id.tv_skill_info);
        girlMessageText = findViewById(R.id.tv_girl_message);
        // Voice controls show immediately only for outgoing calls; an incoming call waits for
        // showConnectedLayout.
        if (!comingCall) {
            voiceControlGroup.setVisibility(View.VISIBLE);
        }
        stateText.setVisibility(View.VISIBLE);
        callingGroup.setVisibility(View.VISIBLE);
        // The hang-up button stays hidden until showConnectedLayout makes it visible.
        hangupButton.setVisibility(View.GONE);
        // This looks up the same id as voiceControlGroup, so both fields refer to one view.
        ongoingGroup = findViewById(R.id.ll_voice_control);
        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        handsfreeIcon.setOnClickListener(this);

        findViewById(R.id.iv_voice_gift).setOnClickListener(this);

        hangUpGroup = findViewById(R.id.group_hang_up);
        ongoingSettingsGroup = findViewById(R.id.group_ongoing_settings);
        callTimer = findViewById(shengyi.chat.app.R.id.chronometer);
        // The first child of the content frame is the root of the inflated layout, and it receives
        // the voice-call background.
        contentView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        floatButton = findViewById(R.id.btn_call_float);
        floatButton.setOnClickListener(this);
        // The player is prepared with the call direction and type before it either rings or plays
        // the calling sound.
        this.callController = new CallRingtonePlayer(this);
        callController.prepare(comingCall, easeCallType);

        if (comingCall) {
            stateText.setText("邀请你进行语音通话");
        } else {
            stateText.setText("正在等待对方接受邀请");
        }

        contentView.setBackground(getResources().getDrawable(R.drawable.call_bg_voice));
        // An outgoing call starts RTC immediately: engine, token, invite and join all come from
        // startRtcCall. An incoming call only rings; its RTC starts after CALL_CONFIRM_CALLEE
        // names this device.
        if (!comingCall) {
            makeCallStatus();
            startRtcCall();
        } else {
            showComingCallLayout();
            callController.playRing();
        }
        // callConnected is set in readCallArguments when a uId argument is present, so reopening a
        // call that is already connected goes straight to the connected layout.
        if (callConnected) {
            showConnectedLayout();
        }

        // A partial wake lock keeps the CPU running during the call with the screen off. It is
        // released only in onDestroy.
        PowerManager pm = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "callPayService");
            wakeLock.acquire();
        }
    }

    public boolean isFloatWindowShowing() {
        return FloatWindowManager.getInstance().isShowing();
    }

    public void makeCallStatus() {
        // This is the waiting layout for the caller. The incoming-call buttons and the in-call
        // settings stay hidden while the hang-up group is shown.
        if (!comingCall) {
            voiceControlGroup.setVisibility(View.VISIBLE);
        } else {
            voiceControlGroup.setVisibility(View.INVISIBLE);
        }
        comingCallGroup.setVisibility(View.INVISIBLE);
        ongoingSettingsGroup.setVisibility(View.INVISIBLE);
        hangUpGroup.setVisibility(View.VISIBLE);
        groupRequestLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdapterLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        // Clearing the flag lets showFloatWindow open the overlay settings again on the next
        // attempt. The toast appears only when permission is still missing.
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                overlayPermissionRequested = false;
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the call; it tries to minimise to the float window and may open the
        // overlay permission screen instead.
        showFloatWindow();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Refuse acts only on an incoming call. For an outgoing call this branch just stops the
        // ring.
        if (id == R.id.btn_refuse_call) {
            callController.stopRing();
            if (comingCall) {
                // stopCallService closes the task and stops the service and chronometer before the
                // refusal is sent. The refusal carries the kit's call id, both device ids and the
                // incoming forward version, which chooses the transport.
                stopCallService();
                AnswerEvent event = new AnswerEvent();
                event.result = EaseMsgUtils.CALL_ANSWER_REFUSE;
                event.callId = EaseCallKit.getInstance().getCallID();
                event.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                event.calleeDevId = EaseCallKit.deviceId;
                event.forwardVersion = fromForwardVersion;
                sendCallEvent(event, peerUsername);
                if (callController != null) {
                    callController.stopAll();
                }
                // A refusal is reported with zero call duration, since no audio was exchanged.
                if (callListener != null) {
                    LogUtils.log("endCall", "20:自己挂断");
                    callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonMyRefuse, 0, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
                }
            }
        } else if (id == R.id.btn_answer_call) {
            // Fast repeat taps are dropped, so only one accept answer is sent per press.
            if (ClickThrottle.isFastClick()) {
                return;
            }

            // Only the accept answer is sent here. RTC starts when the caller's
            // CALL_CONFIRM_CALLEE for this device arrives in onEvent, and the progress dialog is
            // dismissed by onJoinChannelSuccess.
            if (comingCall) {
                showProgress("");
                callController.stopRing();
                AnswerEvent event = new AnswerEvent();
                event.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                event.callId = EaseCallKit.getInstance().getCallID();
                event.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                event.calleeDevId = EaseCallKit.deviceId;
                event.forwardVersion = fromForwardVersion;
                sendCallEvent(event, peerUsername);

            }


        } else if (id == R.id.btn_hangup_call) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // With a known order, both branches end the order through the presenter, and
            // onVoiceOverSuccess then hangs up. Without one, a user with sex code 1 hangs up
            // directly; others fetch the order detail first, and onVoiceOrderDetail then ends the
            // order or sends a cancel.
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                if (orderNum != null) {
                    showProgress("");
                    presenter.endVoiceOrder(orderNum, "button");
                } else {
                    hangupByMe("endCallHand");
                }
            } else {
                if (orderNum != null) {
                    showProgress("");
                    presenter.endVoiceOrder(orderNum, "button");
                } else {
                    showProgress("");
                    presenter.getVoiceOrderDetail(peerUsername.replace("co.user.", ""));
                }
            }

        } else if (id == R.id.btn_call_float) {
            showFloatWindow();
        } else if (id == R.id.iv_mute) {
            // muted mirrors the local stream state. Icon, text and engine call are switched
            // together in both directions.
            if (muted) {
                muteIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_mute_n);
                muteText.setText("麦克风已开");
                rtcEngine.muteLocalAudioStream(false);
                muted = false;
            } else {
                muteIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_mute_s);
                muteText.setText("麦克风已关");
                rtcEngine.muteLocalAudioStream(true);
                muted = true;
            }
        } else if (id == R.id.iv_handsfree) {
            // 3 为扬声器路由，当前已是扬声器则切回
            int newAudioRoute = audioRoute == 3 ? -1 : 3;

            // audioRoute is not updated here; onAudioRouteChanged stores the route the engine
            // reports. Example: with audioRoute -1, newAudioRoute becomes 3 and the speaker route
            // is requested.
            int res;
            if (newAudioRoute == 3) {
                res = rtcEngine.setRouteInCommunicationMode(3);
            } else {
                res = rtcEngine.setEnableSpeakerphone(false);
            }

            // The icon and text change only when the engine returns 0, so a failed switch leaves
            // the old display.
            if (res == 0) {
                if (newAudioRoute == 3) {
                    handsfreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_s);
                    handsfreeText.setText("扬声器已开");
                } else {
                    handsfreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_n);
                    handsfreeText.setText("扬声器已关");
                }
            }

        } else if (id == R.id.iv_voice_gift) {
            String userId;
            if (callType == 3) {
                userId = fakeUsername.replace("co.user.", "");
            } else {
                userId = peerUsername.replace("co.user.", "");
            }
            // A user with sex code 1 and VIP 0 gets the recharge notice, and no gift dialog opens.
            // For other users, except when callType is 3, gifts are blocked when the peer's cached
            // member has sex code 1 and VIP 0.
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                    new RechargeNoticeDialog(this, () -> showRechargeDialog()).show();
                    return;
                }
            } else if (callType != 3) {
                if (memberData != null && memberData.getSex() == 1 && memberData.getVip() == 0) {
                    showToast("非VIP男用户无法接收礼物");
                    return;
                }
            }

            // The platform id stays 0 when the peer has no forward platform.
            long platformId = 0;
            if (platformInfo != null) {
                platformId = platformInfo.getPlatformId();
            }
            GiftDialogFragment dialog;
            // callType 3 sends by numeric id parsed from fakeUsername together with the chat
            // order. A non-numeric id makes Long.parseLong throw NumberFormatException.
            if (callType == 3) {
                dialog = GiftDialogFragment.newPlatformInstance(Long.parseLong(fakeUsername.replace("co.user.", "")), chatOrderId, platformId);
            } else {
                dialog = GiftDialogFragment.newPlatformIdInstance(userId, userId, 1, true, platformId);
            }
            // Only an insufficient balance reacts here, by opening the recharge dialog; a
            // completed send changes nothing on this screen.
            dialog.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                @Override
                public void onGiftSendComplete(GiftTemplateData model, int number, GiftSendData sendData) {

                }

                @Override
                public void onBalanceInsufficient() {
                    showRechargeDialog();
                }
            });
            dialog.show(getSupportFragmentManager(), "GiftDialogFragment");
        }
    }

    @Override
    protected void onDestroy() {
        AdapterLog.d(TAG, "onDestroy");
        // These steps repeat the release work of finishCall, so an activity destroyed by any route
        // still frees the wake lock, sounds, handler thread, timer and engine.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        // stopCallService also calls finishAndRemoveTask and stops the foreground service.
        stopCallService();

        if (callController != null) {
            callController.stopAll();
        }

        // 释放消息处理线程
        releaseMessageHandler();

        if (timeHandler != null) {
            timeHandler.stopTimer();
        }

        EaseCallKit.getInstance().releaseCall();
        leaveRtcChannel();
        RtcEngine.destroy();
        // The call state returns to idle only when a peer was set, matching the early exit in
        // initData.
        if (peerUsername != null) {
            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        }
        MyApplication.getInstance().setInCall(false);
        // Unregistration is guarded because initData returns before registering when there is no
        // peer.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().dismiss();
        }

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(VoiceData voiceData) {
        // A success event carries an order number. It is stored only if none is known yet, while
        // voiceId is overwritten each time and later goes to the end screen.
        if (voiceData.getOrderNum() != null) {
            if (orderNum == null) {
                orderNum = voiceData.getOrderNum();
            }
            voiceId = voiceData.getVoiceId();
        } else {
            // On insufficient balance the message stays visible for 2000 ms, then the call hangs
            // up. The delay runs on the background handler thread, so the hangup is passed back to
            // the UI thread. A notice is sent to the peer as chat text right away.
            if (voiceData.getErrorMsg().contains("余额不足")) {
                stateText.setText("余额不足，语音已挂断");
                stateText.setVisibility(View.VISIBLE);
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VoiceCallActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateText.setVisibility(View.GONE);
                                hangupByMe("noDiamond");
                            }
                        });
                    }
                }, 2000);
                ChatMessages.sendPlainText(peerUsername, "余额不足", null, easeUser);

            } else {
                // Any other error shows the server message for the same 2 s and then hangs up,
                // without a chat notice.
                stateText.setText(voiceData.getErrorMsg());
                stateText.setVisibility(View.VISIBLE);
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VoiceCallActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateText.setVisibility(View.GONE);
                                hangupByMe("VoiceData  error");
                            }
                        });
                    }
                }, 2000);
            }

        }
    }

    @Override
    public void onForwardCallMessageFail(BaseEvent event) {
        // When sending a signal fails, a cancel still ends the call locally, as does a confirm
        // that is not an accept. Other failed actions are ignored.
        EaseCallAction action = event.callAction;
        if (action == EaseCallAction.CALL_CANCEL) {
            finishCall(true, "9:自己取消通话");
        } else if (action == EaseCallAction.CALL_CONFIRM_CALLEE) {
            ConfirmCallEvent ev = (ConfirmCallEvent) event;
            if (!TextUtils.equals(ev.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                finishCall(true, "10:拒绝接听");
            }
        }
    }

    @Override
    public void onForwardCallMessageSuccess(BaseEvent event) {
        final EaseCallAction action = event.callAction;
        if (action == EaseCallAction.CALL_CANCEL) {
            // 取消消息发送成功后结束通话
            finishCall(true, "7:自己取消通话");

            CallCancelEvent ev = (CallCancelEvent) event;
            // The timeout path in CallTimerHandler sends cancel false, so that case is reported as
            // no response from the remote side; a cancel with the flag set is reported as a
            // cancel.
            if (ev.cancel) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callController != null) {
                            callController.stopAll();
                        }
                        if (callListener != null) {
                            callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonCancel, 0, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callController != null) {
                            callController.stopAll();
                        }
                        if (callListener != null) {
                            callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
                        }
                    }
                });
            }
        } else if (action == EaseCallAction.CALL_CONFIRM_CALLEE) {
            ConfirmCallEvent ev = (ConfirmCallEvent) event;
            // Caller side: after a non-accept confirm goes out, the call ends and a cancel
            // follows, using the forward version that matches the call direction. Only a refusal
            // result is reported to the listener here.
            if (!TextUtils.equals(ev.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                finishCall(true, "8:拒绝接听");
                String result = ev.result;
                // 发送CallCancelAction
                BaseEvent cancelEvent = new CallCancelEvent();
                if (comingCall) {
                    cancelEvent.forwardVersion = fromForwardVersion;
                } else {
                    cancelEvent.forwardVersion = answeredForwardVersion;
                }
                sendCallEvent(cancelEvent, peerUsername);

                if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callController != null) {
                                callController.stopAll();
                            }
                            if (callListener != null) {
                                callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonRefuse, 0, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
                            }
                        }
                    });
                }
            }
        } else if (action == EaseCallAction.CALL_ANSWER) {
            // A successfully sent answer starts the invite timeout, but startTimer does nothing
            // once the timer has been stopped.
            timeHandler.startTimer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to the float window, so the default handling never
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch while a float window is showing recovers the remote uid and removes the
        // window.
        restoreFloatWindowState(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is registered in onResume and unregistered here. The two must stay paired,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterHomeKeyReceiver();
    }

    @Override
    protected void onResume() {
        AdapterLog.i(TAG, "onResume: ");
        super.onResume();
        registerHomeKeyReceiver();
    }

    @Override
    public void onUserDetail(UserData data, boolean update) {
        // The profile becomes an EaseUser for outgoing chat messages. With update true it also
        // becomes a MemberData that is cached and shown in the header.
        userData = data;
        easeUser = new EaseUser(data.getUserInfo().getUserId(), data.getUserInfo().getNickname(), String.valueOf(data.getUserInfo().getSex()), data.getUserInfo().getAvatar(), String.valueOf(data.getUserInfo().getVip()), String.valueOf(data.getUserInfo().getCharmLevel()), "0");
        if (update) {
            memberData = new MemberData(data.getUserInfo().getUserId(), data.getUserInfo().getNickname(), data.getUserInfo().getAvatar(), data.getUserInfo().getSex(), data.getUserInfo().getCharmValue(), data.getUserInfo().getVip(), AppUtils.floorToInt(data.getUserInfo().getIntimacy()));

            ChatHelper.getInstance().updateMember(memberData);
            ImageLoader.loadSmallImage(avatarImage, memberData.getAvatar());
            nickText.setText(memberData.getNickname());
        }
        stateText.setVisibility(View.VISIBLE);
        // For callType 8, income is the skill price times the sharing ratio, formatted to two
        // decimals: 10 × 0.7 gives "7.00". The cost side shows the raw skill price.
        if (callType == 8) {
            if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                double incomeSharing = Double.valueOf(data.getUserInfo().getVoiceIncomeSharing());
                double skillIncomePerMinute = chatSkillPrice * incomeSharing;
                NumberFormat formatter = new DecimalFormat("0.00");
                if (platformInfo != null && comingCall) {
                    Spanned mSpanned = Html.fromHtml("<font color='#FF6699'>[" + platformInfo.getPlatformName() + "]</font>" + "接通语音可获得收益" + formatter.format(skillIncomePerMinute) + "电量/分钟");
                    stateText.setText(mSpanned);
                } else {
                    stateText.setText("接通语音可获得收益" + formatter.format(skillIncomePerMinute) + "电量/分钟");
                }

            } else {
                stateText.setText("接通语音将支出" + chatSkillPrice + "电量/分钟");
            }
            skillInfoText.setVisibility(View.VISIBLE);
            skillInfoText.setText("邀请你【" + chatSkillName + "】连麦");
        } else {

            // The other call types show per-minute income or the voice price exactly as the
            // profile returns them, without formatting.
            if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                if (platformInfo != null && comingCall) {
                    Spanned mSpanned = Html.fromHtml("<font color='#FF6699'>[" + platformInfo.getPlatformName() + "]</font>" + "接通语音可获得收益" + data.getUserInfo().getVoiceIncomePerMinute() + "电量/分钟");
                    stateText.setText(mSpanned);
                } else {
                    stateText.setText("接通语音可获得收益" + data.getUserInfo().getVoiceIncomePerMinute() + "电量/分钟");
                }

            } else {
                stateText.setText("接通语音将支出" + data.getUserInfo().getVoicePrice() + "电量/分钟");
            }
            skillInfoText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onVoiceOrderDetail(VoiceOrderData data) {
        // With no order number there is nothing to end on the server, so a cancel is sent and the
        // call finishes. Otherwise the order is ended, and onVoiceOverSuccess hangs up.
        if (data == null || data.getVoiceOrder() == null || data.getVoiceOrder().getOrderNum() == null) {
            BaseEvent event = new CallCancelEvent();
            if (comingCall) {
                event.forwardVersion = fromForwardVersion;
            } else {
                event.forwardVersion = answeredForwardVersion;
            }
            sendCallEvent(event, peerUsername);
            finishCall(true, "13:发送取消指令");
        } else {
            presenter.endVoiceOrder(data.getVoiceOrder().getOrderNum(), "onVoiceOrderDetail");
        }
    }

    @Override
    public void onVoiceOverSuccess(String data) {
        // The hangup source records the server reply for the end log.
        hangupByMe("onVoiceOverSuccess" + "--" + data);

    }

    /**
     * The invite timeout, separate from the on-screen chronometer. It is created on the main
     * thread in initData, so ticks run on the main looper. It starts on join success or a sent
     * answer, and stops when the peer joins, answers, cancels or confirms.
     */
    private class CallTimerHandler extends Handler {

        private final int timerWhat = 0;

        /**
         * UTC formatting makes an elapsed millisecond count read as a duration, so 65,000 ms
         * formats as 00:01:05 with no local offset.
         */
        private DateFormat timeFormat = null;

        private int elapsedSeconds = 0;

        /**
         * Once true it is never reset, so startTimer has no effect for the rest of this activity.
         */
        private boolean timerStopped = false;

        public CallTimerHandler() {
            timeFormat = new SimpleDateFormat("HH:mm:ss");
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public void startTimer() {
            // The counter is reset and the first tick is scheduled 1000 ms later, both on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!timerStopped) {
                        elapsedSeconds = 0;
                        sendEmptyMessageDelayed(timerWhat, 1000);
                        LogUtils.log("startTime", null);
                    }
                }
            });
        }

        public void stopTimer() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is set before pending ticks are removed, so a later startTimer
                    // cannot restart the count.
                    timerStopped = true;
                    removeMessages(timerWhat);
                    LogUtils.log("stopTime", null);
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == timerWhat) {
                // Each tick adds one second, so the count matches seconds since startTimer.
                elapsedSeconds++;
                String timeStamp = timeFormat.format(elapsedSeconds * 1000);
                EaseCallKitConfig cfg = EaseCallKit.getInstance().getCallKitConfig();
                // Without a kit config the timeout is 30,000 ms. The check is exact equality, so
                // with that default it fires on the 30th tick.
                long callTimeout = cfg != null ? cfg.getCallTimeOut() : 30 * 1000;
                if ((elapsedSeconds * 1000) == callTimeout) {
                    timeHandler.stopTimer();
                    // The caller ends locally, then sends a cancel marked as a remote timeout with
                    // cancel false. The incoming side just ends and reports no response itself.
                    if (!comingCall) {
                        CallCancelEvent event = new CallCancelEvent();
                        event.cancel = false;
                        event.remoteTimeout = true;
                        event.forwardVersion = answeredForwardVersion;
                        finishCall(true, "11:发送取消指令");
                        sendCallEvent(event, peerUsername);
                    } else {
                        finishCall(true, "12:对方无响应");

                        if (callController != null) {
                            callController.stopAll();
                        }
                        if (callListener != null) {
                            callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
                        }
                    }
                }

                // The next tick is scheduled one second ahead after every handled tick.
                sendEmptyMessageDelayed(timerWhat, 1000);
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * True for incoming calls. It chooses ringing versus calling, which forward version outgoing
     * signals use, and whether the chronometer starts on join.
     */
    protected boolean comingCall;

    private boolean muted = false;

    private TextView skillInfoText;

    private TextView nickText;

    private CallTimerHandler timeHandler;
    /**
     * 计时器
     */
    private MyChronometer callTimer;
    /**
     * 电话状态文字提示
     */
    private TextView stateText;

    /**
     * elapsedRealtime when the chronometer started, or 0 before connection. reportCallEnd and
     * finishActivity both test it against 0.
     */
    private long callStartTime;

    private ImageButton refuseButton;

    private ImageButton answerButton;

    private ImageButton hangupButton;

    private Group hangUpGroup;

    /**
     * 通话中
     */
    private Group ongoingGroup;

    /**
     * 来电
     */
    private Group comingCallGroup;

    private Group voiceControlGroup;

    private Group ongoingSettingsGroup;

    private Group callingGroup;
    private RoundImageView avatarImage;

    /**
     * Stays 0 until the first remote audio frame or a float window restore sets it. hangupByMe
     * treats 0 as not connected and sends a cancel instead of a hangup.
     */
    private int remoteUid;
    private ImageView coverImage;

    /**
     * Set by showConnectedLayout or by a uId argument, and cleared in finishCall.
     */
    protected boolean callConnected;

    private Intent foregroundIntent;

    private TextView girlMessageText;
    private void showComingCallLayout() {
        // This is the ringing layout: the answer and refuse group shows while voice controls and
        // the hang-up group are hidden.
        voiceControlGroup.setVisibility(View.INVISIBLE);
        comingCallGroup.setVisibility(View.VISIBLE);
        hangUpGroup.setVisibility(View.INVISIBLE);
        groupRequestLayout();
    }

    private void showConnectedLayout() {
        // The connected layout shows every control group and hides the price line. callType 8
        // shows the skill name in its place.
        callConnected = true;
        comingCallGroup.setVisibility(View.INVISIBLE);
        hangUpGroup.setVisibility(View.VISIBLE);
        voiceControlGroup.setVisibility(View.VISIBLE);
        ongoingSettingsGroup.setVisibility(View.VISIBLE);
        ongoingGroup.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.VISIBLE);
        callingGroup.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.GONE);
        if (callType == 8) {
            skillInfoText.setVisibility(View.VISIBLE);
            skillInfoText.setText("【" + chatSkillName + "】连麦中");
        } else {
            skillInfoText.setVisibility(View.INVISIBLE);
        }
        // The hint shows only for users with sex code 2. The chronometer tick listener hides it
        // again once 29 s of call time have passed.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            girlMessageText.setVisibility(View.VISIBLE);
        } else {
            girlMessageText.setVisibility(View.GONE);
        }
        groupRequestLayout();
    }


    /**
     * Peer chat id, still carrying its co.user. prefix. Signals are addressed to it, and the bare
     * id is derived from it for cache, presenter and billing calls.
     */
    protected String peerUsername;
    /**
     * Taken from the arguments. An outgoing call clears it before requesting a token and takes the
     * channel returned in onSetToken.
     */
    protected String channelName;

    private void registerHomeKeyReceiver() {
        // The system broadcasts this action when the home key closes system dialogs; the receiver
        // checks the reason extra for the home key.
        IntentFilter mHomeKeyFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, mHomeKeyFilter);
    }

    private void sendCallEvent(BaseEvent event, String username) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Every signal carries its action, this device id, the kit's call id, a timestamp and
            // the info message type.
            jsonObject.put(EaseMsgUtils.CALL_ACTION, event.callAction.state);
            jsonObject.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            // callType 3 marks the payload as public and adds the numeric target parsed from
            // fakeUsername.
            if (callType == 3) {
                jsonObject.put("is_pub_message", 1);
                jsonObject.put("pub_targetUserId", Long.parseLong(fakeUsername.replace("co.user.", "")));
            }
            jsonObject.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            jsonObject.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            jsonObject.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            // The payload always carries forward version 1, whatever the event's own
            // forwardVersion, which is used only to choose the transport below.
            jsonObject.put("forward_version", 1);

            EaseCallAction action = event.callAction;
            if (action == EaseCallAction.CALL_CONFIRM_RING) {
                jsonObject.put(EaseMsgUtils.CALL_STATUS, ((ConfirmRingEvent) event).valid);
                jsonObject.put(EaseMsgUtils.CALLED_DEVICE_ID, ((ConfirmRingEvent) event).calleeDevId);
            } else if (action == EaseCallAction.CALL_CONFIRM_CALLEE) {
                jsonObject.put(EaseMsgUtils.CALL_RESULT, ((ConfirmCallEvent) event).result);
                jsonObject.put(EaseMsgUtils.CALLED_DEVICE_ID, ((ConfirmCallEvent) event).calleeDevId);
            } else if (action == EaseCallAction.CALL_ANSWER) {
                jsonObject.put(EaseMsgUtils.CALL_RESULT, ((AnswerEvent) event).result);
                jsonObject.put(EaseMsgUtils.CALLED_DEVICE_ID, ((AnswerEvent) event).calleeDevId);
                jsonObject.put(EaseMsgUtils.CALL_DEVICE_ID, ((AnswerEvent) event).callerDevId);
                jsonObject.put(EaseMsgUtils.CALLED_TRANSE_VOICE, ((AnswerEvent) event).transVoice);
            }
        } catch (JSONException e) {
        }

        // Transport rule: a positive forwardVersion goes through the presenter only, 0 goes only
        // as a chat command message, and a negative one uses both. An answer with the argument
        // default of 0 therefore goes by chat only, while a cancel before any accept, with -1,
        // goes both ways.
        if (event.forwardVersion > 0) {
            presenter.forwardCallMessage(jsonObject, username, event);
        } else if (event.forwardVersion == 0) {
            AdapterMessage callInviteMsg = ChatMessages.createCmdMessage(jsonObject);
            AdapterClient.getInstance().chatManager().sendMessage(callInviteMsg, username, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    //delete new call message
                    AdapterClient.getInstance().chatManager().deleteMsg(value, null);
                    onForwardCallMessageSuccess(event);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                    // delete new call message
                    AdapterClient.getInstance().chatManager().deleteMsg(callInviteMsg, null);
                    if (callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                    }
                    // A failed send is reported as an IM error and then treated like a forward
                    // failure, which may end the call.
                    onForwardCallMessageFail(event);
                }
            });
        } else {
            presenter.forwardCallMessage(jsonObject, username, event);
            AdapterMessage callInviteMsg = ChatMessages.createCmdMessage(jsonObject);
            AdapterClient.getInstance().chatManager().sendMessage(callInviteMsg, username, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    //delete new call message
                    AdapterClient.getInstance().chatManager().deleteMsg(value, null);
                    onForwardCallMessageSuccess(event);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                    // delete new call message
                    AdapterClient.getInstance().chatManager().deleteMsg(callInviteMsg, null);
                    if (callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                    }
                    onForwardCallMessageFail(event);
                }
            });
        }
    }

    private void startCallTimer() {
        // On Android O and later the foreground service keeps the call process in the foreground
        // while the chronometer runs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (foregroundIntent != null) {
                startForegroundService(foregroundIntent);
            }
        }

        if (callTimer != null) {
            // callStartTime becomes non-zero here, which later lets reportCallEnd and
            // finishActivity treat the call as connected.
            callStartTime = SystemClock.elapsedRealtime();
            callTimer.setBase(callStartTime);
            callTimer.start();
            // A user with sex code 1 is billed once at once, without an order number, then again
            // on each tick after more than 60,000 ms with the stored order. A tick at 60.2 s after
            // the last charge sends one and resets the clock.
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                lastChargeTime = SystemClock.elapsedRealtime();
                CallPayService.startVoicePay(VoiceCallActivity.this, peerUsername.replace("co.user.", ""), null, callType, channelName, fromSource, chatOrderId, 0, chatSkillId);
                callTimer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(MyChronometer chronometer) {
                        long sinceLastCharge = SystemClock.elapsedRealtime() - lastChargeTime;
                        if (sinceLastCharge > 60 * 1000) {
                            lastChargeTime = SystemClock.elapsedRealtime();
                            CallPayService.startVoicePay(VoiceCallActivity.this, peerUsername.replace("co.user.", ""), orderNum, callType, channelName, fromSource, chatOrderId, 0, chatSkillId);
                        }

                    }
                });
            } else {
                // Other users report status after a 6000 ms delay, then again at most once a
                // minute. The tick listener also hides the hint after 29 s of call time.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        lastChargeTime = SystemClock.elapsedRealtime();
                        CallPayService.startVoiceStatus(VoiceCallActivity.this, peerUsername.replace("co.user.", ""));
                        callTimer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                            @Override
                            public void onChronometerTick(MyChronometer chronometer) {
                                long sinceLastCharge = SystemClock.elapsedRealtime() - lastChargeTime;
                                if (sinceLastCharge > 60 * 1000) {
                                    lastChargeTime = SystemClock.elapsedRealtime();
                                    CallPayService.startVoiceStatus(VoiceCallActivity.this, peerUsername.replace("co.user.", ""));
                                }
                                if (girlMessageText.getVisibility() == View.VISIBLE && SystemClock.elapsedRealtime() - callStartTime > 29 * 1000) {
                                    girlMessageText.setVisibility(View.GONE);
                                }

                            }
                        });
                    }

                }, 6000);
            }
        }
    }

    /**
     * Forward version from the incoming call arguments, default 0 when extras exist. Incoming-side
     * answers and cancels use it to choose their transport.
     */
    private int fromForwardVersion;

    /**
     * Set when the overlay settings screen is opened and cleared in onActivityResult, so the
     * screen is requested at most once per pending result.
     */
    protected boolean overlayPermissionRequested;

    private PowerManager.WakeLock wakeLock;

    private void stopCallService() {
        // Closing the task comes first; the foreground service and chronometer are stopped
        // afterwards. Called from refuse, hangupByMe and onDestroy.
        finishAndRemoveTask();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (foregroundIntent != null) {
                stopService(foregroundIntent);
            }
        }
        if (callTimer != null) {
            callTimer.stop();
        }
    }

    /**
     * Last route reported by onAudioRouteChanged, -1 from the initializer. The handsfree toggle
     * compares it with 3.
     */
    private int audioRoute;

    private void unregisterHomeKeyReceiver() {
        unregisterReceiver(homeKeyReceiver);
    }

    private void restoreFloatWindowState(Intent intent) {
        // The uid is copied only from a showing window that holds a non-zero uid. The window is
        // dismissed in every case.
        if (isFloatWindowShowing() && FloatWindowManager.getInstance().getRemoteUid() != 0) {
            remoteUid = FloatWindowManager.getInstance().getRemoteUid();
        }
        FloatWindowManager.getInstance().dismiss();
    }

    private boolean requestPermissionIfNeeded(String permission, int requestCode) {
        // Checks one permission but requests the whole microphone list with the given code. It
        // returns false when the request was made and true when already granted.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, permissions, requestCode);
            return false;
        }
        return true;
    }

    private void reportCallEnd() {
        // Only connected calls are reported. Duration is whole seconds from elapsedRealtime:
        // 95,400 ms gives 95.
        if (callStartTime != 0) {
            long callEndTime = SystemClock.elapsedRealtime();
            // calculate call time
            long callTime = (callEndTime - callStartTime) / 1000;
            // show call time
            String timeLength = callTimer.getText().toString();
            // The end screen opens only when the chronometer shows something other than "00:00"
            // and the peer's member data is known.
            if (!timeLength.equals("00:00") && memberData != null) {
                CallEndActivity.launch(memberData.getAvatar(), memberData.getNickname(), callTime, callTimer.getText().toString(), memberData.getUserId(), endedByMe, comingCall, voiceId, easeCallType.code);
            }
        }
    }

    private String buildInviteMessage(String to, EaseCallType type) {
        // Reset for each new invite so that a busy answer arriving before any alert ends the call
        // in onEvent.
        alertReceived = false;
        // 保存invite消息
        AdapterMessage msg = ChatMessages.createCallInviteMessage(to, 0, "邀请您进行语音通话", easeUser);
        // The invite is saved to the local conversation under the peer for callType 1 or under
        // fakeUsername for callType 3; other types are not saved.
        if (callType == 1) {
            ChatMessages.saveMessage(msg, to, MyApplication.getInstance().getUserInfo().getUserId(), null);

        } else if (callType == 3) {
            ChatMessages.saveMessage(msg, fakeUsername, MyApplication.getInstance().getUserInfo().getUserId(), null);

        }
        // 组装invite消息
        JSONObject msgObject = new JSONObject();
        try {
            JSONObject messageContent = new JSONObject();
            messageContent.put(EaseMsgUtils.CALL_ACTION, EaseCallAction.CALL_INVITE.state);
            messageContent.put(EaseMsgUtils.CALL_CHANNELNAME, channelName);
            messageContent.put(EaseMsgUtils.CALL_TYPE, type.code);
            messageContent.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            messageContent.put("is_video", String.valueOf(0));
            messageContent.put("message_type", "text");
            messageContent.put("forward_version", 1);
            messageContent.put("text", "邀请您进行语音通话");
            if (callType == 3) {
                messageContent.put("is_pub_message", 1);
                messageContent.put("real_userId", "co.user." + MyApplication.getInstance().getUserInfo().getUserId());
            }
            if (callType == 8) {
                messageContent.put("chatSkillId", chatSkillId);
                messageContent.put("chatSkillPrice", chatSkillPrice);
                messageContent.put("chatSkillName", chatSkillName);
            }
            // A 10-character random call id is created only when none exists. sendCallEvent and
            // the alert check reuse the same id.
            if (EaseCallKit.getInstance().getCallID() == null) {
                EaseCallKit.getInstance().setCallID(EaseCallKitUtils.getRandomString(10));
            }
            messageContent.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            messageContent.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            messageContent.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            msgObject.put("message_content", messageContent);
        } catch (JSONException e) {
        }

        // The caller receives a JSON string shaped as a message_content object wrapping the invite
        // fields.
        return msgObject.toString();
    }

    private void startRtcCall() {
        // Video is disabled right after creation so the channel carries audio only; the token
        // request then triggers the join.
        initRtcEngine();
        rtcEngine.disableVideo();
        fetchVoiceToken();
    }

    private RtcEngine rtcEngine;
    /**
     * 通话状态监听
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        @Deprecated
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            LogUtils.log("Call Event", "event:onFirstRemoteAudioFrame");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first remote audio frame marks the call as connected for hangup purposes
                    // and starts the chronometer if onUserJoined has not already done so.
                    remoteUid = uid;
                    if (callTimer != null && !callTimer.isStarted()) {
                        startCallTimer();
                    }
                    if (isFloatWindowShowing()) {
                        FloatWindowManager.getInstance().setStartTime(callStartTime);
                        FloatWindowManager.getInstance().setRemoteUid(remoteUid);
                    }
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.log("Call Event", "event:onJoinChannelSuccess");
            AdapterLog.d(TAG, "onJoinChannelSuccess channel:" + channel + " uid" + uid);
            // The invite timeout starts on join. An incoming call starts the chronometer at once
            // because the caller is already in the channel; an outgoing call waits for
            // onUserJoined or the first remote frame.
            timeHandler.startTimer();
            dismissProgress();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (comingCall) {
                        if (callTimer != null && !callTimer.isStarted()) {
                            startCallTimer();
                        }
                    }
                    callController.playCallSound(comingCall);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // The peer joining stops the invite timeout, switches to the connected layout, starts
            // the chronometer if needed and stops the calling sound.
            timeHandler.stopTimer();
            // 用户加入回调，加入频道成功后，自己会收到其它用户加入的回调
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConnectedLayout();
                    if (callTimer != null && !callTimer.isStarted()) {
                        startCallTimer();
                    }
                    callController.stopSound();
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The peer leaving ends the call as a hangup, reporting the chronometer
                    // duration in milliseconds.
                    finishCall(false, "1:对方退出");
                    if (callController != null) {
                        callController.stopAll();
                    }
                    if (callListener != null) {
                        long callUsedTime = getChronometerSeconds(callTimer);
                        callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, callUsedTime * 1000, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
                    }
                }
            });
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            // Stored before posting so that the handsfree toggle sees the new route even before
            // the UI updates.
            audioRoute = routing;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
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

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            LogUtils.log("Call onConnectionStateChanged", "state:" + String.valueOf(state) + "reason:" + reason);
            LogUtils.log("state====", String.valueOf(state));
            LogUtils.log("reason====", String.valueOf(reason));

            // 连接断开或失败时结束通话
            if (state == 1 || state == 5) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // finishCall sets channelExited before it leaves the channel, so a state
                        // change caused by our own exit does not end the call a second time.
                        if (channelExited) {
                            return;
                        }
                        finishCall(false, "1:对方退出");
                        if (callController != null) {
                            callController.stopAll();
                        }
                        if (callListener != null) {
                            long callUsedTime = getChronometerSeconds(callTimer);
                            callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, callUsedTime * 1000, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
                        }
                    }
                });
            }
        }

        @Override
        public void onError(int err) {
            // Engine errors are only logged and reported as RTC errors; the call is not ended
            // here.
            super.onError(err);
            AdapterLog.d(TAG, "IRtcEngineEventHandler onError:" + err);
            LogUtils.log("Call onError", "err:" + String.valueOf(err));
            if (callListener != null) {
                callListener.onCallError(EaseCallKit.EaseCallError.RTC_ERROR, err, "rtc error");
            }

        }
    };

    private void readCallArguments(Bundle args) {
        // A null bundle leaves every field at its default, and initData then closes the screen
        // because peerUsername is null.
        if (args != null) {
            comingCall = args.getBoolean("isComingCall", false);
            peerUsername = args.getString("username");
            platformInfo = AppUtils.findForwardPlatform(peerUsername);
            channelName = args.getString("channelName");
            fromForwardVersion = args.getInt("fromForwardVersion", 0);
            // This local shadows the field; -1 means no uid was passed. A missing uid gives the
            // float window the call type, while a present one marks the call connected.
            int remoteUid = args.getInt("uId", -1);
            easeCallType = EaseCallKit.getInstance().getCallType();
            if (remoteUid == -1) {
                FloatWindowManager.getInstance().setCallType(easeCallType);
            } else {
                callConnected = true;
            }
            callType = args.getInt("type", 1);
            if (callType == 8) {
                try {
                    chatSkillId = EaseCallKit.getInstance().getInviteExt().getLong("chatSkillId");
                    chatSkillPrice = EaseCallKit.getInstance().getInviteExt().getLong("chatSkillPrice");
                    chatSkillName = EaseCallKit.getInstance().getInviteExt().getString("chatSkillName");
                } catch (JSONException e) {
                }
            }
            fakeUsername = args.getString("fakeUsername");
            chatOrderId = args.getLong("chatOrderId", 0);
            fromSource = args.getInt("from", 0);
            initTime = System.currentTimeMillis();
        }
    }

    /**
     * Microphone permission list requested from initData.
     */
    private static final String[] permissions = PermissionLists.microphonePermissions();
    protected final int overlayRequestCode = 1002;

    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // Only the home-key reason opens the float window; other reasons for closing
                // system dialogs are ignored.
                if ("homekey".equals(reason)) {
                    // 按下home键，显示悬浮窗
                    AdapterLog.i(TAG, "Home key clicked.");
                    showFloatWindow();
                }
            }
        }
    };

    /**
     * 初始化声网
     */
    private void initRtcEngine() {
        try {
            EaseCallKitConfig config = EaseCallKit.getInstance().getCallKitConfig();
            if (config != null) {
                // The app id comes from the kit config when one exists and is otherwise null.
                this.agoraAppId = config.getAgoraAppId();
            }
            rtcEngine = RtcEngine.create(getBaseContext(), agoraAppId, rtcEventHandler);

            rtcEngine.setChannelProfile(1);
            rtcEngine.setClientRole(1);
            // Audio starts on the earpiece rather than the speakerphone; the handsfree control
            // switches it.
            rtcEngine.setDefaultAudioRoutetoSpeakerphone(false);

            FloatWindowManager.getInstance().setRtcEngine(this.rtcEngine);
        } catch (Exception e) {
            AdapterLog.e(TAG, Log.getStackTraceString(e));
            // Any creation or setup failure is rethrown as a RuntimeException, which ends the app
            // rather than continuing without an engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    // 获取rtc token
    private void fetchVoiceToken() {
        EaseCallKitConfig config = EaseCallKit.getInstance().getCallKitConfig();

        // Nothing happens unless a listener exists and the config enables RTC tokens; the engine
        // then stays created but never joins.
        if (callListener != null && config != null && config.isEnableRTCToken()) {


            // An outgoing call requests a token with no channel and takes the channel name
            // returned in onSetToken.
            if (!this.comingCall) {
                channelName = null;
            }

            // Only an outgoing call builds and sends an invite message with the token request; an
            // incoming call passes an empty string.
            callListener.onGenerateVoiceToken(AdapterClient.getInstance().getCurrentUser(), channelName, AdapterClient.getInstance().getOptions().getAppKey(), peerUsername.replace("co.user.", ""), !this.comingCall ? buildInviteMessage(peerUsername, EaseCallKit.getInstance().getCallType()) : "", new EaseCallKitTokenCallback() {
                @Override
                public void onGetTokenError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "onGenerateToken error :" + error + " errorMsg:" + errorMsg);
                    showToast(errorMsg);
                    // A token failure shows the error and ends the call as canceled.
                    finishCall(true, "2:getTokenFailed");
                }

                @Override
                public void onSetToken(String agoraToken, int agoraUid, String channelName) {
                    AdapterLog.d(TAG, "onSetToken uid: " + agoraUid);
                    // A null token leaves the engine outside the channel; the invite timeout is
                    // the only thing that will end such a call.
                    if (agoraToken != null) {
                        VoiceCallActivity.this.channelName = channelName;
                        rtcEngine.joinChannel(agoraToken, channelName, null, agoraUid);
                    }
                }
            }, callType, 0);


        }
    }

    private void showRechargeDialog() {
        RechargeDialogFragment rechargeDialog = RechargeDialogFragment.newInstance("0");
        rechargeDialog.show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    private void leaveRtcChannel() {
        // Safe to call before initRtcEngine has run, because a null engine is skipped.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * Voice record id from order events, passed to the end screen.
     */
    private String voiceId;
    private int fromSource;
    /**
     * volatile because EventBus delivery and the UI runnables may read it on different threads.
     */
    private volatile boolean alertReceived = false;
    /**
     * Set at the start of finishCall's UI work and read by the connection-state callback.
     */
    private boolean channelExited;
    private boolean initialized = true;

    HandlerThread handlerThread;
    protected Handler messageHandler;
    private boolean endedByMe = false;
    private String agoraAppId = null;
    private MemberData memberData;


    protected void releaseMessageHandler() {
        // Posts the release code to the background handler; its 301 branch quits the thread.
        messageHandler.sendEmptyMessage(EaseMsgUtils.MSG_RELEASE_HANDLER);
    }

    {
        // The initializer runs before any lifecycle method, so the background handler thread
        // exists for the delayed hangups in onEvent(VoiceData). Both forward versions start at -1
        // here.
        endedByMe = false;
        initTime = 0L;
        chatOrderId = 0;
        voiceId = null;
        channelExited = false;
        fromSource = 0;
        fakeUsername = null;
        easeUser = null;
        userData = null;
        audioRoute = -1;
        fromForwardVersion = -1;
        answeredForwardVersion = -1;
        handlerThread = new HandlerThread("callHandlerThread");
        handlerThread.start();
        messageHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // Only code 301 is acted on: pending 101 and 102 messages are removed and the
                // thread's looper quits. All other codes are ignored.
                if (msg.what == 301) {
                    messageHandler.removeMessages(101);
                    messageHandler.removeMessages(102);
                    handlerThread.quit();
                }
            }
        };
    }

    protected CallRingtonePlayer callController;

    void finishCall(boolean canceled, String reason) {
        // Logs the reason, then does all teardown on the UI thread. The canceled flag is not read.
        LogUtils.log("endCall", reason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marked first so that engine callbacks fired by leaving the channel do not
                // trigger another finish.
                channelExited = true;
                AdapterLog.i(TAG, "exit channel channelName: " + channelName);
                // Clearing the call id makes the next buildInviteMessage generate a fresh one.
                EaseCallKit.getInstance().setCallID(null);
                if (comingCall) {
                    callController.stopRing();
                }
                callConnected = false;
                if (isFloatWindowShowing()) {
                    FloatWindowManager.getInstance().dismiss();
                }

                EaseCallKit.getInstance().releaseCall();
                leaveRtcChannel();
                RtcEngine.destroy();
                if (peerUsername != null) {
                    EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
                }
                MyApplication.getInstance().setInCall(false);
                // reportCallEnd reads callStartTime and the chronometer text, so it runs before
                // the activity closes.
                reportCallEnd();

                // callType 1 closes the task directly; other types go through finishActivity,
                // which also skips the animation for unconnected calls.
                if (callType == 1) {
                    finishAndRemoveTask();
                } else {
                    finishActivity();
                }
            }
        });
    }

    public void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M the overlay permission is needed. Without it the settings screen
            // opens once, and the window is not shown on this attempt.
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else {
                if (!overlayPermissionRequested) {
                    try {
                        // 进入悬浮窗权限申请界面
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, overlayRequestCode);
                        overlayPermissionRequested = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            doShowFloatWindow();
        }
    }

    /**
     * 我方挂断：未接通时发送取消指令，否则直接结束通话
     */
    public void hangupByMe(boolean isUser, String source) {
        // endedByMe is stored before teardown because reportCallEnd reads it inside finishCall.
        endedByMe = isUser;
        stopCallService();
        // With no remote uid the peer never connected, so a cancel is sent with the forward
        // version for this direction. Otherwise the call ends as a hangup, reporting the
        // chronometer duration.
        if (remoteUid == 0) {
            BaseEvent event = new CallCancelEvent();
            if (comingCall) {
                event.forwardVersion = fromForwardVersion;
            } else {
                event.forwardVersion = answeredForwardVersion;
            }
            sendCallEvent(event, peerUsername);
            finishCall(true, "13:发送取消指令source:" + source);
        } else {
            finishCall(false, "19:自己挂断source:" + source);

            if (callController != null) {
                callController.stopAll();
            }
            if (callListener != null) {
                long callUsedTime = getChronometerSeconds(callTimer);
                callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, callUsedTime * 1000, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
            }
        }

    }

    @Subscribe
    public void onEvent(VoiceOrderData data) {
        // An order event without an order number ends the call, but not as a user hangup, so
        // endedByMe stays false.
        if (data == null || data.getVoiceOrder() == null || data.getVoiceOrder().getOrderNum() == null) {
            hangupByMe(false, "VoiceOrderData error");
        } else {
            if (orderNum == null) {
                orderNum = data.getVoiceOrder().getOrderNum();
            }
            voiceId = data.getVoiceOrder().getVoiceId();
        }
    }

    @Subscribe
    public void onEvent(LoadingEvent event) {
        // A loading event always hangs up as if the user had pressed the button.
        hangupByMe("logout endCall");
    }

    /**
     * 事件通知
     *
     * @param event
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        // Signals arriving from the peer or the server are handled by action; any action not
        // listed is ignored.
        switch (event.callAction) {
            case CALL_INVITE: {
                EaseCallType type = ((InviteEvent) event).type;
                // Only a voice invite changes state here: the type is stored on the kit and the
                // float window, and video stays disabled.
                if (type == EaseCallType.SINGLE_VOICE_CALL) {
                    easeCallType = EaseCallType.SINGLE_VOICE_CALL;
                    EaseCallKit.getInstance().setCallType(easeCallType);
                    FloatWindowManager.getInstance().setCallType(easeCallType);
                    if (rtcEngine != null) {
                        rtcEngine.disableVideo();
                    }
                }
                break;
            }
            case CALL_ALERT: {
                BaseEvent aevent = (AlertEvent) event;
                ConfirmRingEvent ev = new ConfirmRingEvent();
                ev.forwardVersion = aevent.forwardVersion;

                // The alert is confirmed as valid only when it carries the current call id and the
                // call is not already answered; otherwise it is sent back invalid. Either way
                // alertReceived becomes true.
                if (TextUtils.equals(((AlertEvent) event).callId, EaseCallKit.getInstance().getCallID()) && EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_ANSWERED) {
                    ev.calleeDevId = aevent.calleeDevId;
                    ev.valid = true;
                    sendCallEvent(ev, peerUsername);
                } else {
                    ev.calleeDevId = aevent.calleeDevId;
                    ev.valid = false;
                    sendCallEvent(ev, peerUsername);
                }
                alertReceived = true;
                break;
            }
            case CALL_CANCEL:
                // A peer cancel stops the timeout on the caller side and ends the call, reported
                // as a remote cancel.
                if (!comingCall) {
                    timeHandler.stopTimer();
                }
                finishCall(false, "15:对方取消");
                if (callController != null) {
                    callController.stopAll();
                }
                if (callListener != null) {
                    callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteCancel, 0, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
                }
                break;
            case CALL_ANSWER: {
                AnswerEvent aevent = (AnswerEvent) event;
                ConfirmCallEvent ev = new ConfirmCallEvent();
                ev.calleeDevId = aevent.calleeDevId;
                ev.callerDevId = aevent.callerDevId;
                ev.result = aevent.result;
                ev.forwardVersion = aevent.forwardVersion;
                // A busy answer before any alert ends the call as busy, with a toast only for
                // callType 1. After an alert it is confirmed back to the peer, and the
                // forward-success handler then cancels.
                if (TextUtils.equals(ev.result, EaseMsgUtils.CALL_ANSWER_BUSY)) {
                    // 被叫忙
                    if (!alertReceived) {
                        timeHandler.stopTimer();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String str = getString(R.string.The_other_is_busy);
                                if (callType == 1) {
                                    Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                                }

                                finishCall(true, "16:对方忙碌");
                                if (callController != null) {
                                    callController.stopAll();
                                }
                                if (callListener != null) {
                                    callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonBusy, 0, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);

                                }
                            }
                        });
                    } else {
                        timeHandler.stopTimer();
                        sendCallEvent(ev, peerUsername);
                    }

                } else {
                    // An accept records the peer's forward version for later cancels and marks the
                    // call answered before confirming. A refusal is confirmed back as well.
                    if (TextUtils.equals(aevent.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        answeredForwardVersion = aevent.forwardVersion;
                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                        timeHandler.stopTimer();
                        sendCallEvent(ev, peerUsername);
                    } else if (TextUtils.equals(aevent.result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                        timeHandler.stopTimer();
                        sendCallEvent(ev, peerUsername);
                    }
                }
                break;
            }
            case CALL_CONFIRM_CALLEE: {
                ConfirmCallEvent aevent = (ConfirmCallEvent) event;
                String deviceId = aevent.calleeDevId;
                String result = aevent.result;
                // Any confirm stops the invite timeout before the device check.
                timeHandler.stopTimer();

                // If the confirm names this device, an accept starts RTC and the connected layout,
                // and a refusal ends the call. If another device handled it, the call ends with a
                // toast and is reported as handled elsewhere.
                if (TextUtils.equals(deviceId, EaseCallKit.deviceId)) {
                    if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        // 本设备接听
                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                        startRtcCall();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showConnectedLayout();
                            }
                        });
                    } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                        // 本设备拒绝
                        finishCall(true, "17:自己拒绝");


                    }
                } else {
                    // 其他设备已处理
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String str = null;
                            if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                str = getString(R.string.The_other_is_recived);
                            } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                str = getString(R.string.The_other_is_refused);

                            }
                            Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                            finishCall(false, "18:其他设备接听");

                            if (callController != null) {
                                callController.stopAll();
                            }
                            if (callListener != null) {
                                callListener.onEndCallWithReason(easeCallType, channelName, EaseCallEndReason.EaseCallEndReasonHandleOnOtherDevice, 0, comingCall, callType, callType == 3 ? fakeUsername : peerUsername, System.currentTimeMillis() - initTime);
                            }
                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }
}
