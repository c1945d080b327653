// Part of the backend stand-in (see Backend): a user's tags (own tags and interests) and own chat
// skills. The tag catalogue exists only as the operator (a test) adds to it; a PUT users with
// selfTagIds or interestTagIds keeps the chosen catalogue entries on the account.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.my.LabelData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TagRoutes {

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

    private static List<LabelData> tags(String kind, List<String> ids) {
        List<LabelData> found = new ArrayList<>();
        synchronized (TAGS) {
            for (JsonObject tag : TAGS) {
                if (tag.get("kind").getAsString().equals(kind) && (ids == null || ids.contains(tag.get("tagTemplateId").getAsString()))) {
                    found.add(Backend.get().gson.fromJson(tag, LabelData.class));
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
                user.add(kind + "TagList", Backend.get().gson.toJsonTree(tags(kind, Arrays.asList(ids.split(",")))));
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
    }
}
