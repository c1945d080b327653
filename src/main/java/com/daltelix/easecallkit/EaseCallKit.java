/*
 * Keeps the state of the one current call and handles call signalling. The outgoing starts record
 * the call type and extras, then launch the given screen through callIntent. onCmdMessage parses
 * each signal. An invite is either answered busy, or stored in callID, inviter, invite and
 * callType and answered with an alert. The caller's ring confirmation for the same call id and
 * this deviceId then opens the incoming screen, and the remaining signals are posted as events.
 * callID is cleared here only by a refused ring confirmation or an early cancel; while it is set,
 * every new invite is answered busy.
 */
package com.daltelix.easecallkit;

import android.content.Intent;

import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.daltelix.easecallkit.base.EaseCallKitListener;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easecallkit.event.AlertEvent;
import com.daltelix.easecallkit.event.AnswerEvent;
import com.daltelix.easecallkit.event.BaseEvent;
import com.daltelix.easecallkit.event.CallCancelEvent;
import com.daltelix.easecallkit.event.ConfirmCallEvent;
import com.daltelix.easecallkit.utils.EaseCallAction;
import com.daltelix.easecallkit.utils.EaseCallKitUtils;
import com.daltelix.easecallkit.utils.EaseCallState;
import com.daltelix.easecallkit.utils.EaseMsgUtils;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.club.activity.GameCallActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.message.ChatMessages;

import java.util.Map;

/**
 * 通话管理：holds the state of the one current call (id, type, state, invite extras), opens the
 * call screens and receives the call signals (onCmdMessage). The screens send their signals and do
 * the RTC work themselves.
 */
public class EaseCallKit {

    public enum EaseCallError {
        RTC_ERROR,
        IM_ERROR
    }

    /** This device's id in call signalling (callerDevId / calleeDevId). */
    public static String deviceId = "android_" + EaseCallKitUtils.getRandomString(10);

    private static EaseCallKit instance;

    private EaseCallKitConfig callKitConfig;
    private EaseCallKitListener callListener;
    /**
     * Non-null while an invite is pending or a call is on; onCmdMessage answers any other invite
     * busy while it is set.
     */
    private String callID;
    private EaseCallType callType = EaseCallType.SINGLE_VOICE_CALL;
    private EaseCallState callState = EaseCallState.CALL_IDLE;
    /**
     * Holds either the extras of an outgoing start, built from the map, or the whole content of an
     * accepted incoming invite; releaseCall clears it.
     */
    private JSONObject inviteExt;
    /**
     * Filled from the invite's CALL_DEVICE_ID; optString gives an empty string rather than null
     * when that field is absent.
     */
    private String clallee_devId;
    /** The invite being rung: who sent it and its content. */
    private String inviter;
    /**
     * Non-null only from accepting an invite until its ring confirmation or cancel;
     * openIncomingCall takes it and clears it.
     */
    private JSONObject invite;

    private EaseCallKit() {
    }

    public static synchronized EaseCallKit getInstance() {
        if (instance == null) {
            instance = new EaseCallKit();
        }
        return instance;
    }

    public void init(EaseCallKitConfig config) {
        this.callKitConfig = config;
    }

    public void setCallKitListener(EaseCallKitListener listener) {
        this.callListener = listener;
    }

    public EaseCallKitConfig getCallKitConfig() {
        return callKitConfig;
    }

    public EaseCallKitListener getCallListener() {
        return callListener;
    }

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public EaseCallType getCallType() {
        return callType;
    }

    public void setCallType(EaseCallType callType) {
        this.callType = callType;
    }

    public EaseCallState getCallState() {
        return callState;
    }

    public void setCallState(EaseCallState callState) {
        this.callState = callState;
    }

    /** Extras given to startSingleCall (skill id, name and price). */
    public JSONObject getInviteExt() {
        return inviteExt;
    }

    /** Device id of the caller whose invite this device received. */
    public String getClallee_devId() {
        return clallee_devId;
    }

    /** Forgets the extras and peer device of the call that ended. */
    public void releaseCall() {
        inviteExt = null;
        clallee_devId = null;
    }

