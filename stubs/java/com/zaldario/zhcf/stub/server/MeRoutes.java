/*
 * Part of the backend stand-in (see BackendServer): the routes of the app's me area: the user's
 * info, nickname and password changes, the expense records ("expenses") and the user's bookings
 * ("reservations", made by the booking routes), paged, and their cancellation.
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.zaldario.zhcf.stub.server.LoginRoutes.str;

final class MeRoutes {
    private MeRoutes() {
    }

    static void register(BackendServer server, Store store) {
        server.add("GET", "app/user/info", call -> LoginRoutes.userBean(me(call)));

        server.add("POST", "app/user/update", call -> {
            JsonObject user = call.user();
            String nickName = str(call.obj(), "userNickName");
            if (nickName.isEmpty()) throw new BackendServer.ApiError(400, "昵称不能为空");
            user.addProperty("userNickName", nickName);
            JsonObject answer = new JsonObject();
            answer.add("user", LoginRoutes.userBean(user));
            return answer;
        });

        server.add("POST", "app/user/password", call -> {
            JsonObject user = call.user();
            String pwd = str(call.obj(), "pwd");
            if (!str(user, "pwd").equals(str(call.obj(), "oldPwd"))) throw new BackendServer.ApiError(400, "原密码错误");
            if (pwd.isEmpty()) throw new BackendServer.ApiError(400, "新密码不能为空");
            user.addProperty("pwd", pwd);
            return new JsonObject();
        });

        server.add("GET", "app/expense/my", call -> {
            String id = str(me(call), "id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject row : store.rows("expenses")) {
                if (str(row, "userId").equals(id)) mine.add(row);
            }
            mine.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
            JsonArray records = new JsonArray();
            for (JsonObject row : Store.page(mine, call.qi("page", 1), call.qi("page_size", 10))) {
                JsonObject r = new JsonObject();
                r.add("balanceRemark", row.get("balanceRemark"));
                r.add("balanceMoney", row.get("balanceMoney"));
                r.add("createTime", row.get("createTime"));
                records.add(r);
            }
            return pageOf(records, mine.size());
        });

        server.add("GET", "app/reserve/my", call -> {
            String id = str(me(call), "id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject row : store.rows("reservations")) {
                if (str(row, "userId").equals(id)) mine.add(row);
            }
            mine.sort(Comparator.comparingLong((JsonObject r) -> millis(r.get("createTime"))).reversed());
            JsonArray records = new JsonArray();
            for (JsonObject row : Store.page(mine, call.qi("page", 1), call.qi("page_size", 10))) {
                JsonObject r = new JsonObject();
                r.addProperty("reserveId", reserveId(row));
                r.add("reserveType", row.get("reserveType"));
                r.add("state", row.get("state"));
                r.addProperty("useTime", millis(row.get("useTime")));
                r.add("useType", row.get("useType"));
                r.addProperty("createTime", millis(row.get("createTime")));
                r.add("number", row.get("number"));
                r.addProperty("userRemark", str(row, "userRemark"));
                records.add(r);
            }
            return pageOf(records, mine.size());
        });

        server.add("POST", "app/reserve/cancel", call -> {
            String id = str(call.user(), "id");
            JsonObject body = call.obj();
            JsonObject row = null;
            for (JsonObject r : store.rows("reservations")) {
                if (reserveId(r).equals(str(body, "reserveId")) && str(r, "userId").equals(id)) row = r;
            }
            if (row == null) throw new BackendServer.ApiError(400, "预约不存在");
            if (row.get("state").getAsInt() > 1) throw new BackendServer.ApiError(400, "该预约已不能取消");
            row.addProperty("state", Integer.parseInt(str(body, "state")));
            return new JsonObject();
        });
    }

    /** The logged-in user; the "token" query parameter, where given, must name that same user. */
    private static JsonObject me(BackendServer.Call call) throws BackendServer.ApiError {
        JsonObject user = call.user();
        if (!call.q("token", str(user, "id")).equals(str(user, "id"))) {
            throw new BackendServer.ApiError(403, "无权查看其他用户");
        }
        return user;
    }

    private static JsonObject pageOf(JsonArray records, int total) {
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", total);
        return page;
    }

    private static String reserveId(JsonObject row) {
        String id = str(row, "reserveId");
        return id.isEmpty() ? str(row, "id") : id;
    }

    /** A time as epoch milliseconds: a number as it is, a "yyyy-MM-dd[ HH:mm:ss]" string parsed. */
    private static long millis(JsonElement v) {
        if (v == null || v.isJsonNull()) return 0;
        String s = v.getAsString();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s).getTime();
            } catch (ParseException p) {
                return 0;
            }
        }
    }
}
