// Part of the backend stand-in (see Backend): the orders of video calls. The paying man's app
// reports each minute of a connected call (PUT videoorders/update): the first report opens the
// order, each one charges the woman's videoPrice from his diamonds and credits it to her income.
// Either side looks up the pair's open order (GET videoorders/inProcess) and ends it
// (PUT videoorders/over); an ended order takes no more minutes.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.summon.VideoOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CallRoutes {

    /** Video orders by order number: payer, target, channel, video id, minutes paid, over once ended. */
    static final Map<String, JsonObject> VIDEO_ORDERS = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("PUT", "videoorders/update", call -> {
            JsonObject me = users.session(call);
            JsonObject peer = ChatRoutes.peer(users, call.required("targetUserId"));
            String orderNum = call.param("orderNum");
            JsonObject order = orderNum == null || orderNum.isEmpty() ? null : VIDEO_ORDERS.get(orderNum);
            if (orderNum != null && !orderNum.isEmpty() && (order == null || !id(me).equals(order.get("payer").getAsString()))) {
                throw new Backend.Failure("订单不存在");
            }
            if (order != null && order.has("over")) {
                throw new Backend.Failure("订单已结束");
            }
            long price = ChatRoutes.price(peer, "videoPrice");
            MyWalletRoutes.spend(me, price, "视频通话");
            MyWalletRoutes.earn(peer, price, "视频通话");
            if (order == null) {
                order = new JsonObject();
                order.addProperty("orderNum", UUID.randomUUID().toString().replace("-", ""));
                order.addProperty("videoId", String.valueOf(VIDEO_ORDERS.size() + 1));
                order.addProperty("payer", id(me));
                order.addProperty("target", id(peer));
                order.addProperty("channelName", call.param("channelName"));
                order.addProperty("minutes", 0);
                VIDEO_ORDERS.put(order.get("orderNum").getAsString(), order);
            }
            order.addProperty("minutes", order.get("minutes").getAsInt() + 1);
            return backend.gson.fromJson(order, VideoOrderBean.class);
        });
        backend.route("GET", "videoorders/inProcess", call -> {
            JsonObject order = ChatRoutes.openOrder(VIDEO_ORDERS, id(users.session(call)), call.required("targetUserId"));
            return order == null ? new VideoOrderData() : backend.gson.fromJson("{\"videoOrder\":" + order + "}", VideoOrderData.class);
        });
        backend.route("PUT", "videoorders/over", call -> {
            String me = id(users.session(call));
            JsonObject order = VIDEO_ORDERS.get(call.required("orderNum"));
            if (order == null || !me.equals(order.get("payer").getAsString()) && !me.equals(order.get("target").getAsString())) {
                throw new Backend.Failure("订单不存在");
            }
            if (order.has("over")) {
                throw new Backend.Failure("订单已结束");
            }
            order.addProperty("over", true);
            return null;
        });
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }
}
