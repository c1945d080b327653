// Part of the backend stand-in (see Backend): lucky gifts and lucky bags. The operator makes a lucky
// bag (a gift of type 1) with its prize table (catalogue gifts, each with a weight and the heart
// fragments it gives) and its fragment shop, and a lucky gift (first of its scene, the sheet shows
// it as a lucky box) with its award pond (diamonds, each with a weight). Sending one
// (giftTemplates/v6, /pub) draws from that table at random once per gift sent, the way the sign-in
// wheel does: a bag's receiver gets the gifts drawn and both sides the fragments; a lucky gift's
// sender is credited the diamonds drawn.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.FragmentDetailData;
import com.norviza.clubprogram.entiy.FragmentRewardData;
import com.norviza.clubprogram.entiy.LuckyBagDetailBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentBean;
import com.norviza.clubprogram.entiy.UserLuckyBagDetailBean;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LuckyRoutes {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Prize tables by lucky gift id: {giftTemplateId, weight, fragmentsCount} for a bag, {diamond, weight} for a pond. */
    private static final Map<Long, JsonArray> TABLES = new ConcurrentHashMap<>();
    /** Fragment shops by bag id: LuckyBagFragmentItemBean JSON. */
    private static final Map<Long, JsonArray> SHOPS = new ConcurrentHashMap<>();
    /** userId + "/" + bag id -> the gift ids the user has opened from that bag. */
    private static final Map<String, Set<Long>> OPENED = new ConcurrentHashMap<>();
    /** userId + "/" + bag id -> fragment records (newest first) and exchange records. */
    private static final Map<String, List<FragmentDetailData>> FRAGMENTS = new ConcurrentHashMap<>();
    private static final Map<String, List<FragmentRewardData>> EXCHANGES = new ConcurrentHashMap<>();
    private static final Map<String, Long> BALANCES = new ConcurrentHashMap<>();

    /** The operator makes a lucky bag (gift type 1) in a scene; returns its id. */
    public static int addLuckyBag(String scene, String name, int diamond, String description) {
        int id = GiftRoutes.addGift(scene, name, diamond);
        synchronized (GiftRoutes.class) {
            JsonObject gift = added(id);
            gift.addProperty("giftType", 1);
            gift.addProperty("des", description);
        }
        TABLES.put((long) id, new JsonArray());
        return id;
    }

    private static JsonObject added(int id) {
        try {
            return GiftRoutes.gift(id);
        } catch (Backend.Failure e) {
            throw new IllegalStateException(e);
        }
    }

    /** The operator adds a catalogue gift to a bag's prize table. */
    public static void addBagPrize(int bagId, int giftTemplateId, int weight, int fragmentsCount) {
        JsonObject prize = new JsonObject();
        prize.addProperty("giftTemplateId", giftTemplateId);
        prize.addProperty("weight", weight);
        prize.addProperty("fragmentsCount", fragmentsCount);
        TABLES.get((long) bagId).add(prize);
    }

    /** The operator makes a lucky gift (a lucky box when first of its scene); returns its id. */
    public static int addLuckyGift(String scene, String name, int diamond) {
        int id = GiftRoutes.addGift(scene, name, diamond);
        synchronized (GiftRoutes.class) {
            added(id).addProperty("isLuck", 1);
        }
        TABLES.put((long) id, new JsonArray());
        return id;
    }

    /** The operator adds an award (diamonds, 0 for none) to a lucky gift's pond. */
    public static void addPondAward(int giftId, int diamond, int weight) {
        JsonObject award = new JsonObject();
        award.addProperty("diamond", diamond);
        award.addProperty("weight", weight);
        TABLES.get((long) giftId).add(award);
    }

    /** The operator adds a reward to a bag's fragment shop. */
    public static void addShopItem(int bagId, int giftTemplateId, int fragmentsCount, String remark) {
        JsonObject item = new JsonObject();
        item.addProperty("giftFragmentsShopId", SHOPS.values().stream().mapToInt(JsonArray::size).sum() + 1);
        item.addProperty("giftTemplateId", giftTemplateId);
        item.addProperty("fragmentsCount", fragmentsCount);
        item.addProperty("remark", remark);
        SHOPS.computeIfAbsent((long) bagId, id -> new JsonArray()).add(item);
    }

    private static JsonObject draw(JsonArray table) {
        int total = 0;
        for (JsonElement each : table) {
            total += each.getAsJsonObject().get("weight").getAsInt();
        }
        int at = RANDOM.nextInt(Math.max(total, 1));
        for (JsonElement each : table) {
            at -= each.getAsJsonObject().get("weight").getAsInt();
            if (at < 0) {
                return each.getAsJsonObject();
            }
        }
        throw new IllegalStateException("empty prize table");
    }

    /**
     * Draws count times for a lucky gift just paid for and puts the result into the send answer
     * (GiftSendData/PubGiftResultBean JSON): a bag's gifts and fragments, or a pond's awards.
     */
    static void open(JsonObject sender, JsonObject receiver, JsonObject gift, long count, JsonObject answer) throws Backend.Failure {
        long id = gift.get("giftTemplateId").getAsLong();
        JsonArray table = TABLES.get(id);
        if (table == null || table.size() == 0) {
            return;
        }
        if (!table.get(0).getAsJsonObject().has("giftTemplateId")) {
            JsonArray awards = new JsonArray();
            for (long i = 0; i < count; i++) {
                long diamond = draw(table).get("diamond").getAsLong();
                if (diamond > 0) {
                    awards.add(String.valueOf(diamond));
                    MyWalletRoutes.award(sender, diamond, "幸运礼物中奖");
                }
            }
            answer.add("luckGiftPondAwardList", awards);
            answer.addProperty("assetDiamond", sender.get("assetDiamond").getAsString());
            return;
        }
        Map<Long, JsonObject> won = new LinkedHashMap<>();
        long fragments = 0;
        for (long i = 0; i < count; i++) {
            JsonObject prize = draw(table);
            long giftId = prize.get("giftTemplateId").getAsLong();
            fragments += prize.get("fragmentsCount").getAsLong();
            if (!won.containsKey(giftId)) {
                won.put(giftId, GiftRoutes.gift(giftId).deepCopy());
                won.get(giftId).addProperty("count", 0);
            }
            won.get(giftId).addProperty("count", won.get(giftId).get("count").getAsLong() + 1);
        }
        String bag = "/" + id;
        OPENED.computeIfAbsent(sender.get("userId").getAsString() + bag, k -> ConcurrentHashMap.newKeySet()).addAll(won.keySet());
        for (JsonObject user : receiver == null ? new JsonObject[]{sender} : new JsonObject[]{sender, receiver}) {
            fragments(user.get("userId").getAsString() + bag, fragments, gift.get("name").getAsString());
        }
        answer.add("bagGiftInfoList", GSON.toJsonTree(new ArrayList<>(won.values())));
        answer.addProperty("totalFragmentsCount", fragments);
    }

    private static void fragments(String key, long count, String giftName) {
        BALANCES.merge(key, count, Long::sum);
        JsonObject record = new JsonObject();
        record.addProperty("fragmentsCount", String.valueOf(count));
        record.addProperty("giftName", giftName);
        record.addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        FRAGMENTS.computeIfAbsent(key, k -> new ArrayList<>()).add(0, GSON.fromJson(record, FragmentDetailData.class));
    }

    private static JsonArray table(long bagId) throws Backend.Failure {
        JsonArray table = TABLES.get(bagId);
        if (table == null) {
            throw new Backend.Failure("福袋不存在");
        }
        return table;
    }

    /** The bag's prizes as LuckyBagDetailItemBean JSON, each with its chance; isGet from opened (if given). */
    private static JsonArray prizes(long bagId, Set<Long> opened) throws Backend.Failure {
        JsonArray table = table(bagId);
        double total = 0;
        for (JsonElement each : table) {
            total += each.getAsJsonObject().get("weight").getAsInt();
        }
        JsonArray list = new JsonArray();
        for (JsonElement each : table) {
            JsonObject prize = each.getAsJsonObject();
            JsonObject item;
            synchronized (GiftRoutes.class) {
                item = GiftRoutes.gift(prize.get("giftTemplateId").getAsLong()).deepCopy();
            }
            item.addProperty("bagTemplateId", bagId);
            item.addProperty("fragmentsCount", prize.get("fragmentsCount").getAsLong());
            item.addProperty("winningPrecent", prize.get("weight").getAsInt() / total);
            if (opened != null) {
                item.addProperty("isGet", opened.contains(prize.get("giftTemplateId").getAsLong()) ? 1 : 0);
            }
            list.add(item);
        }
        return list;
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "giftTemplates/bagDetail", call -> {
            users.session(call);
            long bagId = call.longParam("giftTemplateId", 0);
            JsonObject detail = new JsonObject();
            JsonArray list = prizes(bagId, null);
            synchronized (GiftRoutes.class) {
                JsonObject bag = GiftRoutes.gift(bagId);
                detail.addProperty("bagName", bag.get("name").getAsString());
                detail.addProperty("bagDescription", bag.has("des") ? bag.get("des").getAsString() : "");
            }
            detail.add("giftBagDetailList", list);
            return GSON.fromJson(detail, LuckyBagDetailBean.class);
        });
        backend.route("GET", "giftTemplates/userBagDetail", call -> {
            String key = users.session(call).get("userId").getAsString() + "/" + call.longParam("giftTemplateId", 0);
            JsonObject detail = new JsonObject();
            detail.add("bagUserDetailList", prizes(call.longParam("giftTemplateId", 0), OPENED.getOrDefault(key, new HashSet<>())));
            return GSON.fromJson(detail, UserLuckyBagDetailBean.class);
        });
        backend.route("GET", "fragmentsShop", call -> {
            long bagId = call.longParam("bagTemplateId", 0);
            String key = users.session(call).get("userId").getAsString() + "/" + bagId;
            table(bagId);
            JsonObject shop = new JsonObject();
            shop.add("shopInfoList", SHOPS.getOrDefault(bagId, new JsonArray()));
            shop.addProperty("userFragmentsCount", BALANCES.getOrDefault(key, 0L));
            return GSON.fromJson(shop, LuckyBagFragmentBean.class);
        });
        backend.route("GET", "userFragmentsDetail", call -> new ArrayList<>(FRAGMENTS.getOrDefault(
                users.session(call).get("userId").getAsString() + "/" + call.longParam("bagTemplateId", 0), new ArrayList<>())));
        backend.route("GET", "exchangeDetail", call -> new ArrayList<>(EXCHANGES.getOrDefault(
                users.session(call).get("userId").getAsString() + "/" + call.longParam("bagTemplateId", 0), new ArrayList<>())));
        backend.route("GET", "exchangeDetail/getExchangeRewardTips", call -> {
            users.session(call);
            JsonObject item = shopItem(call.longParam("giftFragmentsShopId", 0))[1];
            return "确认消耗" + item.get("fragmentsCount").getAsLong() + "个心动碎片兑换" + item.get("remark").getAsString() + "？";
        });
        backend.route("POST", "exchangeDetail/exchangeReward", call -> {
            JsonObject user = users.session(call);
            JsonObject[] found = shopItem(call.longParam("giftFragmentsShopId", 0));
            String key = user.get("userId").getAsString() + "/" + found[0].get("bagId").getAsLong();
            long cost = found[1].get("fragmentsCount").getAsLong();
            synchronized (LuckyRoutes.class) {
                if (BALANCES.getOrDefault(key, 0L) < cost) {
                    throw new Backend.Failure("心动碎片不足");
                }
                fragments(key, -cost, found[1].get("remark").getAsString());
            }
            JsonObject reward = new JsonObject();
            reward.addProperty("rewardName", found[1].get("remark").getAsString());
            reward.addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            EXCHANGES.computeIfAbsent(key, k -> new ArrayList<>()).add(0, GSON.fromJson(reward, FragmentRewardData.class));
            return null;
        });
    }

    /** {bag: {"bagId"}, the shop item} for a shop item id. */
    private static JsonObject[] shopItem(long shopId) throws Backend.Failure {
        for (Map.Entry<Long, JsonArray> shop : SHOPS.entrySet()) {
            for (JsonElement each : shop.getValue()) {
                if (each.getAsJsonObject().get("giftFragmentsShopId").getAsLong() == shopId) {
                    JsonObject bag = new JsonObject();
                    bag.addProperty("bagId", shop.getKey());
                    return new JsonObject[]{bag, each.getAsJsonObject()};
                }
            }
        }
        throw new Backend.Failure("兑换项不存在");
    }
}
