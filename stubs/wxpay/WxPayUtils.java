// Stand-in for WeChat Pay (the SDK's PayReq sent to the WeChat app) behind the app's WxPayUtils: WeChat Pay is a vendor service not reachable here, so a payment answers unpaid (cancelled); only a test's own call to setNextResultPaidForTest(true) makes the next one answer paid.
package wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norviza.clubprogram.entiy.recharge.RechargeData;

import org.greenrobot.eventbus.EventBus;

import event.PayResultEvent;

public class WxPayUtils {
    private static boolean nextResultPaid;

    /** For tests only: the next payment answers paid (once). */
    public static void setNextResultPaidForTest(boolean paid) {
        nextResultPaid = paid;
    }

    /**
     * Returns whether the request was started (always, here); the result comes afterwards on the
     * main thread, as the PayResultEvent the app's pay callback screen would publish.
     */
    public static boolean pay(Context context, RechargeData data) {
        boolean paid = nextResultPaid;
        nextResultPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new PayResultEvent(
                paid ? "ACTION_PAY_RESULT_BROADCAST_SUCCESS" : "ACTION_PAY_RESULT_BROADCAST_FAIL")));
        return true;
    }
}
