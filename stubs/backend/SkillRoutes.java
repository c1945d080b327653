// Part of the backend stand-in (see Backend): chat skills. The operator's catalogue of skills
// (addSkill) and each user's settings for them (chatskills/update: enabled, voice price; giveSkill
// for the operator); a chat offers the skills its woman has enabled. The call tab's skill tabs
// (every skill of the catalogue) and, for one skill, the women who take voice calls and have it
// enabled, 20 a page.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SkillRoutes {

    /** The catalogue (the operator's), as SkillData JSON without a user's settings. */
    private static final List<JsonObject> SKILLS = new ArrayList<>();
    /** Each user's skill settings: userId -> chatSkillId -> {isEnabled, voicePrice}. */
    private static final Map<String, Map<Long, JsonObject>> USER_SKILLS = new ConcurrentHashMap<>();

    /** The operator adds a skill to the catalogue; returns its chatSkillId. */
    public static long addSkill(String name) {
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

    /** The operator gives the user the skill, enabled at no price. */
    public static void giveSkill(String userId, long chatSkillId) {
        setting(userId, chatSkillId, 1, 0);
    }

    private static void setting(String userId, long chatSkillId, long isEnabled, long voicePrice) {
        JsonObject setting = new JsonObject();
        setting.addProperty("isEnabled", isEnabled);
        setting.addProperty("voicePrice", voicePrice);
        USER_SKILLS.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).put(chatSkillId, setting);
    }

    private static boolean enabled(String userId, long chatSkillId) {
        JsonObject setting = USER_SKILLS.getOrDefault(userId, Map.of()).get(chatSkillId);
        return setting != null && setting.get("isEnabled").getAsLong() == 1;
    }

    static void register(Backend backend) {
        Users users = backend.users;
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
            setting(me.get("userId").getAsString(), id, call.longParam("isEnabled", 0), call.longParam("voicePrice", 0));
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
                if (user.has("isVoiceOpen") && user.get("isVoiceOpen").getAsInt() == 1 && user.get("sex").getAsInt() == 2
                        && enabled(user.get("userId").getAsString(), skill)) {
                    list.add(backend.gson.fromJson(user, VoiceUserData.class));
                }
            }
            return ProfileRoutes.page(list, (int) call.longParam("page", 1), 20);
        });
    }
}
