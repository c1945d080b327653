// Part of the backend stand-in (see Backend): a woman's video check (her recorded clip) and, once it
// is approved, her video avatar. Each waits for the operator's review (a test calls review):
// 1 waiting, 2 approved, 3 refused with a reason; her app hears of a check's result, and of a
// refused avatar, by IM. An approved check opens her video (isVideoOpen); an approved avatar
// becomes the account's videoAvatar.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoCheckRoutes {

    /** userId -> the fields of ApplyVideoGirlResultBean, with the submitted video and avatar. */
    private static final Map<String, JsonObject> CHECKS = new ConcurrentHashMap<>();

    /** The operator reviews the user's waiting check, else her waiting avatar: approved when refusal is null. */
    public static void review(String userId, String refusal) {
        JsonObject check = CHECKS.get(userId);
        JsonObject user = Backend.get().users.get(userId);
        String action;
        synchronized (check) {
            boolean avatar = check.get("status").getAsInt() != 1;
            String status = avatar ? "videoAvatarStatus" : "status";
            if (check.get(status).getAsInt() != 1) {
                throw new IllegalStateException("nothing waits for review");
            }
            check.addProperty(status, refusal == null ? 2 : 3);
            check.addProperty(avatar ? "videoAvatarFailReason" : "reason", refusal);
            if (refusal == null && avatar) {
                // an approved avatar is the account's, with no message
                check.add("videoAvatar", check.get("submittedAvatar"));
                user.add("videoAvatar", check.get("submittedAvatar"));
                return;
            } else if (refusal == null) {
                user.addProperty("isVideoOpen", 1);
            }
            action = refusal == null ? "ETM_VideoCheckSuccess" : avatar ? "ETM_VideoAvatarDeny" : "ETM_VideoCheckDeny";
        }
        JsonObject message = JsonParser.parseString("{\"im_type\":\"tim\",\"message_type\":\"text\",\"message_content\":{}}").getAsJsonObject();
        message.addProperty("action", action);
        message.getAsJsonObject("message_content").addProperty("text", refusal == null ? "审核已通过" : refusal);
        V2TIMManager.getInstance().deliverFromPeer("system_message", "co.user." + userId, message.toString().getBytes(StandardCharsets.UTF_8));
        // ETM_VideoCheckSuccess reloads only the ext info; isVideoOpen is in the user, which this reloads
        if (refusal == null) {
            PubRoutes.notice(userId, "userinfo_update", new JsonObject());
        }
    }

    /** The ext info's part: the check's and the avatar's status. */
    static void addExtInfo(JsonObject user, JsonObject info) {
        JsonObject check = check(user);
        synchronized (check) {
            info.add("videoCheckStatus", check.get("status"));
            info.add("videoAvatarStatus", check.get("videoAvatarStatus"));
        }
    }

    private static JsonObject check(JsonObject user) {
        return CHECKS.computeIfAbsent(user.get("userId").getAsString(),
                id -> JsonParser.parseString("{\"status\":0,\"videoAvatarStatus\":0}").getAsJsonObject());
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "videochecks/status", call -> {
            JsonObject check = check(users.session(call));
            synchronized (check) {
                return backend.gson.fromJson(check, ApplyVideoGirlResultBean.class);
            }
        });
        backend.route("POST", "videochecks/submit", call -> submit(check(users.session(call)), "status", "video", call.required("video")));
        backend.route("POST", "videochecks/submitVideoAvatar", call -> {
            JsonObject check = check(users.session(call));
            if (check.get("status").getAsInt() != 2) {
                throw new Backend.Failure("请先通过视频认证");
            }
            return submit(check, "videoAvatarStatus", "submittedAvatar", call.required("videoAvatar"));
        });
    }

    /** Puts the video under review at status (1), unless one already waits. */
    private static Object submit(JsonObject check, String status, String field, String video) throws Backend.Failure {
        synchronized (check) {
            if (check.get(status).getAsInt() == 1) {
                throw new Backend.Failure("审核中");
            }
            check.addProperty(status, 1);
            check.addProperty(field, video);
        }
        return null;
    }
}
