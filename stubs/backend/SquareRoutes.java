// Part of the backend stand-in (see Backend): the call tab's squares beside the voice square
// (AppRoutes): the video square, the women who take video calls (their isAcceptVideoChat switch),
// with the price a minute of a call with them costs; the voice experts, the women taking voice
// calls who earned the most from them in the last seven days (RankRoutes' tally), 20 a page.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.entiy.VoiceUserData;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SquareRoutes {

    static void register(Backend backend) {
        backend.route("GET", "videoorders/videoGirls", call -> {
            List<VideoUserData> list = new ArrayList<>();
            for (JsonObject user : backend.users.all()) {
                if (user.has("isAcceptVideoChat") && user.get("isAcceptVideoChat").getAsInt() == 1 && user.get("sex").getAsInt() == 2) {
                    list.add(backend.gson.fromJson(user, VideoUserData.class));
                }
            }
            return list;
        });
        backend.route("GET", "voices/voiceChampions", call -> {
            List<VoiceUserData> list = new ArrayList<>();
            for (Map.Entry<String, Long> total : RankRoutes.totals(RankRoutes.VOICE, LocalDate.now().minusDays(6), LocalDate.now())) {
                JsonObject user = backend.users.get(total.getKey());
                if (user.has("isVoiceOpen") && user.get("isVoiceOpen").getAsInt() == 1 && user.get("sex").getAsInt() == 2) {
                    JsonObject copy = user.deepCopy();
                    copy.addProperty("isVoiceChampion", 1);
                    list.add(backend.gson.fromJson(copy, VoiceUserData.class));
                }
            }
            return ProfileRoutes.page(list, (int) call.longParam("page", 1), 20);
        });
    }
}
