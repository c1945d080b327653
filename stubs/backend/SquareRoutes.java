// Part of the backend stand-in (see Backend): the call tab's squares beside the voice square
// (AppRoutes): the video square, the women who take video calls (their isAcceptVideoChat switch),
// with the price a minute of a call with them costs.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.VideoUserData;

import java.util.ArrayList;
import java.util.List;

public final class SquareRoutes {

    static void register(Backend backend) {
        backend.route("GET", "videoorders/videoGirls", call -> {
            List<VideoUserData> list = new ArrayList<>();
            for (JsonObject user : backend.users.all()) {
                if (user.has("isAcceptVideoChat") && user.get("isAcceptVideoChat").getAsInt() == 1 && user.get("sex").getAsInt() == 2) {
                    JsonObject copy = user.deepCopy();
                    copy.addProperty("videoPrice", String.valueOf(ChatRoutes.price(user, "videoPrice")));
                    list.add(backend.gson.fromJson(copy, VideoUserData.class));
                }
            }
            return list;
        });
    }
}
