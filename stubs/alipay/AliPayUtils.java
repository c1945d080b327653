// Stand-in for the Alipay SDK payment (PayTask) behind the app's AliPayUtils: Alipay is a vendor service not reachable here, so a payment answers unpaid (cancelled); only a test's own call to setNextResultPaidForTest(true) makes the next one answer paid.
package alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import event.PayResultEvent;

public class AliPayUtils {
    private static boolean nextResultPaid;

    /** For tests only: the next payment answers paid (once). */
    public static void setNextResultPaidForTest(boolean paid) {
        nextResultPaid = paid;
    }

    /** The result comes afterwards on the main thread, as a PayResultEvent on the event bus. */
    public static void pay(Context context, String orderInfo) {
        boolean paid = nextResultPaid;
        nextResultPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new PayResultEvent(
                paid ? "ACTION_PAY_RESULT_BROADCAST_SUCCESS" : "ACTION_PAY_RESULT_BROADCAST_FAIL")));
    }
}
