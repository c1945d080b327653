/*
 * Receives WeChat payment replies: the launching intent, or a later new one, goes to mApi, which
 * calls onResp. A reply of type 5 becomes a success or failure PayResultEvent on the default
 * EventBus, and then the activity closes. Replies of any other type leave the activity open.
 */
package com.norviza.clubprogram.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // getIntent then reflects the latest intent before mApi handles it.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        new StringBuilder().append("onPayFinish, errCode = ").append(resp.errCode);
        // Only type 5 is acted on; ERR_OK posts the success action, and any other code, including
        // a user cancel, posts the fail action.
        if (resp.getType() == 5) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        EventBus.getDefault().post(new PayResultEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                    } else {
                        EventBus.getDefault().post(new PayResultEvent("ACTION_PAY_RESULT_BROADCAST_FAIL"));
                    }
                    WXPayEntryActivity.this.finish();
                }
            });
        }
    }
}
