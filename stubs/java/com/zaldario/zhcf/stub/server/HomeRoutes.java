/*
 * Part of the backend stand-in (see BackendServer): the routes of the app's home area — the banner
 * list (table "banners"), the unread count of the news (tables "news" and "newsRead" of the content
 * area), the week's menu of a restaurant (tables "cookbook": one row per restaurant and weekday
 * 1..7 with the goodsIds of breakfast, lunch and supper, and "dishes") and the ratings of dishes
 * (table "dishRatings": one row per user, dish and day).
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(BackendServer server, Store store) {
        server.add("GET", "app/banner/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : store.rows("banners")) list.add(row);
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // The app sends the user id in the "token" slot of this call.
        server.add("GET", "app/message/unread", call -> {
            String userId = call.q("token");
            if (store.user(userId) == null) throw new BackendServer.ApiError(400, "用户不存在");
            int unread = 0;
            for (JsonObject news : store.rows("news")) {
                if (findRow(store, "newsRead", "userId", userId, "newsId", str(news, "id")) == null) unread++;
            }
            return String.valueOf(unread);
        });
        // The restaurant id comes in the "token" slot: the menu of the 7 days from today on, one
        // entry for each day that the restaurant has a menu for.
        server.add("GET", "app/cookbook/week", call -> {
            String restaurantId = call.q("token");
            JsonArray data = new JsonArray();
            LocalDate today = LocalDate.now();
            for (int i = 0; i < 7; i++) {
                LocalDate day = today.plusDays(i);
                for (JsonObject row : store.rows("cookbook")) {
                    if (restaurantId.equals(str(row, "restaurantId")) && row.get("weekday").getAsInt() == day.getDayOfWeek().getValue()) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("date", day.toString());
                        entry.add("breakfastList", dishes(store, row.getAsJsonArray("breakfast")));
                        entry.add("lunchList", dishes(store, row.getAsJsonArray("lunch")));
                        entry.add("supperList", dishes(store, row.getAsJsonArray("supper")));
                        data.add(entry);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return out;
        });
        // orderId = user id, tenantId = restaurant id, status = the day (yyyy-MM-dd).
        // commentStatus: 0 may rate, 1 may not rate yet (a later day), 2 rated (with its star).
        server.add("GET", "app/comment/status", call -> {
            String userId = call.q("orderId"), goodsId = call.q("goodsId"), day = call.q("status");
            JsonObject out = new JsonObject();
            JsonObject rating = findRow(store, "dishRatings", "userId", userId, "goodsId", goodsId, "date", day);
            if (rating != null) {
                out.addProperty("commentStatus", 2);
                out.add("star", rating.get("star"));
            } else {
                out.addProperty("commentStatus", day.compareTo(LocalDate.now().toString()) > 0 ? 1 : 0);
                out.addProperty("star", 0);
            }
            return out;
        });
        // orderId = user id, tenantId = restaurant id, context = the day; a new rating of the same
        // user, dish and day replaces the earlier one.
        server.add("GET", "app/comment/add", call -> {
            String userId = call.q("orderId"), goodsId = call.q("goodsId"), day = call.q("context");
            int star = call.qi("star", 0);
            if (store.user(userId) == null) throw new BackendServer.ApiError(400, "用户不存在");
            if (store.find("dishes", "goodsId", goodsId) == null) throw new BackendServer.ApiError(404, "菜品不存在");
            if (star < 1 || star > 5) throw new BackendServer.ApiError(400, "评分须为 1 到 5 星");
            if (day.compareTo(LocalDate.now().toString()) > 0) throw new BackendServer.ApiError(400, "尚未到用餐日期，不能评价");
            JsonObject rating = findRow(store, "dishRatings", "userId", userId, "goodsId", goodsId, "date", day);
            if (rating == null) {
                rating = new JsonObject();
                rating.addProperty("id", store.nextId("dishRatings"));
                rating.addProperty("userId", userId);
                rating.addProperty("goodsId", goodsId);
                rating.addProperty("date", day);
                store.table("dishRatings").add(rating);
            }
            rating.addProperty("restaurantId", call.q("tenantId", ""));
            rating.addProperty("star", star);
            return new JsonObject();
        });
    }

    /** The dishes of the goodsIds, each with goodsStar the mean of its ratings when it has any. */
    private static JsonArray dishes(Store store, JsonArray goodsIds) {
        JsonArray out = new JsonArray();
        if (goodsIds == null) return out;
        for (JsonElement id : goodsIds) {
            JsonObject dish = store.find("dishes", "goodsId", id.getAsString());
            if (dish == null) continue;
            dish = dish.deepCopy();
            int n = 0, sum = 0;
            for (JsonObject r : store.rows("dishRatings")) {
                if (id.getAsString().equals(str(r, "goodsId"))) {
                    n++;
                    sum += r.get("star").getAsInt();
                }
            }
            if (n > 0) dish.addProperty("goodsStar", Math.round(sum * 10.0 / n) / 10.0);
            out.add(dish);
        }
        return out;
    }

    /** The first row of the table whose fields (name, value pairs) all equal the values. */
    private static JsonObject findRow(Store store, String table, String... pairs) {
        for (JsonObject row : store.rows(table)) {
            boolean all = true;
            for (int i = 0; i < pairs.length && all; i += 2) all = pairs[i + 1].equals(str(row, pairs[i]));
            if (all) return row;
        }
        return null;
    }

    private static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
