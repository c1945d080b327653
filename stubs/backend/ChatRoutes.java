// Part of the backend stand-in (see Backend): one-to-one chat and the voice/video call routes. A
// man pays for each message (the setting talkMessagePrice) and for each minute of a call (the
// woman's voicePrice / videoPrice) from his assetDiamond, so a new man (no diamonds, no cards) is
// refused with "余额不足"; a woman's message is free. Intimacy between two users grows with each
// message. Messages and call signals are relayed to the peer through the IM stand-in.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.club.AgoraData;
import com.norviza.clubprogram.entiy.community.VoiceData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;
import com.tencent.imsdk.v2.V2TIMManager;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatRoutes {

    /** Intimacy of each pair of users, by "smallerId:largerId". */
    static final Map<String, Double> INTIMACY = new ConcurrentHashMap<>();
    /** Voice orders by order number: payer, target, order number, voice id, whether it is over. */
    static final Map<String, JsonObject> VOICE_ORDERS = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        Users users = backend.users;
        Gson gson = backend.gson;
        if (!AppRoutes.VERSION.has("talkMessagePrice")) {
            AppRoutes.VERSION.addProperty("talkMessagePrice", 10);
            AppRoutes.VERSION.add("intimacyConfig", JsonParser.parseString(
                    "{\"becomeFriendValue\":100,\"becomeCloseFriendValue\":1000,\"voiceMsgUnlockValue\":10,"
                            + "\"imageMsgUnlockValue\":20,\"videoMsgUnlockValue\":50,\"overrideMinVip\":5}"));
            AppRoutes.VERSION.addProperty("systemNotificationBarContent", "{\"isPmSystemNotificationOpen\":0}");
        }
        registerCalls(backend);
        backend.route("POST", "pms/pmAndEasemob", call -> {
            JsonObject me = users.session(call);
            JsonObject peer = peer(users, call.required("targetUserId"));
            if (sex(me) == sex(peer)) {
                throw new Backend.Failure("同性之间无法发送消息");
            }
            MessageRoutes.checkRelation(me, peer);
            if (ProfileRoutes.BLACKLISTS.getOrDefault(peer.get("userId").getAsString(), Set.of()).contains(me.get("userId").getAsString())) {
                throw new Backend.Failure("对方已将你拉黑");
            }
            // a man pays in diamonds, unless the talk card his app sends pays for the message
            if (sex(me) == 1 && !OrderRoutes.useCard(me.get("userId").getAsString(), call.param("cardId"), 1)) {
                MyWalletRoutes.spend(me, AppRoutes.VERSION.get("talkMessagePrice").getAsLong(), "私信");
                MyWalletRoutes.earn(peer, AppRoutes.VERSION.get("talkMessagePrice").getAsLong(), "私信");
            }
            ProfileRoutes.wrote(me, peer);
            double intimacy = addIntimacy(me, peer, 1);
            relay(gson, me, peer, call.required("easemobContent"), intimacy);
            return gson.fromJson("{\"intimacy\":" + intimacy + ",\"useAccost\":0}", MessageResultBean.class);
        });
    }

    /** The order of the two users (either paying) that is not over yet, or null. */
    static JsonObject openOrder(Map<String, JsonObject> orders, String me, String peer) {
        for (JsonObject order : orders.values()) {
            String payer = order.get("payer").getAsString();
            String target = order.get("target").getAsString();
            if (!order.has("over") && (payer.equals(me) && target.equals(peer) || payer.equals(peer) && target.equals(me))) {
                return order;
            }
        }
        return null;
    }

    /**
     * The call routes. A token request that carries an invite opens a new channel and relays the
     * invite (with the channel) to the callee; one without joins the channel named. The man asks
     * for his token only with a minute of the woman's price in hand; per-minute billing (PUT voices)
     * takes it. Call signals are relayed as IM cmd messages.
     */
    static void registerCalls(Backend backend) {
        Users users = backend.users;
        Backend.Route token = call -> {
            JsonObject me = users.session(call);
            JsonObject peer = peer(users, call.required("targetUserId"));
            if (sex(me) == 1) {
                afford(me, minutePrice(call, peer, call.path.startsWith("video") ? "videoPrice" : "voicePrice"));
            }
            String channel = call.param("channelName");
            String invite = call.param("easemobContent");
            if (invite != null && !invite.isEmpty()) {
                channel = "ch_" + UUID.randomUUID().toString().replace("-", "");
                JsonObject content = JsonParser.parseString(invite).getAsJsonObject().getAsJsonObject("message_content");
                content.addProperty("channelName", channel);
                signal(me, peer, content);
            } else if (channel == null || channel.isEmpty()) {
                throw new Backend.Failure("缺少参数 channelName");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", UUID.randomUUID().toString());
            data.addProperty("uid", Integer.parseInt(me.get("userId").getAsString()));
            data.addProperty("channelName", channel);
            return backend.gson.fromJson(data, AgoraData.class);
        };
        backend.route("GET", "voices/buildTokenWithUserAccount", token);
        backend.route("GET", "videoorders/buildToken", token);
        backend.route("POST", "messageForward/rtcCallWithAgora", call -> {
            JsonObject me = users.session(call);
            signal(me, peer(users, call.required("targetUserId")), JsonParser.parseString(call.bodyText()).getAsJsonObject());
            return null;
        });
        backend.route("PUT", "voices", call -> {
            JsonObject me = users.session(call);
            JsonObject peer = peer(users, call.required("targetUserId"));
            long price = minutePrice(call, peer, "voicePrice");
            MyWalletRoutes.spend(me, price, "语音通话");
            MyWalletRoutes.earn(peer, price, "语音通话");
            RankRoutes.gameMinute(call, peer);
            String orderNum = call.param("orderNum");
            JsonObject order = orderNum == null ? null : VOICE_ORDERS.get(orderNum);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("orderNum", UUID.randomUUID().toString().replace("-", ""));
                order.addProperty("voiceId", String.valueOf(VOICE_ORDERS.size() + 1));
                order.addProperty("payer", me.get("userId").getAsString());
                order.addProperty("target", peer.get("userId").getAsString());
                VOICE_ORDERS.put(order.get("orderNum").getAsString(), order);
            }
            return backend.gson.fromJson(order, VoiceData.class);
        });
        backend.route("GET", "voices/inProcess", call -> {
            JsonObject order = openOrder(VOICE_ORDERS, users.session(call).get("userId").getAsString(), call.required("targetUserId"));
            return order == null ? new VoiceOrderData() : backend.gson.fromJson("{\"voiceOrder\":" + order + "}", VoiceOrderData.class);
        });
        backend.route("PUT", "voices/over", call -> {
            users.session(call);
            JsonObject order = VOICE_ORDERS.get(call.required("orderNum"));
            if (order == null || order.has("over")) {
                throw new Backend.Failure("订单已结束");
            }
            order.addProperty("over", true);
            return null;
        });
    }

    /** A minute of the call: a game call (gameId) costs the game's price, as its screens show; else her price. */
    static long minutePrice(Backend.Call call, JsonObject woman, String field) {
        JsonObject game = GameRoutes.GAMES.get(call.longParam("gameId", 0));
        return game != null ? game.get("voicePrice").getAsLong() : price(woman, field);
    }

    /** The woman's price per minute, as her account says (Users.create sets the default). */
    static long price(JsonObject woman, String field) {
        return new BigDecimal(woman.get(field).getAsString()).longValue();
    }

    /** Sends a call signal as an IM cmd message. */
    static void signal(JsonObject from, JsonObject to, JsonObject content) {
        JsonObject message = new JsonObject();
        message.addProperty("message_type", "cmd");
        message.add("message_content", content);
        V2TIMManager.getInstance().deliverFromPeer("co.user." + from.get("userId").getAsString(),
                "co.user." + to.get("userId").getAsString(), message.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject peer(Users users, String userId) throws Backend.Failure {
        JsonObject peer = users.get(userId.replace("co.user.", ""));
        if (peer == null) {
            throw new Backend.Failure("用户不存在");
        }
        return peer;
    }

    static int sex(JsonObject user) {
        return user.get("sex").getAsInt();
    }

    /** Refuses when the user has less than price diamonds. */
    static void afford(JsonObject user, long price) throws Backend.Failure {
        if (new BigDecimal(user.get("assetDiamond").getAsString()).compareTo(BigDecimal.valueOf(price)) < 0) {
            throw new Backend.Failure("余额不足");
        }
    }

    static double addIntimacy(JsonObject a, JsonObject b, double amount) {
        String ida = a.get("userId").getAsString();
        String idb = b.get("userId").getAsString();
        String key = ida.compareTo(idb) < 0 ? ida + ":" + idb : idb + ":" + ida;
        return INTIMACY.merge(key, amount, Double::sum);
    }

    /**
     * Sends the app's IM content from one user to the other (the sender's devices get their copy),
     * with what the server adds: the sender's card, the send time and the pair's intimacy.
     */
    static void relay(Gson gson, JsonObject from, JsonObject to, String content, double intimacy) {
        JsonObject message = JsonParser.parseString(content).getAsJsonObject();
        EaseUser card = new EaseUser(from.get("userId").getAsString(), from.get("nickname").getAsString(),
                from.get("sex").getAsString(), from.has("avatar") ? from.get("avatar").getAsString() : "",
                from.get("vip").getAsString(), from.has("charmLevel") ? from.get("charmLevel").getAsString() : "0", "0");
        message.addProperty("message_userinfo", gson.toJson(card));
        message.addProperty("send_time", String.valueOf(System.currentTimeMillis()));
        message.addProperty("intimacy", String.valueOf(intimacy));
        V2TIMManager.getInstance().sendFromServer("co.user." + from.get("userId").getAsString(),
                "co.user." + to.get("userId").getAsString(), message.toString().getBytes(StandardCharsets.UTF_8));
    }
}
