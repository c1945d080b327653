// Part of the backend stand-in (see Backend): message forwarding from another platform (the
// platforms are the operator's, AppRoutes.FORWARD_PLATFORMS). Each user's standing with a platform:
// 0 none, 1 applied (waiting for the other side), 2 open, 3 closed. A user applies as receiver
// (again after a close) and closes as receiver; as the sender she approves or refuses a request.
// The other platform's answer to an application is the operator's (approveOnPlatform).
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ForwardRoutes {

    /** Standing by "userId:platformId". */
    static final Map<String, Long> STATUS = new ConcurrentHashMap<>();

    /** The user's standing with the platform (0 until she applies). */
    public static long status(String userId, long platformId) {
        return STATUS.getOrDefault(userId + ":" + platformId, 0L);
    }

    /** The other platform's account approves the user's application there. */
    public static void approveOnPlatform(String userId, long platformId) {
        STATUS.replace(userId + ":" + platformId, 1L, 2L);
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "messageForward/detail", call -> {
            JsonObject me = users.session(call);
            JsonObject platform = backend.gson.toJsonTree(platform(call)).getAsJsonObject();
            platform.addProperty("status", status(me.get("userId").getAsString(), platform.get("platformId").getAsLong()));
            platform.addProperty("mobile", me.get("mobile").getAsString());
            return backend.gson.fromJson(platform, ForwardPlatformBean.class);
        });
        backend.route("POST", "messageForward/applyAsReceiver", call -> change(users, call, 1, 0, 3));
        backend.route("POST", "messageForward/closeAsReceiver", call -> change(users, call, 3, 1, 2));
        backend.route("POST", "messageForward/approveAsSender", call -> change(users, call, 2, 1));
        backend.route("POST", "messageForward/rejectAsSender", call -> change(users, call, 3, 1, 2));
    }

    /** Moves the caller's standing with the platform to to, from one of from. */
    private static Object change(Users users, Backend.Call call, long to, long... from) throws Backend.Failure {
        String key = users.session(call).get("userId").getAsString() + ":" + platform(call).getPlatformId();
        synchronized (STATUS) {
            long now = STATUS.getOrDefault(key, 0L);
            for (long each : from) {
                if (each == now) {
                    STATUS.put(key, to);
                    return null;
                }
            }
        }
        throw new Backend.Failure("状态已变化，请刷新");
    }

    private static ForwardPlatformBean platform(Backend.Call call) throws Backend.Failure {
        for (ForwardPlatformBean platform : new ArrayList<>(AppRoutes.FORWARD_PLATFORMS)) {
            if (platform.getPlatformId() == call.longParam("platformId", 0)) {
                return platform;
            }
        }
        throw new Backend.Failure("平台不存在");
    }
}
