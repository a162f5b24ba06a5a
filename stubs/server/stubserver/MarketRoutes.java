package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * market_service of the stand-in backend: categories, products with SKUs and stock, each user's
 * cart and delivery addresses.
 */
final class MarketRoutes {

    private static final String API = "/market_service/api/";

    private MarketRoutes() {
    }

    static void register(StubServer s) {
        s.route(API + "getTopCategoryList", call -> StubServer.ok(s.table("categories")));
        s.route(API + "getRecommendedProductList", call ->
                StubServer.ok(rows(s, "products", p -> p.has("recommended") && p.get("recommended").getAsBoolean())));
        // An empty categoryMainId asks for the products of all categories.
        s.route(API + "getProductByCategoryMainIdPages", call -> {
            String category = call.param("categoryMainId");
            return StubServer.ok(StubServer.page(rows(s, "products", p -> category == null || category.isEmpty()
                    || category.equals(str(p, "categoryId"))), call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        s.route(API + "queryProductDetail", call -> {
            JsonObject product = FirmRoutes.find(s, "products", "id", call.param("id"));
            return product == null ? StubServer.fail("商品不存在") : StubServer.ok(product);
        });

        s.route(API + "getCurrentUserCartItemList", call -> StubServer.ok(cart(s, call)));
        s.route(API + "addCartItem", call -> {
            JsonObject sku = sku(s, call.param("skuId"));
            if (sku == null || !str(sku, "prodId").equals(call.param("productId"))) {
                return StubServer.fail("商品不存在");
            }
            JsonObject line = null;
            for (JsonElement e : rows(s, "cartItems", c -> mine(call, c) && str(c, "skuId").equals(str(sku, "id")))) {
                line = e.getAsJsonObject();
            }
            int quantity = call.intParam("quantity", 0) + (line == null ? 0 : line.get("quantity").getAsInt());
            String refused = checkQuantity(sku, quantity);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", "ci" + UUID.randomUUID().toString().substring(0, 8));
                line.addProperty("userId", userId(call));
                line.addProperty("skuId", str(sku, "id"));
                s.table("cartItems").add(line);
            }
            line.addProperty("quantity", quantity);
            return StubServer.ok(null);
        });
        s.route(API + "updateCartItemQuantity", call -> {
            JsonObject line = FirmRoutes.find(s, "cartItems", "id", call.param("cartItemId"));
            if (line == null || !mine(call, line)) {
                return StubServer.fail("购物车中没有该商品");
            }
            String refused = checkQuantity(sku(s, str(line, "skuId")), call.intParam("quantity", 0));
            if (refused != null) {
                return StubServer.fail(refused);
            }
            line.addProperty("quantity", call.intParam("quantity", 0));
            return StubServer.ok(null);
        });
        s.route(API + "deleteCartItems", call -> {
            List<String> ids = Arrays.asList(String.valueOf(call.param("cartItemIds")).split(","));
            remove(s, "cartItems", c -> mine(call, c) && ids.contains(str(c, "id")));
            return StubServer.ok(cart(s, call));
        });

        s.route(API + "getReceiveAddressList", call -> StubServer.ok(addresses(s, call)));
        s.route(API + "getReceiveAddressById", call -> {
            JsonObject address = FirmRoutes.find(s, "receiveAddresses", "id", call.param("id"));
            return address == null || !mine(call, address) ? StubServer.fail("地址不存在") : StubServer.ok(address);
        });
        s.route(API + "deleteReceiveAddress", call -> {
            remove(s, "receiveAddresses", a -> mine(call, a) && str(a, "id").equals(call.param("id")));
            return StubServer.ok(addresses(s, call));
        });
        s.route(API + "saveReceiveAddress", call -> {
            for (String field : new String[]{"receiverName", "receiverPhone", "receiverProvince", "receiverCity", "receiverDetailAddress"}) {
                if (call.param(field) == null || call.param(field).trim().isEmpty()) {
                    return StubServer.fail("请填写完整的收货地址");
                }
            }
            if (!call.param("receiverPhone").matches("1[3-9]\\d{9}")) {
                return StubServer.fail("手机号格式不正确");
            }
            String id = call.param("id");
            JsonObject address = id == null || id.isEmpty() ? null : FirmRoutes.find(s, "receiveAddresses", "id", id);
            if (id != null && !id.isEmpty() && (address == null || !mine(call, address))) {
                return StubServer.fail("地址不存在");
            }
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", "a" + UUID.randomUUID().toString().substring(0, 8));
                address.addProperty("userId", userId(call));
                s.table("receiveAddresses").add(address);
            }
            for (String field : new String[]{"receiverName", "receiverPhone", "receiverProvince", "receiverCity", "receiverRegion", "receiverDetailAddress"}) {
                address.addProperty(field, call.param(field) == null ? "" : call.param(field).trim());
            }
            boolean isDefault = "1".equals(call.param("isDefault"));
            if (isDefault) {
                // one default address a user
                for (JsonElement e : addresses(s, call)) {
                    e.getAsJsonObject().addProperty("isDefault", 0);
                }
            }
            address.addProperty("isDefault", isDefault ? 1 : 0);
            return StubServer.ok(null);
        });

    }

    private static String checkQuantity(JsonObject sku, int quantity) {
        if (quantity < sku.get("minimumPurchasing").getAsInt()) {
            return "不能少于最少购买数量" + sku.get("minimumPurchasing").getAsInt() + "件";
        }
        return quantity > sku.get("stock").getAsInt() ? "库存不足" : null;
    }

    /** The user's cart lines, each with its SKU and product. */
    private static List<JsonElement> cart(StubServer s, StubServer.Call call) {
        List<JsonElement> lines = new ArrayList<>();
        for (JsonElement e : rows(s, "cartItems", c -> mine(call, c))) {
            JsonObject sku = sku(s, str(e.getAsJsonObject(), "skuId"));
            JsonObject line = new JsonObject();
            line.add("id", e.getAsJsonObject().get("id"));
            line.add("quantity", e.getAsJsonObject().get("quantity"));
            line.add("sku", sku);
            line.add("product", FirmRoutes.find(s, "products", "id", str(sku, "prodId")));
            lines.add(line);
        }
        return lines;
    }

    /** The user's addresses, the default one first. */
    private static List<JsonElement> addresses(StubServer s, StubServer.Call call) {
        List<JsonElement> list = rows(s, "receiveAddresses", a -> mine(call, a));
        list.sort(Comparator.comparing((JsonElement a) -> a.getAsJsonObject().get("isDefault").getAsInt()).reversed());
        return list;
    }

    private static JsonObject sku(StubServer s, String id) {
        for (JsonElement p : s.table("products")) {
            for (JsonElement k : p.getAsJsonObject().getAsJsonArray("skuList")) {
                if (str(k.getAsJsonObject(), "id").equals(id)) {
                    return k.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean mine(StubServer.Call call, JsonObject row) {
        return str(row, "userId").equals(userId(call));
    }

    private static String userId(StubServer.Call call) {
        return str(call.user, "id");
    }

    private static List<JsonElement> rows(StubServer s, String table, Predicate<JsonObject> keep) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (keep.test(e.getAsJsonObject())) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static void remove(StubServer s, String table, Predicate<JsonObject> drop) {
        JsonArray all = s.table(table);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (drop.test(all.get(i).getAsJsonObject())) {
                all.remove(i);
            }
        }
    }

    private static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
