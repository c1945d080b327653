// Stand-in for WeChat Pay (the merchant's unified order on WeChat's server, and the SDK's PayReq sent to the WeChat app) behind the app's WxPayUtils: WeChat Pay is a vendor service not reachable here, so a payment answers unpaid (cancelled); only a test's own call to setNextResultPaidForTest(true) makes the next one answer paid, and then, as WeChat's server does, it first notifies the notify URL the merchant gave with the unified order that the order is paid.
package wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norviza.clubprogram.entiy.recharge.RechargeData;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import event.PayResultEvent;

public class WxPayUtils {
    private static boolean nextResultPaid;
    /** WeChat's side of the unified orders: prepay id -> {notify URL, total}. */
    private static final Map<String, String[]> PREPAID = new ConcurrentHashMap<>();

    /** For tests only: the next payment answers paid (once). */
    public static void setNextResultPaidForTest(boolean paid) {
        nextResultPaid = paid;
    }

    /** The merchant's server places an order with WeChat Pay (its prepay id is the order number). */
    public static void unifiedOrder(String prepayId, String total, String notifyUrl) {
        PREPAID.put(prepayId, new String[]{notifyUrl, total});
    }

    /**
     * Returns whether the request was started (always, here); the result comes afterwards on the
     * main thread, as the PayResultEvent the app's pay callback screen would publish.
     */
    public static boolean pay(Context context, RechargeData data) {
        boolean paid = nextResultPaid;
        nextResultPaid = false;
        String[] order = PREPAID.get(String.valueOf(data.getPrepayId()));
        new Thread(() -> {
            if (paid && order != null) {
                notifyPaid(data.getPrepayId(), order);
            }
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new PayResultEvent(
                    paid ? "ACTION_PAY_RESULT_BROADCAST_SUCCESS" : "ACTION_PAY_RESULT_BROADCAST_FAIL")));
        }).start();
        return true;
    }

    private static void notifyPaid(String prepayId, String[] order) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(order[0]
                    + "?trade_status=TRADE_SUCCESS&out_trade_no=" + URLEncoder.encode(prepayId, "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(order[1], "UTF-8")).openConnection();
            connection.setRequestMethod("POST");
            connection.getInputStream().readAllBytes();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
