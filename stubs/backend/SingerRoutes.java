// Part of the backend stand-in (see Backend): singers and song orders. A user applies as a singer
// with a song (singerStatus 1); the operator's review (review) approves (2) or refuses (3) it. An
// approved singer opens song orders at a price among the settings' options (PRICE_OPTIONS) for her
// charm value. An orderer pays the price when ordering (status 1, to be accepted within 24 hours);
// the singer accepts with her recording (2: her income at the settings' share) or refuses (3: the
// orderer is refunded). Comments on a song order are kept with it, a reply (targetCommentId) served
// under the top-level comment it answers with its target; its author or the singer deletes a comment
// (its replies with it), the singer may delete (hide) the post. A gift to a song order (its singer
// receives it) or to a comment on it (its author) counts to that one's receiveDiamond, the sender's
// comment telling of it kept with the order, under that comment (giftTemplates/v6, target types 5
// and 6).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.IncomeConfigBean;
import com.norviza.clubprogram.entiy.MoneyValueBean;
import com.norviza.clubprogram.entiy.MySingerInfoBean;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.SongOrderDynamicData;
import com.norviza.clubprogram.entiy.SongOrderInBean;
import com.norviza.clubprogram.entiy.SongOrderOutBean;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class SingerRoutes {

    /** The song order prices a singer may set (server settings): charmValue needed, price in diamonds. */
    public static final JsonArray PRICE_OPTIONS = new JsonArray();
    /** Singers by userId (MySingerInfoBean JSON). */
    static final Map<String, JsonObject> SINGERS = new ConcurrentHashMap<>();
    /** Song orders by id: songOrderId, userId (orderer), singer, songName, price, status, times, receiveDiamond (gifts received). */
    static final Map<Long, JsonObject> ORDERS = new ConcurrentHashMap<>();
    /** Comments by song order, in the order written; a reply has the parentId of its top-level comment and its targetUserId. */
    static final Map<Long, List<JsonObject>> COMMENTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    static {
        int[][] options = {{0, 100}, {0, 200}, {1000, 500}};
        for (int[] option : options) {
            JsonObject each = new JsonObject();
            each.addProperty("charmValue", option[0]);
            each.addProperty("songOrderPrice", option[1]);
            PRICE_OPTIONS.add(each);
        }
    }

    /** The operator's review of a singer's application. */
    public static void review(String userId, boolean approved, String failReason) {
        JsonObject singer = SINGERS.get(userId);
        singer.addProperty("singerStatus", approved ? 2 : 3);
        singer.addProperty("failReason", approved ? "" : failReason);
        PubRoutes.notice(userId, approved ? "ETM_SingerApplySuccess" : "ETM_SingerApplyDeny", new JsonObject());
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "singers/info", call -> backend.gson.fromJson(singer(users.session(call)), MySingerInfoBean.class));
        backend.route("POST", "singers/apply", call -> {
            JsonObject singer = singer(users.session(call));
            if (singer.get("singerStatus").getAsInt() == 1 || singer.get("singerStatus").getAsInt() == 2) {
                throw new Backend.Failure("已提交申请");
            }
            singer.addProperty("singerStatus", 1);
            singer.addProperty("songName", call.required("songName"));
            singer.addProperty("songRecording", call.required("songRecording"));
            singer.addProperty("songList", call.param("songList"));
            return null;
        });
        backend.route("POST", "singers/updateIsSongOrder", call -> {
            approved(users.session(call)).addProperty("isSongOrder", (int) call.longParam("isSongOrder", 0));
            return null;
        });
        backend.route("POST", "singers/updateSongOrderPrice", call -> {
            JsonObject user = users.session(call);
            JsonObject singer = approved(user);
            long price = call.longParam("songOrderPrice", 0);
            for (JsonObject option : options(user)) {
                if (option.get("songOrderPrice").getAsLong() == price) {
                    singer.addProperty("songOrderPrice", price);
                    return null;
                }
            }
            throw new Backend.Failure("价格不可选");
        });
        backend.route("POST", "singers/updateSongRecording", call -> {
            JsonObject singer = approved(users.session(call));
            singer.addProperty("songName", call.required("songName"));
            singer.addProperty("songRecording", call.required("songRecording"));
            return null;
        });
        backend.route("POST", "singers/updateSongList", call -> {
            approved(users.session(call)).addProperty("songList", call.param("songList"));
            return null;
        });
        backend.route("GET", "singers/targetSingerInfo", call -> {
            users.session(call);
            JsonObject target = ChatRoutes.peer(users, call.required("targetUserId"));
            // only an approved singer has a singer card on her home page
            if (singer(target).get("singerStatus").getAsInt() != 2) {
                throw new Backend.Failure("对方不是歌手");
            }
            return backend.gson.fromJson(card(target, singer(target)), SingerInfoBean.class);
        });
        backend.route("GET", "incomePercents/list", call -> {
            List<IncomeConfigBean> list = new ArrayList<>();
            for (JsonObject option : options(users.session(call))) {
                list.add(backend.gson.fromJson(option, IncomeConfigBean.class));
            }
            return list;
        });
        backend.route("POST", "songorders/pub", call -> {
            JsonObject me = users.session(call);
            JsonObject target = ChatRoutes.peer(users, call.required("targetUserId"));
            JsonObject singer = singer(target);
            if (target == me || singer.get("singerStatus").getAsInt() != 2 || singer.get("isSongOrder").getAsInt() != 1) {
                throw new Backend.Failure("对方暂未开启点唱");
            }
            long price = singer.get("songOrderPrice").getAsLong();
            MyWalletRoutes.spend(me, price, "点歌");
            long now = System.currentTimeMillis();
            JsonObject order = new JsonObject();
            order.addProperty("songOrderId", NEXT_ID.getAndIncrement());
            order.addProperty("userId", me.get("userId").getAsString());
            order.addProperty("singer", target.get("userId").getAsString());
            order.addProperty("songName", call.required("songName"));
            order.addProperty("price", price);
            order.addProperty("status", 1);
            order.addProperty("gmtCreate", time(now));
            order.addProperty("acceptEndTime", time(now + 24 * 3600_000L));
            ORDERS.put(order.get("songOrderId").getAsLong(), order);
            PubRoutes.notice(target.get("userId").getAsString(), "redpoint_update", new JsonObject());
            return money(backend, me);
        });
        backend.route("GET", "songorders/receivedOrders", call -> orders(backend, call, "singer", SongOrderInBean.class));
        backend.route("GET", "songorders/pubedOrders", call -> orders(backend, call, "userId", SongOrderOutBean.class));
        backend.route("POST", "songorders/accept", call -> {
            JsonObject me = users.session(call);
            JsonObject order = waiting(me, call);
            order.addProperty("songRecording", call.required("songRecording"));
            order.addProperty("status", 2);
            MyWalletRoutes.earn(me, order.get("price").getAsLong(), "点歌");
            PubRoutes.notice(order.get("userId").getAsString(), "redpoint_update", new JsonObject());
            return money(backend, me);
        });
        backend.route("POST", "songorders/reject", call -> {
            JsonObject me = users.session(call);
            JsonObject order = waiting(me, call);
            order.addProperty("status", 3);
            MyWalletRoutes.refund(users.get(order.get("userId").getAsString()), order.get("price").getAsLong(), "点歌退款");
            return money(backend, me);
        });
        backend.route("GET", "songorders/detail", call -> {
            users.session(call);
            JsonObject order = ORDERS.get(call.longParam("songOrderId", 0));
            if (order == null || order.get("status").getAsInt() != 2 || order.has("hidden")) {
                throw new Backend.Failure("点唱不存在");
            }
            JsonObject singerUser = users.get(order.get("singer").getAsString());
            JsonObject detail = card(singerUser, singer(singerUser));
            detail.addProperty("songOrderId", order.get("songOrderId").getAsLong());
            detail.addProperty("songName", order.get("songName").getAsString());
            detail.addProperty("songRecording", order.get("songRecording").getAsString());
            detail.addProperty("orderNickname", users.get(order.get("userId").getAsString()).get("nickname").getAsString());
            detail.addProperty("receiveDiamond", order.has("receiveDiamond") ? order.get("receiveDiamond").getAsString() : "0");
            detail.addProperty("commentCount", COMMENTS.getOrDefault(order.get("songOrderId").getAsLong(), new ArrayList<>()).size());
            return backend.gson.fromJson(detail, SongOrderDynamicData.class);
        });
        // the singer deletes her sung order's post: its detail is gone, the order stays in the lists
        backend.route("POST", "songorders/hide", call -> {
            JsonObject order = ORDERS.get(call.longParam("songOrderId", 0));
            if (order == null || !order.get("singer").getAsString().equals(users.session(call).get("userId").getAsString())) {
                throw new Backend.Failure("点唱不存在");
            }
            order.addProperty("hidden", true);
            return null;
        });
        backend.route("GET", "songordercomments/list", call -> {
            users.session(call);
            List<SongOrderCommentData> list = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(COMMENTS.getOrDefault(call.longParam("songOrderId", 0), new ArrayList<>()));
            for (JsonObject comment : all) {
                if (!comment.has("parentId")) {
                    JsonObject view = view(backend, comment);
                    JsonArray replies = new JsonArray();
                    for (JsonObject reply : all) {
                        if (reply.has("parentId") && reply.get("parentId").getAsLong() == comment.get("commentId").getAsLong()) {
                            replies.add(view(backend, reply));
                        }
                    }
                    view.add("secondLevelComments", replies);
                    list.add(backend.gson.fromJson(view, SongOrderCommentData.class));
                }
            }
            return ProfileRoutes.page(list, (int) call.longParam("page", 1), 20);
        });
        backend.route("POST", "songordercomments/pubComment", call -> {
            JsonObject me = users.session(call);
            long songOrderId = call.longParam("songOrderId", 0);
            if (!ORDERS.containsKey(songOrderId)) {
                throw new Backend.Failure("点唱不存在");
            }
            JsonObject comment = comment(songOrderId, me, call.longParam("contentType", 1), call.param("content"), call.param("photo"),
                    commentById(call.longParam("targetCommentId", 0)));
            return backend.gson.fromJson("{\"commentData\":" + comment + "}", com.norviza.clubprogram.entiy.club.SongOrderGrabData.class);
        });
        backend.route("POST", "songordercomments/delete", call -> {
            String me = users.session(call).get("userId").getAsString();
            long commentId = call.longParam("commentId", 0);
            JsonObject comment = commentById(commentId);
            // its author or the song order's singer deletes a comment, and its replies with it
            if (comment != null && (comment.get("userId").getAsString().equals(me)
                    || ORDERS.get(comment.get("songOrderId").getAsLong()).get("singer").getAsString().equals(me))) {
                COMMENTS.get(comment.get("songOrderId").getAsLong()).removeIf(c -> c.get("commentId").getAsLong() == commentId
                        || c.has("parentId") && c.get("parentId").getAsLong() == commentId);
            }
            return null;
        });
        backend.route("POST", "redpoints/reset", call -> {
            redPoints(backend, users.session(call), call.required("type"));
            JsonObject point = new JsonObject();
            point.addProperty("type", call.required("type"));
            point.addProperty("count", 0);
            return backend.gson.fromJson(point, RedPointBean.class);
        });
    }

    /**
     * The user's red points by the types the app reads: the singer's orders waiting for her (status
     * 1) and the orderer's accepted ones (2), each counted until a reset of its type marks it seen.
     */
    static List<RedPointBean> redPoints(Backend backend, JsonObject user, String reset) {
        List<RedPointBean> list = new ArrayList<>();
        for (int status = 1; status <= 2; status++) {
            String type = status == 1 ? "received_song_order:wait_for_accept" : "pubed_song_order:bean_accept";
            int count = 0;
            for (JsonObject order : new ArrayList<>(ORDERS.values())) {
                if (order.get(status == 1 ? "singer" : "userId").getAsString().equals(user.get("userId").getAsString())
                        && order.get("status").getAsInt() == status && !order.has(type)) {
                    if (type.equals(reset)) {
                        order.addProperty(type, true);
                    } else {
                        count++;
                    }
                }
            }
            list.add(backend.gson.fromJson("{\"type\":\"" + type + "\",\"count\":" + count + "}", RedPointBean.class));
        }
        return list;
    }

    /** Keeps the user's comment with the song order, with no gifts received yet; a reply to a comment, replied, goes under its top-level comment. */
    private static JsonObject comment(long songOrderId, JsonObject user, long contentType, String content, String photo, JsonObject replied) {
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", NEXT_ID.getAndIncrement());
        comment.addProperty("songOrderId", songOrderId);
        comment.addProperty("userId", user.get("userId").getAsString());
        comment.addProperty("contentType", contentType);
        comment.addProperty("content", content);
        comment.addProperty("photo", photo);
        comment.addProperty("receiveDiamond", 0);
        comment.addProperty("commentType", 1);
        if (replied != null) {
            comment.add("parentId", replied.has("parentId") ? replied.get("parentId") : replied.get("commentId"));
            comment.add("targetUserId", replied.get("userId"));
        }
        COMMENTS.computeIfAbsent(songOrderId, k -> Collections.synchronizedList(new ArrayList<>())).add(comment);
        return comment;
    }

    /** A comment as songordercomments/list serves it: with its author's userBox (and a reply's target's nickname). */
    private static JsonObject view(Backend backend, JsonObject comment) {
        JsonObject view = comment.deepCopy();
        view.add("userBox", backend.gson.toJsonTree(backend.users.publicInfo(backend.users.get(comment.get("userId").getAsString()))));
        if (comment.has("targetUserId")) {
            view.add("targetNickname", backend.users.get(comment.get("targetUserId").getAsString()).get("nickname"));
        }
        return view;
    }

    /** What a gift of target type 5 (a song order: its singer receives it) or 6 (a comment on one: its author) goes to. */
    static JsonObject giftTarget(long targetType, long targetId) throws Backend.Failure {
        JsonObject target = targetType == 5 ? ORDERS.get(targetId) : commentById(targetId);
        if (target == null) {
            throw new Backend.Failure("点唱不存在");
        }
        return target;
    }

    /** The comment on a song order whose commentId is given, or null. */
    private static JsonObject commentById(long commentId) {
        return COMMENTS.values().stream().flatMap(comments -> new ArrayList<>(comments).stream())
                .filter(comment -> comment.get("commentId").getAsLong() == commentId).findFirst().orElse(null);
    }

    /** Counts a gift's diamonds to its target (giftTarget); the sender's comment telling of it, content, is kept with the song order (under a comment given to) and answered as the list serves it. */
    static synchronized JsonObject gifted(Backend backend, JsonObject sender, JsonObject target, String content, long diamonds) {
        target.addProperty("receiveDiamond", (target.has("receiveDiamond") ? target.get("receiveDiamond").getAsLong() : 0) + diamonds);
        return view(backend, comment(target.get("songOrderId").getAsLong(), sender, 1, content, null, target.has("commentId") ? target : null));
    }

    /** The user's singer record (singerStatus 0 until she applies). */
    static JsonObject singer(JsonObject user) {
        return SINGERS.computeIfAbsent(user.get("userId").getAsString(), k -> {
            JsonObject singer = new JsonObject();
            singer.addProperty("singerStatus", 0);
            singer.addProperty("isSongOrder", 0);
            singer.addProperty("singerLevel", 1);
            singer.addProperty("songOrderPrice", PRICE_OPTIONS.get(0).getAsJsonObject().get("songOrderPrice").getAsInt());
            return singer;
        });
    }

    private static JsonObject approved(JsonObject user) throws Backend.Failure {
        JsonObject singer = singer(user);
        if (singer.get("singerStatus").getAsInt() != 2) {
            throw new Backend.Failure("请先成为歌手");
        }
        return singer;
    }

    private static List<JsonObject> options(JsonObject user) {
        long charm = user.has("newCharmValue") ? user.get("newCharmValue").getAsLong() : 0;
        List<JsonObject> list = new ArrayList<>();
        for (com.google.gson.JsonElement option : PRICE_OPTIONS) {
            if (option.getAsJsonObject().get("charmValue").getAsLong() <= charm) {
                list.add(option.getAsJsonObject());
            }
        }
        return list;
    }

    /** A singer as others see her: the user's card with her singer record and accepted orders. */
    private static JsonObject card(JsonObject user, JsonObject singer) {
        JsonObject card = singer.deepCopy();
        for (String key : new String[]{"userId", "nickname", "avatar", "sex", "vip"}) {
            card.add(key, user.get(key));
        }
        int times = 0;
        for (JsonObject order : new ArrayList<>(ORDERS.values())) {
            times += order.get("singer").getAsString().equals(user.get("userId").getAsString()) && order.get("status").getAsInt() == 2 ? 1 : 0;
        }
        card.addProperty("orderTimes", times);
        return card;
    }

    /** The caller's song orders of one status, as singer (with the orderer) or orderer (with the singer). */
    private static <T> List<T> orders(Backend backend, Backend.Call call, String side, Class<T> type) throws Backend.Failure {
        String me = backend.users.session(call).get("userId").getAsString();
        List<T> list = new ArrayList<>();
        for (JsonObject order : new ArrayList<>(ORDERS.values())) {
            if (order.get(side).getAsString().equals(me) && order.get("status").getAsLong() == call.longParam("status", 1)) {
                JsonObject view = order.deepCopy();
                boolean asSinger = side.equals("singer");
                JsonObject other = backend.users.get(order.get(asSinger ? "userId" : "singer").getAsString());
                String prefix = asSinger ? "" : "singer";
                for (String key : new String[]{"userId", "nickname", "avatar", "sex", "vip"}) {
                    view.add(asSinger ? key : prefix + Character.toUpperCase(key.charAt(0)) + key.substring(1), other.get(key));
                }
                view.addProperty(asSinger ? "charmLevel" : "singerCharmLevel", other.has("charmLevel") ? other.get("charmLevel").getAsLong() : 0);
                if (!asSinger) {
                    view.addProperty("singerLevel", singer(other).get("singerLevel").getAsLong());
                }
                list.add(0, backend.gson.fromJson(view, type));
            }
        }
        return ProfileRoutes.page(list, (int) call.longParam("page", 1), 20);
    }

    /** The caller's song order named by songOrderId that waits for her answer. */
    private static JsonObject waiting(JsonObject me, Backend.Call call) throws Backend.Failure {
        JsonObject order = ORDERS.get(call.longParam("songOrderId", 0));
        if (order == null || !order.get("singer").getAsString().equals(me.get("userId").getAsString())) {
            throw new Backend.Failure("点唱不存在");
        }
        if (order.get("status").getAsInt() != 1) {
            throw new Backend.Failure("点唱已处理");
        }
        return order;
    }

    private static MoneyValueBean money(Backend backend, JsonObject user) {
        return backend.gson.fromJson("{\"assetDiamond\":\"" + user.get("assetDiamond").getAsString() + "\"}", MoneyValueBean.class);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
