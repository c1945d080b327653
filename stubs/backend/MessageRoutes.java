// Part of the backend stand-in (see Backend): the message tab's routes (forward platforms, the
// anti-harassment switch, the customer-service page) and the chat's extras (dice and finger-guess,
// chat skills, wish lists, removing a relation). Dice and finger-guess results are relayed to the
// peer through the IM stand-in like a message (ChatRoutes.relay). A woman offers the chat skills
// of the operator's catalogue she has enabled; a wish is a gift of the catalogue (GiftRoutes) she
// asks for. Removing a relation clears the pair's intimacy, tells the peer (a "system_cmd" notice)
// and keeps the two from messaging for the setting deleteRelationBlockHours.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class MessageRoutes {

    /** The customer-service page (a server setting). */
    public static String customerServiceUrl = "https://app.chatclub.example/background/customer-service";
    /** The ways a woman may thank for a wish (a server setting). */
    public static final List<String> THANKS_WAYS = new ArrayList<>(Arrays.asList("语音感谢", "私信感谢", "专属昵称"));
    /** The chat skills catalogue (the operator's), as SkillData JSON without a user's settings. */
    private static final List<JsonObject> SKILLS = new ArrayList<>();
    /** Each user's skill settings: userId -> chatSkillId -> {isEnabled, voicePrice}. */
    private static final Map<String, Map<Long, JsonObject>> USER_SKILLS = new ConcurrentHashMap<>();
    /** Each user's wishes, as WishData JSON. */
    private static final Map<String, List<JsonObject>> WISHES = new ConcurrentHashMap<>();
    private static final AtomicLong WISH_IDS = new AtomicLong();
    /** Pairs ("smallerId:largerId") that removed their relation, with the time it was removed. */
    private static final Map<String, Long> REMOVED = new ConcurrentHashMap<>();

    /** The operator adds a chat skill to the catalogue; returns its id. */
    public static long addChatSkill(String name) {
        synchronized (SKILLS) {
            JsonObject skill = new JsonObject();
            skill.addProperty("chatSkillId", SKILLS.size() + 1);
            skill.addProperty("chatSkillName", name);
            skill.addProperty("background", "");
            skill.add("allowedVoicePrices", JsonParser.parseString("[30,50,80]"));
            SKILLS.add(skill);
            return SKILLS.size();
        }
    }

    /** Whether the two removed their relation less than the block ago (users/v6's inDeleteRelationBlock). */
    static boolean inBlock(JsonObject a, JsonObject b) {
        Long removed = REMOVED.get(pair(a, b));
        return removed != null && System.currentTimeMillis() - removed < AppRoutes.VERSION.get("deleteRelationBlockHours").getAsLong() * 3600_000L;
    }

    /** Refuses a message between two users who removed their relation less than the block ago. */
    static void checkRelation(JsonObject a, JsonObject b) throws Backend.Failure {
        if (inBlock(a, b)) {
            throw new Backend.Failure("你们已解除关系，" + AppRoutes.VERSION.get("deleteRelationBlockHours").getAsLong() + "小时内无法建立联系");
        }
    }

    private static String pair(JsonObject a, JsonObject b) {
        String ida = a.get("userId").getAsString();
        String idb = b.get("userId").getAsString();
        return ida.compareTo(idb) < 0 ? ida + ":" + idb : idb + ":" + ida;
    }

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
        if (!AppRoutes.VERSION.has("deleteRelationBlockHours")) {
            AppRoutes.VERSION.addProperty("deleteRelationBlockHours", 72);
        }
        backend.route("POST", "users/updatePreventAccostStatus", call -> {
            JsonObject me = users.session(call);
            me.addProperty("isPreventAccost", call.longParam("isPreventAccost", 0) == 1 ? 1 : 0);
            return null;
        });
        backend.route("GET", "users/customerServiceUrl", call -> {
            users.session(call);
            return customerServiceUrl;
        });
        backend.route("DELETE", "talks", call -> {
            JsonObject me = users.session(call);
            JsonObject peer = ChatRoutes.peer(users, call.required("targetUserId"));
            ChatRoutes.INTIMACY.remove(pair(me, peer));
            ProfileRoutes.TALKS.remove(pair(me, peer));
            REMOVED.put(pair(me, peer), System.currentTimeMillis());
            JsonObject content = new JsonObject();
            content.addProperty("from_user_id", me.get("userId").getAsString());
            PubRoutes.notice(peer.get("userId").getAsString(), "remove_friend", content);
            return null;
        });
        // the catalogue with the caller's own settings, or the skills another user has enabled
        backend.route("GET", "chatskills/list", call -> {
            String me = users.session(call).get("userId").getAsString();
            String target = call.param("targetUserId") == null || call.param("targetUserId").isEmpty() ? me : call.param("targetUserId");
            Map<Long, JsonObject> settings = USER_SKILLS.getOrDefault(target, new HashMap<>());
            List<SkillData> list = new ArrayList<>();
            synchronized (SKILLS) {
                for (JsonObject skill : SKILLS) {
                    JsonObject item = skill.deepCopy();
                    JsonObject setting = settings.get(skill.get("chatSkillId").getAsLong());
                    item.addProperty("isEnabled", setting == null ? 0 : setting.get("isEnabled").getAsLong());
                    item.addProperty("voicePrice", setting == null ? 0 : setting.get("voicePrice").getAsLong());
                    if (target.equals(me) || item.get("isEnabled").getAsLong() == 1) {
                        list.add(backend.gson.fromJson(item, SkillData.class));
                    }
                }
            }
            return list;
        });
        backend.route("POST", "chatskills/update", call -> {
            JsonObject me = users.session(call);
            long id = call.longParam("chatSkillId", 0);
            synchronized (SKILLS) {
                if (id < 1 || id > SKILLS.size()) {
                    throw new Backend.Failure("技能不存在");
                }
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("isEnabled", call.longParam("isEnabled", 0));
            setting.addProperty("voicePrice", call.longParam("voicePrice", 0));
            USER_SKILLS.computeIfAbsent(me.get("userId").getAsString(), k -> new ConcurrentHashMap<>()).put(id, setting);
            return null;
        });
        backend.route("POST", "wishlists/add", call -> {
            JsonObject me = users.session(call);
            JsonObject wish = new JsonObject();
            wish.addProperty("wishlistId", WISH_IDS.incrementAndGet());
            wish.add("giftTemplate", GiftRoutes.gift(call.longParam("giftTemplateId", 0)));
            wish.addProperty("giftCount", Math.max(1, call.longParam("giftCount", 1)));
            wish.addProperty("completeCount", 0);
            wish.addProperty("waysToThank", call.param("waysToThank"));
            WISHES.computeIfAbsent(me.get("userId").getAsString(), k -> Collections.synchronizedList(new ArrayList<>())).add(wish);
            return null;
        });
        backend.route("GET", "wishlists/getList", call -> {
            String me = users.session(call).get("userId").getAsString();
            String target = call.param("targetUserId") == null || call.param("targetUserId").isEmpty() ? me : call.param("targetUserId");
            List<WishData> list = new ArrayList<>();
            for (JsonObject wish : new ArrayList<>(WISHES.getOrDefault(target, new ArrayList<>()))) {
                list.add(backend.gson.fromJson(wish, WishData.class));
            }
            return list;
        });
        backend.route("POST", "wishlists/deleteWishlist", call -> {
            String me = users.session(call).get("userId").getAsString();
            long id = call.longParam("wishlistId", 0);
            WISHES.getOrDefault(me, new ArrayList<>()).removeIf(wish -> wish.get("wishlistId").getAsLong() == id);
            return null;
        });
        backend.route("GET", "wishlists/thanksWays", call -> new ArrayList<>(THANKS_WAYS));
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
            checkRelation(me, peer);
            if (ChatRoutes.sex(me) == 1) {
                MyWalletRoutes.spend(me, AppRoutes.VERSION.get("talkMessagePrice").getAsLong(), "互动");
            }
            double intimacy = ChatRoutes.addIntimacy(me, peer, 1);
            ChatRoutes.relay(backend.gson, me, peer, call.required("easemobContent"), intimacy);
            return backend.gson.fromJson("{\"intimacy\":" + intimacy + ",\"useAccost\":0}", MessageResultBean.class);
        });
    }
}
