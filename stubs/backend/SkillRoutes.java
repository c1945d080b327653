// Part of the backend stand-in (see Backend): chat skills. The operator's catalogue of skills
// (addSkill) and the skills users have (giveSkill); the call tab's skill tabs (every skill of the
// catalogue) and, for one skill, the women who take voice calls and have it, 20 a page.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SkillRoutes {

    /** The catalogue: skill names by chatSkillId, in the order added. */
    static final Map<Long, String> SKILLS = new LinkedHashMap<>();
    /** The ids of each user's skills, by userId. */
    static final Map<String, Set<Long>> USER_SKILLS = new ConcurrentHashMap<>();

    /** The operator adds a skill to the catalogue; returns its chatSkillId. */
    public static synchronized long addSkill(String name) {
        long id = SKILLS.size() + 1;
        SKILLS.put(id, name);
        return id;
    }

    /** The operator gives the user the skill. */
    public static void giveSkill(String userId, long chatSkillId) {
        USER_SKILLS.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(chatSkillId);
    }

    static void register(Backend backend) {
        backend.route("GET", "chatskills/listInVoicePlaza", call -> {
            List<SkillTabItemBean> tabs = new ArrayList<>();
            synchronized (SkillRoutes.class) {
                SKILLS.forEach((id, name) -> tabs.add(new SkillTabItemBean(name, id)));
            }
            return tabs;
        });
        backend.route("GET", "chatskills/girlsWithChatSkill", call -> {
            long skill = call.longParam("chatSkillId", 0);
            List<VoiceUserData> list = new ArrayList<>();
            for (JsonObject user : backend.users.all()) {
                if (user.has("isVoiceOpen") && user.get("isVoiceOpen").getAsInt() == 1 && user.get("sex").getAsInt() == 2
                        && USER_SKILLS.getOrDefault(user.get("userId").getAsString(), Set.of()).contains(skill)) {
                    list.add(backend.gson.fromJson(user, VoiceUserData.class));
                }
            }
            return ProfileRoutes.page(list, (int) call.longParam("page", 1), 20);
        });
    }
}
