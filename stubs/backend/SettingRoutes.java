// Part of the backend stand-in (see Backend): a user's call settings, and unregistering
// (with the SMS code sent to the account's phone; the account can't log in or be used after it).
// A woman's price options are steps of PRICE_STEP (voice) or twice that (video) up to a cap that
// grows with her charm level; the price she picks is kept on the account (voicePrice, videoPrice),
// which the call routes charge (ChatRoutes.price).
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.PriceConfigBean;

import java.util.ArrayList;
import java.util.List;

public final class SettingRoutes {

    public static final int PRICE_STEP = 10;
    /** The options at charm level 0; each level adds one step. */
    public static final int BASE_OPTIONS = 5;

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "incomePercents/voicePriceOptions", call -> options(backend, users.session(call), PRICE_STEP));
        backend.route("GET", "incomePercents/videoPriceOptions", call -> options(backend, users.session(call), 2 * PRICE_STEP));
        backend.route("POST", "videochecks/updateVideoPrice", call -> {
            JsonObject user = users.session(call);
            long price = call.longParam("videoPrice", 0);
            boolean offered = false;
            for (PriceConfigBean option : options(backend, user, 2 * PRICE_STEP)) {
                offered |= option.getPrice() == price;
            }
            if (!offered) {
                throw new Backend.Failure("该价格不可选");
            }
            user.addProperty("videoPrice", String.valueOf(price));
            return null;
        });
        backend.route("POST", "videochecks/updateVideoOpenStatus", call -> flags(users.session(call), call,
                "isAcceptVideoChat", "isAcceptVideoOrder", "isVideoAvatarOpen"));
        backend.route("POST", "games/updateAcceptGameStatus", call -> flags(users.session(call), call,
                "isAcceptGameChat", "isAcceptGameMatch"));
        backend.route("PUT", "users/deleteWithVercode", call -> {
            JsonObject user = users.session(call);
            String mobile = user.get("mobile").getAsString();
            if (!call.required("vercode").equals(LoginRoutes.SMS_CODES.get(mobile))) {
                throw new Backend.Failure("验证码错误");
            }
            LoginRoutes.SMS_CODES.remove(mobile);
            user.addProperty("unregistered", 1);
            return null;
        });
    }

    private static List<PriceConfigBean> options(Backend backend, JsonObject user, int step) throws Backend.Failure {
        if (ChatRoutes.sex(user) != 2) {
            throw new Backend.Failure("仅女用户可设置价格");
        }
        int level = user.has("charmLevel") ? user.get("charmLevel").getAsInt() : 0;
        List<PriceConfigBean> options = new ArrayList<>();
        for (int i = 1; i <= BASE_OPTIONS + level; i++) {
            options.add(backend.gson.fromJson("{\"price\":" + i * step + "}", PriceConfigBean.class));
        }
        return options;
    }

    /** Sets switches that are 0 or 1, each a required parameter. */
    private static Object flags(JsonObject user, Backend.Call call, String... names) throws Backend.Failure {
        for (String name : names) {
            String value = call.required(name);
            if (!value.equals("0") && !value.equals("1")) {
                throw new Backend.Failure("参数错误 " + name);
            }
        }
        for (String name : names) {
            user.addProperty(name, Integer.parseInt(call.param(name)));
        }
        return null;
    }
}
