/*
 * Receives push callbacks from the HMS push SDK. onNewToken is the only callback that passes data
 * onward: it hands the new token to AdapterClient under the HUAWEI channel.
 */
package com.norviza.clubprogram.push;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.daltelix.chat.AdapterClient;

import push.PushChannel;

public class HUAWEIHmsMessageService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        new StringBuilder().append("onMessageReceived message=").append(message);
    }

    @Override
    public void onMessageSent(String msgId) {
        new StringBuilder().append("onMessageSent msgId=").append(msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        new StringBuilder().append("onSendError msgId=").append(msgId);
    }

    // 当token发生更新时返回最新的token
    @Override
    public void onNewToken(String token) {
        new StringBuilder().append("onNewToken token=").append(token);
        // Unlike the Honor service, this passes the token on without an emptiness check, so a null
        // or empty token from the SDK reaches setupPushConfig as is.
        AdapterClient.getInstance().setupPushConfig(PushChannel.HUAWEI, token);
    }

    @Override
    public void onTokenError(Exception exception) {
        new StringBuilder().append("onTokenError exception=").append(exception);
    }

    @Override
    public void onMessageDelivered(String msgId, Exception exception) {
        new StringBuilder().append("onMessageDelivered msgId=").append(msgId);
    }

}
