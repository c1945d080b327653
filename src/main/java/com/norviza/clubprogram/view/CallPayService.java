/*
 * Runs voice and video call billing and order-status requests off the caller's thread, and reports
 * each outcome through EventBus instead of returning it. Callers use the four static start
 * methods, which pack their arguments into an Intent with the action "callPay" or "orderStatus"
 * and an isVideo flag. onHandleIntent unpacks them on the worker thread and picks one of four
 * request methods. Each request builds a ClubApiService from RetrofitProvider, runs on the io
 * scheduler and delivers to an observer on the main thread, which posts a result or error object.
 * A video billing response also triggers refreshAssetDiamond, which updates the cached diamond
 * balance in MyApplication and posts a BalanceChangeEvent.
 */
package com.norviza.clubprogram.view;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import api2.ClubApiService;
import event.AvatarChangedEvent;
import event.BalanceChangeEvent;
import org.greenrobot.eventbus.EventBus;
import app.network.RetrofitProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.VoiceData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VideoOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 用于后台向服务器发送连麦相关信息和处理计费作用
 */
public class CallPayService extends IntentService {
    /**
     * The name is handed to IntentService, which uses it to label the single worker thread that
     * runs onHandleIntent.
     */
    public CallPayService() {
        super("callpayservice");
    }

    /**
     * Queues a video billing request. The extra keys written here are the ones onHandleIntent
     * reads back, so renaming a key means changing it in both places. isVideo is set to true so
     * that requestVideoOrder is chosen.
     */
    public static void startVideoPay(Context context, String targetUserId, String orderNum, int feeType, String channelName, int from) {
        Intent intent = new Intent(context, CallPayService.class);
        intent.setAction("callPay");
        intent.putExtra("userId", targetUserId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("type", feeType);
        intent.putExtra("channelName", channelName);
        intent.putExtra("isVideo", true);
        intent.putExtra("from", from);
        // From API 26 the service is started as a foreground service, which obliges onCreate to
        // call startForeground soon after. Older versions start it as an ordinary service.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        }
        else {
            context.startService(intent);
        }
    }

    /**
     * Queues a lookup of the in-progress video order with the given user. The id goes under
     * targetUserId, not userId, because that is the key the orderStatus branch reads. It must
     * parse as a long, because queryVideoOrder passes it to Long.parseLong.
     */
    public static void startVideoStatus(Context context, String targetUserId) {
        Intent intent = new Intent(context, CallPayService.class);
        intent.setAction("orderStatus");
        intent.putExtra("isVideo", true);
        intent.putExtra("targetUserId", targetUserId);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        }
        else {
            context.startService(intent);
        }
    }

    /**
     * Voice counterpart of startVideoPay with three extra long ids. gameRoomId and skillConfId are
     * stored under the keys gameId and chatSkillId, and onHandleIntent reads them back under those
     * keys.
     */
    public static void startVoicePay(Context context, String targetUserId, String orderNum, int feeType, String channelName, int from, long chatOrderId, long gameRoomId, long skillConfId) {
        Intent intent = new Intent(context, CallPayService.class);
        intent.setAction("callPay");
        intent.putExtra("userId", targetUserId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("type", feeType);
        intent.putExtra("channelName", channelName);
        intent.putExtra("chatOrderId", chatOrderId);
        intent.putExtra("isVideo", false);
        intent.putExtra("gameId", gameRoomId);
        intent.putExtra("chatSkillId", skillConfId);
        intent.putExtra("from", from);

        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        }
        else {
            context.startService(intent);
        }
    }

