// Part of the backend stand-in (see Backend): the shop. Its catalogue is what the operator puts in
// (addProduct); users keep delivery addresses (one of them the default) and order products, paid in
// diamonds (price plus carriage, per piece) when the order is submitted, so without diamonds an order
// is refused with "余额不足".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.CommodityDetailBean;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ShopRoutes {

    private static final String[] ADDRESS_FIELDS = {"province", "city", "area", "street", "detailAddress", "receiverName", "receiverMobile"};
    /** The catalogue, in the order added. */
    static final List<JsonObject> PRODUCTS = Collections.synchronizedList(new ArrayList<>());
    /** Each user's addresses. */
    static final Map<String, List<JsonObject>> ADDRESSES = new ConcurrentHashMap<>();
    /** Orders made, by shopOrderId. */
    static final Map<Long, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /**
     * The operator adds a product of one kind (SKU) with its price and carriage in diamonds and its
     * stock; returns its shopProductId.
     */
    public static long addProduct(String name, String imageUrl, long saleDiamond, long carriageDiamond, long stock) {
        JsonObject sku = new JsonObject();
        sku.addProperty("shopProductSkuId", NEXT_ID.getAndIncrement());
        sku.addProperty("skuName", name);
        sku.addProperty("skuImageUrl", imageUrl);
        sku.addProperty("saleDiamond", saleDiamond);
        sku.addProperty("carriageDiamond", carriageDiamond);
        sku.addProperty("stockNumber", stock);
        JsonObject product = new JsonObject();
        product.addProperty("shopProductId", NEXT_ID.getAndIncrement());
        product.addProperty("productName", name);
        product.addProperty("mainImageUrl", imageUrl);
        product.addProperty("saleDiamond", saleDiamond);
        JsonArray images = new JsonArray();
        images.add(imageUrl);
        product.add("scrollImageUrlList", images);
        product.add("detailImageUrlList", images);
        product.add("skuList", new JsonArray());
        product.getAsJsonArray("skuList").add(sku);
        PRODUCTS.add(product);
        return product.get("shopProductId").getAsLong();
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "shopProduct/getProductListByPage", call -> {
            List<CommodityBean> list = new ArrayList<>();
            for (JsonObject product : new ArrayList<>(PRODUCTS)) {
                list.add(backend.gson.fromJson(product, CommodityBean.class));
            }
            return ProfileRoutes.page(list, (int) call.longParam("page", 1), 20);
        });
        backend.route("GET", "shopProduct/getProductDetail", call -> {
            for (JsonObject product : new ArrayList<>(PRODUCTS)) {
                if (product.get("shopProductId").getAsLong() == call.longParam("shopProductId", 0)) {
                    return backend.gson.fromJson(product, CommodityDetailBean.class);
                }
            }
            throw new Backend.Failure("商品不存在");
        });
        backend.route("GET", "shopUserAddress/getUserAddressList", call -> beans(backend, addresses(users.session(call))));
        backend.route("GET", "shopUserAddress/getOrderAddress", call -> {
            List<JsonObject> addresses = addresses(users.session(call));
            for (JsonObject address : addresses) {
                if (address.get("isDefault").getAsLong() == 1) {
                    return backend.gson.fromJson(address, OrderAddressBean.class);
                }
            }
            return addresses.isEmpty() ? null : backend.gson.fromJson(addresses.get(0), OrderAddressBean.class);
        });
        backend.route("POST", "shopUserAddress/addUserAddress", call -> {
            JsonObject address = new JsonObject();
            address.addProperty("shopUserAddressId", NEXT_ID.getAndIncrement());
            save(addresses(users.session(call)), address, call);
            return null;
        });
        backend.route("POST", "shopUserAddress/updateUserAddress", call -> {
            List<JsonObject> addresses = addresses(users.session(call));
            save(addresses, address(addresses, call), call);
            return null;
        });
        backend.route("POST", "shopUserAddress/deleteUserAddress", call -> {
            List<JsonObject> addresses = addresses(users.session(call));
            addresses.remove(address(addresses, call));
            return null;
        });
        backend.route("POST", "shopOrder/submitShopOrder", call -> {
            JsonObject user = users.session(call);
            JsonObject sku = null;
            for (JsonObject product : new ArrayList<>(PRODUCTS)) {
                for (com.google.gson.JsonElement each : product.getAsJsonArray("skuList")) {
                    if (each.getAsJsonObject().get("shopProductSkuId").getAsLong() == call.longParam("shopProductSkuId", 0)) {
                        sku = each.getAsJsonObject();
                    }
                }
            }
            if (sku == null) {
                throw new Backend.Failure("商品不存在");
            }
            long count = call.longParam("productNumber", 0);
            if (count <= 0 || count > sku.get("stockNumber").getAsLong()) {
                throw new Backend.Failure("库存不足");
            }
            // orderType 1 is for oneself, delivered to one's address; 2 is a gift to targetUserId
            JsonObject address = call.longParam("orderType", 1) == 1 ? address(addresses(user), call) : null;
            if (address == null && users.get(call.param("targetUserId")) == null) {
                throw new Backend.Failure("用户不存在");
            }
            synchronized (sku) {
                MyWalletRoutes.spend(user, count * (sku.get("saleDiamond").getAsLong() + sku.get("carriageDiamond").getAsLong()),
                        "购买" + sku.get("skuName").getAsString());
                sku.addProperty("stockNumber", sku.get("stockNumber").getAsLong() - count);
            }
            JsonObject order = new JsonObject();
            order.addProperty("shopOrderId", NEXT_ID.getAndIncrement());
            order.addProperty("orderNo", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            order.addProperty("userId", user.get("userId").getAsString());
            order.addProperty("targetUserId", call.param("targetUserId"));
            order.addProperty("shopProductSkuId", sku.get("shopProductSkuId").getAsLong());
            order.addProperty("productNumber", count);
            order.addProperty("gmtCreate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            if (address != null) {
                order.add("address", address.deepCopy());
            }
            ORDERS.put(order.get("shopOrderId").getAsLong(), order);
            return backend.gson.fromJson(order, ShopOrderBean.class);
        });
    }

    private static List<JsonObject> addresses(JsonObject user) {
        return ADDRESSES.computeIfAbsent(user.get("userId").getAsString(), k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject address(List<JsonObject> addresses, Backend.Call call) throws Backend.Failure {
        for (JsonObject address : new ArrayList<>(addresses)) {
            if (address.get("shopUserAddressId").getAsLong() == call.longParam("shopUserAddressId", 0)) {
                return address;
            }
        }
        throw new Backend.Failure("请选择收货地址");
    }

    /** Takes the address fields from the call; a new default address ends the old one's default. */
    private static void save(List<JsonObject> addresses, JsonObject address, Backend.Call call) throws Backend.Failure {
        if (!call.required("receiverMobile").matches("1\\d{10}")) {
            throw new Backend.Failure("手机号格式不正确");
        }
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, call.param(field));
        }
        long isDefault = call.longParam("isDefault", 0);
        synchronized (addresses) {
            if (isDefault == 1) {
                for (JsonObject other : addresses) {
                    other.addProperty("isDefault", 0);
                }
            }
            address.addProperty("isDefault", isDefault);
            if (!addresses.contains(address)) {
                addresses.add(address);
            }
        }
    }

    private static List<OrderAddressBean> beans(Backend backend, List<JsonObject> addresses) {
        List<OrderAddressBean> list = new ArrayList<>();
        for (JsonObject address : new ArrayList<>(addresses)) {
            list.add(backend.gson.fromJson(address, OrderAddressBean.class));
        }
        return list;
    }
}
