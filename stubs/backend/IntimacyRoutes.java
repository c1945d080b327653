// Part of the backend stand-in (see Backend): the intimacy between the caller and another user (it
// grows with their messages, ChatRoutes.INTIMACY) and what it unlocks at the setting intimacyConfig's
// values: voice, picture and video messages, friends and close friends.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.IntimacyData;

public final class IntimacyRoutes {

    static void register(Backend backend) {
        backend.route("GET", "talks/intimacy", call -> {
            String me = backend.users.session(call).get("userId").getAsString();
            String other = ChatRoutes.peer(backend.users, call.required("targetUserId")).get("userId").getAsString();
            double intimacy = ChatRoutes.INTIMACY.getOrDefault(me.compareTo(other) < 0 ? me + ":" + other : other + ":" + me, 0.0);
            JsonObject config = AppRoutes.VERSION.getAsJsonObject("intimacyConfig");
            JsonObject data = new JsonObject();
            data.addProperty("intimacy", String.valueOf(intimacy));
            JsonArray rules = new JsonArray();
            String[][] steps = {{"voiceMsg", "voiceMsgUnlockValue", "解锁语音消息"}, {"imageMsg", "imageMsgUnlockValue", "解锁图片消息"},
                    {"videoMsg", "videoMsgUnlockValue", "解锁视频消息"}, {"friend", "becomeFriendValue", "成为好友"},
                    {"closeFriend", "becomeCloseFriendValue", "成为挚友"}};
            for (String[] step : steps) {
                long value = config.get(step[1]).getAsLong();
                String title = "心动值" + value + "°C" + step[2];
                data.addProperty(step[0] + "Title", title);
                data.addProperty(step[0] + "Unlock", intimacy >= value);
                rules.add(title);
            }
            rules.add("双方互发消息可提升心动值");
            data.add("ruleDescList", rules);
            return backend.gson.fromJson(data, IntimacyData.class);
        });
    }
}
