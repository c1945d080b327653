// Part of the backend stand-in (see Backend): the small rewards. The level-up card (the operator
// grants one; using it runs for 72 hours), the heart blind box (draws one woman at random; the
// operator's free draws a day, then 2 diamonds a draw), voice search (women with a voice
// introduction), and the heartbeat challenge (the operator's challenges; one drawn at random a
// play, free for women, 3 diamonds for men).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.BlinkBoxResultBean;
import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;
import com.norviza.clubprogram.entiy.login.UserExtInfo;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RewardRoutes {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long LEVEL_UP_CARD_MILLIS = 72 * 3600_000L;
    /** Free blind-box draws a user has a day (the operator's setting). */
    public static int freeBlindBoxesPerDay = 0;
    private static final JsonArray CHALLENGES = new JsonArray();
    /** userId -> level-up card: {"status": 1 held, 2 in use, 3 expired; "expiredAt"}. */
    private static final Map<String, JsonObject> LEVEL_UP_CARDS = new ConcurrentHashMap<>();
    /** userId + day -> blind-box draws made. */
    private static final Map<String, Integer> DRAWS = new ConcurrentHashMap<>();

    /** The operator grants the user a level-up card (a level-2 trial). */
    public static void grantLevelUpCard(String userId) {
        JsonObject card = new JsonObject();
        card.addProperty("status", 1);
        card.addProperty("expiredAt", 0);
        LEVEL_UP_CARDS.put(userId, card);
    }

    /** The operator adds a heartbeat challenge with its icon's URL. */
    public static synchronized void addChallenge(String name, String icon) {
        JsonObject challenge = new JsonObject();
        challenge.addProperty("challengeTypeId", CHALLENGES.size() + 1);
        challenge.addProperty("name", name);
        challenge.addProperty("icon", icon);
        CHALLENGES.add(challenge);
    }

    /** The user's ext info: her video check's and video avatar's status, the level-up card's status and expiry, and her singer record's states. */
    static UserExtInfo extInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        VideoCheckRoutes.addExtInfo(user, info);
        JsonObject card = LEVEL_UP_CARDS.get(user.get("userId").getAsString());
        if (card != null) {
            synchronized (card) {
                if (card.get("status").getAsInt() == 2 && card.get("expiredAt").getAsLong() < System.currentTimeMillis()) {
                    card.addProperty("status", 3);
                }
                info.addProperty("levelUpCardStatus", card.get("status").getAsInt());
                info.addProperty("levelUpCardExpiredAt", card.get("expiredAt").getAsLong());
            }
        }
        JsonObject singer = SingerRoutes.singer(user);
        info.add("singerStatus", singer.get("singerStatus"));
        info.add("isSongOrder", singer.get("isSongOrder"));
        return GSON.fromJson(info, UserExtInfo.class);
    }

    /** The rewards' part of the user's own data (login): the blind box's free draws left today. */
    static void addOwnData(JsonObject user, JsonObject data) {
        data.addProperty("leftFreeHeartBlindBoxTime", freeLeft(user.get("userId").getAsString()));
    }

    private static int freeLeft(String userId) {
        return Math.max(0, freeBlindBoxesPerDay - DRAWS.getOrDefault(userId + "/" + LocalDate.now(), 0));
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("POST", "users/useLevelUpCard", call -> {
            JsonObject card = LEVEL_UP_CARDS.get(users.session(call).get("userId").getAsString());
            if (card == null || card.get("status").getAsInt() != 1) {
                throw new Backend.Failure("暂无可用的体验卡");
            }
            synchronized (card) {
                card.addProperty("status", 2);
                card.addProperty("expiredAt", System.currentTimeMillis() + LEVEL_UP_CARD_MILLIS);
            }
            return null;
        });
        backend.route("POST", "users/openHeartBlinkBox", call -> {
            JsonObject user = users.session(call);
            String userId = user.get("userId").getAsString();
            List<JsonObject> women = new ArrayList<>();
            for (JsonObject each : users.all()) {
                if (each.get("sex").getAsInt() == 2 && !each.get("userId").getAsString().equals(userId)) {
                    women.add(each);
                }
            }
            if (women.isEmpty()) {
                throw new Backend.Failure("暂无可匹配的对象");
            }
            if (freeLeft(userId) == 0) {
                MyWalletRoutes.spend(user, 2, "心动盲盒");
            }
            DRAWS.merge(userId + "/" + LocalDate.now(), 1, Integer::sum);
            JsonObject result = new JsonObject();
            result.add("girl", GSON.toJsonTree(users.publicInfo(women.get(RANDOM.nextInt(women.size())))));
            result.addProperty("leftFreeHeartBlindBoxTime", freeLeft(userId));
            return GSON.fromJson(result, BlinkBoxResultBean.class);
        });
        backend.route("GET", "users/heartVoiceSearch", call -> {
            JsonObject user = users.session(call);
            List<VoiceSearchUserBean> list = new ArrayList<>();
            for (JsonObject each : users.all()) {
                String voice = each.has("voiceIntroduce") ? each.get("voiceIntroduce").getAsString() : "null";
                if (each.get("sex").getAsInt() == 2 && each != user && !voice.isEmpty() && !"null".equals(voice)) {
                    JsonObject bean = new JsonObject();
                    for (String key : new String[]{"userId", "nickname", "avatar", "voiceIntroduce"}) {
                        bean.add(key, each.get(key));
                    }
                    list.add(GSON.fromJson(bean, VoiceSearchUserBean.class));
                }
            }
            return list;
        });
        backend.route("GET", "heartbeatChallenge/list", call -> {
            users.session(call);
            synchronized (RewardRoutes.class) {
                return GSON.fromJson(CHALLENGES, HeartBeatChallengeBean[].class);
            }
        });
        backend.route("POST", "heartbeatChallenge/doChallenge", call -> {
            JsonObject user = users.session(call);
            if (users.get(call.required("targetUserId")) == null) {
                throw new Backend.Failure("用户不存在");
            }
            JsonObject challenge;
            synchronized (RewardRoutes.class) {
                if (CHALLENGES.size() == 0) {
                    throw new Backend.Failure("暂无挑战");
                }
                challenge = CHALLENGES.get(RANDOM.nextInt(CHALLENGES.size())).getAsJsonObject();
            }
            if (user.get("sex").getAsInt() != 2) {
                MyWalletRoutes.spend(user, 3, "心动挑战");
            }
            return GSON.fromJson(challenge, HeartBeatChallengeBean.class);
        });
    }
}
