// Part of the backend stand-in (see Backend): accost (搭讪) templates and accosting a user with one.
// A user's templates wait for the operator's review (status 1) before they may be used (status 2);
// the server sends the template's content (and the picture chosen with it) to the target through
// the IM stand-in, as many times a day as dailyAccosts allows.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
            JsonObject template = template(user, call);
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
            String photo = call.param("photo");
            if (photo != null && !photo.isEmpty()) {
                deliver(user, target, "image", "url", photo);
            }
            return new QuickAccostResultBean();
        });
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
