package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * market_service of the stand-in backend: categories, products with SKUs and stock, each user's
 * cart, delivery addresses and saved invoices, orders with their states (0 待付款, 1 待发货,
 * 2 待收货, 3 已收货, 4 已完成, 5 已关闭, 6 已取消) and return requests (0 退款中, 1 退款成功,
 * 2 已拒绝, 3 已取消). Billing is not rebuilt: aliPay / weChatPay only hand out the signed request
 * for the payment app; no payment reaches this server.
 */
final class MarketRoutes {

    private static final String API = "/market_service/api/";
    private static final long HOUR = 3600_000L;
    /** Seed times are written "${now-30h}" or "${now-8d}" and filled in when first read. */
    private static final Pattern SEED_TIME = Pattern.compile("\\$\\{now-(\\d+)([hd])}");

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
                address.addProperty("isDefault", 0);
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

        s.route(API + "getUserInvoiceList", call -> StubServer.ok(rows(s, "invoices", i -> str(i, "employeeId").equals(userId(call)))));
        s.route(API + "deleteUserInvoice", call -> {
            remove(s, "invoices", i -> str(i, "employeeId").equals(userId(call)) && str(i, "id").equals(call.param("id")));
            return StubServer.ok(rows(s, "invoices", i -> str(i, "employeeId").equals(userId(call))));
        });

