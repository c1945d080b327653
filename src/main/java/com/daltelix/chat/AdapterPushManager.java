/*
 * Turns the SDK's global receive option into a do-not-disturb switch. Enabling keeps messages but
 * suppresses their notifications, and disabling restores normal receipt. Reading the option treats
 * anything other than normal receipt as on. Each call reports through PushConfigCallback the state
 * it assumes is current after the call. The singleton holds no state of its own; every setting
 * lives in the SDK.
 */
package com.daltelix.chat;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class AdapterPushManager {

    private volatile static AdapterPushManager instance;

    public static AdapterPushManager getInstance() {
        if (instance == null) {
            synchronized (AdapterClient.class){
                if (instance == null) {
                    instance = new AdapterPushManager();
                }
            }
        }
        return instance;
    }

    public void disableNoDisturbOn(PushConfigCallback callback) {

        // The window starts at 00:00:00 and lasts 24*60*60 = 86400 seconds, so it covers the whole
        // day. A failed change reports the opposite state, assuming the previous setting still
        // holds.
        V2TIMManager.getMessageManager().setAllReceiveMessageOpt(
                V2TIMMessage.V2TIM_RECEIVE_MESSAGE, 0, 0, 0, 24 * 60 * 60, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callback.isNoDisturbOn(false);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.isNoDisturbOn(true);
                    }
                });

    }

    public void enableNoDisturbOn(PushConfigCallback callback) {
        V2TIMManager.getMessageManager().setAllReceiveMessageOpt(
                V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, 0, 0, 0, 24 * 60 * 60, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callback.isNoDisturbOn(true);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.isNoDisturbOn(false);
                    }
                });
    }

    public void getPushConfig(PushConfigCallback callback) {
        V2TIMManager.getMessageManager().getAllReceiveMessageOpt(new V2TIMValueCallback<V2TIMReceiveMessageOptInfo>() {
            @Override
            public void onSuccess(V2TIMReceiveMessageOptInfo v2TimReceiveMessageOptInfo) {
                if(v2TimReceiveMessageOptInfo.getAllReceiveMessageOpt() == V2TIMMessage.V2TIM_RECEIVE_MESSAGE) {
                    callback.isNoDisturbOn(false);
                } else {
                    callback.isNoDisturbOn(true);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // A failed read reports off, the same as normal receipt.
                callback.isNoDisturbOn(false);
            }
        });

    }

    /**
     * Receives one boolean, whether do-not-disturb is on; it is invoked once per call, from the
     * SDK callback.
     */
    public interface PushConfigCallback {
        void isNoDisturbOn(boolean on);
    }
}