    /**
     * Voice counterpart of startVideoStatus; only the isVideo flag differs.
     */
    public static void startVoiceStatus(Context context, String targetUserId) {
        Intent intent = new Intent(context, CallPayService.class);
        intent.setAction("orderStatus");
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("isVideo", false);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        }
        else {
            context.startService(intent);
        }
    }

    /**
     * Sends the video order update and reports back only through EventBus. VideoOrderBean
     * subscribers get an event on every outcome, with errorMsg set when the server or the network
     * failed.
     */
    private void requestVideoOrder(String targetUserId, final String orderNum, int feeType, String channelName, int from) {
        // A new service proxy is created for each call. subscribe returns at once, so
        // onHandleIntent finishes before the response arrives, and the observer runs later on the
        // main thread.
        ClubApiService clubApiService = RetrofitProvider.getRetrofit().create(ClubApiService.class);
        clubApiService.updateVideoOrder(targetUserId, orderNum, feeType, channelName, from).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseData<VideoOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseData<VideoOrderBean> videoOrderBeanBaseData) {
                // Code 1 is the only value treated as success; any other code is reported with the
                // server's message.
                if (videoOrderBeanBaseData.getCode() == 1) {
                    //请求成功
                    VideoOrderBean data = videoOrderBeanBaseData.getData();
                    EventBus.getDefault().post(data);
                    // The AvatarChangedEvent is posted only on success, right after the order
                    // data.
                    EventBus.getDefault().post(new AvatarChangedEvent());
                }
                else {
                    // A failure is sent as an otherwise empty VideoOrderBean whose errorMsg holds
                    // the server message.
                    VideoOrderBean videoOrderBean = new VideoOrderBean();
                    videoOrderBean.setErrorMsg(videoOrderBeanBaseData.getMsg());
                    EventBus.getDefault().post(videoOrderBean);
                }
                // This runs after either branch, so the balance is refreshed even when the server
                // rejected the update. It is not reached from onError.
                refreshAssetDiamond();
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing errors produce the same error-bean shape with a fixed
                // message meaning "system error, please retry". No balance refresh follows.
                VideoOrderBean videoOrderBean = new VideoOrderBean();
                videoOrderBean.setErrorMsg("系统错误，请重试");
                EventBus.getDefault().post(videoOrderBean);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds the logged-in user's id and token from getUserInfo. Unlike the video path, no balance
     * refresh follows.
     */
    private void requestVoiceOrder(String targetUserId, final String orderNum, int feeType, String channelName, int from, long chatOrderId, long gameRoomId, long skillConfId) {
        // A logged-in user must be present, because its id and token are read straight away.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        ClubApiService clubApiService = RetrofitProvider.getRetrofit().create(ClubApiService.class);
        clubApiService.updateVoice(userInfo.getUserId(), userInfo.getToken(), targetUserId, orderNum, feeType, channelName, from, chatOrderId, gameRoomId, skillConfId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseData<VoiceData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseData<VoiceData> voiceDataBaseData) {
                // The success rule matches the video path: only code 1 posts the VoiceData and an
                // AvatarChangedEvent.
                if (voiceDataBaseData.getCode() == 1) {
                    //请求成功
                    VoiceData data = voiceDataBaseData.getData();
                    EventBus.getDefault().post(data);
                    EventBus.getDefault().post(new AvatarChangedEvent());
                }
                else {
                    // A blank VoiceData carrying the server message signals the failure to
                    // VoiceData subscribers.
                    VoiceData voiceData = new VoiceData();
                    voiceData.setErrorMsg(voiceDataBaseData.getMsg());
                    EventBus.getDefault().post(voiceData);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors get the same fixed retry message as the video path.
                VoiceData voiceData = new VoiceData();
                voiceData.setErrorMsg("系统错误，请重试");
                EventBus.getDefault().post(voiceData);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the current user's assets and, on code 1, copies the diamond value into the cached
     * user data before announcing it. Any other code, and any error, leaves the cached balance
     * unchanged and posts nothing.
     */
    private void refreshAssetDiamond() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        RetrofitProvider.getRetrofit().create(ClubApiService.class).getUserAsset(userId, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<UserInfo> userAssetBaseData) {
                        if (userAssetBaseData.getCode() == 1) {
                            UserInfo userAsset = userAssetBaseData.getData();
                            String diamond = userAsset.getAssetDiamond();

                            //更新本地钻石余额
                            UserData userData = MyApplication.getInstance().getUserData();
                            // The diamond string is written into the UserInfo held by the cached
                            // UserData. The whole UserData is then stored again through
                            // setUserData so that it carries the new value.
                            userData.getUserInfo().setAssetDiamond(diamond);
                            MyApplication.getInstance().setUserData(userData);

                            //发送通知
                            BalanceChangeEvent assetBean = new BalanceChangeEvent();
                            assetBean.setAssetDiamond(diamond);
                            // The event is posted after the cache update, so a subscriber that
                            // reads the cached user data sees the same value as the event.
                            EventBus.getDefault().post(assetBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Asks for the order still in progress with targetUserId and posts its VideoOrderBean.
     * targetUserId must be a decimal number: "10025" is sent as 10025L, while a null or
     * non-numeric string makes Long.parseLong throw before any request is made. Unlike the voice
     * query, no user id or token is sent.
     */
    public void queryVideoOrder(String targetUserId) {
        ClubApiService clubApiService = RetrofitProvider.getRetrofit().create(ClubApiService.class);
        clubApiService.getInProcessVideoOrder(Long.parseLong(targetUserId)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<VideoOrderData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<VideoOrderData> videoOrderDataBaseData) {
                        // Nothing is posted for a non-1 code or for an error, so a failed lookup
                        // produces no event at all.
                        if (videoOrderDataBaseData.getCode() == 1) {
                            VideoOrderData data = videoOrderDataBaseData.getData();
                            VideoOrderBean videoOrderBean = data.getVideoOrder();
                            //只有当前订单不为空时才返回订单状态
                            if (videoOrderBean != null) {
                                EventBus.getDefault().post(videoOrderBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Voice counterpart of queryVideoOrder. It adds the user's id and token, and on code 1 posts
     * the whole VoiceOrderData instead of unwrapping an order from it.
     */
    public void queryVoiceOrder(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        ClubApiService clubApiService = RetrofitProvider.getRetrofit().create(ClubApiService.class);
        clubApiService.getInProcessVoiceOrder(userInfo.getUserId(), userInfo.getToken(), Long.parseLong(targetUserId)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<VoiceOrderData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<VoiceOrderData> voiceOrderDataBaseData) {
                        if (voiceOrderDataBaseData.getCode() == 1) {
                            VoiceOrderData data = voiceOrderDataBaseData.getData();
                            EventBus.getDefault().post(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs each time the service is created, before any intent is handled. On API 26 and above
        // it promotes the service to the foreground; below that no notification is shown.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("ateen_pay_notification", "连麦通道", NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this on each creation is fine.
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), "ateen_pay_notification").build();
            // startForeground needs a nonzero notification id; the same id is used every time.
            startForeground(1688, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Called on the IntentService worker thread, one queued intent at a time.
        if (intent != null) {
            final String action = intent.getAction();
            // A missing isVideo extra counts as voice.
            boolean isVideo = intent.getBooleanExtra("isVideo", false);
            if (action.equals("callPay")) {
                // Missing extras default to type 1, from 0, and zero for chatOrderId, gameId and
                // chatSkillId. The video branch uses the same defaults for type and from.
                if (isVideo == false) {
                    //语音连麦
                    requestVoiceOrder(intent.getStringExtra("userId"), intent.getStringExtra("orderNum"), intent.getIntExtra("type", 1), intent.getStringExtra("channelName"), intent.getIntExtra("from", 0), intent.getLongExtra("chatOrderId", 0), intent.getLongExtra("gameId", 0), intent.getLongExtra("chatSkillId", 0));
                }
                else {
                    //视频连麦
                    requestVideoOrder(intent.getStringExtra("userId"), intent.getStringExtra("orderNum"), intent.getIntExtra("type", 1), intent.getStringExtra("channelName"), intent.getIntExtra("from", 0));
                }
            }
            else if (action.equals("orderStatus")) {
                // Any action other than the two set by the start methods is ignored.
                if (isVideo == false) {
                    //语音连麦
                    queryVoiceOrder(intent.getStringExtra("targetUserId"));
                }
                else {
                    //视频连麦
                    queryVideoOrder(intent.getStringExtra("targetUserId"));
                }
            }
        }
    }
}
