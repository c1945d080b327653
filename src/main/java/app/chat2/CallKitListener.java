/*
 * Connects the call kit to the app's server. init configures the kit and registers this listener.
 * Whenever the kit needs an RTC token for a video or voice call, the listener asks the server
 * through fetchToken and feeds the answer back to the kit's callback. Call ends and call errors
 * are only logged.
 */
package app.chat2;

import android.content.Context;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallEndReason;
import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.daltelix.easecallkit.base.EaseCallKitListener;
import com.daltelix.easecallkit.base.EaseCallKitTokenCallback;
import com.daltelix.easecallkit.base.EaseCallType;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.AgoraData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.network.RetrofitProvider;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import logging.LogUtils;
import shengyi.chat.app.R;

/**
 * 通话组件的应用端：RTC token 由服务器签发（请求里带着发给对方的邀请，服务器转发它）。
 */
public class CallKitListener implements EaseCallKitListener {

    /**
     * 初始化通话组件：RTC app id 取自设置 agora_app_id，加入频道前先取 token。
     */
    public static void init(Context context) {
        EaseCallKitConfig config = new EaseCallKitConfig();
        config.setAgoraAppId(context.getString(R.string.agora_app_id));
        config.setEnableRTCToken(true);
        EaseCallKit.getInstance().init(config);
        EaseCallKit.getInstance().setCallKitListener(new CallKitListener());
    }

    @Override
    public void onGenerateVideoToken(String channelName, String targetUserId, String inviteContent,
                                     EaseCallKitTokenCallback callback, int callMode) {
        // Video token requests carry no user id or session token from this side, unlike voice
        // requests.
        fetchToken(RetrofitProvider.getApiService().buildVideoToken(channelName, targetUserId, inviteContent, callMode), callback);
    }

    @Override
    public void onGenerateVoiceToken(String userId, String channelName, String appKey, String targetUserId,
                                     String inviteContent, EaseCallKitTokenCallback callback, int callMode, long gameId) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // Voice requests add the signed-in user's id and session token from MyApplication, plus
        // gameId.
        fetchToken(RetrofitProvider.getApiService().buildVoiceToken(me.getUserId(), me.getToken(), channelName,
                targetUserId, inviteContent, callMode, gameId), callback);
    }

    private void fetchToken(Observable<BaseData<AgoraData>> request, EaseCallKitTokenCallback callback) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData<AgoraData>>() {
                    @Override
                    public void onNext(BaseData<AgoraData> data) {
                        // Code 1 passes the token, uid and channel name exactly as the server
                        // returned them.
                        if (data.getCode() == 1) {
                            callback.onSetToken(data.getData().getToken(), data.getData().getUid(), data.getData().getChannelName());
                        } else {
                            // Any other code is reported with the server's own code and message.
                            callback.onGetTokenError(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures report code -1 with a fixed network-error message.
                        callback.onGetTokenError(-1, "网络错误");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 通话结束：订单由通话页面自己结束（voices/over、videoorders/over），这里只记日志。
     */
    @Override
    public void onEndCallWithReason(EaseCallType callType, String channelName, EaseCallEndReason reason, long callTime,
                                    boolean comingCall, int callMode, String targetUser, long wallTime) {
        LogUtils.log("endCall", reason + " " + channelName + " " + callTime);
    }

    @Override
    public void onCallError(EaseCallKit.EaseCallError type, int errorCode, String description) {
        // Errors are only logged; nothing is retried or shown to the user.
        LogUtils.log("callError", type + " " + errorCode + " " + description);
    }
}
