// Stand-in for the Alipay SDK payment (PayTask) behind the app's AliPayUtils: Alipay is a vendor service not reachable here, so a payment answers unpaid (cancelled); only a test's own call to setNextResultPaidForTest(true) makes the next one answer paid, and then, as Alipay's server does, it first notifies the merchant's notify_url (from the order string) that the order is paid.
package alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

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
        new Thread(() -> {
            if (paid) {
                notifyPaid(orderInfo);
            }
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new PayResultEvent(
                    paid ? "ACTION_PAY_RESULT_BROADCAST_SUCCESS" : "ACTION_PAY_RESULT_BROADCAST_FAIL")));
        }).start();
    }

    /** Alipay's asynchronous notification: POSTs the paid order to the order string's notify_url. */
    private static void notifyPaid(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JsonObject biz = JsonParser.parseString(order.get("biz_content")).getAsJsonObject();
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")
                    + "?trade_status=TRADE_SUCCESS&out_trade_no=" + URLEncoder.encode(biz.get("out_trade_no").getAsString(), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(biz.get("total_amount").getAsString(), "UTF-8")).openConnection();
            connection.setRequestMethod("POST");
            connection.getInputStream().readAllBytes();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
