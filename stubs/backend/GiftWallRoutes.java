// Part of the backend stand-in (see Backend): gift walls. Every gift given to a user is recorded;
// a user's wall is the catalogue's gifts by scene (GiftRoutes), each unlocked once she has received
// it, with the count; her board counts what she received and gave and her place in the collection
// rank (users by the number of gifts unlocked). A collection's reward, a custom gift of her own
// (submitted for the operator's review), is due when all its gifts are unlocked. One may ask a user
// for a gift of a collection: the ask reaches her as an IM message (ask_gift) whose gift button
// sends her the gift (GiftRoutes, target type 7), which unlocks it on the asker's wall.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.CollectionRewardsData;
import com.norviza.clubprogram.entiy.GiftCollectionData;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.my.GiftListBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GiftWallRoutes {

    /** Gifts given: from, to, giftTemplateId, count, date. */
    static final List<JsonObject> GIVEN = Collections.synchronizedList(new ArrayList<>());
    /** Custom gifts submitted for the operator's review: userId and the app's form. */
    public static final List<JsonObject> CUSTOM_GIFTS = Collections.synchronizedList(new ArrayList<>());

    /** A gift was given (GiftRoutes): it goes on the receiver's wall; a guard gift also makes a guard. */
    static void giftSent(JsonObject from, JsonObject to, JsonObject gift, long count) {
        JsonObject record = new JsonObject();
        record.addProperty("from", from.get("userId").getAsString());
        record.addProperty("to", to.get("userId").getAsString());
        record.addProperty("giftTemplateId", gift.get("giftTemplateId").getAsLong());
        record.addProperty("count", count);
        record.addProperty("date", LocalDate.now().toString());
        GIVEN.add(record);
        GuardRoutes.giftSent(from, to, gift, count);
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "giftDetails/collection", call -> {
            users.session(call);
            Map<Long, Long> received = counts(ChatRoutes.peer(users, call.required("targetUserId")), "to", null);
            List<GiftCollectionData> list = new ArrayList<>();
            for (JsonObject scene : scenes()) {
                JsonArray unlocked = new JsonArray();
                JsonArray locked = new JsonArray();
                for (JsonElement each : scene.getAsJsonArray("list")) {
                    JsonObject gift = each.getAsJsonObject().deepCopy();
                    long count = received.getOrDefault(gift.get("giftTemplateId").getAsLong(), 0L);
                    gift.addProperty("count", count);
                    gift.addProperty("isLock", count > 0 ? 0 : 1);
                    gift.addProperty("canAskForCollection", count > 0 ? 0 : 1);
                    (count > 0 ? unlocked : locked).add(gift);
                }
                JsonObject collection = new JsonObject();
                collection.addProperty("collectionName", scene.get("collectionName").getAsString());
                collection.add("unlockedList", unlocked);
                collection.add("lockedList", locked);
                collection.addProperty("unlockedCount", unlocked.size());
                collection.addProperty("totalCount", unlocked.size() + locked.size());
                collection.addProperty("showUnlock", !unlocked.isEmpty());
                collection.addProperty("selected", list.isEmpty());
                list.add(backend.gson.fromJson(collection, GiftCollectionData.class));
            }
            return list;
        });
        backend.route("GET", "giftDetails/board", call -> {
            String me = users.session(call).get("userId").getAsString();
            JsonObject target = ChatRoutes.peer(users, call.required("targetUserId"));
            JsonObject board = new JsonObject();
            board.addProperty("receivedGiftCount", sum(counts(target, "to", null)));
            board.addProperty("sentGiftCount", sum(counts(target, "from", null)));
            board.addProperty("unlockedGiftTemplateCount", counts(target, "to", null).size());
            board.addProperty("totalGiftTemplateCount", templates().size());
            List<JsonObject> rank = rank(users, null);
            board.addProperty("giftCollectionRank", rank.indexOf(target) + 1);
            return backend.gson.fromJson(board, BaseGiftInfoData.class);
        });
        backend.route("GET", "giftDetails/map", call -> {
            users.session(call);
            JsonObject target = ChatRoutes.peer(users, call.required("targetUserId"));
            Map<Long, Long> received = counts(target, "to", null);
            Map<Long, Long> sent = counts(target, "from", null);
            JsonObject map = new JsonObject();
            JsonArray all = new JsonArray();
            JsonArray receivedList = new JsonArray();
            JsonArray sentList = new JsonArray();
            for (JsonObject gift : templates()) {
                long id = gift.get("giftTemplateId").getAsLong();
                all.add(item(gift, received.getOrDefault(id, 0L)));
                if (received.containsKey(id)) {
                    receivedList.add(item(gift, received.get(id)));
                }
                if (sent.containsKey(id)) {
                    sentList.add(item(gift, sent.get(id)));
                }
            }
            map.add("giftTempList", all);
            map.add("receiveGifttempList", receivedList);
            map.add("sendGifttempList", sentList);
            map.addProperty("lockCount", templates().size() - received.size());
            map.addProperty("totalReceiveCount", sum(received));
            map.addProperty("totalSendCount", sum(sent));
            return backend.gson.fromJson(map, GiftListBean.class);
        });
        backend.route("GET", "giftDetails/collectionRewards", call -> {
            users.session(call);
            JsonObject target = ChatRoutes.peer(users, call.required("targetUserId"));
            Map<Long, Long> received = counts(target, "to", null);
            List<CollectionRewardsData> list = new ArrayList<>();
            for (JsonObject scene : scenes()) {
                int total = scene.getAsJsonArray("list").size();
                int unlocked = 0;
                for (JsonElement gift : scene.getAsJsonArray("list")) {
                    unlocked += received.containsKey(gift.getAsJsonObject().get("giftTemplateId").getAsLong()) ? 1 : 0;
                }
                JsonObject reward = new JsonObject();
                reward.addProperty("rewardDesc", "集齐【" + scene.get("collectionName").getAsString() + "】全部礼物");
                // 1 not yet, 2 due (its reward is a custom gift of her own), 3 received
                reward.addProperty("receiveStatus", unlocked < total ? 1 : CUSTOM_GIFTS.stream()
                        .anyMatch(c -> c.get("userId").getAsString().equals(target.get("userId").getAsString())) ? 3 : 2);
                JsonObject rule = new JsonObject();
                rule.addProperty("title", scene.get("collectionName").getAsString());
                rule.addProperty("subTitle", unlocked + "/" + total);
                JsonArray rules = new JsonArray();
                rules.add(rule);
                reward.add("rules", rules);
                list.add(backend.gson.fromJson(reward, CollectionRewardsData.class));
            }
            return list;
        });
        backend.route("GET", "ranks/giftCollectionRank", call -> {
            JsonObject me = users.session(call);
            JsonObject result = new JsonObject();
            result.addProperty("rankDesc", "按解锁礼物数排名");
            result.add("todayRankList", rankList(backend, users, null));
            result.add("yesterdayRankList", rankList(backend, users, LocalDate.now().toString()));
            result.addProperty("todayUserValue", String.valueOf(counts(me, "to", null).size()));
            return backend.gson.fromJson(result, RankResultBean.class);
        });
        backend.route("POST", "giftDetails/askGiftForCollection", call -> {
            JsonObject me = users.session(call);
            JsonObject friend = ChatRoutes.peer(users, call.required("targetUserId"));
            JsonObject gift = GiftRoutes.gift(call.longParam("giftTemplateId", 0));
            JsonObject content = new JsonObject();
            content.addProperty("gift_template_id", gift.get("giftTemplateId").getAsLong());
            content.addProperty("gift_name", gift.get("name").getAsString());
            content.addProperty("gift_diamond", gift.get("diamond").getAsString());
            content.addProperty("count", "1");
            JsonObject message = new JsonObject();
            message.addProperty("message_type", "ask_gift");
            message.add("message_content", content);
            OrderRoutes.relay(me, friend.get("userId").getAsString(), message.toString(), true);
            return null;
        });
        backend.route("POST", "giftDetails/submitGiftCustom", call -> {
            JsonObject me = users.session(call);
            JsonObject form = JsonParser.parseString(call.bodyText()).getAsJsonObject();
            if (!form.has("customGiftName") || form.get("customGiftName").getAsString().isEmpty()) {
                throw new Backend.Failure("请填写礼物名称");
            }
            form.addProperty("userId", me.get("userId").getAsString());
            CUSTOM_GIFTS.add(form);
            return null;
        });
    }

    private static List<JsonObject> scenes() {
        List<JsonObject> list = new ArrayList<>();
        synchronized (GiftRoutes.class) {
            for (JsonElement scene : GiftRoutes.SCENES) {
                list.add(scene.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    private static List<JsonObject> templates() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject scene : scenes()) {
            for (JsonElement gift : scene.getAsJsonArray("list")) {
                list.add(gift.getAsJsonObject());
            }
        }
        return list;
    }

    /** Gifts by template the user received ("to") or gave ("from"), before the date if one is named. */
    private static Map<Long, Long> counts(JsonObject user, String side, String before) {
        Map<Long, Long> counts = new HashMap<>();
        for (JsonObject record : new ArrayList<>(GIVEN)) {
            if (record.get(side).getAsString().equals(user.get("userId").getAsString())
                    && (before == null || record.get("date").getAsString().compareTo(before) < 0)) {
                counts.merge(record.get("giftTemplateId").getAsLong(), record.get("count").getAsLong(), Long::sum);
            }
        }
        return counts;
    }

    private static long sum(Map<Long, Long> counts) {
        return counts.values().stream().mapToLong(Long::longValue).sum();
    }

    private static JsonObject item(JsonObject gift, long count) {
        JsonObject item = new JsonObject();
        item.addProperty("name", gift.get("name").getAsString());
        item.addProperty("diamond", gift.get("diamond").getAsString());
        item.addProperty("count", count);
        item.addProperty("isLock", count > 0 ? 0 : 1);
        return item;
    }

    /** Users with a gift unlocked, most unlocked first (as of before the date if one is named). */
    private static List<JsonObject> rank(Users users, String before) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : users.all()) {
            if (!counts(user, "to", before).isEmpty()) {
                list.add(user);
            }
        }
        list.sort((a, b) -> Integer.compare(counts(b, "to", before).size(), counts(a, "to", before).size()));
        return list;
    }

    private static JsonArray rankList(Backend backend, Users users, String before) {
        JsonArray list = new JsonArray();
        for (JsonObject user : rank(users, before)) {
            JsonObject card = new JsonObject();
            for (String key : new String[]{"userId", "nickname", "avatar", "sex"}) {
                card.add(key, user.get(key));
            }
            JsonObject item = new JsonObject();
            item.add("user", card);
            item.addProperty("value", String.valueOf(counts(user, "to", before).size()));
            list.add(item);
        }
        return list;
    }
}
