// Part of the backend stand-in (see Backend): the signed-in user's profile (edits, nickname and
// avatar, settings switches), remarks and the blacklist, and real-name / Alipay certification.
// A nickname change is free FREE_NICKNAME_CHANGES times a week, then costs NICKNAME_PRICE diamonds.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;
import com.norviza.clubprogram.entiy.ProfileModifyConfigBean;
import com.norviza.clubprogram.entiy.my.IdCardBean;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileRoutes {

    public static final int FREE_NICKNAME_CHANGES = 1;
    public static final int NICKNAME_PRICE = 100;

    /** The profile fields PUT users may change (nickname and avatar have their own routes). */
    private static final List<String> EDITABLE = Arrays.asList("sign", "age", "clubTagIds", "musicTagIds",
            "height", "weight", "measurement", "isHidePush", "isHidePosition", "isHideOnline", "isHideIdentity",
            "profession", "isHideBeauty", "isOrder", "isAvi", "cityCode", "voicePrice", "voiceIntroduce",
            "selfTagIds", "interestTagIds", "isAvmi", "profileCover");

    /** Remarks by "userId:targetUserId". */
    static final Map<String, String> REMARKS = new ConcurrentHashMap<>();
    /** Each user's blacklist, in the order added. */
    static final Map<String, Set<String>> BLACKLISTS = new ConcurrentHashMap<>();
    /** Pairs of users in a chat relation, by "smallerId:largerId" (made by chatting). */
    static final Set<String> TALKS = ConcurrentHashMap.newKeySet();
    /** Who wrote to whom since their relation was last removed, by "fromId>toId". */
    static final Set<String> WROTE = ConcurrentHashMap.newKeySet();
    /** Nickname changes by "userId:week". */
    private static final Map<String, Integer> NICKNAME_CHANGES = new ConcurrentHashMap<>();

    /** Puts two users in a chat relation, as their first exchange of messages does. */
    public static void relate(String userId, String otherUserId) {
        TALKS.add(pair(userId, otherUserId));
    }

    /** from sent to a message: a pair who each wrote to the other are related. */
    static void wrote(JsonObject from, JsonObject to) {
        String a = from.get("userId").getAsString();
        String b = to.get("userId").getAsString();
        WROTE.add(a + ">" + b);
        if (WROTE.contains(b + ">" + a)) {
            relate(a, b);
        }
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "users/asset", call -> users.info(users.session(call)));
        backend.route("PUT", "users", call -> {
            JsonObject user = users.session(call);
            for (String key : EDITABLE) {
                if (call.param(key) != null) {
                    user.addProperty(key, call.param(key));
                }
            }
            TagRoutes.keepChosen(user, call);
            return null;
        });
        backend.route("GET", "users/profileModifyConfig", call -> {
            JsonObject config = new JsonObject();
            config.addProperty("freeModifyNicknameTimesLeft", Math.max(0, FREE_NICKNAME_CHANGES
                    - NICKNAME_CHANGES.getOrDefault(week(users.session(call)), 0)));
            config.addProperty("modifyNicknameDiamonds", NICKNAME_PRICE);
            return backend.gson.fromJson(config, ProfileModifyConfigBean.class);
        });
        backend.route("POST", "users/modifyNickname", call -> {
            JsonObject user = users.session(call);
            String nickname = call.required("nickname");
            if (NICKNAME_CHANGES.getOrDefault(week(user), 0) >= FREE_NICKNAME_CHANGES) {
                MyWalletRoutes.spend(user, NICKNAME_PRICE, "修改昵称");
            }
            NICKNAME_CHANGES.merge(week(user), 1, Integer::sum);
            user.addProperty("nickname", nickname);
            return nickname;
        });
        backend.route("POST", "users/modifyAvatar", call -> {
            JsonObject user = users.session(call);
            user.addProperty("avatar", call.required("avatar"));
            return call.param("avatar");
        });
        backend.route("POST", "remarks", call -> {
            JsonObject user = users.session(call);
            String target = target(users, call);
            REMARKS.put(user.get("userId").getAsString() + ":" + target, call.required("name"));
            return null;
        });
        backend.route("POST", "talkblacklist/add", call -> {
            JsonObject user = users.session(call);
            String target = target(users, call);
            BLACKLISTS.computeIfAbsent(user.get("userId").getAsString(), k -> new LinkedHashSet<>()).add(target);
            return null;
        });
        backend.route("POST", "talkblacklist/remove", call -> {
            JsonObject user = users.session(call);
            BLACKLISTS.getOrDefault(user.get("userId").getAsString(), new LinkedHashSet<>()).remove(call.required("targetUserId"));
            return null;
        });
        backend.route("GET", "talkblacklist/list", call -> {
            JsonObject user = users.session(call);
            List<BlackListUserInfoBean> list = new ArrayList<>();
            for (String id : new ArrayList<>(BLACKLISTS.getOrDefault(user.get("userId").getAsString(), new LinkedHashSet<>()))) {
                list.add(backend.gson.fromJson(backend.gson.toJsonTree(users.publicInfo(users.get(id))), BlackListUserInfoBean.class));
            }
            return page(list, (int) call.longParam("page", 1), 20);
        });
        backend.route("POST", "certifications", call -> {
            JsonObject user = users.session(call);
            if (call.param("alipayAccount") != null) {
                JsonObject certification = certification(user);
                if (!certification.has("cardNo")) {
                    throw new Backend.Failure("请先完成实名认证");
                }
                certification.addProperty("alipayAccount", call.required("alipayAccount"));
                return null;
            }
            JsonObject result = new JsonObject();
            String cardNo = call.required("cardNo");
            result.addProperty("isok", cardNo.matches("\\d{17}[\\dXx]"));
            if (result.get("isok").getAsBoolean()) {
                JsonObject certification = certification(user);
                certification.addProperty("cardNo", cardNo);
                certification.addProperty("realName", call.required("realName"));
                user.addProperty("isIdCardCertification", 1);
            } else {
                result.addProperty("reason", "身份证号码有误");
            }
            return backend.gson.fromJson(result, IdCardBean.class);
        });
    }

    /**
     * Adds to a users/v6 answer what depends on who asks: for one's own profile the certification and
     * whether a withdrawal would be the first; for another's the viewer's remark, blacklist entry and
     * chat relation.
     */
    /** The user's certification record, kept in the account as "certification" (ID card, Alipay
     * account); empty until something is certified; sent with the user's own data. */
    static JsonObject certification(JsonObject user) {
        synchronized (user) {
            if (!user.has("certification")) {
                user.add("certification", new JsonObject());
            }
            return user.getAsJsonObject("certification");
        }
    }

    static void addViewerData(JsonObject self, JsonObject user, JsonObject data) {
        String selfId = self.get("userId").getAsString();
        JsonObject info = data.getAsJsonObject("userInfo").deepCopy();
        info.addProperty("realNickName", user.get("nickname").getAsString());
        data.add("userInfo", info);
        if (user == self) {
            data.addProperty("isFirstWithdraw", MyWalletRoutes.WITHDRAWALS.getOrDefault(selfId, new ArrayList<>()).isEmpty() ? 1 : 0);
            return;
        }
        String target = user.get("userId").getAsString();
        // what a minute of a call with the user earns the viewer: the viewer's own price, which a caller pays
        info.addProperty("voiceIncomePerMinute", self.get("voicePrice").getAsString());
        info.addProperty("videoIncomePerMinute", self.get("videoPrice").getAsString());
        info.addProperty("remark", REMARKS.getOrDefault(selfId + ":" + target, "null"));
        info.addProperty("isInMyBlacklist", BLACKLISTS.getOrDefault(selfId, new LinkedHashSet<>()).contains(target) ? 1 : 0);
        info.addProperty("isTalkRelation", TALKS.contains(pair(selfId, target)) ? 1 : 0);
        info.addProperty("intimacy", ChatRoutes.INTIMACY.getOrDefault(pair(selfId, target), 0.0));
        data.addProperty("inDeleteRelationBlock", MessageRoutes.inBlock(self, user) ? 1 : 0);
    }

    static <T> List<T> page(List<T> list, int page, int rows) {
        int from = Math.min(list.size(), Math.max(0, (page - 1) * rows));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
    }

    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + ":" + b : b + ":" + a;
    }

    private static String week(JsonObject user) {
        LocalDate today = LocalDate.now();
        return user.get("userId").getAsString() + ":" + today.get(IsoFields.WEEK_BASED_YEAR) + "-" + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    /** The target of a remark or block: an existing user's id. */
    private static String target(Users users, Backend.Call call) throws Backend.Failure {
        String userId = call.required("targetUserId");
        if (users.get(userId) == null) {
            throw new Backend.Failure("用户不存在");
        }
        return userId;
    }
}
