// Part of the backend stand-in (see Backend): accost (搭讪) templates and accosting a user with one.
// A user's templates wait for the operator's review (status 1) before they may be used (status 2);
// the server sends the template's content (and the picture chosen with it) to the target through
// the IM stand-in, as many times a day as dailyAccosts allows. Candidates to accost are the users
// of the other sex not accosted today: new (never accosted by the caller, newest first) or old.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.AccostsListData;
import com.norviza.clubprogram.entiy.QuickAccostInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccostRoutes {

    /** Accosts a user may send a day. */
    public static int dailyAccosts = 20;
    /** Pictures the server recommends to go with an accost (the operator's). */
    public static final List<String> RECOMMEND_PHOTOS = Collections.synchronizedList(new ArrayList<>());

    private static final Gson GSON = new Gson();
    private static final List<JsonObject> TEMPLATES = new ArrayList<>();
    private static int lastTemplateId;
    /** userId + day -> accosts sent. */
    private static final Map<String, Integer> SENT = new ConcurrentHashMap<>();
    /** userId -> target userId -> day last accosted. */
    private static final Map<String, Map<String, LocalDate>> ACCOSTED = new ConcurrentHashMap<>();
    /** Users a one-click accost reaches at most. */
    private static final int QUICK_ACCOSTS = 10;

    /** The operator passes the review of every template the user has waiting. */
    public static void approveTemplates(String userId) {
        synchronized (TEMPLATES) {
            for (JsonObject template : TEMPLATES) {
                if (template.get("userId").getAsString().equals(userId)) {
                    template.addProperty("status", 2);
                }
            }
        }
    }

    static void addTodayCounts(JsonObject user, JsonObject data) {
        int sent = accostsToday(user);
        data.addProperty("todayAccostCount", sent);
        data.addProperty("todayTotalAccostCount", dailyAccosts);
        data.addProperty("todayRemainAccostCount", Math.max(0, dailyAccosts - sent));
    }

    static int accostsToday(JsonObject user) {
        return SENT.getOrDefault(sentKey(user), 0);
    }

    private static String sentKey(JsonObject user) {
        return user.get("userId").getAsString() + "/" + LocalDate.now();
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "accosttemplates/list", call -> {
            String userId = users.session(call).get("userId").getAsString();
            JsonObject result = new JsonObject();
            String[] kinds = {"text", "audio", "image"};
            for (String kind : kinds) {
                result.add(kind, new JsonArray());
            }
            synchronized (TEMPLATES) {
                for (JsonObject template : TEMPLATES) {
                    if (template.get("userId").getAsString().equals(userId)) {
                        result.getAsJsonArray(kinds[template.get("contentType").getAsInt() - 1]).add(template);
                    }
                }
            }
            return GSON.fromJson(result, AccostTemplateResultBean.class);
        });
        backend.route("POST", "accosttemplates/add", call -> {
            JsonObject template = new JsonObject();
            int contentType = (int) call.longParam("contentType", 0);
            if (contentType < 1 || contentType > 3) {
                throw new Backend.Failure("类型错误");
            }
            template.addProperty("userId", users.session(call).get("userId").getAsString());
            template.addProperty("contentType", contentType);
            template.addProperty("content", call.required("content"));
            template.addProperty("status", 1);
            template.addProperty("sendTimes", 0);
            template.addProperty("successRate", "0");
            synchronized (TEMPLATES) {
                template.addProperty("accostTemplateId", ++lastTemplateId);
                TEMPLATES.add(template);
            }
            return null;
        });
        backend.route("POST", "accosttemplates/delete", call -> {
            JsonObject template = template(users.session(call), call);
            synchronized (TEMPLATES) {
                TEMPLATES.remove(template);
            }
            return null;
        });
        backend.route("GET", "accosts/listByType", call -> {
            JsonObject user = users.session(call);
            int type = (int) call.longParam("type", 1);
            JsonArray list = new JsonArray();
            for (JsonObject candidate : candidates(users, user, type == 2)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"userId", "nickname", "avatar", "avatarFrame", "ipLocationName", "vip"}) {
                    if (candidate.has(key)) {
                        item.add(key, candidate.get(key));
                    }
                }
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            // the list may be used for five minutes of the client's clock
            data.addProperty("resultExpireClientTimestamp", call.longParam("timestamp", System.currentTimeMillis()) + 300_000);
            return GSON.fromJson(data, AccostsListData.class);
        });
        backend.route("GET", "accosts/quickAccostInfo", call -> {
            JsonObject user = users.session(call);
            JsonObject data = new JsonObject();
            JsonArray avatars = new JsonArray();
            List<JsonObject> targets = candidates(users, user, false);
            for (JsonObject target : targets.subList(0, Math.min(QUICK_ACCOSTS, targets.size()))) {
                avatars.add(target.get("avatar"));
            }
            data.add("userAvatars", avatars);
            if (accostsToday(user) >= dailyAccosts) {
                data.addProperty("cannotUseMessage", "今日搭讪次数已用完");
            } else if (targets.isEmpty()) {
                data.addProperty("cannotUseMessage", "暂无可搭讪的用户");
            }
            return GSON.fromJson(data, QuickAccostInfoBean.class);
        });
        backend.route("POST", "pms/accostQuicklyWithTemplate", call -> {
            JsonObject user = users.session(call);
            JsonObject template = template(user, call);
            List<JsonObject> targets = candidates(users, user, false);
            List<QuickAccostResultBean> results = new ArrayList<>();
            for (JsonObject target : targets.subList(0, Math.min(QUICK_ACCOSTS, Math.min(targets.size(), dailyAccosts - accostsToday(user))))) {
                accost(user, target, template, call.param("photo"));
                results.add(new QuickAccostResultBean());
            }
            if (results.isEmpty()) {
                throw new Backend.Failure(targets.isEmpty() ? "暂无可搭讪的用户" : "今日搭讪次数已用完");
            }
            return results;
        });
        backend.route("GET", "accosts/recommendPhotos", call -> new ArrayList<>(RECOMMEND_PHOTOS));
        backend.route("POST", "pms/accostWithTemplate", call -> {
            JsonObject user = users.session(call);
            JsonObject target = users.get(call.required("targetUserId"));
            if (target == null) {
                throw new Backend.Failure("用户不存在");
            }
            // the target's anti-harassment switch (users/updatePreventAccostStatus, MessageRoutes)
            if (target.has("isPreventAccost") && target.get("isPreventAccost").getAsInt() == 1) {
                throw new Backend.Failure("对方已开启防骚扰");
            }
            accost(user, target, template(user, call), call.param("photo"));
            return new QuickAccostResultBean();
        });
    }

    /** Users of the other sex user has not accosted today: new ones (never accosted, newest first) or old ones. */
    private static List<JsonObject> candidates(Users users, JsonObject user, boolean old) {
        List<JsonObject> found = new ArrayList<>();
        if (accostsToday(user) >= dailyAccosts) {
            return found;
        }
        Map<String, LocalDate> accosted = ACCOSTED.getOrDefault(user.get("userId").getAsString(), Collections.emptyMap());
        for (JsonObject other : users.all()) {
            LocalDate last = accosted.get(other.get("userId").getAsString());
            boolean prevents = other.has("isPreventAccost") && other.get("isPreventAccost").getAsInt() == 1;
            if (other.get("sex").getAsInt() != user.get("sex").getAsInt() && !prevents
                    && (old ? last != null && last.isBefore(LocalDate.now()) : last == null)) {
                found.add(old ? found.size() : 0, other);
            }
        }
        return found;
    }

    /** Accosts target with user's approved template (and a picture), counted against the day's accosts. */
    private static void accost(JsonObject user, JsonObject target, JsonObject template, String photo) throws Backend.Failure {
        if (template.get("status").getAsInt() != 2) {
            throw new Backend.Failure("搭讪语审核中");
        }
        synchronized (SENT) {
            if (SENT.getOrDefault(sentKey(user), 0) >= dailyAccosts) {
                throw new Backend.Failure("今日搭讪次数已用完");
            }
            SENT.merge(sentKey(user), 1, Integer::sum);
        }
        synchronized (TEMPLATES) {
            template.addProperty("sendTimes", template.get("sendTimes").getAsInt() + 1);
        }
        boolean voice = template.get("contentType").getAsInt() == 2;
        deliver(user, target, voice ? "voice" : "text", voice ? "url" : "text", template.get("content").getAsString());
        if (photo != null && !photo.isEmpty()) {
            deliver(user, target, "image", "url", photo);
        }
        ACCOSTED.computeIfAbsent(user.get("userId").getAsString(), id -> new ConcurrentHashMap<>())
                .put(target.get("userId").getAsString(), LocalDate.now());
    }

    /** Sends user's message of a type, whose content holds one value, to target over IM. */
    private static void deliver(JsonObject user, JsonObject target, String type, String key, String value) {
        JsonObject content = new JsonObject();
        content.addProperty(key, value);
        JsonObject message = new JsonObject();
        message.addProperty("im_type", "tim");
        message.addProperty("message_id", String.valueOf(System.currentTimeMillis()));
        message.addProperty("send_time", String.valueOf(System.currentTimeMillis()));
        message.addProperty("message_type", type);
        message.add("message_content", content);
        OrderRoutes.relay(user, target.get("userId").getAsString(), message.toString());
    }

    private static JsonObject template(JsonObject user, Backend.Call call) throws Backend.Failure {
        long id = call.longParam("accostTemplateId", 0);
        synchronized (TEMPLATES) {
            for (JsonObject template : TEMPLATES) {
                if (template.get("accostTemplateId").getAsLong() == id
                        && template.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                    return template;
                }
            }
        }
        throw new Backend.Failure("搭讪语不存在");
    }
}
