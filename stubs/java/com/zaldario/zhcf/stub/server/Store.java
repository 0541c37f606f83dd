/*
 * Stand-in for the backend's database: the in-memory state of BackendServer, read at start from
 * the seed files stubs/data/seed/<area>.json. Each file is a JSON object of tables (arrays of
 * rows); the tables of all files are merged by name.
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    private static final String[] SEEDS = {"start", "login", "home", "content", "booking", "takeout", "order", "me"};

    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    /** token -> user id, filled by the login route. */
    private final Map<String, String> tokens = new HashMap<>();

    Store() {
        for (String name : SEEDS) {
            InputStream in = Store.class.getClassLoader().getResourceAsStream("seed/" + name + ".json");
            if (in == null) continue;
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) table(e.getKey()).addAll(e.getValue().getAsJsonArray());
        }
    }

    /** The table of that name (made empty when no seed has it). */
    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The rows of a table as objects. */
    public List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first row whose field equals value (compared as strings), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            JsonElement v = row.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return row;
        }
        return null;
    }

    /** A new id for a table: one above the largest numeric "id" it holds. */
    public int nextId(String table) {
        int max = ids.getOrDefault(table, 0);
        for (JsonObject row : rows(table)) {
            JsonElement v = row.get("id");
            if (v != null && !v.isJsonNull()) {
                try {
                    max = Math.max(max, Integer.parseInt(v.getAsString()));
                } catch (NumberFormatException ignored) {
                    // non-numeric ids take no part
                }
            }
        }
        ids.put(table, max + 1);
        return max + 1;
    }

    /** Issues a new token for the user with that id. */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user row ("users" table) that a token was issued for, or null. */
    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** The user row with that id, or null. */
    public JsonObject user(String id) {
        return find("users", "id", id);
    }

    /** A page of a list (page counted from 1), as {"list"/"records", "total", ...} is up to the caller. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = 10;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
