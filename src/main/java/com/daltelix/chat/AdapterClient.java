/*
 * Wraps the V2TIM instant-messaging SDK behind one shared client. init must run first: it stores
 * the context and options that login later reads to set up per-user directories, and it registers
 * a listener that tracks the connection state. Login records the user id only after the SDK
 * reports success, and message wrappers read that id back through getCurrentUser. Readiness
 * combines the SDK's own login status with the connected flag kept by the listener.
 */
package com.daltelix.chat;

import android.content.Context;
import android.widget.Toast;

import com.daltelix.AdapterCallBack;
import com.daltelix.util.AdapterPathUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

public class AdapterClient {

    // 避免灵异事件
    private volatile static AdapterClient instance;
    // 双重锁
    public static AdapterClient getInstance() {
        if (instance == null) {
            synchronized (AdapterClient.class){
                if (instance == null) {
                    instance = new AdapterClient();
                }
            }
        }
        return instance;
    }

    private AdapterOptions adapterOptions;
    private Context context;

    public AdapterChatManager chatManager() {
        return AdapterChatManager.getInstance();
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentUser() {
        return userId;
    }

    private String userId;

    public AdapterOptions getOptions() {
        return adapterOptions;
    }

    public void init(Context context, AdapterOptions options) {
        this.context = context;
        this.adapterOptions = options;
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_ERROR);
        // The app key is parsed as the integer SDK app id, so a non-numeric key throws
        // NumberFormatException here, before the listener is registered.
        V2TIMManager.getInstance().initSDK(context, Integer.parseInt(options.getAppKey()), config);

        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onConnecting() {

            }

            @Override
            public void onConnectSuccess() {
                connected = true;
            }

            @Override
            public void onConnectFailed(int i, String s) {
                Toast.makeText(context, "已断开聊天，请检查网络", Toast.LENGTH_LONG).show();;
                connected = false;
            }

            @Override
            public void onKickedOffline() {

            }
        });
    }

    public boolean isConnected() {
        return connected;
    }
    /**
     * Starts false and is changed only by the SDK listener, so isStatusOk stays false until the
     * first successful connection, even if the SDK already reports a login.
     */
    private boolean connected = false;

    public boolean isLoggedIn() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public boolean isStatusOk() {
        return isLoggedIn() && isConnected();
    }

    public void login(String userId, String password, AdapterCallBack adapterCallBack) {
        V2TIMManager.getInstance().login(userId, password, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The user id is stored only on success, so getCurrentUser returns null before the
                // first successful login; this step also reads adapterOptions, so init must have
                // run first.
                getInstance().userId = userId;
                AdapterPathUtil.getInstance().initDirs(adapterOptions.getAppKey(), userId, context);
                adapterCallBack.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                adapterCallBack.onError(i, s);
            }
        });
    }

    public void logout(AdapterCallBack adapterCallBack) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                adapterCallBack.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                adapterCallBack.onError(i, s);
            }
        });
    }

    public AdapterPushManager pushManager() {
        return AdapterPushManager.getInstance();
    }

    public void setDebugMode(boolean b) {
        // tencent 没有这个东西
    }

    /**
     * The result of registering the push config is discarded because both callbacks are empty, so
     * callers get no signal of success or failure.
     */
    public void setupPushConfig(long businessID, String token) {
        V2TIMOfflinePushConfig offlinePushConfig = new V2TIMOfflinePushConfig(businessID, token);
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(offlinePushConfig, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
