/*
 * Part of the backend stand-in (see BackendServer): the routes of the app's booking area.
 *
 * POST app/reserve/add books each element of the list it is sent as one row of table
 * "reservations". The user's reservations (GET app/reserve/my, paged) and their cancellation
 * (POST app/reserve/cancel) are served from the same table by MeRoutes. A row holds, under the
 * JSON names of the app's MyDiningReserveBean.DiningReserveBean:
 *   reserveId   String, "R" + a number
 *   reserveType 0 staff (我是员工), 1 temporary (临时预约), 2 activity (活动预约)
 *   useTime     epoch ms of the booked day's start (the request sends "yyyy-MM-dd")
 *   useType     0 breakfast, 1 lunch, 2 dinner
 *   number      head count; userRemark the remark
 *   state       0 new (pending), 1 confirmed, 3 cancelled (MeRoutes), 2 and 4 closed
 *   createTime  epoch ms of the booking
 * and the request's own userId, restaurantId and activityId ("" when none).
 *
 * GET app/activity/list gives the activities of a restaurant (table "activities", seeded from
 * booking.json): activityId, activityName and type, the meals it offers (e.g. "午餐,晚餐").
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

final class BookingRoutes {
    private static final String[] MEALS = {"早餐", "午餐", "晚餐"};

    private BookingRoutes() {
    }

    static void register(BackendServer server, Store store) {
        server.add("POST", "app/reserve/add", call -> {
            call.user();
            JsonArray rows = new JsonArray();
            for (JsonElement e : call.body.getAsJsonArray()) {
                JsonObject req = e.getAsJsonObject();
                int reserveType = req.get("reserveType").getAsInt();
                int useType = req.get("useType").getAsInt();
                if (reserveType < 0 || reserveType > 2 || useType < 0 || useType > 2) {
                    throw new BackendServer.ApiError(400, "预约类型或就餐时间无效");
                }
                long day;
                try {
                    day = LocalDate.parse(str(req, "useTime")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                } catch (DateTimeParseException ex) {
                    throw new BackendServer.ApiError(400, "预约日期无效");
                }
                if (reserveType == 2) {
                    JsonObject activity = store.find("activities", "activityId", str(req, "activityId"));
                    if (activity == null) throw new BackendServer.ApiError(400, "请选择活动");
                    if (!str(activity, "type").contains(MEALS[useType])) {
                        throw new BackendServer.ApiError(400, "该活动不提供" + MEALS[useType]);
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("reserveId", "R" + store.nextId("reservations"));
                row.addProperty("userId", str(req, "userId"));
                row.addProperty("restaurantId", str(req, "restaurantId"));
                row.addProperty("activityId", str(req, "activityId"));
                row.addProperty("reserveType", reserveType);
                row.addProperty("useTime", day);
                row.addProperty("useType", useType);
                row.addProperty("number", Math.max(1, req.get("number").getAsInt()));
                row.addProperty("userRemark", str(req, "userRemark"));
                row.addProperty("state", 0);
                row.addProperty("createTime", System.currentTimeMillis());
                rows.add(row);
            }
            // all or nothing: rows are stored only once every element is valid
            store.table("reservations").addAll(rows);
            return new JsonObject();
        });

        server.add("GET", "app/activity/list", call -> {
            String restaurantId = call.q("restaurantId", "");
            JsonArray out = new JsonArray();
            for (JsonObject a : store.rows("activities")) {
                if (!str(a, "restaurantId").equals(restaurantId)) continue;
                JsonObject bean = new JsonObject();
                bean.addProperty("activityId", str(a, "activityId"));
                bean.addProperty("activityName", str(a, "activityName"));
                bean.addProperty("type", str(a, "type"));
                out.add(bean);
            }
            return out;
        });
    }

    private static String str(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
