// Part of the backend stand-in (see Backend): wish lists. A woman wishes for a count of a catalogue
// gift with a way to thank (the operator's list), at most five wishes; a gift sent to her (a man's
// help, giftTemplates/v6) counts towards her wish for that gift until it is complete.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.WishData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WishRoutes {

    private static final Gson GSON = new Gson();
    private static final List<String> THANKS_WAYS = new ArrayList<>();
    /** userId -> the user's wishes, as WishData JSON with the gift's id in giftTemplate. */
    private static final Map<String, List<JsonObject>> WISHES = new ConcurrentHashMap<>();
    private static long nextId = 1;

    /** The operator adds a way to thank a helper. */
    public static synchronized void addThanksWay(String way) {
        THANKS_WAYS.add(way);
    }

    /** Counts a gift the receiver got towards her open wish for it. */
    static synchronized void help(JsonObject receiver, JsonObject gift, long count) {
        for (JsonObject wish : WISHES.getOrDefault(receiver.get("userId").getAsString(), new ArrayList<>())) {
            long done = wish.get("completeCount").getAsLong();
            long wanted = wish.get("giftCount").getAsLong();
            if (wish.get("giftTemplateId").getAsLong() == gift.get("giftTemplateId").getAsLong() && done < wanted) {
                wish.addProperty("completeCount", Math.min(wanted, done + count));
                return;
            }
        }
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "wishlists/thanksWays", call -> {
            users.session(call);
            synchronized (WishRoutes.class) {
                return new ArrayList<>(THANKS_WAYS);
            }
        });
        backend.route("GET", "wishlists/getList", call -> {
            // a chat's wish list is the woman's: her own when she asks, the peer's when a man does
            JsonObject user = users.session(call);
            String owner = user.get("sex").getAsInt() == 2 ? user.get("userId").getAsString() : call.required("targetUserId");
            JsonArray list = new JsonArray();
            synchronized (WishRoutes.class) {
                for (JsonObject wish : WISHES.getOrDefault(owner, new ArrayList<>())) {
                    JsonObject data = wish.deepCopy();
                    data.add("giftTemplate", GiftRoutes.gift(wish.get("giftTemplateId").getAsLong()));
                    list.add(data);
                }
            }
            return GSON.fromJson(list, WishData[].class);
        });
        backend.route("POST", "wishlists/add", call -> {
            JsonObject user = users.session(call);
            JsonObject gift = GiftRoutes.gift(call.longParam("giftTemplateId", 0));
            long count = call.longParam("giftCount", 0);
            String way = call.required("waysToThank");
            if (user.get("sex").getAsInt() != 2) {
                throw new Backend.Failure("仅女用户可添加心愿");
            }
            synchronized (WishRoutes.class) {
                List<JsonObject> wishes = WISHES.computeIfAbsent(user.get("userId").getAsString(), id -> new ArrayList<>());
                if (wishes.size() >= 5) {
                    throw new Backend.Failure("最多添加5个心愿");
                }
                if (count < 1 || !THANKS_WAYS.contains(way)) {
                    throw new Backend.Failure("参数错误");
                }
                JsonObject wish = new JsonObject();
                wish.addProperty("wishlistId", nextId++);
                wish.addProperty("giftTemplateId", gift.get("giftTemplateId").getAsLong());
                wish.addProperty("giftCount", count);
                wish.addProperty("completeCount", 0);
                wish.addProperty("waysToThank", way);
                wishes.add(wish);
            }
            return null;
        });
        backend.route("POST", "wishlists/deleteWishlist", call -> {
            JsonObject user = users.session(call);
            synchronized (WishRoutes.class) {
                if (!WISHES.getOrDefault(user.get("userId").getAsString(), new ArrayList<>())
                        .removeIf(wish -> wish.get("wishlistId").getAsLong() == call.longParam("wishlistId", 0))) {
                    throw new Backend.Failure("心愿不存在");
                }
            }
            return null;
        });
    }
}