        s.route(API + "createOrder", call -> createOrder(s, call, JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject()));
        s.route(API + "aliPay", call -> {
            JsonObject order = order(s, call, call.param("orderNum"));
            if (order == null || order.get("status").getAsInt() != 0) {
                return StubServer.fail(order == null ? "订单不存在" : "订单已不能支付");
            }
            // The sign is a name-based UUID of the order number, not the RSA2 (SHA256withRSA)
            // signature that Alipay checks, so the payment app would reject this string. app_id is
            // a fixed value. out_trade_no, total_amount and subject are sent as top-level
            // parameters, whereas Alipay's app payment carries them inside biz_content.
            return StubServer.ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + str(order, "orderNum")
                    + "&total_amount=" + str(order, "payAmount") + "&subject=" + str(order.getAsJsonArray("orderItemList").get(0).getAsJsonObject(), "productName")
                    + "&sign_type=RSA2&sign=" + UUID.nameUUIDFromBytes(str(order, "orderNum").getBytes(StandardCharsets.UTF_8)));
        });
        s.route(API + "weChatPay", call -> {
            JsonObject order = order(s, call, call.param("orderNum"));
            if (order == null || order.get("status").getAsInt() != 0) {
                return StubServer.fail(order == null ? "订单不存在" : "订单已不能支付");
            }
            Map<String, String> req = new LinkedHashMap<>();
            // appId and partnerId are fixed values, and prepayId is built from the order number,
            // whereas WeChat Pay issues the prepay id from its own unified order call.
            req.put("appId", "wx5e1f0c2a9b3d4e6f");
            req.put("partnerId", "1900000109");
            req.put("prepayId", "wx" + str(order, "orderNum"));
            req.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("package", "Sign=WXPay");
            req.put("signType", "MD5");
            // paySign is the MD5-based name UUID of the map's toString, with its version and
            // variant bits set, dashes removed and letters upper-cased. WeChat Pay's MD5 sign
            // instead hashes the ASCII-sorted lower-case key=value pairs joined by & with the
            // merchant key appended, so the payment app would not accept this one.
            req.put("paySign", UUID.nameUUIDFromBytes(req.toString().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase());
            return StubServer.ok(req);
        });

        s.route(API + "getOrderByStatusPages", call -> {
            String status = call.param("status");
            List<JsonElement> orders = rows(s, "orders", o -> mine(call, o) && (status == null || status.isEmpty() || status.equals(str(o, "status"))));
            orders.sort(Comparator.comparing((JsonElement o) -> str(o.getAsJsonObject(), "createTime")).reversed());
            return StubServer.ok(StubServer.page(orders, call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        // The app closes an unpaid order once its 24 hours are over (by its own clock).
        s.route(API + "closeOrder", call -> {
            JsonObject order = order(s, call, call.param("orderNum"));
            return order == null || order.get("status").getAsInt() != 0 ? StubServer.fail("订单不能关闭") : end(s, order, 5);
        });
        s.route(API + "cancelOrder", call -> {
            JsonObject order = order(s, call, call.param("orderNum"));
            return order == null || order.get("status").getAsInt() != 0 ? StubServer.fail("订单不能取消") : end(s, order, 6);
        });
        s.route(API + "confirmReceived", call -> {
            JsonObject order = order(s, call, call.param("orderNum"));
            if (order == null || order.get("status").getAsInt() != 2) {
                return StubServer.fail("订单不能确认收货");
            }
            order.addProperty("status", 3);
            return StubServer.ok(null);
        });

        s.route(API + "getReturnAmount", call -> {
            JsonObject item = returnable(s, call, call.param("orderItemNum"));
            if (item == null) {
                return StubServer.fail("该商品不能申请售后");
            }
            Map<String, String> amount = new LinkedHashMap<>();
            amount.put("totalAmount", money(num(item, "realPrice") * item.get("productQuantity").getAsInt()));
            return StubServer.ok(amount);
        });
        s.route(API + "createOrderReturnApply", call -> {
            JsonObject apply = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject item = returnable(s, call, str(apply.getAsJsonObject("orderItem"), "orderItemNum"));
            if (item == null) {
                return StubServer.fail("该商品不能申请售后");
            }
            if (str(apply, "reason").trim().isEmpty()) {
                return StubServer.fail("请填写退款原因");
            }
            JsonObject row = new JsonObject();
            row.addProperty("orderReturnApplyNum", "TK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (s.table("orderReturns").size() + 1));
            row.addProperty("userId", userId(call));
            row.addProperty("orderItemNum", str(item, "orderItemNum"));
            row.addProperty("status", 0);
            row.addProperty("createTime", format(System.currentTimeMillis()));
            row.addProperty("returnAmount", money(num(item, "realPrice") * item.get("productQuantity").getAsInt()));
            // Nothing shipped yet: the money only; shipped: the goods go back too.
            row.addProperty("returnType", order(s, call, str(item, "orderNum")).get("status").getAsInt() == 1 ? 1 : 2);
            row.add("returnWay", apply.get("returnWay"));
            row.addProperty("reason", str(apply, "reason").trim());
            JsonObject shown = new JsonObject();
            for (String field : new String[]{"productName", "standard", "realPrice", "productQuantity", "productPic"}) {
                shown.add(field, item.get(field));
            }
            row.add("orderItem", shown);
            s.table("orderReturns").add(row);
            item.addProperty("status", 1);
            return StubServer.ok(null);
        });
        s.route(API + "getOrderReturnApplyPages", call -> {
            List<JsonElement> returns = rows(s, "orderReturns", r -> mine(call, r));
            returns.sort(Comparator.comparing((JsonElement r) -> str(r.getAsJsonObject(), "createTime")).reversed());
            return StubServer.ok(StubServer.page(returns, call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        s.route(API + "cancelRefund", call -> {
            JsonObject row = FirmRoutes.find(s, "orderReturns", "orderReturnApplyNum", call.param("orderReturnApplyNum"));
            if (row == null || !mine(call, row) || row.get("status").getAsInt() != 0) {
                return StubServer.fail("该售后申请不能取消");
            }
            row.addProperty("status", 3);
            item(s, str(row, "orderItemNum")).addProperty("status", 0);
            return StubServer.ok(null);
        });
    }

    private static Object createOrder(StubServer s, StubServer.Call call, JsonObject body) {
        JsonArray items = body.has("orderItemList") ? body.getAsJsonArray("orderItemList") : new JsonArray();
        if (items.size() == 0) {
            return StubServer.fail("请选择商品");
        }
        JsonObject sent = body.getAsJsonObject("receiveAddress");
        JsonObject address = sent == null ? null : FirmRoutes.find(s, "receiveAddresses", "id", str(sent, "id"));
        if (address == null || !mine(call, address)) {
            return StubServer.fail("请选择收货地址");
        }
        int taxType = body.has("taxType") ? body.get("taxType").getAsInt() : 0;
        JsonObject invoice = body.has("orderInvoice") && body.get("orderInvoice").isJsonObject() ? body.getAsJsonObject("orderInvoice") : null;
        if (taxType != 0 && (invoice == null || str(invoice, "billReceiverPhone").isEmpty() || str(invoice, "billReceiverEmail").isEmpty()
                || taxType == 2 && (str(invoice, "billHeader").isEmpty() || str(invoice, "taxPayerId").isEmpty()))) {
            return StubServer.fail("发票信息不完整");
        }
        String orderNum = null;
        for (int n = s.table("orders").size() + 1; orderNum == null || FirmRoutes.find(s, "orders", "orderNum", orderNum) != null; n++) {
            orderNum = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", n);
        }
        JsonArray lines = new JsonArray();
        double total = 0, freight = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject sku = sku(s, str(item, "skuId"));
            if (sku == null) {
                return StubServer.fail("商品不存在");
            }
            JsonObject product = FirmRoutes.find(s, "products", "id", str(sku, "prodId"));
            int quantity = item.get("productQuantity").getAsInt();
            String refused = checkQuantity(sku, quantity);
            if (refused != null) {
                return StubServer.fail(str(product, "title") + refused);
            }
            JsonObject line = new JsonObject();
            line.addProperty("orderItemNum", orderNum + String.format("%02d", lines.size() + 1));
            line.addProperty("orderNum", orderNum);
            line.addProperty("skuId", str(sku, "id"));
            line.addProperty("productName", str(product, "title"));
            line.addProperty("standard", str(sku, "standard"));
            line.addProperty("realPrice", str(sku, "realPrice"));
            line.addProperty("freight", str(product, "basicPostage"));
            line.addProperty("productQuantity", quantity);
            line.addProperty("productPic", str(product.getAsJsonArray("imageList").get(0).getAsJsonObject(), "imageUrl"));
            line.addProperty("status", 0);
            lines.add(line);
            total += num(sku, "realPrice") * quantity;
            freight = Math.max(freight, num(product, "basicPostage"));
        }
        for (JsonElement line : lines) {
            JsonObject sku = sku(s, str(line.getAsJsonObject(), "skuId"));
            sku.addProperty("stock", sku.get("stock").getAsInt() - line.getAsJsonObject().get("productQuantity").getAsInt());
        }
        List<String> cartItemIds = new ArrayList<>();
        for (JsonElement e : items) {
            cartItemIds.add(str(e.getAsJsonObject(), "cartItemId"));
        }
        remove(s, "cartItems", c -> mine(call, c) && cartItemIds.contains(str(c, "id")));
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", orderNum);
        order.addProperty("userId", userId(call));
        order.addProperty("status", 0);
        order.addProperty("createTime", format(System.currentTimeMillis()));
        order.addProperty("payType", 0);
        order.addProperty("payAmount", money(total + freight));
        order.addProperty("totalAmount", money(total));
        order.addProperty("freightAmount", money(freight));
        order.addProperty("taxType", taxType);
        if (taxType != 0) {
            JsonObject shown = new JsonObject();
            shown.addProperty("billHeader", str(invoice, "billHeader"));
            shown.addProperty("billContent", invoice.has("billContentType") && invoice.get("billContentType").getAsInt() == 1 ? "商品明细" : "商品类别");
            shown.addProperty("taxPayerId", str(invoice, "taxPayerId"));
            order.add("orderInvoice", shown);
            keepInvoice(s, call, invoice);
        }
        JsonObject receiveAddress = address.deepCopy();
        receiveAddress.remove("userId");
        receiveAddress.remove("isDefault");
        order.add("receiveAddress", receiveAddress);
        order.add("orderItemList", lines);
        s.table("orders").add(order);
        Map<String, String> created = new LinkedHashMap<>();
        created.put("orderNum", orderNum);
        created.put("price", money(total + freight));
        return StubServer.ok(created);
    }

    /** A company invoice sent with an order joins the user's saved invoices (a picked one is updated). */
    private static void keepInvoice(StubServer s, StubServer.Call call, JsonObject sent) {
        if (str(sent, "billHeader").isEmpty()) {
            return;
        }
        JsonObject saved = null;
        for (JsonElement e : rows(s, "invoices", i -> str(i, "employeeId").equals(userId(call))
                && (str(i, "id").equals(str(sent, "id")) || str(i, "billHeader").equals(str(sent, "billHeader"))))) {
            saved = e.getAsJsonObject();
        }
        if (saved == null) {
            saved = new JsonObject();
            saved.addProperty("id", "inv" + UUID.randomUUID().toString().substring(0, 8));
            saved.addProperty("employeeId", userId(call));
            saved.addProperty("corpNo", str(call.user, "corpNo"));
            saved.addProperty("createTime", format(System.currentTimeMillis()));
            s.table("invoices").add(saved);
        }
        for (String field : new String[]{"billHeader", "taxPayerId", "billReceiverPhone", "billReceiverEmail"}) {
            saved.addProperty(field, str(sent, field));
        }
        saved.add("billContentType", sent.get("billContentType"));
    }

    /** Closes (5) or cancels (6) an unpaid order; its goods go back to stock. */
    private static Object end(StubServer s, JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("closeTime", format(System.currentTimeMillis()));
        for (JsonElement e : order.getAsJsonArray("orderItemList")) {
            JsonObject sku = sku(s, str(e.getAsJsonObject(), "skuId"));
            sku.addProperty("stock", sku.get("stock").getAsInt() + e.getAsJsonObject().get("productQuantity").getAsInt());
        }
        return StubServer.ok(null);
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

    private static JsonObject order(StubServer s, StubServer.Call call, String orderNum) {
        fillTimes(s);
        JsonObject order = FirmRoutes.find(s, "orders", "orderNum", orderNum);
        return order != null && mine(call, order) ? order : null;
    }

    private static JsonObject item(StubServer s, String orderItemNum) {
        for (JsonElement o : s.table("orders")) {
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("orderItemList")) {
                if (str(i.getAsJsonObject(), "orderItemNum").equals(orderItemNum)) {
                    return i.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** An item of the user's paid order (待发货, 待收货 or 已收货) with no after-sale request open. */
    private static JsonObject returnable(StubServer s, StubServer.Call call, String orderItemNum) {
        JsonObject item = item(s, orderItemNum);
        JsonObject order = item == null ? null : order(s, call, str(item, "orderNum"));
        int status = order == null ? -1 : order.get("status").getAsInt();
        return status >= 1 && status <= 3 && item.get("status").getAsInt() == 0 ? item : null;
    }

    private static boolean mine(StubServer.Call call, JsonObject row) {
        return str(row, "userId").equals(userId(call));
    }

    private static String userId(StubServer.Call call) {
        return str(call.user, "id");
    }

    private static List<JsonElement> rows(StubServer s, String table, Predicate<JsonObject> keep) {
        fillTimes(s);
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

    /** Turns the seed's relative times of orders and return requests into times of this run. */
    private static void fillTimes(StubServer s) {
        for (String table : new String[]{"orders", "orderReturns"}) {
            for (JsonElement row : s.table(table)) {
                for (Map.Entry<String, JsonElement> field : row.getAsJsonObject().entrySet()) {
                    Matcher m = field.getValue().isJsonPrimitive() ? SEED_TIME.matcher(field.getValue().getAsString()) : null;
                    if (m != null && m.matches()) {
                        long ago = Long.parseLong(m.group(1)) * HOUR * ("d".equals(m.group(2)) ? 24 : 1);
                        field.setValue(new JsonPrimitive(format(System.currentTimeMillis() - ago)));
                    }
                }
            }
        }
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static double num(JsonObject row, String field) {
        return str(row, field).isEmpty() ? 0 : Double.parseDouble(str(row, field));
    }

    private static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
