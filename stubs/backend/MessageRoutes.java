// Part of the backend stand-in (see Backend): the message tab's routes (forward platforms, the
// anti-harassment switch, the customer-service page) and the chat's extras (dice and finger-guess,
// removing a relation; chat skills are SkillRoutes', wish lists WishRoutes'). Dice and finger-guess
// results are relayed to the peer through the IM stand-in like a message (ChatRoutes.relay).
// Removing a relation clears the pair's intimacy, tells the peer (a "system_cmd" notice)
// and keeps the two from messaging for the setting deleteRelationBlockHours.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageRoutes {

    /** The customer-service page (a server setting). */
    public static String customerServiceUrl = "https://app.chatclub.example/background/customer-service";
    /** Pairs ("smallerId:largerId") that removed their relation, with the time it was removed. */
    private static final Map<String, Long> REMOVED = new ConcurrentHashMap<>();

    /** Whether the two removed their relation less than the block ago (users/v6's inDeleteRelationBlock). */
    static boolean inBlock(JsonObject a, JsonObject b) {
        Long removed = REMOVED.get(pair(a, b));
        return removed != null && System.currentTimeMillis() - removed < AppRoutes.VERSION.get("deleteRelationBlockHours").getAsLong() * 3600_000L;
    }

    /** Refuses a message between two users who removed their relation less than the block ago. */
    static void checkRelation(JsonObject a, JsonObject b) throws Backend.Failure {
        if (inBlock(a, b)) {
            throw new Backend.Failure("你们已解除关系，" + AppRoutes.VERSION.get("deleteRelationBlockHours").getAsLong() + "小时内无法建立联系");
        }
    }

    private static String pair(JsonObject a, JsonObject b) {
        String ida = a.get("userId").getAsString();
        String idb = b.get("userId").getAsString();
        return ida.compareTo(idb) < 0 ? ida + ":" + idb : idb + ":" + ida;
    }

    /**
     * The operator adds a platform whose users (ids idBase..idBaseMax) have their messages
     * forwarded here; kept in AppRoutes.FORWARD_PLATFORMS, the one list of platforms.
     */
    public static ForwardPlatformBean addForwardPlatform(String name, long idBase, long idBaseMax) {
        ForwardPlatformBean platform = new ForwardPlatformBean();
        synchronized (AppRoutes.FORWARD_PLATFORMS) {
            platform.setPlatformId(AppRoutes.FORWARD_PLATFORMS.size() + 1);
            platform.setPlatformName(name);
            platform.setLongIdBase(idBase);
            platform.setLongIdBaseMax(idBaseMax);
            platform.setLogoUrl("");
            platform.setStatus(1);
            platform.setLastUpdateTime(System.currentTimeMillis());
            AppRoutes.FORWARD_PLATFORMS.add(platform);
        }
        return platform;
    }

    /** The platforms (a copy), for the routes that list them. */
    public static List<ForwardPlatformBean> forwardPlatforms() {
        synchronized (AppRoutes.FORWARD_PLATFORMS) {
            return new ArrayList<>(AppRoutes.FORWARD_PLATFORMS);
        }
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("POST", "users/updatePreventAccostStatus", call -> {
            JsonObject me = users.session(call);
            me.addProperty("isPreventAccost", call.longParam("isPreventAccost", 0) == 1 ? 1 : 0);
            return null;
        });
        backend.route("GET", "users/customerServiceUrl", call -> {
            users.session(call);
            return customerServiceUrl;
        });
        backend.route("DELETE", "talks", call -> {
            JsonObject me = users.session(call);
            JsonObject peer = ChatRoutes.peer(users, call.required("targetUserId"));
            ChatRoutes.INTIMACY.remove(pair(me, peer));
            ProfileRoutes.TALKS.remove(pair(me, peer));
            String a = me.get("userId").getAsString(), b = peer.get("userId").getAsString();
            ProfileRoutes.WROTE.removeAll(List.of(a + ">" + b, b + ">" + a));
            REMOVED.put(pair(me, peer), System.currentTimeMillis());
            JsonObject content = new JsonObject();
            content.addProperty("from_user_id", me.get("userId").getAsString());
            PubRoutes.notice(peer.get("userId").getAsString(), "remove_friend", content);
            return null;
        });
        backend.route("GET", "messageForward/platforms", call -> {
            users.session(call);
            return forwardPlatforms();
        });
        // dice (skillTemplateId 5) and finger-guess (7): a message like any other, paid by men (her income)
        backend.route("POST", "skillTemplates/v4", call -> {
            JsonObject me = users.session(call);
            JsonObject peer = ChatRoutes.peer(users, call.required("targetUserId"));
            if (ChatRoutes.sex(me) == ChatRoutes.sex(peer)) {
                throw new Backend.Failure("同性之间无法发送消息");
            }
            checkRelation(me, peer);
            if (ChatRoutes.sex(me) == 1) {
                MyWalletRoutes.spend(me, AppRoutes.VERSION.get("talkMessagePrice").getAsLong(), "互动");
                MyWalletRoutes.earn(peer, AppRoutes.VERSION.get("talkMessagePrice").getAsLong(), "私信");
            }
            double intimacy = ChatRoutes.addIntimacy(me, peer, 1);
            ChatRoutes.relay(backend.gson, me, peer, call.required("easemobContent"), intimacy);
            return backend.gson.fromJson("{\"intimacy\":" + intimacy + ",\"useAccost\":0}", MessageResultBean.class);
        });
    }
}
