// Stand-in for WeChat Pay (the merchant's unified order on WeChat's server, and the SDK's PayReq sent to the WeChat app) behind the app's WxPayUtils: WeChat Pay is a vendor service not reachable here, so a payment answers unpaid (cancelled); only a test's own call to setNextResultPaidForTest(true) makes the next one answer paid, and then, as WeChat's server does, it first notifies the notify URL the merchant gave with the unified order that the order is paid. The result goes, as the WeChat app hands it, to the app's .wxapi.WXPayEntryActivity.
package wxpay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
     * main thread, as WeChat's intent to the app's pay callback screen.
     */
    public static boolean pay(Context context, RechargeData data) {
        boolean paid = nextResultPaid;
        nextResultPaid = false;
        String[] order = PREPAID.get(String.valueOf(data.getPrepayId()));
        new Thread(() -> {
            if (paid && order != null) {
                notifyPaid(data.getPrepayId(), order);
            }
            PayResp resp = new PayResp();
            resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.prepayId = data.getPrepayId();
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = context.getPackageName();
            args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
            args.bundle = bundle;
            new Handler(Looper.getMainLooper()).post(() -> MMessageActV2.send(context, args));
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