    /**
     * 发起语音通话。callMode goes to the screen as "type" (1 plain, 2 square, 8 skill), fromSource
     * as "from".
     */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext, Class<?> cls, int callMode, int fromSource) {
        // A null map leaves no extras, so nothing from an earlier call is carried over.
        inviteExt = ext != null ? new JSONObject(ext) : null;
        callType = type;
        Intent intent = callIntent(cls, user, callMode);
        intent.putExtra("from", fromSource);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * 发起小酒馆语音通话：signalling goes to realUser, the screen shows fakeUser.
     */
    public void startPubSingleCall(String realUser, String fakeUser, Class<?> cls, long chatOrderId) {
        // Pub calls carry no extras, so any extras from an earlier call are dropped.
        inviteExt = null;
        callType = EaseCallType.SINGLE_VOICE_CALL;
        // Mode 3 marks a pub call, the same value openIncomingCall gives an incoming pub invite.
        Intent intent = callIntent(cls, realUser, 3);
        intent.putExtra("fakeUsername", fakeUser);
        intent.putExtra("chatOrderId", chatOrderId);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * 发起视频通话
     */
    public void startVideoCall(String user, Map<String, Object> ext, Class<?> cls, int callMode, int fromSource) {
        inviteExt = ext != null ? new JSONObject(ext) : null;
        callType = EaseCallType.SINGLE_VIDEO_CALL;
        Intent intent = callIntent(cls, user, callMode);
        intent.putExtra("from", fromSource);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * 发起游戏连麦。gameType 7 is match mode (the screen picks the peers), otherwise a direct call.
     */
    public void startGameCall(Class<?> cls, int gameType, long gameId, String user) {
        inviteExt = null;
        // gameType goes to the screen unchanged as the mode; for example 7 gives GAME_MATCH_CALL
        // with type 7, while 5 gives GAME_CHAT_CALL with type 5.
        callType = gameType == 7 ? EaseCallType.GAME_MATCH_CALL : EaseCallType.GAME_CHAT_CALL;
        Intent intent = callIntent(cls, user, gameType);
        intent.putExtra("gameId", gameId);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * 收到通话信令（IM cmd 消息的 message_content）。An invite is answered busy while a call is on;
     * otherwise it is kept and answered with an alert. The caller's ring confirmation opens the call
     * screen as an incoming call. The other signals go to the open call screen on the event bus.
     */
    public void onCmdMessage(String from, String messageContent) {
        JSONObject content;
        try {
            // Content that is not JSON is dropped without a reply.
            content = new JSONObject(messageContent);
        } catch (JSONException e) {
            return;
        }
        String action = content.optString(EaseMsgUtils.CALL_ACTION);
        // Null rather than empty when the id is missing, so the id comparisons below never match a
        // signal that has no id.
        String callId = content.optString(EaseMsgUtils.CLL_ID, null);
        BaseEvent event = null;
        if (EaseCallAction.CALL_INVITE.state.equals(action)) {
            JSONObject reply = new JSONObject();
            try {
                // The busy reply leaves every stored field as it was, so the call already in
                // progress is unaffected.
                if (callID != null || MyApplication.getInstance().isInCall()) {
                    reply.put(EaseMsgUtils.CALL_ACTION, EaseCallAction.CALL_ANSWER.state);
                    reply.put(EaseMsgUtils.CALL_RESULT, EaseMsgUtils.CALL_ANSWER_BUSY);
                } else {
                    callID = callId;
                    inviter = from;
                    invite = content;
                    inviteExt = content;
                    clallee_devId = content.optString(EaseMsgUtils.CALL_DEVICE_ID);
                    // The invite's number indexes EaseCallType by declaration order, so that order
                    // must match the numbers callers send; a missing type gives the first
                    // constant.
                    callType = EaseCallType.values()[content.optInt(EaseMsgUtils.CALL_TYPE, 0)];
                    reply.put(EaseMsgUtils.CALL_ACTION, EaseCallAction.CALL_ALERT.state);
                }
                // Both kinds of reply echo the call id and the caller's device id and name this
                // deviceId as the callee, which is what the later ring confirmation is checked
                // against.
                reply.put(EaseMsgUtils.CLL_ID, callId);
                reply.put(EaseMsgUtils.CALL_DEVICE_ID, content.optString(EaseMsgUtils.CALL_DEVICE_ID));
                reply.put(EaseMsgUtils.CALLED_DEVICE_ID, deviceId);
                reply.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
                reply.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
                reply.put("forward_version", content.optInt("forward_version", 0));
            } catch (JSONException e) {
                return;
            }
            // The reply goes back to the invite's sender and is then deleted from the local store,
            // whether the send succeeds or fails.
            AdapterMessage message = ChatMessages.createCmdMessage(reply);
            AdapterClient.getInstance().chatManager().sendMessage(message, from, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterClient.getInstance().chatManager().deleteMsg(value, null);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                }
            });
        } else if (EaseCallAction.CALL_CONFIRM_RING.state.equals(action)) {
            // Confirmations are ignored when no invite is pending or when they belong to another
            // call.
            if (invite == null || callId == null || !callId.equals(callID)) {
                return;
            }
            // A false status, or a confirmation naming a different callee device, means the call
            // is not for this device: the pending invite is forgotten and no screen opens.
            if (!content.optBoolean(EaseMsgUtils.CALL_STATUS) || !deviceId.equals(content.optString(EaseMsgUtils.CALLED_DEVICE_ID))) {
                callID = null;
                invite = null;
                return;
            }
            openIncomingCall();
        } else if (EaseCallAction.CALL_ALERT.state.equals(action)) {
            // Alert, answer, callee confirmation and cancel signals only become events for the
            // call screen that is already open.
            event = new AlertEvent();
        } else if (EaseCallAction.CALL_ANSWER.state.equals(action)) {
            AnswerEvent answer = new AnswerEvent();
            answer.result = content.optString(EaseMsgUtils.CALL_RESULT);
            answer.transVoice = content.optBoolean(EaseMsgUtils.CALLED_TRANSE_VOICE);
            event = answer;
        } else if (EaseCallAction.CALL_CONFIRM_CALLEE.state.equals(action)) {
            ConfirmCallEvent confirm = new ConfirmCallEvent();
            confirm.result = content.optString(EaseMsgUtils.CALL_RESULT);
            event = confirm;
        } else if (EaseCallAction.CALL_CANCEL.state.equals(action)) {
            // Only an invite still waiting for its ring confirmation is forgotten here; once
            // openIncomingCall has cleared invite, a cancel reaches the screen only through the
            // event.
            if (callId != null && callId.equals(callID) && invite != null) {
                // 来电还在响铃前被取消：还没有页面，忘掉这次邀请
                callID = null;
                invite = null;
            }
            // The cancel event is posted even when the call id does not match the stored one.
            event = new CallCancelEvent();
        }
        // event stays null for invites, ring confirmations and unknown actions, so those post
        // nothing on the bus.
        if (event != null) {
            event.callId = callId;
            event.callerDevId = content.optString(EaseMsgUtils.CALL_DEVICE_ID);
            event.calleeDevId = content.optString(EaseMsgUtils.CALLED_DEVICE_ID);
            event.forwardVersion = content.optInt("forward_version", 0);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 打开来电页面。The extra "type" is the call mode: 3 pub (signalling goes to the real account,
     * the sender's account is shown), 8 skill call, 1 plain; game calls 6.
     */
    private void openIncomingCall() {
        JSONObject content = invite;
        // Clearing invite first means a repeated confirmation for the same call stops at the
        // invite check and opens no second screen.
        invite = null;
        // The video type opens the video screen and the voice type the voice screen; every other
        // type, such as the game calls, opens the game screen.
        Class<?> cls = callType == EaseCallType.SINGLE_VIDEO_CALL ? VideoCallActivity.class
                : callType == EaseCallType.SINGLE_VOICE_CALL ? VoiceCallActivity.class : GameCallActivity.class;
        // For example, is_pub_message 1 gives mode 3 even when chatSkillId is present; a voice
        // invite with chatSkillId gives 8; a game invite with neither gives 6; a plain voice or
        // video invite gives 1.
        int callMode = content.optInt("is_pub_message") == 1 ? 3 : content.has("chatSkillId") ? 8
                : cls == GameCallActivity.class ? 6 : 1;
        // For pub calls the screen's username is the invite's real_userId, falling back to the
        // sender, and the sender goes in as fakeUsername, the same layout startPubSingleCall uses.
        Intent intent = callIntent(cls, callMode == 3 ? content.optString("real_userId", inviter) : inviter, callMode);
        intent.putExtra("isComingCall", true);
        intent.putExtra("channelName", content.optString(EaseMsgUtils.CALL_CHANNELNAME));
        intent.putExtra("fromForwardVersion", content.optInt("forward_version", 0));
        // optLong gives 0 when the invite carries no gameId.
        intent.putExtra("gameId", content.optLong("gameId"));
        if (callMode == 3) {
            intent.putExtra("fakeUsername", inviter);
        }
        MyApplication.getInstance().startActivity(intent);
    }

    private Intent callIntent(Class<?> cls, String user, int callMode) {
        // The new-task flag is required because the screen is started from the application context
        // rather than from an activity.
        Intent intent = new Intent(MyApplication.getInstance(), cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Outgoing by default; openIncomingCall overwrites this extra with true.
        intent.putExtra("isComingCall", false);
        intent.putExtra("username", user);
        intent.putExtra("type", callMode);
        return intent;
    }
}
