// Part of the backend stand-in (see Backend): a user's tags (own tags and interests) and voice
// skill check (chat skills are SkillRoutes'). The tag catalogue exists only as the operator (a
// test) adds to it; a PUT users with selfTagIds or interestTagIds keeps the chosen catalogue
// entries on the account.
// A voice check waits (status 2) for the operator's review: approved (3) it opens the user's voice
// taking and the user hears of it over IM (actions ETM_VoiceCheckSuccess and userinfo_update), as
// the app expects.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.my.LabelData;

import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TagRoutes {

    private static final Gson GSON = new Gson();
    /** The operator's tag catalogue: own tags ("self") and interests ("interest"). */
    private static final List<JsonObject> TAGS = new ArrayList<>();

    /** The operator adds a tag of a kind ("self" or "interest"); returns its id. */
    public static int addTag(String kind, String name) {
        synchronized (TAGS) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tagTemplateId", TAGS.size() + 1);
            tag.addProperty("name", name);
            tag.addProperty("logo", "");
            tag.addProperty("kind", kind);
            TAGS.add(tag);
            return TAGS.size();
        }
    }

    /** The operator approves the user's waiting voice check. */
    public static void approveVoiceCheck(String userId) {
        JsonObject check = LoginRoutes.SKILL_CHECKS.get(userId);
        JsonObject user = Backend.get().users.get(userId);
        if (check == null || check.get("skillCheckStatus").getAsInt() != 2) {
            throw new IllegalStateException("no voice check waits");
        }
        check.addProperty("skillCheckStatus", 3);
        user.addProperty("voiceIntroduce", check.get("voiceUrl").getAsString());
        for (String key : new String[]{"isVoiceOpen", "isAvmi", "isVoiceMatchOpen"}) {
            user.addProperty(key, 1);
        }
        JsonObject message = JsonParser.parseString("{\"im_type\":\"tim\",\"message_type\":\"text\","
                + "\"action\":\"ETM_VoiceCheckSuccess\",\"message_content\":{\"text\":\"语音认证已通过\"}}").getAsJsonObject();
        V2TIMManager.getInstance().deliverFromPeer("system_message", "co.user." + userId, message.toString().getBytes(StandardCharsets.UTF_8));
        PubRoutes.notice(userId, "userinfo_update", new JsonObject());
    }

    private static List<LabelData> tags(String kind, List<String> ids) {
        List<LabelData> found = new ArrayList<>();
        synchronized (TAGS) {
            for (JsonObject tag : TAGS) {
                if (tag.get("kind").getAsString().equals(kind) && (ids == null || ids.contains(tag.get("tagTemplateId").getAsString()))) {
                    found.add(GSON.fromJson(tag, LabelData.class));
                }
            }
        }
        return found;
    }

    /** Called by PUT users: keeps the tags chosen by id ("4,7"; "null" for none) as the user's lists. */
    static void keepChosen(JsonObject user, Backend.Call call) {
        for (String kind : new String[]{"self", "interest"}) {
            String ids = call.param(kind + "TagIds");
            if (ids != null) {
                user.add(kind + "TagList", GSON.toJsonTree(tags(kind, Arrays.asList(ids.split(",")))));
            }
        }
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "tagTemplates/self", call -> {
            users.session(call);
            return tags("self", null);
        });
        backend.route("GET", "tagTemplates/interest", call -> {
            users.session(call);
            return tags("interest", null);
        });
        backend.route("POST", "skillChecks", call -> {
            JsonObject user = users.session(call);
            JsonObject check = LoginRoutes.SKILL_CHECKS.computeIfAbsent(user.get("userId").getAsString(),
                    id -> JsonParser.parseString("{\"summonTypeListOnShelves\":[]}").getAsJsonObject());
            if (check.has("skillCheckStatus") && check.get("skillCheckStatus").getAsInt() == 2) {
                throw new Backend.Failure("审核中");
            }
            check.addProperty("skillCheckStatus", 2);
            check.addProperty("voiceUrl", call.required("videoUrl"));
            return null;
        });
    }
}
