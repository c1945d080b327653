package com.daltelix.easecallkit;

import android.content.Intent;

import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.daltelix.easecallkit.base.EaseCallKitListener;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easecallkit.utils.EaseCallKitUtils;
import com.daltelix.easecallkit.utils.EaseCallState;
import com.norviza.clubprogram.application.MyApplication;

import org.json.JSONObject;

import java.util.Map;

/**
 * 通话管理：holds the state of the one current call (id, type, state, invite extras) and opens the
 * call screens. The screens do the signalling and the RTC work themselves.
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
    private String callID;
    private EaseCallType callType = EaseCallType.SINGLE_VOICE_CALL;
    private EaseCallState callState = EaseCallState.CALL_IDLE;
    private JSONObject inviteExt;
    private String clallee_devId;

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
        inviteExt = null;
        callType = EaseCallType.SINGLE_VOICE_CALL;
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
        callType = gameType == 7 ? EaseCallType.GAME_MATCH_CALL : EaseCallType.GAME_CHAT_CALL;
        Intent intent = callIntent(cls, user, gameType);
        intent.putExtra("gameId", gameId);
        MyApplication.getInstance().startActivity(intent);
    }

    private Intent callIntent(Class<?> cls, String user, int callMode) {
        Intent intent = new Intent(MyApplication.getInstance(), cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isComingCall", false);
        intent.putExtra("username", user);
        intent.putExtra("type", callMode);
        return intent;
    }
}
