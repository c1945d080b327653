// Part of the backend stand-in (see Backend): the pub (小酒馆) chat. A woman's reply to a man's pub
// order (OrderRoutes, chat order type 1) opens a pub between the two, where each is known to the
// other only by a pub id (above 18900000000, the app's pub account range) and a pub nickname.
// Messages are relayed between the pub ids through the IM stand-in (a man pays each like a chat
// message, her income); after openInviteTalkCount messages the man may send the identity-reveal
// invite with the invite gift (hers), which the woman accepts (both real ids revealed, the pub
// closes) or rejects. A pub gift (GiftRoutes) goes to the other of the pub.
// The server's notices (invite, accept, reject, quit) come as IM messages from "system_cmd". A
// user may give the other's pub id a remark.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.PubSkillResultBean;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PubRoutes {

    /** Server settings: messages before the reveal invite, the invite gift and its price. */
    public static int openInviteTalkCount = 2;
    public static String openInviteGiftName = "玫瑰";
    public static long openInviteGiftPrice = 20;
    /** Seconds the woman has to answer an invite. */
    static final long INVITE_SECONDS = 300;
    private static final long PUB_ID_BASE = 18900000000L;
    private static final Gson GSON = new Gson();
    private static final List<Pub> PUBS = new ArrayList<>();
    /** Remarks a user gave the other's pub id, by "userId:pubId". */
    private static final Map<String, String> REMARKS = new ConcurrentHashMap<>();

    /** A pub between a man and a woman from his order: the pub id of each, the talk and the reveal. */
    private static final class Pub {
        long chatOrderId;
        String manId;
        String womanId;
        long manPub;
        long womanPub;
        int talkCount;
        /** 0 none, 1 invited, 2 rejected, 3 accepted (identities revealed). */
        int inviteStatus;
        long invitedAt;
        boolean quit;

        boolean has(String userId) {
            return manId.equals(userId) || womanId.equals(userId);
        }

        String other(String userId) {
            return manId.equals(userId) ? womanId : manId;
        }

        long pubOf(String userId) {
            return manId.equals(userId) ? manPub : womanPub;
        }
    }

    /** Opens the pub of a woman's reply to a man's pub order (once per order and woman). */
    static void open(long chatOrderId, String manId, String womanId) {
        synchronized (PUBS) {
            for (Pub pub : PUBS) {
                if (pub.chatOrderId == chatOrderId && pub.womanId.equals(womanId)) {
                    return;
                }
            }
            Pub pub = new Pub();
            pub.chatOrderId = chatOrderId;
            pub.manId = manId;
            pub.womanId = womanId;
            pub.manPub = PUB_ID_BASE + 2 * PUBS.size() + 1;
            pub.womanPub = PUB_ID_BASE + 2 * PUBS.size() + 2;
            PUBS.add(pub);
        }
    }

    /** The caller's pub with target (the other's pub id, or real id with the order), newest first. */
    private static Pub pub(String me, Backend.Call call) throws Backend.Failure {
        return pub(me, call, "targetUserId");
    }

    private static Pub pub(String me, Backend.Call call, String param) throws Backend.Failure {
        String target = call.required(param).replace("co.user.", "");
        long chatOrderId = call.longParam("chatOrderId", 0);
        synchronized (PUBS) {
            for (int i = PUBS.size() - 1; i >= 0; i--) {
                Pub pub = PUBS.get(i);
                String other = pub.has(me) ? pub.other(me) : null;
                if (other != null && (target.equals(String.valueOf(pub.pubOf(other)))
                        || target.equals(other) && (chatOrderId == 0 || chatOrderId == pub.chatOrderId))) {
                    return pub;
                }
            }
        }
        throw new Backend.Failure("小酒馆会话不存在");
    }

    private static String nickname(long pubId) {
        return "酒友" + pubId % 10000;
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "pubs/info", call -> {
            String me = users.session(call).get("userId").getAsString();
            Pub pub = pub(me, call);
            JsonObject info = new JsonObject();
            synchronized (PUBS) {
                String other = pub.other(me);
                info.addProperty("pubId", pub.chatOrderId);
                info.addProperty("userId", pub.pubOf(me));
                info.addProperty("userNickname", nickname(pub.pubOf(me)));
                info.addProperty("targetUserId", pub.pubOf(other));
                info.addProperty("targetUserNickname", nickname(pub.pubOf(other)));
                info.addProperty("targetUserAvatar", "");
                info.addProperty("targetUserRemark", REMARKS.getOrDefault(me + ":" + pub.pubOf(other), "null"));
                info.addProperty("targetSex", ChatRoutes.sex(users.get(other)));
                // the app holds the real id: its pub call signals it, its reveal sends it as a card
                info.addProperty("targetUserRealId", Long.parseLong(other));
                info.addProperty("targetVoiceOpen", users.get(other).has("isVoiceOpen") ? users.get(other).get("isVoiceOpen").getAsInt() : 0);
                info.addProperty("targetVoicePrice", String.valueOf(ChatRoutes.price(users.get(other), "voicePrice")));
                info.addProperty("voiceIncomePerMinute", users.get(me).get("voiceIncomePerMinute").getAsString());
                info.addProperty("talkCount", pub.talkCount);
                info.addProperty("deleted", pub.quit ? 1 : 0);
                info.addProperty("openInviteStatus", pub.inviteStatus);
                info.addProperty("openInviteTalkCount", openInviteTalkCount);
                info.addProperty("openInviteGiftName", openInviteGiftName);
                info.addProperty("openInviteGiftImage", "");
                info.addProperty("openInviteGiftPrice", String.valueOf(openInviteGiftPrice));
                info.addProperty("openInviteAcceptLeftSeconds",
                        Math.max(0, INVITE_SECONDS - (System.currentTimeMillis() - pub.invitedAt) / 1000));
            }
            return GSON.fromJson(info, PubUserInfoBean.class);
        });
        backend.route("POST", "pms/pubPmAndEasemob", call -> {
            JsonObject me = users.session(call);
            return send(users, me, pub(me.get("userId").getAsString(), call), call.required("easemobContent"));
        });
        // dice (skillTemplateId 5) and finger-guess (7) in a pub: sent as a message
        backend.route("POST", "skillTemplates/pub", call -> {
            JsonObject me = users.session(call);
            send(users, me, pub(me.get("userId").getAsString(), call), call.required("easemobContent"));
            return new PubSkillResultBean();
        });
        backend.route("POST", "pubs/sendOpenInvite", call -> {
            JsonObject me = users.session(call);
            String myId = me.get("userId").getAsString();
            Pub pub = pub(myId, call);
            synchronized (PUBS) {
                if (!pub.manId.equals(myId) || pub.quit || pub.inviteStatus == 1 || pub.inviteStatus == 3) {
                    throw new Backend.Failure("当前无法发起邀请");
                }
                if (pub.talkCount < openInviteTalkCount) {
                    throw new Backend.Failure("消息数达到" + openInviteTalkCount + "条后才能发起邀请");
                }
                MyWalletRoutes.spend(me, openInviteGiftPrice, "小酒馆揭晓邀请");
                MyWalletRoutes.earn(users.get(pub.womanId), openInviteGiftPrice, "送礼物");
                pub.inviteStatus = 1;
                pub.invitedAt = System.currentTimeMillis();
            }
            JsonObject content = new JsonObject();
            content.addProperty("gift_name", openInviteGiftName);
            content.addProperty("gift_price", String.valueOf(openInviteGiftPrice));
            content.addProperty("gift_image", "");
            content.addProperty("user_nickname", nickname(pub.manPub));
            content.addProperty("user_avatar", "");
            content.addProperty("pub_user_id", String.valueOf(pub.manPub));
            notice(pub.womanId, "pub_open_invite", content);
            return null;
        });
        backend.route("POST", "pubs/handleOpenInvite", call -> {
            String myId = users.session(call).get("userId").getAsString();
            Pub pub = pub(myId, call);
            boolean accept = call.longParam("type", 0) == 1;
            synchronized (PUBS) {
                if (!pub.womanId.equals(myId) || pub.inviteStatus != 1) {
                    throw new Backend.Failure("邀请已失效");
                }
                pub.inviteStatus = accept ? 3 : 2;
            }
            JsonObject content = new JsonObject();
            content.addProperty("from_pub_user_id", String.valueOf(pub.womanPub));
            if (accept) {
                content.addProperty("from_user_id", pub.womanId);
            }
            notice(pub.manId, accept ? "pub_open_accept" : "pub_open_reject", content);
            return null;
        });
        backend.route("POST", "remarks/pub", call -> {
            String myId = users.session(call).get("userId").getAsString();
            Pub pub = pub(myId, call);
            REMARKS.put(myId + ":" + pub.pubOf(pub.other(myId)), call.required("name"));
            return null;
        });
        backend.route("POST", "pubs/quit", call -> {
            String myId = users.session(call).get("userId").getAsString();
            Pub pub = pub(myId, call);
            synchronized (PUBS) {
                pub.quit = true;
            }
            JsonObject content = new JsonObject();
            content.addProperty("from_pub_user_id", String.valueOf(pub.pubOf(myId)));
            notice(pub.other(myId), "quit_pub", content);
            return null;
        });
    }

    /**
     * Relays the app's IM content from the sender's pub id to the other, with the sender's pub card
     * and the order; a man pays the message price. Answers the pub's talk count.
     */
    private static Integer send(Users users, JsonObject me, Pub pub, String content) throws Backend.Failure {
        String myId = me.get("userId").getAsString();
        synchronized (PUBS) {
            if (pub.quit) {
                throw new Backend.Failure("对方已退出小酒馆");
            }
            if (pub.inviteStatus == 3) {
                throw new Backend.Failure("双方身份已揭晓，请通过个人主页联系");
            }
            if (ChatRoutes.sex(me) == 1) {
                MyWalletRoutes.spend(me, AppRoutes.VERSION.get("talkMessagePrice").getAsLong(), "小酒馆私信");
                MyWalletRoutes.earn(users.get(pub.womanId), AppRoutes.VERSION.get("talkMessagePrice").getAsLong(), "私信");
            }
            pub.talkCount++;
        }
        relay(me, pub, content);
        return pub.talkCount;
    }

    /** A pub gift's receiver (giftTemplates/pub's targetId, the other's pub id): the other's real id. */
    static String other(JsonObject me, Backend.Call call) throws Backend.Failure {
        return pub(me.get("userId").getAsString(), call, "targetId").other(me.get("userId").getAsString());
    }

    /** Relays a pub gift's message, if any, in the pub. */
    static void relay(JsonObject me, Backend.Call call) throws Backend.Failure {
        if (call.param("easemobContent") != null) {
            relay(me, pub(me.get("userId").getAsString(), call, "targetId"), call.param("easemobContent"));
        }
    }

    private static void relay(JsonObject me, Pub pub, String content) {
        String myId = me.get("userId").getAsString();
        String myPub = String.valueOf(pub.pubOf(myId));
        String other = pub.other(myId);
        JsonObject message = JsonParser.parseString(content).getAsJsonObject();
        message.addProperty("message_userinfo", GSON.toJson(new EaseUser(myPub, nickname(pub.pubOf(myId)),
                me.get("sex").getAsString(), "", "0", "0", "0")));
        message.addProperty("send_time", String.valueOf(System.currentTimeMillis()));
        message.addProperty("is_pub_message", "1");
        message.addProperty("chatOrderId", String.valueOf(pub.chatOrderId));
        V2TIMManager.getInstance().sendFromServer("co.user." + myId, "co.user." + myPub,
                "co.user." + other, "co.user." + pub.pubOf(other), message.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A server notice to the user: an IM message from "system_cmd" with the action and its content. */
    static void notice(String userId, String action, JsonObject content) {
        JsonObject message = new JsonObject();
        message.addProperty("message_type", "system_cmd");
        message.addProperty("action", action);
        message.add("message_content", content);
        message.addProperty("send_time", String.valueOf(System.currentTimeMillis()));
        V2TIMManager.getInstance().deliverFromPeer("system_cmd", "co.user." + userId,
                message.toString().getBytes(StandardCharsets.UTF_8));
    }
}
