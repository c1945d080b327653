// Part of the backend stand-in (see Backend): the gift catalogue by scene (the operator's), the
// sender's balance, and sending a gift: it costs the gift's diamonds times the count (a user
// without enough is refused with "余额不足") and is credited to the receiver (MyWalletRoutes.earn); the
// gift message goes to the receiver through the IM stand-in. The same holds in a pub chat
// (giftTemplates/pub, to the other of the pub, its message relayed in the pub) and for a gift to a
// comment (its author receives it; the sender's reply telling of it is answered), and for a gift to
// a song order or a comment on one (SingerRoutes.gifted). A lucky gift's draw is LuckyRoutes', a wished gift counts in WishRoutes.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;


public final class GiftRoutes {

    private static final Gson GSON = new Gson();
    /** The scenes with their gifts, as GiftSceneTemplateData JSON. */
    static final JsonArray SCENES = new JsonArray();

    /** The operator adds a gift to a scene (the scene is made on first use); returns its id. */
    public static synchronized int addGift(String scene, String name, int diamond) {
        JsonObject collection = null;
        int count = 0;
        for (int i = 0; i < SCENES.size(); i++) {
            JsonObject each = SCENES.get(i).getAsJsonObject();
            count += each.getAsJsonArray("list").size();
            if (each.get("collectionName").getAsString().equals(scene)) {
                collection = each;
            }
        }
        if (collection == null) {
            collection = new JsonObject();
            collection.addProperty("collectionName", scene);
            collection.add("list", new JsonArray());
            SCENES.add(collection);
        }
        JsonObject gift = new JsonObject();
        gift.addProperty("giftTemplateId", count + 1);
        gift.addProperty("name", name);
        gift.addProperty("diamond", diamond);
        gift.addProperty("scene", scene);
        collection.getAsJsonArray("list").add(gift);
        return count + 1;
    }

    /** The operator gives a gift its cartoon (the animation the gift sheet plays after sending it). */
    public static synchronized void setCartoon(int giftId, String cartoonUrl) throws Backend.Failure {
        gift(giftId).addProperty("cartoonUrl", cartoonUrl);
    }

    static synchronized JsonObject gift(long id) throws Backend.Failure {
        for (int i = 0; i < SCENES.size(); i++) {
            for (com.google.gson.JsonElement gift : SCENES.get(i).getAsJsonObject().getAsJsonArray("list")) {
                if (gift.getAsJsonObject().get("giftTemplateId").getAsLong() == id) {
                    return gift.getAsJsonObject();
                }
            }
        }
        throw new Backend.Failure("礼物不存在");
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "giftTemplates/listByScene", call -> {
            synchronized (GiftRoutes.class) {
                return GSON.fromJson(SCENES, GiftSceneTemplateData[].class);
            }
        });
        backend.route("POST", "giftTemplates/v6", call -> {
            JsonObject user = users.session(call);
            JsonObject gift = gift(call.longParam("giftTemplateId", 0));
            long count = call.longParam("count", 0);
            long targetType = call.longParam("targetType", 1);
            // target type 1 is a user (7 too: a gift to light on her wall, as she asked), 2 a
            // post, 3 a comment (its author receives the gift), 5 a song order (its singer), 6 a
            // comment on a song order (its author)
            JsonObject song = targetType == 5 || targetType == 6 ? SingerRoutes.giftTarget(targetType, call.longParam("targetId", 0)) : null;
            JsonObject target = targetType == 1 || targetType == 7 ? users.get(call.required("targetId"))
                    : targetType == 2 ? users.get(DynamicRoutes.author(call.required("targetId")))
                    : targetType == 3 ? users.get(DynamicRoutes.commentAuthor(call.required("targetId")))
                    : song != null ? users.get(song.get(targetType == 5 ? "singer" : "userId").getAsString()) : null;
            if (count < 1 || target == null && (targetType <= 3 || targetType == 7)) {
                throw new Backend.Failure("参数错误");
            }
            JsonObject data = send(user, target, gift, count, call.param("easemobContent"));
            if (targetType == 2) {
                DynamicRoutes.gifted(call.required("targetId"), gift.get("diamond").getAsLong() * count);
            } else if (targetType == 3) {
                data.add("comment", DynamicRoutes.commentGifted(user, call.required("targetId"),
                        "送出" + gift.get("name").getAsString() + "x" + count, gift.get("diamond").getAsLong() * count));
            } else if (song != null) {
                data.add("comment", SingerRoutes.gifted(backend, user, song,
                        "送出" + gift.get("name").getAsString() + "x" + count, gift.get("diamond").getAsLong() * count));
            }
            return GSON.fromJson(data, GiftSendData.class);
        });
        backend.route("POST", "giftTemplates/pub", call -> {
            JsonObject user = users.session(call);
            JsonObject target = users.get(PubRoutes.other(user, call));
            long count = call.longParam("count", 0);
            if (count < 1) {
                throw new Backend.Failure("参数错误");
            }
            JsonObject data = send(user, target, gift(call.longParam("giftTemplateId", 0)), count, null);
            PubRoutes.relay(user, call);
            return GSON.fromJson(data, PubGiftResultBean.class);
        });
    }

    /** Charges the sender, credits the receiver, relays the gift message and draws a lucky gift's result. */
    private static JsonObject send(JsonObject user, JsonObject target, JsonObject gift, long count, String message) throws Backend.Failure {
        long cost = gift.get("diamond").getAsLong() * count;
        MyWalletRoutes.spend(user, cost, "送礼物");
        if (target != null) {
            MyWalletRoutes.earn(target, cost, "送礼物");
            GiftWallRoutes.giftSent(user, target, gift, count);
            WishRoutes.help(target, gift, count);
            OrderRoutes.relay(user, target.get("userId").getAsString(), message, true);
        }
        JsonObject data = new JsonObject();
        data.addProperty("assetDiamond", user.get("assetDiamond").getAsString());
        LuckyRoutes.open(user, target, gift, count, data);
        return data;
    }
}
