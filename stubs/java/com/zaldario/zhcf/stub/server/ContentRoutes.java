/*
 * Part of the backend stand-in (see BackendServer): the routes of the app's content area — the
 * news of a restaurant (reading one marks it read for the user: table "newsRead"), the
 * bright-kitchen videos, the restaurant-type lists (1 restaurant, 2 ingredients, 3 teaching) and
 * the questionnaires with their answers (table "surveyAnswers").
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(BackendServer server, Store store) {
        server.add("GET", "app/message/list", call -> {
            String restaurantId = call.q("messageId");
            List<JsonObject> rows = filter(store, "news", r -> restaurantId.equals(str(r, "restaurantId")));
            rows.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) out.add(news(r));
            return page(out, call.qi("page", 1), call.qi("page_size", 10));
        });
        server.add("GET", "app/message/info", call -> {
            JsonObject row = store.find("news", "id", call.q("messageId"));
            if (row == null) throw new BackendServer.ApiError(404, "消息不存在");
            JsonObject user = store.userByToken(call.token);
            if (user != null) {
                String userId = str(user, "id"), newsId = str(row, "id");
                if (filter(store, "newsRead", r -> userId.equals(str(r, "userId")) && newsId.equals(str(r, "newsId"))).isEmpty()) {
                    JsonObject read = new JsonObject();
                    read.addProperty("userId", userId);
                    read.addProperty("newsId", newsId);
                    store.table("newsRead").add(read);
                }
            }
            return news(row);
        });
        server.add("GET", "app/video/list", call -> {
            String restaurantId = call.q("tenant_id");
            List<JsonObject> rows = filter(store, "videos", r -> restaurantId.equals(str(r, "restaurantId")));
            rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return page(rows, call.qi("page", 1), call.qi("page_size", 10));
        });
        // The app hands the restaurant id on in the "token" slot of this call.
        server.add("GET", "app/restaurant/type/list", call -> {
            String restaurantId = call.q("token");
            int type = call.qi("restaurantType", 0);
            if (type < 1 || type > 3) throw new BackendServer.ApiError(400, "类型错误");
            return page(filter(store, "restaurantTypes",
                    r -> restaurantId.equals(str(r, "restaurantId")) && r.get("type").getAsInt() == type),
                    call.qi("page", 1), call.qi("page_size", 10));
        });
        // The restaurant id comes in the "restaurantType" slot; the user is the one of the token header.
        server.add("GET", "app/survey/list", call -> {
            String userId = str(call.user(), "id");
            String restaurantId = call.q("restaurantType");
            List<JsonObject> rows = filter(store, "surveys", r -> restaurantId.equals(str(r, "restaurantId")));
            rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) {
                JsonObject s = r.deepCopy();
                s.addProperty("answerState", answered(store, str(r, "surveyId"), userId) ? 1 : 0);
                out.add(s);
            }
            return page(out, call.qi("page", 1), call.qi("page_size", 10));
        });
        server.add("GET", "app/survey/detail", call -> {
            JsonObject survey = store.find("surveys", "surveyId", call.q("surveyId"));
            if (survey == null) throw new BackendServer.ApiError(404, "问卷不存在");
            return survey;
        });
        server.add("POST", "app/survey/commit", call -> {
            String userId = str(call.user(), "id");
            if (call.body == null || !call.body.isJsonArray() || call.body.getAsJsonArray().size() == 0) {
                throw new BackendServer.ApiError(400, "没有答案");
            }
            JsonArray answers = call.body.getAsJsonArray();
            String surveyId = str(answers.get(0).getAsJsonObject(), "surveyId");
            JsonObject survey = store.find("surveys", "surveyId", surveyId);
            if (survey == null) throw new BackendServer.ApiError(404, "问卷不存在");
            if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).compareTo(str(survey, "deadline")) > 0) {
                throw new BackendServer.ApiError(400, "问卷已结束");
            }
            if (answered(store, surveyId, userId)) throw new BackendServer.ApiError(400, "您已提交过该问卷");
            Map<String, JsonObject> questions = new HashMap<>();
            for (JsonElement q : survey.getAsJsonArray("questionList")) {
                questions.put(str(q.getAsJsonObject(), "appSurveyQuestionId"), q.getAsJsonObject());
            }
            Map<String, String> given = new HashMap<>();
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = questions.get(str(a, "appSurveyQuestionId"));
                String content = str(a, "answerContent");
                if (!surveyId.equals(str(a, "surveyId")) || q == null) throw new BackendServer.ApiError(400, "题目不属于该问卷");
                if (content == null || content.trim().isEmpty()) throw new BackendServer.ApiError(400, "请完成所有题后在提交！");
                if (q.get("questionType").getAsInt() != 3) {
                    Set<String> numbers = new HashSet<>();
                    for (JsonElement o : q.getAsJsonArray("answerList")) numbers.add(str(o.getAsJsonObject(), "number"));
                    if (!numbers.contains(content)) throw new BackendServer.ApiError(400, "选项不存在");
                }
                given.put(str(a, "appSurveyQuestionId"), content);
            }
            if (!given.keySet().equals(questions.keySet())) throw new BackendServer.ApiError(400, "请完成所有题后在提交！");
            for (Map.Entry<String, String> e : given.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", store.nextId("surveyAnswers"));
                row.addProperty("surveyId", surveyId);
                row.addProperty("appSurveyQuestionId", e.getKey());
                row.addProperty("answerContent", e.getValue());
                row.addProperty("userId", userId);
                store.table("surveyAnswers").add(row);
            }
            return new JsonObject();
        });
    }

    private static boolean answered(Store store, String surveyId, String userId) {
        return !filter(store, "surveyAnswers", r -> surveyId.equals(str(r, "surveyId")) && userId.equals(str(r, "userId"))).isEmpty();
    }

    private static JsonObject news(JsonObject row) {
        JsonObject n = row.deepCopy();
        n.add("createTime", row.get("time"));
        return n;
    }

    private static List<JsonObject> filter(Store store, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.rows(table)) if (keep.test(r)) out.add(r);
        return out;
    }

    private static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonArray list = new JsonArray();
        for (JsonObject r : Store.page(all, page, size)) list.add(r);
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("totalCount", all.size());
        return out;
    }

    private static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
