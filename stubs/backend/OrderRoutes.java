// Part of the backend stand-in (see Backend): the summon home's entries, chat orders (召唤 type 0,
// 小酒馆 1, 语音召唤 2) and their replies, the users' cards, and the daily counts the server keeps
// (replies a user may still take today). An order costs a card of its kind or 6 diamonds; a reply
// (and its photo, as a photo message) is relayed to the order's owner through the IM stand-in.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.my.BagCardBean;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderRoutes {

    /** The home entries (the operator's catalogue), as HomeLayoutBean JSON. */
    private static final JsonArray HOME_LAYOUT = new JsonArray();
    /** Replies of each kind a user may take a day (the count resets at 6 o'clock). */
    public static int dailyReplies = 5;
    static final int ORDER_PRICE = 6;
    private static final Gson GSON = new Gson();
    /** Card kind spent on an order of each type: summon 2, pub 4, voice 5. */
    private static final int[] CARD_OF_TYPE = {2, 4, 5};

    private static final Map<String, List<CardBean>> CARDS = new ConcurrentHashMap<>();
    /** cardId -> the card's name in the bag. */
    private static final Map<String, String> CARD_NAMES = new ConcurrentHashMap<>();
    private static final List<Order> ORDERS = new ArrayList<>();
    /** userId + day + type -> replies taken. */
    private static final Map<String, Integer> TAKEN = new ConcurrentHashMap<>();

    private static final class Order {
        long id;
        String ownerId;
        int type;
        String typeName;
        String text;
        long endTime;
        int replyCount;
        final Set<String> handledBy = new HashSet<>();
        final Set<String> acceptedBy = new HashSet<>();
    }

    /** Adds a home row (layout type 2) with one entry; chat types take the row's title as name. */
    public static void addHomeEntry(String title, int entryType, int chatTypeId, String... topics) {
        JsonObject entry = new JsonObject();
        entry.addProperty("entryType", entryType);
        entry.addProperty("chatTypeId", chatTypeId);
        entry.addProperty("background", "");
        JsonArray topicList = new JsonArray();
        for (String topic : topics) {
            JsonObject item = new JsonObject();
            item.addProperty("chatTopicId", String.valueOf(topicList.size() + 1));
            item.addProperty("name", topic);
            topicList.add(item);
        }
        entry.add("chatTopicList", topicList);
        addHomeRow(title, entry);
    }

    /**
     * Adds a home row with a home-chat entry (entry type 9) offering summons of these chat types
     * (the app's dialog shows four), named by the row's title.
     */
    public static void addHomeChatEntry(String title, int... chatTypeIds) {
        JsonObject entry = new JsonObject();
        entry.addProperty("entryType", 9);
        entry.addProperty("chatTypeId", 0);
        entry.addProperty("background", "");
        JsonArray chatTypes = new JsonArray();
        for (int chatTypeId : chatTypeIds) {
            JsonObject chatType = new JsonObject();
            chatType.addProperty("entryType", 1);
            chatType.addProperty("chatTypeId", chatTypeId);
            chatType.addProperty("background", "");
            chatType.add("chatTopicList", new JsonArray());
            chatTypes.add(chatType);
        }
        entry.add("chatTypeList", chatTypes);
        addHomeRow(title, entry);
    }

    private static void addHomeRow(String title, JsonObject entry) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("layoutType", 2);
        row.add("entries", new JsonArray());
        row.getAsJsonArray("entries").add(entry);
        synchronized (HOME_LAYOUT) {
            HOME_LAYOUT.add(row);
        }
    }

    /** The operator gives a user a card of a kind (1 talk, 2 summon, 3 post, 4 pub, 5 voice), valid a day. */
    public static synchronized String grantCard(String userId, int type) {
        return grantCard(userId, type, new String[]{"", "聊天卡", "召唤卡", "动态卡", "酒馆卡", "语音卡"}[type]);
    }

    /** Gives a user a card of a kind under the name it was won or bought by, valid a day. */
    static synchronized String grantCard(String userId, int type, String name) {
        JsonObject card = new JsonObject();
        card.addProperty("cardId", UUID.randomUUID().toString());
        card.addProperty("type", type);
        card.addProperty("expireTimestamp", System.currentTimeMillis() + 24 * 3600_000L);
        CARDS.computeIfAbsent(userId, id -> new ArrayList<>()).add(GSON.fromJson(card, CardBean.class));
        CARD_NAMES.put(card.get("cardId").getAsString(), name);
        return card.get("cardId").getAsString();
    }

    /** Spends the user's card cardId if it is valid and of the kind; false otherwise. */
    static synchronized boolean useCard(String userId, String cardId, int type) {
        for (CardBean card : cards(userId)) {
            if (card.getCardId().equals(cardId) && card.getType() == type) {
                return CARDS.get(userId).remove(card);
            }
        }
        return false;
    }

    /** The user's cards still valid. */
    static synchronized List<CardBean> cards(String userId) {
        List<CardBean> list = CARDS.computeIfAbsent(userId, id -> new ArrayList<>());
        list.removeIf(card -> card.getExpireTimestamp() < System.currentTimeMillis());
        return new ArrayList<>(list);
    }

    /**
     * Adds what the user's own data (users/v6) carries for order taking: the voice skill check
     * (none submitted: status 0) and the counts of today.
     */
    static void addOwnData(JsonObject user, JsonObject data) {
        String[] names = {"ChatOrder", "PubOrder", "VoiceOrder"};
        for (int type = 0; type < 3; type++) {
            int taken = TAKEN.getOrDefault(takenKey(user, type), 0);
            data.addProperty("todayTotalReply" + names[type] + "Count", dailyReplies);
            data.addProperty("todayRemainReply" + names[type] + "Count", Math.max(0, dailyReplies - taken));
        }
        AccostRoutes.addTodayCounts(user, data);
    }

    static int repliesToday(JsonObject user) {
        int count = 0;
        for (int type = 0; type < 3; type++) {
            count += TAKEN.getOrDefault(takenKey(user, type), 0);
        }
        return count;
    }

    private static String takenKey(JsonObject user, int type) {
        return user.get("userId").getAsString() + "/" + LocalDateTime.now().minusHours(6).toLocalDate() + "/" + type;
    }

    static void register(Backend backend) {
        Users users = backend.users;
        if (!AppRoutes.VERSION.has("chatOrderMinutes")) {
            // how long an order is open to replies, in minutes
            AppRoutes.VERSION.addProperty("chatOrderMinutes", 5);
        }
        backend.route("GET", "chatTypes/homeLayout", call -> {
            synchronized (HOME_LAYOUT) {
                return backend.gson.fromJson(HOME_LAYOUT, HomeLayoutBean[].class);
            }
        });
        backend.route("GET", "users/todayIncome", call -> {
            // what the user earned today: the sum of the day's income records (MyWalletRoutes.earn)
            JsonObject user = users.session(call);
            java.math.BigDecimal income = java.math.BigDecimal.ZERO;
            for (JsonObject record : new ArrayList<>(MyWalletRoutes.INCOME.getOrDefault(user.get("userId").getAsString(), new ArrayList<>()))) {
                if (record.get("date").getAsString().equals(LocalDate.now().toString())) {
                    income = income.add(record.get("diamond").getAsBigDecimal());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("todayIncome", income.stripTrailingZeros().toPlainString());
            return GSON.fromJson(data, IncomeBean.class);
        });
        backend.route("GET", "cards/vaild", call -> cards(users.session(call).get("userId").getAsString()));
        backend.route("GET", "cards/getCardList", call -> {
            // the bag: the user's valid cards by kind and name, with their count and nearest expiry
            Map<String, JsonObject> bag = new java.util.LinkedHashMap<>();
            for (CardBean card : cards(users.session(call).get("userId").getAsString())) {
                String name = CARD_NAMES.get(card.getCardId());
                JsonObject item = bag.computeIfAbsent(card.getType() + "/" + name, key -> new JsonObject());
                item.addProperty("type", card.getType());
                item.addProperty("name", name);
                item.addProperty("number", item.has("number") ? item.get("number").getAsLong() + 1 : 1);
                item.addProperty("expireTimestamp", item.has("expireTimestamp")
                        ? Math.min(item.get("expireTimestamp").getAsLong(), card.getExpireTimestamp()) : card.getExpireTimestamp());
            }
            return GSON.fromJson(GSON.toJsonTree(bag.values()), BagCardBean[].class);
        });
        backend.route("POST", "chatOrders", call -> {
            JsonObject user = users.session(call);
            String userId = user.get("userId").getAsString();
            int type = (int) call.longParam("type", 0);
            String text = call.required("chatTopicName");
            if (type < 0 || type > 2) {
                throw new Backend.Failure("类型错误");
            }
            Order order = new Order();
            String cardId = call.param("cardId");
            if (cardId != null && !cardId.isEmpty()) {
                if (!useCard(userId, cardId, CARD_OF_TYPE[type])) {
                    throw new Backend.Failure("卡券无效");
                }
            } else {
                MyWalletRoutes.spend(user, ORDER_PRICE, "召唤");
            }
            order.ownerId = userId;
            order.type = type;
            order.text = text;
            order.typeName = chatTypeName(call.param("chatTypeId"));
            order.endTime = System.currentTimeMillis() + AppRoutes.VERSION.get("chatOrderMinutes").getAsLong() * 60_000L;
            synchronized (ORDERS) {
                order.id = ORDERS.size() + 1;
                ORDERS.add(order);
            }
            return bean(order);
        });
        backend.route("GET", "chatOrders/ongoing", call -> {
            String userId = users.session(call).get("userId").getAsString();
            int type = (int) call.longParam("type", 0);
            synchronized (ORDERS) {
                for (int i = ORDERS.size() - 1; i >= 0; i--) {
                    Order order = ORDERS.get(i);
                    if (order.ownerId.equals(userId) && order.type == type && isOpen(order)) {
                        return bean(order);
                    }
                }
            }
            return null;
        });
        backend.route("GET", "chatOrders", call -> {
            JsonObject user = users.session(call);
            String userId = user.get("userId").getAsString();
            List<ChatOrderBean> list = new ArrayList<>();
            synchronized (ORDERS) {
                for (Order order : ORDERS) {
                    JsonObject owner = users.get(order.ownerId);
                    if (isOpen(order) && !order.handledBy.contains(userId)
                            && owner.get("sex").getAsInt() != user.get("sex").getAsInt()) {
                        list.add(bean(order));
                    }
                }
            }
            return list;
        });
        backend.route("POST", "chatOrders/ignore", call -> {
            Order order = order(call);
            synchronized (ORDERS) {
                order.handledBy.add(users.session(call).get("userId").getAsString());
            }
            return bean(order);
        });
        backend.route("POST", "chatOrders/accept", call -> {
            JsonObject user = users.session(call);
            Order order = order(call);
            synchronized (ORDERS) {
                if (!isOpen(order)) {
                    throw new Backend.Failure("来晚了，单子被抢走啦~");
                }
                String key = takenKey(user, order.type);
                if (TAKEN.getOrDefault(key, 0) >= dailyReplies) {
                    throw new Backend.Failure("今日接单次数已用完");
                }
                TAKEN.merge(key, 1, Integer::sum);
                order.handledBy.add(user.get("userId").getAsString());
                order.acceptedBy.add(user.get("userId").getAsString());
            }
            return null;
        });
        backend.route("POST", "chatReplys", call -> {
            JsonObject user = users.session(call);
            String userId = user.get("userId").getAsString();
            Order order = order(call);
            synchronized (ORDERS) {
                if (!order.acceptedBy.remove(userId)) {
                    throw new Backend.Failure("请先接单");
                }
                if (System.currentTimeMillis() > order.endTime) {
                    throw new Backend.Failure("回复超时");
                }
                order.replyCount++;
            }
            relay(user, order.ownerId, call.param("easemobContent"));
            String photo = call.param("photo");
            if (photo != null && !photo.isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("message_type", "image");
                image.addProperty("chat_order_type", String.valueOf(order.type));
                image.addProperty("send_time", String.valueOf(System.currentTimeMillis()));
                image.add("message_content", GSON.toJsonTree(Map.of("url", photo, "online", "0")));
                relay(user, order.ownerId, image.toString());
            }
            if (order.type == 1) {
                PubRoutes.open(order.id, order.ownerId, userId);
            }
            return null;
        });
    }

    /**
     * Delivers an IM message (the JSON the app builds) from user to the user toId, with the
     * sender's card (message_userinfo) and the pair's intimacy the receiving app reads, as the server adds them.
     * A greeting or a summon reply reaches only the receiver (the app tells her a greeting shows in her
     * messages once he answers).
     */
    static void relay(JsonObject user, String toId, String content) {
        relay(user, toId, content, false);
    }

    /** As above; synced, the sender's devices get their copy too (a gift, an ask: the app adds no row of its own). */
    static void relay(JsonObject user, String toId, String content, boolean synced) {
        if (content == null) {
            return;
        }
        JsonObject message = GSON.fromJson(content, JsonObject.class);
        if (!message.has("message_userinfo")) {
            JsonObject sender = new JsonObject();
            for (String key : new String[]{"userId", "nickname", "sex", "avatar", "vip"}) {
                sender.addProperty(key, user.has(key) && !user.get(key).isJsonNull() ? user.get(key).getAsString() : "");
            }
            sender.addProperty("charmLevel", user.has("charmLevel") ? user.get("charmLevel").getAsString() : "0");
            message.addProperty("message_userinfo", sender.toString());
        }
        message.addProperty("intimacy", String.valueOf(ChatRoutes.INTIMACY.getOrDefault(ProfileRoutes.pair(user.get("userId").getAsString(), toId), 0.0)));
        byte[] data = message.toString().getBytes(StandardCharsets.UTF_8);
        if (synced) {
            V2TIMManager.getInstance().sendFromServer("co.user." + user.get("userId").getAsString(), "co.user." + toId, data);
        } else {
            V2TIMManager.getInstance().deliverFromPeer("co.user." + user.get("userId").getAsString(), "co.user." + toId, data);
        }
    }

    private static boolean isOpen(Order order) {
        return order.replyCount < 5 && System.currentTimeMillis() <= order.endTime;
    }

    private static Order order(Backend.Call call) throws Backend.Failure {
        long id = call.longParam("chatOrderId", 0);
        synchronized (ORDERS) {
            if (id < 1 || id > ORDERS.size()) {
                throw new Backend.Failure("订单不存在");
            }
            return ORDERS.get((int) id - 1);
        }
    }

    /** A chat type is named by the title of the home row that holds an entry (or sub-entry) of its id. */
    private static String chatTypeName(String chatTypeId) {
        synchronized (HOME_LAYOUT) {
            for (JsonElement row : HOME_LAYOUT) {
                if (hasChatType(row.getAsJsonObject().getAsJsonArray("entries"), chatTypeId)) {
                    return row.getAsJsonObject().get("title").getAsString();
                }
            }
        }
        return "";
    }

    private static boolean hasChatType(JsonArray entries, String chatTypeId) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("chatTypeId").getAsString().equals(chatTypeId)
                    || entry.has("chatTypeList") && hasChatType(entry.getAsJsonArray("chatTypeList"), chatTypeId)) {
                return true;
            }
        }
        return false;
    }

    private static ChatOrderBean bean(Order order) {
        JsonObject bean = new JsonObject();
        bean.addProperty("chatOrderId", order.id);
        bean.addProperty("type", order.type);
        bean.addProperty("chatTopicName", order.text);
        bean.addProperty("chatTypeName", order.typeName);
        bean.addProperty("endTime", order.endTime);
        bean.addProperty("replyCount", order.replyCount);
        return GSON.fromJson(bean, ChatOrderBean.class);
    }
}
