// Stand-in for the Tencent Open SDK (QQ share): QQ is a vendor service not reachable here, so a share is answered as cancelled and no result ever comes back.
package qqsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TencentShareApi {
    public static TencentShareApi create(String appId, Context context) {
        return new TencentShareApi();
    }

    public void share(Activity activity, Bundle params, UserInfoCallback listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** QQ never returns a result here: nothing to hand to the listener. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, UserInfoCallback listener) {
        return false;
    }

    public static boolean handleResult(Intent data, UserInfoCallback listener) {
        return false;
    }
}
