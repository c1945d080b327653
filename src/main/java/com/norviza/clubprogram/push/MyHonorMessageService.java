/*
 * Passes each non-empty Honor push token to AdapterClient under the HONOR channel and drops null
 * or zero-length tokens.
 */
package com.norviza.clubprogram.push;

import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.daltelix.chat.AdapterClient;

import push.PushChannel;

public class MyHonorMessageService extends HonorMessageService {
    @Override
    public void onNewToken(String s) {
        new StringBuilder().append("onNewToken token=").append(s);
        // TextUtils.isEmpty is true for both null and zero-length strings, so neither one reaches
        // setupPushConfig.
        if (!TextUtils.isEmpty(s)) {
            AdapterClient.getInstance().setupPushConfig(PushChannel.HONOR, s);
        }
    }

}
