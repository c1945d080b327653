/*
 * Handles Mi Push callbacks, and the registration result is where the work happens. The reg id
 * from a successful register command is kept, then handed to AdapterClient under the XIAOMI
 * channel. The pass-through and arrival callbacks have empty bodies.
 */
package com.norviza.clubprogram.push;

import android.content.Context;

import com.daltelix.chat.AdapterClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import push.PushChannel;

public class XiaomiMsgReceiver extends PushMessageReceiver {
    /**
     * An instance field kept across calls on the same receiver object. Only a successful register
     * result changes it, so it can still be null.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        new StringBuilder().append("onNotificationMessageClicked miPushMessage ").append(miPushMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        new StringBuilder().append("onReceiveRegisterResult is called. ").append(miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Takes the first argument only when the list exists and is non-empty, and null otherwise.
        // A successful register result with no arguments therefore stores null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        new StringBuilder().append("cmd: ").append(command)
                .append(" | arg: ").append(cmdArg1)
                .append(" | result: ").append(miPushCommandMessage.getResultCode())
                .append(" | reason: ").append(miPushCommandMessage.getReason());
        // a result code of 0 means the registration succeeded
        if ("register".equals(command)) {
            // Any non-zero code leaves mRegId at its previous value.
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        new StringBuilder().append("regId: ").append(mRegId);
        // Runs for every command result, not only register ones, and even when mRegId is null. A
        // failed or unrelated command therefore passes the earlier id, or null, to setupPushConfig
        // again.
        AdapterClient.getInstance().setupPushConfig(PushChannel.XIAOMI, mRegId);
    }
}
