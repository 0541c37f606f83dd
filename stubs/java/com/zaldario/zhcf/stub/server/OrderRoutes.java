/*
 * Part of the backend stand-in (see BackendServer): the routes of the app's order area.
 *
 * Table "orders" (rows made by TakeoutRoutes' order creation, seeded from seed/order.json); the
 * field names are the JSON names of the app's OrderListBean.DataBean.RecordsBean:
 *   id (number, = orderId, so Store.nextId("orders") works), orderId (String), orderNum (String),
 *   userId (String, users.id), restaurantId (String), restaurantName (String),
 *   state (int: 0 unpaid, 1 paid, 2 done, 3 refunded, 5 closed), payType (int: 0 balance,
 *   1 WeChat, 2 Alipay), totalPrice (number), createTime, useTime (epoch ms),
 *   orderDetailEntityList: [{goodsId, goodsName, goodsPrice (number), goodsNumber (int),
 *   goodsListImg: [url, ...]}].
 * Cancelling a paid order gives its money back to users.balance when it was paid from the balance,
 * with a row in "expenses": {id, userId, balanceRemark, balanceMoney, createTime}.
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // The app sends its user id as "token", the page and size, and the restaurant as "status".
        server.add("GET", "app/order/list", call -> {
            String userId = call.user().get("id").getAsString();
            String restaurantId = call.q("status", "");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : store.rows("orders")) {
                if (userId.equals(o.get("userId").getAsString())
                        && (restaurantId.isEmpty() || restaurantId.equals(o.get("restaurantId").getAsString()))) {
                    mine.add(o);
                }
            }
            mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong())
                    .thenComparingInt(o -> o.get("id").getAsInt()).reversed());
            JsonArray records = new JsonArray();
            for (JsonObject o : Store.page(mine, call.qi("page", 1), call.qi("page_size", 10))) records.add(o.deepCopy());
            JsonObject data = new JsonObject();
            data.add("records", records);
            data.addProperty("total", mine.size());
            JsonObject bean = new JsonObject();
            bean.add("data", data);
            return bean;
        });

        server.add("POST", "app/order/cancel", call -> {
            JsonObject user = call.user();
            JsonObject order = order(store, user, call.obj().get("orderNum").getAsString());
            if (order.get("state").getAsInt() != 1) throw new BackendServer.ApiError(400, "该订单不能取消");
            order.addProperty("state", 3);
            if (order.get("payType").getAsInt() == 0) {
                BigDecimal money = order.get("totalPrice").getAsBigDecimal();
                user.addProperty("balance", user.get("balance").getAsBigDecimal().add(money));
                JsonObject expense = new JsonObject();
                expense.addProperty("id", String.valueOf(store.nextId("expenses")));
                expense.addProperty("userId", user.get("id").getAsString());
                expense.addProperty("balanceRemark", "取消订单退款 " + order.get("orderNum").getAsString());
                expense.addProperty("balanceMoney", money);
                expense.addProperty("createTime", System.currentTimeMillis());
                store.table("expenses").add(expense);
            }
            return result(order);
        });

        server.add("POST", "app/order/update", call -> {
            JsonObject body = call.obj();
            JsonObject order = order(store, call.user(), body.get("orderNum").getAsString());
            order.addProperty("state", body.get("state").getAsInt());
            return result(order);
        });
    }

    /** The user's order with that number; 404 when there is none. */
    static JsonObject order(Store store, JsonObject user, String orderNum) throws BackendServer.ApiError {
        JsonObject order = store.find("orders", "orderNum", orderNum);
        if (order == null || !order.get("userId").getAsString().equals(user.get("id").getAsString())) {
            throw new BackendServer.ApiError(404, "订单不存在");
        }
        return order;
    }

    private static JsonObject result(JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("orderNum", order.get("orderNum").getAsString());
        out.addProperty("state", order.get("state").getAsInt());
        return out;
    }
}
