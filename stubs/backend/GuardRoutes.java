// Part of the backend stand-in (see Backend): guards. A gift of the guard scene ("守护") makes its
// sender a guard of its receiver; the guard value is the diamonds of such gifts. A woman lists who
// guards her (the highest value is her guardian), a man whom he guards; a guard may hide his name
// (isAnonymous) or end his guarding; a woman may switch guarding off (isGuardOpen).
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.GuardInfoData;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GuardRoutes {

    /** The guard scene's name in the gift catalogue. */
    public static final String SCENE = "守护";
    /** Guards: guard, target, value (diamonds), since (date), isAnonymous. */
    static final List<JsonObject> GUARDS = Collections.synchronizedList(new ArrayList<>());

    /** A gift was given: one of the guard scene makes (or strengthens) its sender's guarding. */
    static synchronized void giftSent(JsonObject from, JsonObject to, JsonObject gift, long count) {
        if (!SCENE.equals(gift.get("scene").getAsString())
                || to.get("isGuardOpen").getAsInt() == 0) {
            return;
        }
        JsonObject guard = find(from.get("userId").getAsString(), to.get("userId").getAsString());
        if (guard == null) {
            guard = new JsonObject();
            guard.addProperty("guard", from.get("userId").getAsString());
            guard.addProperty("target", to.get("userId").getAsString());
            guard.addProperty("value", 0L);
            guard.addProperty("since", LocalDate.now().toString());
            guard.addProperty("isAnonymous", 0);
            GUARDS.add(guard);
        }
        guard.addProperty("value", guard.get("value").getAsLong() + gift.get("diamond").getAsLong() * count);
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "guards/getGuardMeUserList", call -> list(backend, call, "target", "guard"));
        backend.route("GET", "guards/getMyGuardUserList", call -> list(backend, call, "guard", "target"));
        backend.route("GET", "guards/guardInfo", call -> {
            String me = users.session(call).get("userId").getAsString();
            String target = call.required("targetUserId");
            JsonObject top = top(target);
            JsonObject mine = find(me, target);
            JsonObject info = top == null ? new JsonObject() : card(users, top, "guard");
            info.addProperty("showGuard", top == null || top.get("isAnonymous").getAsInt() == 1 ? 0 : 1);
            info.addProperty("becomeGuardianValue", top == null ? 1 : top.get("value").getAsLong() + 1);
            info.addProperty("selfIsGuardian", top != null && top == mine ? 1 : 0);
            info.addProperty("selfGuardValue", mine == null ? "0" : mine.get("value").getAsString());
            info.addProperty("selfTotalGuardDays", mine == null ? 0 : days(mine));
            return backend.gson.fromJson(info, GuardInfoData.class);
        });
        backend.route("POST", "guards/updateGuardIsAnonymous", call -> {
            guard(users.session(call), call).addProperty("isAnonymous", (int) call.longParam("isAnonymous", 0));
            return null;
        });
        backend.route("POST", "guards/deleteGuard", call -> {
            GUARDS.remove(guard(users.session(call), call));
            return null;
        });
        backend.route("POST", "guards/updateGuardOpenSetting", call -> {
            users.session(call).addProperty("isGuardOpen", (int) call.longParam("isGuardOpen", 1));
            return null;
        });
    }

    private static List<GuardInfoData> list(Backend backend, Backend.Call call, String side, String other) throws Backend.Failure {
        String me = backend.users.session(call).get("userId").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        synchronized (GuardRoutes.class) {
            for (JsonObject guard : new ArrayList<>(GUARDS)) {
                if (guard.get(side).getAsString().equals(me)) {
                    mine.add(guard);
                }
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("value").getAsLong(), a.get("value").getAsLong()));
        List<GuardInfoData> list = new ArrayList<>();
        for (JsonObject guard : mine) {
            list.add(backend.gson.fromJson(card(backend.users, guard, other), GuardInfoData.class));
        }
        return ProfileRoutes.page(list, (int) call.longParam("page", 1), 20);
    }

    /** The guard seen from the other side: that user's card with the guard's value and days. */
    private static JsonObject card(Users users, JsonObject guard, String side) {
        JsonObject user = users.get(guard.get(side).getAsString());
        JsonObject card = new JsonObject();
        card.addProperty("userId", user.get("userId").getAsString());
        card.addProperty("nickname", user.get("nickname").getAsString());
        card.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        card.addProperty("vip", user.get("vip").getAsInt());
        card.addProperty("charmLevel", user.has("charmLevel") ? user.get("charmLevel").getAsInt() : 0);
        card.addProperty("guardValue", guard.get("value").getAsString());
        card.addProperty("isAnonymous", guard.get("isAnonymous").getAsInt());
        card.addProperty("totalGuardDays", days(guard));
        return card;
    }

    private static long days(JsonObject guard) {
        return ChronoUnit.DAYS.between(LocalDate.parse(guard.get("since").getAsString()), LocalDate.now()) + 1;
    }

    private static synchronized JsonObject find(String guardId, String targetId) {
        for (JsonObject guard : GUARDS) {
            if (guard.get("guard").getAsString().equals(guardId) && guard.get("target").getAsString().equals(targetId)) {
                return guard;
            }
        }
        return null;
    }

    private static synchronized JsonObject top(String targetId) {
        JsonObject top = null;
        for (JsonObject guard : GUARDS) {
            if (guard.get("target").getAsString().equals(targetId) && (top == null || guard.get("value").getAsLong() > top.get("value").getAsLong())) {
                top = guard;
            }
        }
        return top;
    }

    /** The caller's guarding of targetUserId (either side may end it). */
    private static JsonObject guard(JsonObject me, Backend.Call call) throws Backend.Failure {
        String id = me.get("userId").getAsString();
        String other = call.required("targetUserId");
        JsonObject guard = find(id, other) != null ? find(id, other) : find(other, id);
        if (guard == null) {
            throw new Backend.Failure("守护关系不存在");
        }
        return guard;
    }
}
