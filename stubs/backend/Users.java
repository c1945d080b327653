// Part of the backend stand-in (see Backend): the accounts, kept in memory as the JSON of the app's
// own UserInfo bean. A new user has no diamonds, no VIP and no cards.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.util.AppUtils;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Users {

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> byId = new LinkedHashMap<>();
    private long nextId = 10000001L;

    public synchronized JsonObject byMobile(String mobile) {
        for (JsonObject user : byId.values()) {
            if (mobile.equals(user.get("mobile").getAsString())) {
                return derive(user);
            }
        }
        return null;
    }

    public synchronized JsonObject get(String userId) {
        return userId == null || !byId.containsKey(userId) ? null : derive(byId.get(userId));
    }

    public synchronized List<JsonObject> all() {
        byId.values().forEach(Users::derive);
        return new ArrayList<>(byId.values());
    }

    /**
     * Sets the fields computed from the account's state: what a minute of a call earns the user
     * (the user's own voicePrice, videoPrice, which the caller pays), the money paid in
     * recharges, and the recharge total the next VIP level needs (the app's tiers,
     * AppUtils.getCountTier: level 1 at 1000, then the next tier for each level).
     */
    private static JsonObject derive(JsonObject user) {
        synchronized (user) {
            user.addProperty("voiceIncomePerMinute", user.get("voicePrice").getAsString());
            user.addProperty("videoIncomePerMinute", user.get("videoPrice").getAsString());
            BigDecimal paid = BigDecimal.ZERO;
            for (JsonObject order : MyWalletRoutes.ORDERS.values()) {
                if (order.get("paid").getAsBoolean() && order.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                    paid = paid.add(new BigDecimal(order.get("money").getAsString()));
                }
            }
            user.addProperty("totalPayMoney", paid.toPlainString());
            // the paid total raises vip to each level whose need it reaches (never below the operator's)
            int vip = user.get("vip").getAsInt();
            int need = 1000;
            for (int level = 1; level <= vip || paid.compareTo(BigDecimal.valueOf(need)) >= 0; level++) {
                vip = Math.max(vip, level);
                need += AppUtils.getCountTier(level + 1);
            }
            user.addProperty("vip", vip);
            user.addProperty("nextVipNeedMoney", need);
        }
        return user;
    }

    public synchronized JsonObject create(String mobile, String nickname, String avatar, int sex) {
        String userId = String.valueOf(nextId++);
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("uniqueCode", Long.parseLong(userId));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", avatar);
        user.addProperty("sex", sex);
        user.addProperty("type", 1);
        user.addProperty("assetDiamond", "0");
        user.addProperty("vip", 0);
        user.addProperty("gmtCreate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        user.addProperty("voiceIntroduce", "null");
        user.addProperty("totalConsumeDiamond", "0");
        user.addProperty("newCharmValue", "0");
        // the server's default price a minute until she sets her own; what the account says is billed
        user.addProperty("voicePrice", "50");
        user.addProperty("videoPrice", "50");
        user.addProperty("isGuardOpen", 1);
        user.add("selfTagList", new com.google.gson.JsonArray());
        user.add("interestTagList", new com.google.gson.JsonArray());
        // six characters, the length the sign-up screen looks an invite code up at
        user.addProperty("inviteCode", Long.toString(60_466_176L + Math.floorMod(random.nextLong(), 2_116_316_160L), 36).toUpperCase());
        byId.put(userId, user);
        newSession(user);
        return derive(user);
    }

    /** Gives the user a new token and IM signature, as a login does. */
    public synchronized void newSession(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("userSig", UUID.randomUUID().toString());
    }

    /** The caller's account: userId and token must match a session. */
    public synchronized JsonObject session(Backend.Call call) throws Backend.Failure {
        JsonObject user = get(call.param("userId"));
        String token = call.param("token");
        if (user == null || token == null || !token.equals(user.get("token").getAsString()) || user.has("unregistered")) {
            throw new Backend.Failure(-1, "登录已失效，请重新登录");
        }
        return user;
    }

    public UserInfo info(JsonObject user) {
        return gson.fromJson(user, UserInfo.class);
    }

    /** A view of the user for others: the account without its secrets. */
    public UserInfo publicInfo(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("token");
        copy.remove("userSig");
        copy.remove("mobile");
        copy.remove("joinOpenClub");
        return gson.fromJson(copy, UserInfo.class);
    }
}
