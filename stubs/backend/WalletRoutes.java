// Part of the backend stand-in (see Backend): the account's balance records, the Alipay account a
// withdrawal is paid to, and withdrawals, which take diamonds from the balance (assetDiamond) and
// are refused with "余额不足" when it is short. The app shows the setting withdrawConfig.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.entiy.my.CashOutData;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WalletRoutes {

    /** Each user's balance records, newest first. */
    static final Map<String, List<DiamondDetailListData>> DETAILS = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        Users users = backend.users;
        if (!AppRoutes.VERSION.has("withdrawConfig")) {
            AppRoutes.VERSION.add("withdrawConfig", JsonParser.parseString(
                    "{\"diamondExchangeRatio\":12,\"firstTimeWithdrawMoney\":50,\"normalWithdrawMoney\":100}"));
        }
        backend.route("GET", "diamondDetails", call -> {
            List<DiamondDetailListData> list = DETAILS.getOrDefault(users.session(call).get("userId").getAsString(), new ArrayList<>());
            int rows = (int) call.longParam("rows", 20);
            int from = Math.min(list.size(), ((int) call.longParam("page", 1) - 1) * rows);
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
        });
        backend.route("POST", "certifications", call -> {
            JsonObject user = users.session(call);
            certification(user).addProperty("alipayAccount", call.required("alipayAccount"));
            return null;
        });
        backend.route("POST", "withdraws", call -> {
            JsonObject user = users.session(call);
            if (!certification(user).has("alipayAccount")) {
                throw new Backend.Failure("请先绑定支付宝账号");
            }
            long amount = call.longParam("withdrawDiamond", 0);
            synchronized (user) {
                BigDecimal balance = new BigDecimal(user.get("assetDiamond").getAsString());
                if (balance.compareTo(BigDecimal.valueOf(amount)) < 0) {
                    throw new Backend.Failure("余额不足");
                }
                user.addProperty("assetDiamond", balance.subtract(BigDecimal.valueOf(amount)).toPlainString());
            }
            return new CashOutData();
        });
    }

    /** The user's certification record, kept in the account as "certification" (ID card, Alipay
     * account); empty until something is certified; sent with the user's own data. */
    public static JsonObject certification(JsonObject user) {
        synchronized (user) {
            if (!user.has("certification")) {
                user.add("certification", new JsonObject());
            }
            return user.getAsJsonObject("certification");
        }
    }
}
