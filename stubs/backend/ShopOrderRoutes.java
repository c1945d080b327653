// Part of the backend stand-in (see Backend): shop orders after payment (ShopRoutes makes them).
// An order for oneself waits for shipping (20); a gift waits for its receiver (10), who refuses it
// (11) or accepts it to one of her addresses (20). The operator ships an order (ship: 30, with the
// courier's record); its receiver confirms receipt (100). "My orders" (orderType 0) are the orders
// one receives; orderType 2 lists the gifts one was given.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.OrderCourierBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ShopOrderRoutes {

    /** The operator ships an order by a courier: it waits for its receiver's confirmation. */
    public static void ship(long shopOrderId, String courierCompanyName, String courierNumber) {
        JsonObject order = ShopRoutes.ORDERS.get(shopOrderId);
        order.addProperty("orderStatus", 30);
        order.addProperty("courierCompanyName", courierCompanyName);
        order.addProperty("courierNumber", courierNumber);
        order.addProperty("shippedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "shopOrder/getOrderList", call -> {
            String me = users.session(call).get("userId").getAsString();
            boolean gifts = call.longParam("orderType", 0) == 2;
            List<OrderBean> list = new ArrayList<>();
            for (JsonObject order : new ArrayList<>(ShopRoutes.ORDERS.values())) {
                boolean gift = order.has("targetUserId") && !order.has("address");
                if (gifts ? gift && me.equals(order.get("targetUserId").getAsString())
                        : me.equals(receiver(order)) && (!gift || status(order) >= 20)) {
                    list.add(0, backend.gson.fromJson(view(users, order), OrderBean.class));
                }
            }
            return ProfileRoutes.page(list, (int) call.longParam("page", 1), 20);
        });
        backend.route("GET", "shopOrder/getOrderDetail", call -> backend.gson.fromJson(
                view(users, order(call, users.session(call))), ReceivedOrderBean.class));
        backend.route("POST", "shopOrder/orderAddReceiverAddress", call -> {
            JsonObject user = users.session(call);
            JsonObject order = order(call, user);
            for (JsonObject address : new ArrayList<>(ShopRoutes.ADDRESSES.getOrDefault(user.get("userId").getAsString(), new ArrayList<>()))) {
                if (address.get("shopUserAddressId").getAsLong() == call.longParam("shopUserAddressId", 0) && status(order) == 10) {
                    order.add("receiverAddress", address.deepCopy());
                    return null;
                }
            }
            throw new Backend.Failure("请选择收货地址");
        });
        backend.route("POST", "shopOrder/updateOrderStatus", call -> {
            JsonObject order = order(call, users.session(call));
            long to = call.longParam("orderStatus", 0);
            long from = status(order);
            if (!(from == 10 && (to == 11 || to == 20 && order.has("receiverAddress")) || from == 30 && to == 100)) {
                throw new Backend.Failure("订单状态已变化");
            }
            order.addProperty("orderStatus", to);
            return null;
        });
        backend.route("POST", "shopOrder/confirmReceive", call -> {
            JsonObject order = order(call, users.session(call));
            if (status(order) != 30) {
                throw new Backend.Failure("订单状态已变化");
            }
            order.addProperty("orderStatus", 100);
            return null;
        });
        backend.route("GET", "shopOrder/getOrderCourier", call -> {
            JsonObject me = users.session(call);
            for (JsonObject order : new ArrayList<>(ShopRoutes.ORDERS.values())) {
                if (call.required("courierNumber").equals(order.has("courierNumber") ? order.get("courierNumber").getAsString() : null)
                        && me.get("userId").getAsString().equals(receiver(order))) {
                    JsonObject courier = new JsonObject();
                    courier.addProperty("shopOrderId", order.get("shopOrderId").getAsLong());
                    courier.addProperty("courierCompanyName", order.get("courierCompanyName").getAsString());
                    courier.addProperty("courierNumber", order.get("courierNumber").getAsString());
                    courier.addProperty("courierStatus", status(order) == 100 ? 3 : 0);
                    JsonArray records = new JsonArray();
                    JsonObject shipped = new JsonObject();
                    shipped.addProperty("context", "【" + order.get("courierCompanyName").getAsString() + "】已揽收");
                    shipped.addProperty("time", order.get("shippedAt").getAsString());
                    records.add(shipped);
                    courier.add("logistList", records);
                    return backend.gson.fromJson(courier, OrderCourierBean.class);
                }
            }
            throw new Backend.Failure("暂无物流信息");
        });
    }

    private static long status(JsonObject order) {
        return order.has("orderStatus") ? order.get("orderStatus").getAsLong() : order.has("address") ? 20 : 10;
    }

    /** Who gets the goods: the buyer of an order for oneself, the receiver of a gift. */
    private static String receiver(JsonObject order) {
        return order.has("address") ? order.get("userId").getAsString() : order.get("targetUserId").getAsString();
    }

    /** The caller's order (as buyer or receiver) named by shopOrderId. */
    private static JsonObject order(Backend.Call call, JsonObject user) throws Backend.Failure {
        JsonObject order = ShopRoutes.ORDERS.get(call.longParam("shopOrderId", 0));
        String me = user.get("userId").getAsString();
        if (order == null || !me.equals(receiver(order)) && !me.equals(order.get("userId").getAsString())) {
            throw new Backend.Failure("订单不存在");
        }
        return order;
    }

    /** The order as the app's beans read it: product, price, state, receiver and giver. */
    private static JsonObject view(Users users, JsonObject order) {
        JsonObject view = order.deepCopy();
        view.remove("address");
        view.remove("receiverAddress");
        view.remove("targetUserId");
        JsonObject address = order.has("address") ? order.getAsJsonObject("address") : order.getAsJsonObject("receiverAddress");
        if (address != null) {
            view.addProperty("receiverName", address.get("receiverName").getAsString());
            view.addProperty("receiverMobile", address.get("receiverMobile").getAsString());
            view.addProperty("provinceCityDistrict", address.get("province").getAsString() + address.get("city").getAsString() + address.get("area").getAsString());
            view.addProperty("receiverDetailAddress", address.get("detailAddress").getAsString());
            view.addProperty("shopUserAddressId", address.get("shopUserAddressId").getAsLong());
            view.addProperty("addressIsDefault", address.get("isDefault").getAsLong());
        }
        view.addProperty("orderStatus", status(order));
        view.addProperty("orderType", order.has("address") ? 1 : 2);
        if (!order.has("address")) {
            view.addProperty("giverName", users.get(order.get("userId").getAsString()).get("nickname").getAsString());
        }
        for (JsonObject product : new ArrayList<>(ShopRoutes.PRODUCTS)) {
            for (com.google.gson.JsonElement each : product.getAsJsonArray("skuList")) {
                JsonObject sku = each.getAsJsonObject();
                if (sku.get("shopProductSkuId").getAsLong() == order.get("shopProductSkuId").getAsLong()) {
                    long count = order.get("productNumber").getAsLong();
                    view.addProperty("shopProductId", product.get("shopProductId").getAsString());
                    view.addProperty("shopProductName", product.get("productName").getAsString());
                    view.addProperty("shopProductImageUrl", product.get("mainImageUrl").getAsString());
                    view.addProperty("skuName", sku.get("skuName").getAsString());
                    view.addProperty("carriageDiamond", sku.get("carriageDiamond").getAsLong() * count);
                    view.addProperty("orderDiamond", sku.get("saleDiamond").getAsLong() * count);
                    view.addProperty("payDiamond", (sku.get("saleDiamond").getAsLong() + sku.get("carriageDiamond").getAsLong()) * count);
                }
            }
        }
        return view;
    }
}
