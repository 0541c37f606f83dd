/*
 * Part of the backend stand-in (see BackendServer): the routes of the app's login area. Login
 * checks the card and password against the "users" table; send is the stand-in of an SMS gateway:
 * it makes a code for the phone, keeps it in the "sms_codes" table (tests read it there) and
 * prints it; register checks that code and binds the phone, name and department to the user.
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

final class LoginRoutes {
    private static final Random RANDOM = new Random();

    private LoginRoutes() {
    }

    static void register(BackendServer server, Store store) {
        server.add("POST", "app/login", call -> {
            JsonObject body = call.obj();
            JsonObject user = store.find("users", "card", str(body, "card"));
            if (user == null) throw new BackendServer.ApiError(400, "卡号不存在");
            if (!str(user, "pwd").equals(str(body, "pwd"))) throw new BackendServer.ApiError(400, "密码错误");
            JsonObject answer = new JsonObject();
            answer.addProperty("token", store.issueToken(str(user, "id")));
            answer.add("user", userBean(user));
            return answer;
        });

        server.add("GET", "app/sms/send", call -> {
            String phone = call.q("phone");
            if (!phone.matches("1\\d{10}")) throw new BackendServer.ApiError(400, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject row = store.find("sms_codes", "phone", phone);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("phone", phone);
                store.table("sms_codes").add(row);
            }
            row.addProperty("code", code);
            System.out.println("[sms stand-in] code for " + phone + ": " + code);
            return new JsonObject();
        });

        server.add("POST", "app/login/register", call -> {
            JsonObject user = call.user();
            JsonObject body = call.obj();
            String phone = str(body, "userPhone");
            JsonObject sms = store.find("sms_codes", "phone", phone);
            if (sms == null || !str(sms, "code").equals(str(body, "code"))) {
                throw new BackendServer.ApiError(400, "验证码错误");
            }
            store.table("sms_codes").remove(sms);
            user.addProperty("userPhone", phone);
            user.addProperty("userName", str(body, "userName"));
            user.addProperty("department", str(body, "userDeptName"));
            return new JsonObject();
        });
    }

    /** A field as a string, "" when absent or null. */
    static String str(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** A "users" row in the shape of the app's LoginBean.UserBean. */
    static JsonObject userBean(JsonObject user) {
        JsonObject b = new JsonObject();
        b.addProperty("userId", str(user, "id"));
        b.addProperty("userName", str(user, "userName"));
        b.addProperty("userNickName", str(user, "userNickName"));
        b.addProperty("userPhone", str(user, "userPhone"));
        b.addProperty("userDeptName", str(user, "department"));
        b.addProperty("userHead", str(user, "headImg"));
        b.add("balance", user.get("balance"));
        b.addProperty("consumption", str(user, "consumption"));
        return b;
    }
}
