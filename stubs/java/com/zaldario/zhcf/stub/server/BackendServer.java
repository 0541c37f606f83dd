/*
 * Stand-in for the canteen's backend: a small HTTP server (the JDK's) that serves the paths of
 * core.http.AppApi from in-memory state seeded from stubs/data/seed/*.json. Every answer is
 * computed from the request and that state, in BaseResponse's shape: {"errorCode":200,"msg",
 * "data"} on success, an error code and msg otherwise. Tests start it in-process on a free
 * loopback port; main() runs it as a process of its own.
 */
package com.zaldario.zhcf.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** The path prefix of every route, as in the app's base URL. */
    public static final String PREFIX = "/api/zhihuichufang-api/";

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One route: computes the "data" of the answer, or throws an ApiError. */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** A refused request: its code and message go into errorCode and msg. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the routes read it. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonElement body;
        public final String token;

        Call(String method, String path, Map<String, String> query, JsonElement body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        public String q(String name) throws ApiError {
            String v = query.get(name);
            if (v == null) throw new ApiError(400, "缺少参数 " + name);
            return v;
        }

        public String q(String name, String dflt) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? dflt : v;
        }

        public int qi(String name, int dflt) throws ApiError {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return dflt;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数 " + name + " 不是数字");
            }
        }

        public JsonObject obj() throws ApiError {
            if (body == null || !body.isJsonObject()) throw new ApiError(400, "请求体不是 JSON 对象");
            return body.getAsJsonObject();
        }

        /** The user that the "token" header names; 401 without one. */
        public JsonObject user() throws ApiError {
            JsonObject u = store.userByToken(token);
            if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
            return u;
        }
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        StartRoutes.register(this, store);
        LoginRoutes.register(this, store);
        HomeRoutes.register(this, store);
        ContentRoutes.register(this, store);
        BookingRoutes.register(this, store);
        TakeoutRoutes.register(this, store);
        OrderRoutes.register(this, store);
        MeRoutes.register(this, store);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL the app's HttpModule should use for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Registers a route; path is relative to PREFIX, e.g. "app/version/list". */
    public void add(String method, String path, Route route) {
        routes.put(method + " " + PREFIX + path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                status = 404;
                throw new ApiError(404, "没有这个接口: " + ex.getRequestMethod() + " " + path);
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonElement body = null;
            if (type != null && type.contains("form-urlencoded")) {
                query.putAll(parseQuery(text));
            } else if (!text.trim().isEmpty()) {
                body = JsonParser.parseString(text);
            }
            Call call = new Call(ex.getRequestMethod(), path, query, body, ex.getRequestHeaders().getFirst("token"));
            Object data;
            synchronized (store) {
                data = route.handle(call);
            }
            reply.addProperty("errorCode", 200);
            reply.addProperty("msg", "success");
            reply.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        } catch (ApiError e) {
            reply.addProperty("errorCode", e.code);
            reply.addProperty("msg", e.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            reply.addProperty("errorCode", 500);
            reply.addProperty("msg", String.valueOf(e));
            reply.add("data", JsonNull.INSTANCE);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    /** Runs the stand-in as a process of its own: java ... BackendServer [port]. */
    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
