/*
 * Part of the backend stand-in (see BackendServer): the routes of the app's takeout area and cart.
 *
 * Tables (seed/takeout.json):
 *   goods_classes: {id, restaurantId, parentId ("" for a class, else the class id of a sub-class),
 *     className}
 *   goods: {goodsId, restaurantId, classId (a sub-class), goodsName, price, stock, calories,
 *     protein, fat, description, details (HTML or null), goodsImg, goodsListImg: [url, ...]}
 *   carts: {id (String), userId, restaurantId, goodsId, goodsNum}
 * Orders made here go to table "orders", in the row shape documented in OrderRoutes (the JSON
 * names of OrderListBean.DataBean.RecordsBean): id, orderId, orderNum, userId, restaurantId,
 * restaurantName, state (0 unpaid, 1 paid), payType (0 balance, 1 WeChat, 2 Alipay), totalPrice,
 * createTime, useTime (epoch ms), orderDetailEntityList [{goodsId, goodsName, goodsPrice,
 * goodsNumber, goodsListImg}]. A balance payment lowers users.balance and adds a row to
 * "expenses" {id, userId, balanceRemark, balanceMoney (negative), createTime}.
 * The Alipay and WeChat answers are order strings computed from the order; the stand-in of those
 * services takes no money, so such orders stay unpaid.
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class TakeoutRoutes {
    /** App ids of the stand-in pay accounts (no real merchant is behind them). */
    static final String ALIPAY_APP_ID = "2021000000000000";
    static final String WX_APP_ID = "wx00000000standin";
    static final String WX_PARTNER_ID = "1900000000";

    private TakeoutRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // The app sends the restaurant id in the "token" query parameter.
        server.add("GET", "app/goods/class", call -> {
            String restaurantId = call.q("token");
            JsonArray out = new JsonArray();
            for (JsonObject c : store.rows("goods_classes")) {
                if (!restaurantId.equals(s(c, "restaurantId")) || !s(c, "parentId").isEmpty()) continue;
                JsonObject bean = strip(c);
                JsonArray children = new JsonArray();
                for (JsonObject sub : store.rows("goods_classes")) {
                    if (!s(c, "id").equals(s(sub, "parentId"))) continue;
                    JsonObject child = strip(sub);
                    JsonArray goods = new JsonArray();
                    for (JsonObject g : store.rows("goods")) {
                        if (s(sub, "id").equals(s(g, "classId"))) goods.add(g.deepCopy());
                    }
                    child.add("goodsEntityList", goods);
                    children.add(child);
                }
                bean.add("children", children);
                out.add(bean);
            }
            return out;
        });

        server.add("GET", "app/cart/count", call -> {
            return String.valueOf(cartRows(store, call.user(), call.q("restaurantId", "")).size());
        });

        server.add("POST", "app/cart/add", call -> {
            JsonObject user = call.user();
            JsonObject body = call.obj();
            String restaurantId = s(body, "restaurantId");
            JsonObject goods = goods(store, s(body, "goodsId"), restaurantId);
            int num = body.get("num").getAsInt();
            if (num < 1) throw new BackendServer.ApiError(400, "数量不正确");
            JsonObject row = null;
            for (JsonObject r : cartRows(store, user, restaurantId)) {
                if (s(r, "goodsId").equals(s(goods, "goodsId"))) row = r;
            }
            int total = num + (row == null ? 0 : row.get("goodsNum").getAsInt());
            if (total > goods.get("stock").getAsInt()) throw new BackendServer.ApiError(400, "商品库存不足");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", String.valueOf(store.nextId("carts")));
                row.addProperty("userId", s(user, "id"));
                row.addProperty("restaurantId", restaurantId);
                row.addProperty("goodsId", s(goods, "goodsId"));
                store.table("carts").add(row);
            }
            row.addProperty("goodsNum", total);
            return new JsonObject();
        });

        server.add("GET", "app/cart/list", call -> {
            List<JsonObject> rows = cartRows(store, call.user(), call.q("restaurantId", ""));
            JsonArray list = new JsonArray();
            for (JsonObject r : Store.page(rows, call.qi("page", 1), call.qi("page_size", 10))) {
                JsonObject item = store.find("goods", "goodsId", s(r, "goodsId")).deepCopy();
                item.addProperty("id", s(r, "id"));
                item.add("goodsNum", r.get("goodsNum"));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("totalCount", rows.size());
            return out;
        });

        server.add("POST", "app/cart/update", call -> {
            JsonObject body = call.obj();
            JsonObject row = cartRow(store, call.user(), s(body, "id"));
            int num = body.get("goodsNum").getAsInt();
            JsonObject goods = store.find("goods", "goodsId", s(row, "goodsId"));
            if (num < 1) throw new BackendServer.ApiError(400, "数量不正确");
            if (num > goods.get("stock").getAsInt()) throw new BackendServer.ApiError(400, "商品库存不足");
            row.addProperty("goodsNum", num);
            return new JsonObject();
        });

        server.add("POST", "app/cart/delete", call -> {
            JsonObject user = call.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : call.obj().getAsJsonArray("ids")) rows.add(cartRow(store, user, id.getAsString()));
            for (JsonObject r : rows) store.table("carts").remove(r);
            return new JsonObject();
        });

        server.add("POST", "app/order/create", call -> {
            JsonObject user = call.user();
            JsonObject body = call.obj();
            String restaurantId = s(body, "restaurantId");
            int payType = body.get("payType").getAsInt();
            if (payType < 0 || payType > 2) throw new BackendServer.ApiError(400, "支付方式不正确");
            long useTime;
            try {
                useTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s(body, "useDate")).getTime();
            } catch (ParseException e) {
                throw new BackendServer.ApiError(400, "请选择取餐时间");
            }
            JsonArray lines = body.getAsJsonArray("createOrderGoodsList");
            if (lines == null || lines.size() == 0) throw new BackendServer.ApiError(400, "请选择商品");
            JsonArray details = new JsonArray();
            List<JsonObject> cartUsed = new ArrayList<>();
            List<Object[]> stockUsed = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                JsonObject goods = goods(store, s(line, "goodsId"), restaurantId);
                int num = line.get("goodsNum").getAsInt();
                if (num < 1) throw new BackendServer.ApiError(400, "数量不正确");
                if (num > goods.get("stock").getAsInt()) {
                    throw new BackendServer.ApiError(400, s(goods, "goodsName") + " 库存不足");
                }
                if (!s(line, "id").isEmpty()) cartUsed.add(cartRow(store, user, s(line, "id")));
                stockUsed.add(new Object[]{goods, num});
                total = total.add(goods.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num)));
                JsonObject d = new JsonObject();
                d.addProperty("goodsId", s(goods, "goodsId"));
                d.addProperty("goodsName", s(goods, "goodsName"));
                d.add("goodsPrice", goods.get("price"));
                d.addProperty("goodsNumber", num);
                d.add("goodsListImg", goods.get("goodsListImg").deepCopy());
                details.add(d);
            }
            int id = store.nextId("orders");
            String orderNum = String.format(Locale.ROOT, "DD%04d", id);
            if (payType == 0) spend(store, user, total, "外卖订单 " + orderNum);
            for (Object[] su : stockUsed) {
                JsonObject goods = (JsonObject) su[0];
                goods.addProperty("stock", goods.get("stock").getAsInt() - (Integer) su[1]);
            }
            for (JsonObject r : cartUsed) store.table("carts").remove(r);
            JsonObject restaurant = store.find("restaurants", "id", restaurantId);
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("orderId", String.valueOf(id));
            order.addProperty("orderNum", orderNum);
            order.addProperty("userId", s(user, "id"));
            order.addProperty("restaurantId", restaurantId);
            order.addProperty("restaurantName", restaurant == null ? "" : s(restaurant, "name"));
            order.addProperty("state", payType == 0 ? 1 : 0);
            order.addProperty("payType", payType);
            order.addProperty("totalPrice", total);
            order.addProperty("createTime", System.currentTimeMillis());
            order.addProperty("useTime", useTime);
            order.add("orderDetailEntityList", details);
            store.table("orders").add(order);
            return orderNum;
        });

        server.add("POST", "app/order/pay/balance", call -> {
            JsonObject user = call.user();
            JsonObject order = unpaid(store, user, s(call.obj(), "orderNum"));
            spend(store, user, order.get("totalPrice").getAsBigDecimal(), "外卖订单 " + s(order, "orderNum"));
            order.addProperty("state", 1);
            order.addProperty("payType", 0);
            JsonObject out = new JsonObject();
            out.addProperty("orderNum", s(order, "orderNum"));
            out.addProperty("state", 1);
            return out;
        });

        server.add("POST", "app/pay/alipay", call -> {
            JsonObject order = unpaid(store, call.user(), s(call.obj(), "orderNum"));
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", s(order, "orderNum"));
            biz.addProperty("total_amount", order.get("totalPrice").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString());
            biz.addProperty("subject", "外卖订单-" + s(order, "restaurantName"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", ALIPAY_APP_ID);
            p.put("biz_content", biz.toString());
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            p.put("version", "1.0");
            StringBuilder info = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                info.append(e.getKey()).append('=').append(enc(e.getValue())).append('&');
            }
            // Alipay's RSA2 sign_type calls for an RSA signature with SHA-256, made with the
            // merchant's private key over these sorted, unencoded pairs. This sign is only the
            // Base64 of an unkeyed SHA-256 digest of that string, so no RSA public key verifies
            // it.
            String sign = Base64.getEncoder().encodeToString(sha256(join(p)));
            info.append("sign=").append(enc(sign));
            JsonObject out = new JsonObject();
            out.addProperty("payInfo", info.toString());
            return out;
        });

        server.add("POST", "app/pay/wxpay", call -> {
            JsonObject order = unpaid(store, call.user(), s(call.obj(), "orderNum"));
            long now = System.currentTimeMillis();
            Map<String, String> p = new TreeMap<>();
            p.put("appid", WX_APP_ID);
            p.put("noncestr", hex(sha256(s(order, "orderNum") + now)).substring(0, 32));
            p.put("package", "Sign=WXPay");
            p.put("partnerid", WX_PARTNER_ID);
            // WeChat Pay hands out the prepay id from its unified-order call. Here it is a hash of
            // the order number and total, so an unchanged order gets the same id on every call.
            p.put("prepayid", "wx" + hex(sha256(s(order, "orderNum") + order.get("totalPrice"))).substring(0, 28));
            p.put("timestamp", String.valueOf(now / 1000));
            JsonObject out = new JsonObject();
            out.addProperty("appId", p.get("appid"));
            out.addProperty("partnerId", p.get("partnerid"));
            out.addProperty("prepayId", p.get("prepayid"));
            out.addProperty("nonceStr", p.get("noncestr"));
            out.addProperty("timeStamp", now / 1000);
            out.addProperty("packageValue", p.get("package"));
            // WeChat Pay signs these sorted pairs with the merchant's API key appended, by MD5 or
            // HMAC-SHA256, and writes the result as upper-case hex. This sign is an upper-case
            // SHA-256 hex digest of the pairs alone, with no key.
            out.addProperty("sign", hex(sha256(join(p))).toUpperCase(Locale.ROOT));
            return out;
        });
    }

    /** Takes money from the user's balance and records the expense; an error when it is short. */
    static void spend(Store store, JsonObject user, BigDecimal money, String remark) throws BackendServer.ApiError {
        BigDecimal balance = user.get("balance").getAsBigDecimal();
        if (balance.compareTo(money) < 0) throw new BackendServer.ApiError(400, "余额不足");
        user.addProperty("balance", balance.subtract(money));
        JsonObject expense = new JsonObject();
        expense.addProperty("id", String.valueOf(store.nextId("expenses")));
        expense.addProperty("userId", s(user, "id"));
        expense.addProperty("balanceRemark", remark);
        expense.addProperty("balanceMoney", money.negate());
        expense.addProperty("createTime", System.currentTimeMillis());
        store.table("expenses").add(expense);
    }

    private static JsonObject unpaid(Store store, JsonObject user, String orderNum) throws BackendServer.ApiError {
        JsonObject order = OrderRoutes.order(store, user, orderNum);
        if (order.get("state").getAsInt() != 0) throw new BackendServer.ApiError(400, "该订单不是待支付订单");
        return order;
    }

    private static JsonObject goods(Store store, String goodsId, String restaurantId) throws BackendServer.ApiError {
        JsonObject g = store.find("goods", "goodsId", goodsId);
        if (g == null || !restaurantId.equals(s(g, "restaurantId"))) throw new BackendServer.ApiError(404, "商品不存在");
        return g;
    }

    private static List<JsonObject> cartRows(Store store, JsonObject user, String restaurantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.rows("carts")) {
            if (s(user, "id").equals(s(r, "userId")) && restaurantId.equals(s(r, "restaurantId"))) out.add(r);
        }
        return out;
    }

    private static JsonObject cartRow(Store store, JsonObject user, String id) throws BackendServer.ApiError {
        JsonObject r = store.find("carts", "id", id);
        if (r == null || !s(user, "id").equals(s(r, "userId"))) throw new BackendServer.ApiError(404, "购物车中没有该商品");
        return r;
    }

    /** A class row without its table-only fields. */
    private static JsonObject strip(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("className", s(c, "className"));
        return o;
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (b.length() > 0) b.append('&');
            b.append(e.getKey()).append('=').append(e.getValue());
        }
        return b.toString();
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) b.append(String.format("%02x", x));
        return b.toString();
    }

    private static String s(JsonObject o, String name) {
        return LoginRoutes.str(o, name);
    }
}
