// Part of the backend stand-in (see Backend): dress-up, avatar frames and chat bubbles. The store
// holds what the operator adds (addAvatarFrame, addBubble); one buys an item with diamonds for its
// days (a second purchase extends them) or gives it to another user, and wears one owned item of a
// kind at a time (id 0 takes it off). A worn frame is the user's avatarFrame, a worn bubble her
// messageDecoration.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DecorationRoutes {

    /** One kind of item: its store, its owners' expiry times (by "userId:id") and who wears which. */
    private static final class Kind {
        final String id;
        final List<JsonObject> store = Collections.synchronizedList(new ArrayList<>());
        final Map<String, Long> owned = new ConcurrentHashMap<>();
        final Map<String, Long> worn = new ConcurrentHashMap<>();

        Kind(String id) {
            this.id = id;
        }
    }

    private static final Kind FRAMES = new Kind("avatarFrameId");
    private static final Kind BUBBLES = new Kind("messageDecorationId");

    /** The operator adds an avatar frame sold for diamond diamonds a expireDays days; returns its id. */
    public static long addAvatarFrame(String name, String image, int diamond, int expireDays) {
        return add(FRAMES, name, image, diamond, expireDays);
    }

    /** The operator adds a chat bubble sold for diamond diamonds a expireDays days; returns its id. */
    public static long addBubble(String name, String image, int diamond, int expireDays) {
        return add(BUBBLES, name, image, diamond, expireDays);
    }

    private static long add(Kind kind, String name, String image, int diamond, int expireDays) {
        JsonObject item = new JsonObject();
        item.addProperty(kind.id, FRAMES.store.size() + BUBBLES.store.size() + 1L);
        item.addProperty("name", name);
        item.addProperty("image", image);
        item.addProperty("diamond", diamond);
        item.addProperty("expireDays", expireDays);
        item.addProperty("type", 1);
        kind.store.add(item);
        return item.get(kind.id).getAsLong();
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "decorations/avatarFrameStore", call -> list(backend, FRAMES, call, false, AvatarFrameBean.class));
        backend.route("GET", "decorations/myAvatarFrame", call -> list(backend, FRAMES, call, true, AvatarFrameBean.class));
        backend.route("POST", "decorations/buyAvatarFrame", call -> buy(users, FRAMES, call, users.session(call)));
        backend.route("POST", "decorations/sendAvatarFrame", call -> buy(users, FRAMES, call, ChatRoutes.peer(users, call.required("targetUserId"))));
        backend.route("POST", "decorations/useAvatarFrame", call -> {
            JsonObject me = users.session(call);
            JsonObject frame = use(FRAMES, me, call);
            me.addProperty("avatarFrame", frame == null ? "" : frame.get("image").getAsString());
            return null;
        });
        backend.route("GET", "messageDecoration/messageDecorationsStore", call -> list(backend, BUBBLES, call, false, DecorationBean.class));
        backend.route("GET", "messageDecoration/myMessageDecoration", call -> list(backend, BUBBLES, call, true, DecorationBean.class));
        backend.route("POST", "messageDecoration/buyMessageDecoration", call -> buy(users, BUBBLES, call, users.session(call)));
        backend.route("POST", "messageDecoration/sendMessageDecoration", call -> buy(users, BUBBLES, call, ChatRoutes.peer(users, call.required("targetUserId"))));
        backend.route("POST", "messageDecoration/useMessageDecoration", call -> {
            JsonObject me = users.session(call);
            JsonObject bubble = use(BUBBLES, me, call);
            me.addProperty("messageDecoration", bubble == null ? "" : bubble.get("image").getAsString());
            return null;
        });
    }

    /** The store, or the caller's items still owned, with her expiry time and what she wears. */
    private static <T> List<T> list(Backend backend, Kind kind, Backend.Call call, boolean mine, Class<T> type) throws Backend.Failure {
        String me = backend.users.session(call).get("userId").getAsString();
        List<T> list = new ArrayList<>();
        for (JsonObject item : new ArrayList<>(kind.store)) {
            long id = item.get(kind.id).getAsLong();
            long expires = kind.owned.getOrDefault(me + ":" + id, 0L);
            if (!mine || expires > System.currentTimeMillis()) {
                JsonObject view = item.deepCopy();
                view.addProperty("ownedExpiredTime", expires);
                view.addProperty("using", kind.worn.getOrDefault(me, 0L) == id ? 1 : 0);
                list.add(backend.gson.fromJson(view, type));
            }
        }
        return list;
    }

    /** The caller pays the item's price; the owner (herself or the user she gives it to) has it for its days more. */
    private static Object buy(Users users, Kind kind, Backend.Call call, JsonObject owner) throws Backend.Failure {
        JsonObject me = users.session(call);
        JsonObject item = item(kind, call.longParam(kind.id, 0));
        MyWalletRoutes.spend(me, item.get("diamond").getAsLong(), (owner == me ? "购买" : "赠送") + item.get("name").getAsString());
        long days = item.get("expireDays").getAsLong() * 24 * 3600_000L;
        kind.owned.merge(owner.get("userId").getAsString() + ":" + item.get(kind.id).getAsLong(), System.currentTimeMillis() + days,
                (old, fresh) -> Math.max(old, System.currentTimeMillis()) + days);
        return null;
    }

    /** Wears the caller's item named in the call (0: none); returns it. */
    private static JsonObject use(Kind kind, JsonObject me, Backend.Call call) throws Backend.Failure {
        long id = call.longParam(kind.id, 0);
        String userId = me.get("userId").getAsString();
        if (id == 0) {
            kind.worn.remove(userId);
            return null;
        }
        if (kind.owned.getOrDefault(userId + ":" + id, 0L) <= System.currentTimeMillis()) {
            throw new Backend.Failure("未拥有该装扮");
        }
        kind.worn.put(userId, id);
        return item(kind, id);
    }

    private static JsonObject item(Kind kind, long id) throws Backend.Failure {
        for (JsonObject item : new ArrayList<>(kind.store)) {
            if (item.get(kind.id).getAsLong() == id) {
                return item;
            }
        }
        throw new Backend.Failure("装扮不存在");
    }
}
