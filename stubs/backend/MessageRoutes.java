// Part of the backend stand-in (see Backend): the message tab's routes (forward platforms, the
// anti-harassment switch, the customer-service page) and the chat's extras (dice and finger-guess,
// chat skills, wish lists, removing a relation). Dice and finger-guess results are relayed to the
// peer through the IM stand-in like a message (ChatRoutes.relay).
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import java.util.ArrayList;
import java.util.List;

public final class MessageRoutes {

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
        backend.route("GET", "messageForward/platforms", call -> {
            users.session(call);
            return forwardPlatforms();
        });
        // dice (skillTemplateId 5) and finger-guess (7): a message like any other, paid by men
        backend.route("POST", "skillTemplates/v4", call -> {
            JsonObject me = users.session(call);
            JsonObject peer = ChatRoutes.peer(users, call.required("targetUserId"));
            if (ChatRoutes.sex(me) == ChatRoutes.sex(peer)) {
                throw new Backend.Failure("同性之间无法发送消息");
            }
            if (ChatRoutes.sex(me) == 1) {
                MyWalletRoutes.spend(me, AppRoutes.VERSION.get("talkMessagePrice").getAsLong(), "互动");
            }
            double intimacy = ChatRoutes.addIntimacy(me, peer, 1);
            ChatRoutes.relay(backend.gson, me, peer, call.required("easemobContent"), intimacy);
            return backend.gson.fromJson("{\"intimacy\":" + intimacy + ",\"useAccost\":0}", MessageResultBean.class);
        });
    }
}
