// Part of the backend stand-in (see Backend): chat skills. The operator's catalogue of skills, each
// with the voice prices (per minute) a user may ask (addSkill), and each user's choice for them
// (chatskills/update: switched on, price; giveSkill for the operator). A user reads all skills with
// her choices (off at the lowest price until she chooses); others, and a chat's skill menu, read the
// ones she switched on. The call tab's skill tabs (every skill of the catalogue) and, for one skill,
// the women who take voice calls and have it on, 20 a page.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SkillRoutes {

    private static final Gson GSON = new Gson();
    /** The operator's chat skills: chatSkillId, chatSkillName, background, allowedVoicePrices. */
    private static final List<JsonObject> SKILLS = new ArrayList<>();
    /** userId -> chatSkillId -> the user's choice (isEnabled, voicePrice). */
    private static final Map<String, Map<Long, JsonObject>> CHOSEN_SKILLS = new ConcurrentHashMap<>();

    /** The operator adds a chat skill with the voice prices (per minute) a user may ask; returns its id. */
    public static long addSkill(String name, long... allowedVoicePrices) {
        synchronized (SKILLS) {
            JsonObject skill = new JsonObject();
            skill.addProperty("chatSkillId", SKILLS.size() + 1);
            skill.addProperty("chatSkillName", name);
            skill.addProperty("background", "");
            skill.add("allowedVoicePrices", GSON.toJsonTree(allowedVoicePrices));
            SKILLS.add(skill);
            return SKILLS.size();
        }
    }

    /** The operator switches the skill on for the user, at its lowest price. */
    public static void giveSkill(String userId, long chatSkillId) {
        synchronized (SKILLS) {
            choose(userId, chatSkillId, 1, lowestPrice(SKILLS.get((int) chatSkillId - 1)));
        }
    }

    private static void choose(String userId, long chatSkillId, long isEnabled, long voicePrice) {
        JsonObject choice = new JsonObject();
        choice.addProperty("isEnabled", isEnabled);
        choice.addProperty("voicePrice", voicePrice);
        CHOSEN_SKILLS.computeIfAbsent(userId, id -> new ConcurrentHashMap<>()).put(chatSkillId, choice);
    }

    private static long lowestPrice(JsonObject skill) {
        return skill.getAsJsonArray("allowedVoicePrices").isEmpty() ? 0 : skill.getAsJsonArray("allowedVoicePrices").get(0).getAsLong();
    }

    /** The user's skills: each catalogue skill with her choice (off at the lowest price until she chooses). */
    private static List<SkillData> skills(String userId, boolean enabledOnly) {
        List<SkillData> list = new ArrayList<>();
        synchronized (SKILLS) {
            for (JsonObject skill : SKILLS) {
                JsonObject mine = skill.deepCopy();
                mine.addProperty("isEnabled", 0);
                mine.addProperty("voicePrice", lowestPrice(skill));
                JsonObject chosen = CHOSEN_SKILLS.getOrDefault(userId, Map.of()).get(skill.get("chatSkillId").getAsLong());
                if (chosen != null) {
                    chosen.entrySet().forEach(e -> mine.add(e.getKey(), e.getValue()));
                }
                if (!enabledOnly || mine.get("isEnabled").getAsLong() == 1) {
                    list.add(GSON.fromJson(mine, SkillData.class));
                }
            }
        }
        return list;
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "chatskills/list", call -> {
            String self = users.session(call).get("userId").getAsString();
            String target = call.param("targetUserId");
            // others see the skills she has switched on
            return skills(target == null || target.isEmpty() ? self : target, target != null && !target.isEmpty() && !target.equals(self));
        });
        backend.route("POST", "chatskills/update", call -> {
            String userId = users.session(call).get("userId").getAsString();
            long skillId = call.longParam("chatSkillId", 0);
            long price = call.longParam("voicePrice", 0);
            synchronized (SKILLS) {
                if (skillId < 1 || skillId > SKILLS.size()) {
                    throw new Backend.Failure("技能不存在");
                }
                if (!SKILLS.get((int) skillId - 1).getAsJsonArray("allowedVoicePrices").contains(new JsonPrimitive(price))) {
                    throw new Backend.Failure("价格不可选");
                }
            }
            choose(userId, skillId, call.longParam("isEnabled", 0) == 1 ? 1 : 0, price);
            return null;
        });
        backend.route("GET", "chatskills/listInVoicePlaza", call -> {
            List<SkillTabItemBean> tabs = new ArrayList<>();
            synchronized (SKILLS) {
                for (JsonObject skill : SKILLS) {
                    tabs.add(new SkillTabItemBean(skill.get("chatSkillName").getAsString(), skill.get("chatSkillId").getAsLong()));
                }
            }
            return tabs;
        });
        backend.route("GET", "chatskills/girlsWithChatSkill", call -> {
            long skill = call.longParam("chatSkillId", 0);
            List<VoiceUserData> list = new ArrayList<>();
            for (JsonObject user : users.all()) {
                JsonObject chosen = CHOSEN_SKILLS.getOrDefault(user.get("userId").getAsString(), Map.of()).get(skill);
                if (user.has("isVoiceOpen") && user.get("isVoiceOpen").getAsInt() == 1 && user.get("sex").getAsInt() == 2
                        && chosen != null && chosen.get("isEnabled").getAsLong() == 1) {
                    list.add(backend.gson.fromJson(user, VoiceUserData.class));
                }
            }
            return ProfileRoutes.page(list, (int) call.longParam("page", 1), 20);
        });
    }
}
