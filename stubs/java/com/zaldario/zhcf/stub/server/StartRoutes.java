/*
 * Part of the backend stand-in (see BackendServer): the routes of the app's start area, the
 * restaurant list ("restaurants" table) and the app versions ("versions" table).
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // Every restaurant in table order; the app takes the first as its default and leaves those
        // with a negative status out of its picker.
        server.add("GET", "app/restaurant/list", call -> {
            JsonObject out = new JsonObject();
            out.add("list", store.table("restaurants").deepCopy());
            return out;
        });
        // The published versions, oldest first: the app compares the last one with its own.
        server.add("GET", "app/version/list", call -> {
            List<JsonObject> rows = store.rows("versions");
            rows.sort(Comparator.comparingInt(r -> r.get("version").getAsInt()));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return out;
        });
    }
}
