/*
 * Keeps accounts, tokens, codes, uploads and messages only in memory, filled from the seed file on
 * start, so anything registered, uploaded or changed is gone after stop, unlike a real backend
 * that stores its accounts.
 */
package com.fenritec.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend (and the third-party hosts it calls): user and account, push
 * notification, news CMS, information items (the home banners and headlines), mo posts, government office, Chung Ying Street appointments (cys_*),
 * bicycle, Wi-Fi, welfare, service catalogue and feedback, plus the map web APIs (weather,
 * geocoder, place search), the welfare backup host and the Wi-Fi captive portal. One HTTP server
 * on 127.0.0.1 answers all their paths. State is kept in memory, seeded from
 * stubs/backend/seed.json (system property backend.seed overrides the path). For tests:
 * GET /_stub/smscode?phone=... gives the last SMS code made for a phone, POST /_stub/push sends a
 * push message ({phone?, subTitle, content}; no phone = everyone).
 */
public class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String OK = "000000";
    static final String EXPIRED = "444444";
    static final String BAD = "100400";
    static final String LOGIN_FAILED = "100401";
    static final String DENIED = "100403";
    static final String NOT_FOUND = "100404";
    static final String CONFLICT = "100409";
    static final String WRONG_CODE = "100410";

    enum Kind { REST, CW, RAW }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final Kind kind;
        final Handler handler;

        Route(String method, String pattern, Kind kind, Handler handler) {
            this.method = method;
            this.segs = split(pattern);
            this.kind = kind;
            this.handler = handler;
        }
    }

    /** A business failure: answered with HTTP 200 and the envelope of the route. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success payload sent with a status code other than 000000. */
    static final class Coded {
        final String code;
        final String msg;
        final Object payload;

        Coded(String code, String msg, Object payload) {
            this.code = code;
            this.msg = msg;
            this.payload = payload;
        }
    }

    static final class Res {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Res of(int status, String type, byte[] body) {
            Res r = new Res();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }
    }

    static final class User {
        long id;
        String phone;
        String nickname;
        Integer sex;
        String email;
        Long birthday;
        String address;
        String imageUrl;
        int cysIsSzNative;
        String cysName;
        String cysIdentityNo;
        int cysUserID;
        int validatedType;
        String socialType;
        String shardId;
        String headPhotoType;
        transient String password;
        transient String token;
        transient String registerSrc;
    }

    static final class Msg {
        int id;
        long userId;
        String subTitle;
        String content;
        boolean offline;
        int scope;
        long createTime;
        int isReaded;
    }

    private static final class Device {
        int channel;
        long userId;
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final String base;
    final SecureRandom random = new SecureRandom();
    private long lastTick;
    private long seq = 1000;

    // user / account
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> phoneTokens = new HashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    // push
    private final Map<String, Device> devices = new HashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    // catalogue, news, feedback
    private JsonObject appRecord;
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> information = new ArrayList<>();
    // service pages the seed links under {base}/h5/, by file name, with the entry that links them
    private final Map<String, JsonObject> pages = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    // files and generated images
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    // third party
    private final List<JsonObject> weather = new ArrayList<>();
    final List<JsonObject> places = new ArrayList<>();
    private final Set<String> portalOnline = new HashSet<>();
    private final Set<String> portalSessions = new HashSet<>();

    private Backend(HttpServer server, ExecutorService executor, JsonObject seed) {
        this.server = server;
        this.executor = executor;
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
        loadCore(seed);
        routesCore();
        new MoService(this, seed).routes();
        new GovService(this, seed).routes();
        new CysService(this, seed).routes();
        new MapServices(this, seed).routes();
    }

    /** Binds 127.0.0.1:port, loads the seed and starts serving. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        int bound = server.getAddress().getPort();
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).replace("{base}", "http://127.0.0.1:" + bound);
        } catch (IOException e) {
            server.stop(0);
            executor.shutdownNow();
            throw e;
        }
        final Backend backend;
        try {
            backend = new Backend(server, executor, new JsonParser().parse(text).getAsJsonObject());
        } catch (RuntimeException e) {
            server.stop(0);
            executor.shutdownNow();
            throw new IOException("bad seed " + path + ": " + e, e);
        }
        server.createContext("/", backend::exchange);
        server.setExecutor(executor);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() {
        return base;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        final Backend backend = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("backend stand-in listening on " + backend.base);
        Thread.currentThread().join();
    }

    // region routing and HTTP

    void on(String method, String pattern, Kind kind, Handler handler) {
        routes.add(new Route(method, pattern, kind, handler));
    }

    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out.toArray(new String[0]);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req(this, ex);
            synchronized (this) {
                res = dispatch(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.of(500, "application/json; charset=utf-8",
                    bytes(rest("500000", "服务器错误: " + e, null)));
        }
        for (Map.Entry<String, String> h : res.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        if (res.type != null) {
            ex.getResponseHeaders().set("Content-Type", res.type);
        }
        boolean empty = res.body.length == 0 && (res.status == 204 || res.status == 302 || "HEAD".equals(ex.getRequestMethod()));
        ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
        if (!empty) {
            OutputStream out = ex.getResponseBody();
            out.write(res.body);
            out.close();
        }
        ex.close();
    }

    private Res dispatch(Req r) throws Exception {
        String[] segs = split(r.path);
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.segs.length != segs.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < segs.length && match; i++) {
                String p = route.segs[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    params.put(p.substring(1, p.length() - 1), segs[i]);
                } else {
                    match = p.equals(segs[i]);
                }
            }
            if (!match) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            r.params.putAll(params);
            return answer(route.kind, r, route.handler);
        }
        String msg = pathKnown ? "不支持的请求方法 " + r.method : "没有这个接口 " + r.path;
        return Res.of(pathKnown ? 405 : 404, "application/json; charset=utf-8", bytes(rest(NOT_FOUND, msg, null)));
    }

    private Res answer(Kind kind, Req r, Handler handler) throws Exception {
        String code = OK;
        String msg = "成功";
        Object payload;
        try {
            payload = handler.handle(r);
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
            payload = null;
        }
        if (payload instanceof Res) {
            return (Res) payload;
        }
        if (payload instanceof Coded) {
            Coded c = (Coded) payload;
            code = c.code;
            msg = c.msg;
            payload = c.payload;
        }
        JsonObject body = kind == Kind.CW ? cw(code, msg, payload) : rest(code, msg, payload);
        return Res.of(200, "application/json; charset=utf-8", bytes(body));
    }

    /** REST envelope: statusCode, msg, data. */
    static JsonObject rest(String code, String msg, Object data) {
        return obj("statusCode", code, "msg", msg, "data", data);
    }

    /** Service (CWxxxx) envelope: statusCode, statusMsg, msg, result. */
    static JsonObject cw(String code, String msg, Object result) {
        return obj("statusCode", code, "statusMsg", msg, "msg", msg, "result", result);
    }

    static Fail fail(String code, String msg) {
        return new Fail(code, msg);
    }

    static byte[] bytes(Object json) {
        return GSON.toJson(tree(json)).getBytes(StandardCharsets.UTF_8);
    }

    static Res json(Object json) {
        return Res.of(200, "application/json; charset=utf-8", bytes(json));
    }

    static Res html(String title, String bodyHtml) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + bodyHtml + "</body></html>";
        return Res.of(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** One request: path, decoded query, headers, body, path parameters. */
    static final class Req {
        final Backend b;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> params = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;
        private JsonObject json;

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            StringBuilder p = new StringBuilder();
            for (String s : split(ex.getRequestURI().getRawPath())) {
                p.append('/').append(decode(s, false));
            }
            this.path = p.length() == 0 ? "/" : p.toString();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    if (kv.isEmpty()) {
                        continue;
                    }
                    int eq = kv.indexOf('=');
                    query.put(decode(eq < 0 ? kv : kv.substring(0, eq), true), eq < 0 ? "" : decode(kv.substring(eq + 1), true));
                }
            }
            this.body = readAll(ex.getRequestBody());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String remote() {
            return ex.getRemoteAddress().getAddress().getHostAddress();
        }

        String q(String key) {
            return query.get(key);
        }

        String p(String key) {
            return params.get(key);
        }

        /** The JSON body; a top-level object member "body" is unwrapped. */
        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject o = new JsonObject();
                if (!text.isEmpty()) {
                    try {
                        JsonElement e = new JsonParser().parse(text);
                        if (!e.isJsonObject()) {
                            throw fail(BAD, "请求体应为 JSON 对象");
                        }
                        o = e.getAsJsonObject();
                    } catch (Fail f) {
                        throw f;
                    } catch (RuntimeException e) {
                        throw fail(BAD, "请求体不是合法的 JSON");
                    }
                }
                if (o.has("body") && o.get("body").isJsonObject()) {
                    o = o.getAsJsonObject("body");
                }
                json = o;
            }
            return json;
        }

        String str(String key) {
            return s(json(), key);
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) {
                throw fail(BAD, "缺少参数 " + key);
            }
            return v.trim();
        }

        Double dbl(String key) {
            return d(json(), key);
        }

        Long lng(String key) {
            Double v = dbl(key);
            return v == null ? null : v.longValue();
        }

        Integer integer(String key) {
            Double v = dbl(key);
            return v == null ? null : v.intValue();
        }

        Boolean bool(String key) {
            String v = str(key);
            return v == null ? null : Boolean.valueOf(v);
        }

        String token() {
            String t = q("JUSERTOKEN");
            if (t == null || t.isEmpty() || "null".equals(t)) {
                t = header("JUSERTOKEN");
            }
            return t == null || t.isEmpty() || "null".equals(t) ? null : t;
        }

        /** The user behind the token of the query or the JUSERTOKEN header, or null. */
        User user() {
            String t = token();
            Long id = t == null ? null : b.tokens.get(t);
            return id == null ? null : b.users.get(id);
        }

        User needUser() {
            User u = user();
            if (u == null) {
                throw fail(EXPIRED, "登录已过期，请重新登录");
            }
            return u;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Percent-decoding; a '+' stands for a space only in the query (form style). */
    static String decode(String s, boolean query) {
        try {
            return URLDecoder.decode(query ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Parts of a multipart/form-data body: name, filename, content type, bytes. */
    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            throw fail(BAD, "需要 multipart/form-data 请求");
        }
        String boundary = param(contentType, "boundary");
        if (boundary == null) {
            throw fail(BAD, "multipart 缺少 boundary");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            Part part = new Part();
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) {
                    part.name = param(value, "name");
                    part.filename = param(value, "filename");
                } else if (key.equals("content-type")) {
                    part.type = value;
                }
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(name + "=")) {
                String v = p.substring(name.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // endregion

    // region JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], tree(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(tree(o));
        }
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static Double d(JsonObject o, String key) {
        String v = s(o, key);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw fail(BAD, "参数 " + key + " 应为数字");
        }
    }

    static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed != null && seed.has(key) && seed.get(key).isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** One page (1-based) of a list: the rows and totalPage. */
    static JsonObject page(List<?> rows, int page, int size) {
        size = size < 1 ? 10 : size;
        int total = (rows.size() + size - 1) / size;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        List<?> slice = from >= rows.size() ? Collections.emptyList() : rows.subList(from, Math.min(rows.size(), from + size));
        return obj("totalPage", total, "resultList", arr(slice));
    }

    // endregion

    // region shared state helpers

    /** Strictly increasing milliseconds, so cursors on times never skip or repeat an item. */
    long tick() {
        long now = System.currentTimeMillis();
        lastTick = Math.max(now, lastTick + 1);
        return lastTick;
    }

    long nextId() {
        return ++seq;
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Saves an uploaded file and returns its absolute URL. */
    String saveFile(String prefix, Part part) {
        String name = part.filename == null ? "" : part.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpeg";
        String key = prefix + "-" + nextId() + ext;
        files.put(key, part.data);
        String type = ext.equals(".png") ? "image/png" : ext.equals(".gif") ? "image/gif" : "image/jpeg";
        fileTypes.put(key, part.type != null && part.type.startsWith("image/") ? part.type : type);
        return base + "/files/" + key;
    }

    /** Queues a push message for one user (userId > 0) or for everyone (0). */
    void push(long userId, String subTitle, String content) {
        Msg m = new Msg();
        m.id = (int) nextId();
        m.userId = userId;
        m.scope = userId > 0 ? 1 : 0;
        m.subTitle = subTitle;
        m.content = content;
        m.offline = true;
        m.createTime = tick();
        messages.add(m);
    }

    User findUser(long id) {
        return users.get(id);
    }

    static String masked(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static String nickOf(User u) {
        return u == null ? "" : u.nickname != null && !u.nickname.isEmpty() ? u.nickname : masked(u.phone);
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static String distanceText(int meters) {
        return meters < 1000 ? meters + "米" : String.format(Locale.ROOT, "%.1f公里", meters / 1000.0);
    }

    /** Walking time in seconds at 1.2 m/s. */
    static int walkSeconds(int meters) {
        return (int) Math.round(meters / 1.2);
    }

    static String durationText(int seconds) {
        int minutes = Math.max(1, (seconds + 59) / 60);
        return minutes < 60 ? minutes + "分钟" : (minutes / 60) + "小时" + (minutes % 60) + "分钟";
    }

    static JsonObject geoPoint(String address, double lat, double lon) {
        return obj("address", address, "point", obj("lat", lat, "lon", lon));
    }

    // endregion

    // region core seed and routes

    private void loadCore(JsonObject seed) {
        appRecord = buildRecord(seed.getAsJsonObject("appRecord"));
        for (JsonObject o : objects(seed, "users")) {
            User u = GSON.fromJson(o, User.class);
            u.password = s(o, "password");
            users.put(u.id, u);
            seq = Math.max(seq, u.id);
        }
        long now = System.currentTimeMillis();
        for (JsonObject o : objects(seed, "pushMessages")) {
            Msg m = new Msg();
            m.id = (int) nextId();
            m.subTitle = s(o, "subTitle");
            m.content = s(o, "content");
            m.offline = true;
            Double ago = d(o, "minutesAgo");
            m.createTime = now - (ago == null ? 0 : ago.longValue()) * 60000L;
            messages.add(m);
        }
        news.addAll(objects(seed, "news"));
        information.addAll(objects(seed, "information"));
        collectPages(seed);
        weather.addAll(objects(seed, "weather"));
        places.addAll(objects(seed, "places"));
    }

    private void collectPages(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collectPages(item);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : e.getAsJsonObject().entrySet()) {
                String link = member.getValue().isJsonPrimitive() ? member.getValue().getAsString() : "";
                if (link.startsWith(base + "/h5/")) {
                    pages.put(link.substring(base.length() + "/h5/".length()), e.getAsJsonObject());
                }
                collectPages(member.getValue());
            }
        }
    }

    private static JsonObject buildRecord(JsonObject seed) {
        JsonObject map = new JsonObject();
        for (String page : new String[]{"hots", "lifes", "govs"}) {
            JsonArray colls = new JsonArray();
            for (JsonObject c : objects(seed, page)) {
                JsonArray metas = new JsonArray();
                for (JsonObject m : objects(c, "metas")) {
                    JsonObject meta = copy(m);
                    if (!meta.has("shortName")) meta.addProperty("shortName", s(m, "name"));
                    if (!meta.has("summary")) meta.addProperty("summary", "");
                    if (!meta.has("tags")) meta.addProperty("tags", "");
                    if (!meta.has("iconType")) meta.addProperty("iconType", "native");
                    if (!meta.has("actionType")) meta.addProperty("actionType", "native");
                    if (!meta.has("customs")) meta.add("customs", new JsonObject());
                    metas.add(meta);
                }
                colls.add(obj("name", s(c, "name"), "metas", metas));
            }
            map.add(page, colls);
        }
        return obj("recordId", s(seed, "recordId"), "collectionMap", map);
    }

    private List<JsonObject> allMetas() {
        List<JsonObject> out = new ArrayList<>();
        Set<String> names = new HashSet<>();
        JsonObject map = appRecord.getAsJsonObject("collectionMap");
        for (String page : new String[]{"hots", "lifes", "govs"}) {
            for (JsonObject c : objects(map, page)) {
                for (JsonObject m : objects(c, "metas")) {
                    if (names.add(s(m, "name"))) {
                        out.add(m);
                    }
                }
            }
        }
        return out;
    }

    private void routesCore() {
        // service catalogue and feedback
        on("POST", "/application/service/CW0003", Kind.CW, r -> {
            String recordId = r.need("recordId");
            if (!recordId.equals(s(appRecord, "recordId"))) {
                throw fail(NOT_FOUND, "应用记录不存在: " + recordId);
            }
            return obj("collectionMap", copy(appRecord.getAsJsonObject("collectionMap")));
        });
        on("POST", "/application/service/CW0006", Kind.CW, this::searchApps);
        on("POST", "/application/service/CW0004", Kind.CW, r -> {
            User u = r.needUser();
            String content = r.need("content");
            feedback.add(obj("userId", u.id, "content", content, "contact", r.str("contact"), "time", System.currentTimeMillis()));
            return null;
        });

        // user and account
        on("GET", "/user/phone/exist", Kind.REST, this::phoneExist);
        on("GET", "/user/verifycode", Kind.REST, this::sendCode);
        on("POST", "/user/registe", Kind.REST, this::register);
        on("PUT", "/user/login", Kind.REST, this::login);
        on("PUT", "/user/password", Kind.REST, this::resetPassword);
        on("PUT", "/user/mine", Kind.REST, this::updateProfile);
        on("POST", "/user/mine/avatar/thumbor", Kind.REST, this::uploadAvatar);
        on("DELETE", "/user/logout", Kind.REST, r -> {
            String t = r.token();
            Long id = t == null ? null : tokens.remove(t);
            if (id != null && users.containsKey(id)) {
                users.get(id).token = null;
            }
            return null;
        });

        // push
        on("POST", "/notification/device/register", Kind.REST, r -> {
            device(r.need("registrationId"), r.integer("channel"));
            return null;
        });
        on("PUT", "/notification/device/owner", Kind.REST, r -> {
            User u = r.needUser();
            device(r.need("registrationId"), r.integer("channel")).userId = u.id;
            Long since = r.lng("lastUpdateTime");
            return messagesSince(u, since == null ? 0 : since);
        });
        on("GET", "/notification/device/message", Kind.REST, r -> {
            User u = r.needUser();
            long since;
            try {
                since = Long.parseLong(r.q("lastUpdateTime"));
            } catch (RuntimeException e) {
                throw fail(BAD, "参数 lastUpdateTime 应为数字");
            }
            return messagesSince(u, since);
        });

        // news CMS
        on("GET", "/ecms/e/extend/newnews/index.php", Kind.RAW, this::newsPage);
        on("GET", "/ecms/news/{page}", Kind.RAW, r -> {
            JsonObject a = findNews(r.p("page").replace(".html", ""));
            if (a == null) {
                return Res.of(404, "text/plain; charset=utf-8", "no such article".getBytes(StandardCharsets.UTF_8));
            }
            return html(s(a, "title"), "<p>" + esc(s(a, "newstime")) + "</p><img src=\"" + esc(base + s(a, "titlepic"))
                    + "\"><p>" + esc(s(a, "content")) + "</p>");
        });

        // information items: the app keeps status 202 as banners, 201 as headlines
        on("POST", "/information/service/CW0001", Kind.CW, r -> arr(information));

        // files, images, service pages
        on("GET", "/files/{name}", Kind.RAW, r -> {
            byte[] data = files.get(r.p("name"));
            return data == null ? Res.of(404, "text/plain", new byte[0]) : Res.of(200, fileTypes.get(r.p("name")), data);
        });
        on("GET", "/img/{name}", Kind.RAW, r -> Res.of(200, "image/png", placeholder(r.p("name"), r.q("width"), r.q("height"))));
        on("GET", "/h5/{page}", Kind.RAW, r -> {
            JsonObject p = pages.get(r.p("page"));
            if (p == null) {
                return Res.of(404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
            }
            String cover = s(p, "coverUrl") == null ? "" : "<img src=\"" + esc(s(p, "coverUrl")) + "\">";
            return html(s(p, "title") != null ? s(p, "title") : s(p, "name"),
                    cover + "<p>" + esc(s(p, "content") != null ? s(p, "content") : s(p, "summary")) + "</p>");
        });

        // third-party map web APIs
        on("GET", "/telematics/v3/weather", Kind.RAW, this::weather);
        on("GET", "/geocoder/v2", Kind.RAW, this::geocoder);
        on("GET", "/place/v2/search", Kind.RAW, this::placeSearch);

        // Wi-Fi captive portal
        on("GET", "/generate_204", Kind.RAW, r -> {
            if (portalOnline.contains(r.remote())) {
                return Res.of(204, null, new byte[0]);
            }
            Res res = Res.of(302, null, new byte[0]);
            res.headers.put("Location", base + "/portal/login");
            return res;
        });
        on("GET", "/portal/login", Kind.RAW, r -> {
            String session = newToken();
            portalSessions.add(session);
            Res res = html("SZ-WLAN(free)", "<form method=\"post\" action=\"/portal/login\"><button>一键上网</button></form>");
            res.headers.put("Set-Cookie", "PORTALSESSION=" + session + "; Path=/");
            return res;
        });
        on("POST", "/portal/login", Kind.RAW, r -> {
            String session = cookie(r.header("Cookie"), "PORTALSESSION");
            if (session == null || !portalSessions.remove(session)) {
                Res res = html("SZ-WLAN(free)", "<p>会话无效，请重新打开登录页。</p>");
                res.status = 403;
                return res;
            }
            portalOnline.add(r.remote());
            return html("SZ-WLAN(free)", "<p>已连接，可以上网了。</p>");
        });
        on("POST", "/portal/logout", Kind.RAW, r -> {
            portalOnline.remove(r.remote());
            return html("SZ-WLAN(free)", "<p>已下线。</p>");
        });

        // test lookups of the stand-in
        on("GET", "/_stub/smscode", Kind.RAW, r -> {
            Code c = r.q("phone") == null ? null : smsCodes.get(r.q("phone"));
            return c == null ? Res.of(404, "text/plain; charset=utf-8", "no code".getBytes(StandardCharsets.UTF_8))
                    : Res.of(200, "text/plain; charset=utf-8", c.code.getBytes(StandardCharsets.UTF_8));
        });
        on("POST", "/_stub/push", Kind.REST, r -> {
            String phone = r.str("phone");
            long userId = 0;
            if (phone != null) {
                User u = byPhone(phone);
                if (u == null) {
                    throw fail(NOT_FOUND, "用户不存在");
                }
                userId = u.id;
            }
            push(userId, r.need("subTitle"), r.need("content"));
            return null;
        });
    }

    static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String c : header.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return null;
    }

    private Object searchApps(Req r) {
        String keyword = r.str("keyword");
        String k = keyword == null ? "" : keyword.trim();
        String recordId = r.str("recordId");
        if (recordId != null && !recordId.equals(s(appRecord, "recordId"))) {
            throw fail(NOT_FOUND, "应用记录不存在: " + recordId);
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : allMetas()) {
            String text = s(m, "name") + " " + s(m, "shortName") + " " + s(m, "summary") + " " + s(m, "tags");
            if (k.isEmpty() || text.contains(k)) {
                hits.add(m);
            }
        }
        if (Boolean.TRUE.equals(r.bool("asc"))) {
            Collections.sort(hits, (a, b) -> s(a, "name").compareTo(s(b, "name")));
        }
        Integer page = r.integer("requestPage");
        Integer size = r.integer("pageSize");
        int p = page == null || page < 1 ? 1 : page;
        JsonObject out = page(hits, p, size == null ? 60 : size);
        return out;
    }

    // endregion

    // region user and account

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private Object phoneExist(Req r) {
        String phone = r.q("phone");
        String type = r.q("businessType");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail(BAD, "手机号格式不正确");
        }
        boolean exists = byPhone(phone) != null;
        if ("01".equals(type) && exists) {
            throw fail(CONFLICT, "手机号已经被注册了");
        }
        if ("02".equals(type) && !exists) {
            throw fail(NOT_FOUND, "用户不存在");
        }
        if (!"01".equals(type) && !"02".equals(type)) {
            throw fail(BAD, "未知的业务类型 " + type);
        }
        String token = newToken();
        phoneTokens.put(token, new String[]{phone, type, String.valueOf(System.currentTimeMillis() + 10 * 60000L)});
        return token;
    }

    private Object sendCode(Req r) {
        String[] target = r.q("token") == null ? null : phoneTokens.get(r.q("token"));
        if (target == null || Long.parseLong(target[2]) < System.currentTimeMillis()) {
            throw fail(BAD, "验证请求已失效，请重新获取");
        }
        // The code goes only to standard output and into smsCodes, where /_stub/smscode returns
        // it, and no text message is sent to the phone, unlike the real account service, which
        // delivers the code by SMS.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(target[0], new Code(code, System.currentTimeMillis() + 10 * 60000L));
        System.out.println("[backend] SMS to " + target[0] + ": 您的验证码是 " + code + "，10分钟内有效。");
        return null;
    }

    private void useCode(String phone, String code) {
        Code c = smsCodes.get(phone);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)) {
            throw fail(WRONG_CODE, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
    }

    private Object register(Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        String code = r.need("verifyCode");
        if (byPhone(phone) != null) {
            throw fail(CONFLICT, "手机号已经被注册了");
        }
        useCode(phone, code);
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.password = password;
        u.registerSrc = r.str("registerSrc");
        u.nickname = masked(phone);
        users.put(u.id, u);
        return null;
    }

    private Object login(Req r) {
        User u = byPhone(r.need("phone"));
        if (u == null || !u.password.equals(r.need("password"))) {
            throw fail(LOGIN_FAILED, "手机号或密码错误");
        }
        if (u.token == null) {
            u.token = newToken();
            tokens.put(u.token, u.id);
        }
        JsonObject data = GSON.toJsonTree(u).getAsJsonObject();
        data.addProperty("accessTicket", u.token);
        return data;
    }

    private Object resetPassword(Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        User u = byPhone(phone);
        if (u == null) {
            throw fail(NOT_FOUND, "用户不存在");
        }
        useCode(phone, r.need("verifyCode"));
        u.password = password;
        return null;
    }

    private Object updateProfile(Req r) {
        User u = r.needUser();
        String nickname = r.str("nickname");
        if (nickname != null && !nickname.trim().isEmpty()) u.nickname = nickname.trim();
        Integer sex = r.integer("sex");
        if (sex != null && sex >= 0) u.sex = sex;
        Long birthday = r.lng("birthday");
        if (birthday != null && birthday != 0) u.birthday = birthday;
        if (r.str("email") != null) u.email = r.str("email");
        if (r.str("address") != null) u.address = r.str("address");
        String phone = r.str("phone");
        if (phone != null && !phone.equals(u.phone)) {
            if (byPhone(phone) != null) {
                throw fail(CONFLICT, "手机号已经被注册了");
            }
            u.phone = phone;
        }
        return null;
    }

    private Object uploadAvatar(Req r) {
        User u = r.needUser();
        for (Part p : multipart(r.header("Content-Type"), r.body)) {
            if ("avatar".equals(p.name) && p.data.length > 0) {
                u.imageUrl = saveFile("avatar-" + u.id, p);
                return u.imageUrl;
            }
        }
        throw fail(BAD, "缺少头像文件 avatar");
    }

    // endregion

    // region push

    private Device device(String registrationId, Integer channel) {
        Device d = devices.get(registrationId);
        if (d == null) {
            d = new Device();
            devices.put(registrationId, d);
        }
        if (channel != null) {
            d.channel = channel;
        }
        return d;
    }

    /** Messages of this user (and to everyone) newer than the cursor, with the new cursor as attach. */
    private Res messagesSince(User u, long since) {
        List<Msg> out = new ArrayList<>();
        long attach = since;
        for (Msg m : messages) {
            if ((m.scope == 0 || m.userId == u.id) && m.createTime > since) {
                out.add(m);
                attach = Math.max(attach, m.createTime);
            }
        }
        if (attach <= 0) {
            attach = tick();
        }
        return json(obj("statusCode", OK, "msg", "成功", "attach", attach, "data", arr(out)));
    }

    // endregion

    // region news

    private JsonObject findNews(String id) {
        for (JsonObject a : news) {
            if (s(a, "id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    private Object newsPage(Req r) {
        int size = 10;
        Long degree = null;
        try {
            String offset = r.q("inOffset");
            if (offset != null && !offset.equals("null")) size = Math.max(1, Math.abs(Integer.parseInt(offset)));
            String d = r.q("inDegree");
            if (d != null && !d.equals("null") && !d.isEmpty()) degree = Long.parseLong(d);
        } catch (NumberFormatException e) {
            return json(obj("outFreshCount", 0, "outIsPour", false, "outData", new JsonArray(), "error", "bad paging"));
        }
        List<JsonObject> sorted = new ArrayList<>(news);
        Collections.sort(sorted, (a, b) -> Long.compare(d(b, "id").longValue(), d(a, "id").longValue()));
        JsonArray out = new JsonArray();
        int left = 0;
        for (JsonObject a : sorted) {
            long id = d(a, "id").longValue();
            if (degree != null && id >= degree) {
                continue;
            }
            if (out.size() < size) {
                out.add(obj("id", id, "title", s(a, "title"), "titleurl", "/ecms/news/" + id + ".html",
                        "newstime", s(a, "newstime"), "titlepic", s(a, "titlepic"), "smalltext", s(a, "smalltext")));
            } else {
                left++;
            }
        }
        return json(obj("outFreshCount", out.size(), "outIsPour", left > 0, "outData", out));
    }

    // endregion

    // region images

    /** A plain PNG of one colour taken from the name, sized by the width/height query. */
    private byte[] placeholder(String name, String width, String height) throws IOException {
        int w = clamp(width, 240);
        int h = clamp(height, 160);
        String key = name + "@" + w + "x" + h;
        byte[] png = images.get(key);
        if (png == null) {
            png = solidPng(w, h, PALETTE[(name.hashCode() & 0x7fffffff) % PALETTE.length]);
            images.put(key, png);
        }
        return png;
    }

    private static final int[] PALETTE = {0x4f86c6, 0x5fa55a, 0xd9843b, 0x9a6fb0, 0x3aa6a0, 0xc95f5f, 0x8c8c3e, 0x6b7a8f};

    private static int clamp(String v, int def) {
        try {
            return v == null ? def : Math.max(1, Math.min(1024, Integer.parseInt(v)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static byte[] solidPng(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            int row = y * (w * 3 + 1);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // endregion

    // region third-party map web APIs (their own formats)

    /** Two numbers "a,b" as {lat, lng}; the one beyond ±90 is the longitude. */
    static double[] latLng(String text) {
        if (text == null) {
            return null;
        }
        String[] p = text.split(",");
        if (p.length != 2) {
            return null;
        }
        try {
            double a = Double.parseDouble(p[0].trim());
            double b = Double.parseDouble(p[1].trim());
            return Math.abs(a) > 90 && Math.abs(b) <= 90 ? new double[]{b, a} : new double[]{a, b};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Object weather(Req r) {
        String loc = r.q("location");
        JsonObject city = null;
        double[] ll = latLng(loc);
        if (ll != null) {
            double best = Double.MAX_VALUE;
            for (JsonObject c : weather) {
                double dist = distance(ll[0], ll[1], d(c, "lat"), d(c, "lon"));
                if (dist < best && dist < 300000) {
                    best = dist;
                    city = c;
                }
            }
        } else if (loc != null) {
            for (JsonObject c : weather) {
                if (loc.startsWith(s(c, "city"))) {
                    city = c;
                }
            }
        }
        if (city == null) {
            return json(obj("error", -3, "status", "No result available", "date", today("yyyy-MM-dd")));
        }
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        JsonArray days = new JsonArray();
        Calendar cal = Calendar.getInstance();
        int i = 0;
        for (JsonObject day : objects(city, "days")) {
            String date = week[cal.get(Calendar.DAY_OF_WEEK) - 1];
            if (i == 0) {
                date += " " + new SimpleDateFormat("MM月dd日", Locale.CHINA).format(cal.getTime()) + " (实时：" + s(city, "now") + "℃)";
            }
            days.add(obj("date", date, "weather", s(day, "weather"), "wind", s(day, "wind"),
                    "temperature", s(day, "high") + " ~ " + s(day, "low") + "℃",
                    "dayPictureUrl", base + "/img/weather-day-" + i + ".png", "nightPictureUrl", base + "/img/weather-night-" + i + ".png"));
            cal.add(Calendar.DAY_OF_MONTH, 1);
            i++;
        }
        JsonObject result = obj("currentCity", s(city, "city"), "pm25", s(city, "pm25"), "index", city.get("index"), "weather_data", days);
        JsonArray results = new JsonArray();
        results.add(result);
        return json(obj("error", 0, "status", "success", "date", today("yyyy-MM-dd"), "results", results));
    }

    static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    /**
     * Only seeded places within 5 km count, and formatted_address is the address of the nearest
     * one or empty when none is that close, whereas a real reverse geocoder returns an address for
     * any valid point it covers.
     */
    private Object geocoder(Req r) {
        double[] ll = latLng(r.q("location"));
        if (ll == null) {
            return json(obj("status", 2, "message", "Parameter Invalid"));
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject p : places) {
            int dist = (int) distance(ll[0], ll[1], d(p, "lat"), d(p, "lon"));
            if (dist <= 5000) {
                near.add(obj("name", s(p, "name"), "addr", s(p, "address"), "distance", dist,
                        "point", obj("x", d(p, "lon"), "y", d(p, "lat"))));
            }
        }
        Collections.sort(near, (a, b) -> Double.compare(d(a, "distance"), d(b, "distance")));
        String address = near.isEmpty() ? "" : s(near.get(0), "addr");
        JsonObject result = obj("location", obj("lng", ll[1], "lat", ll[0]), "formatted_address", address,
                "pois", "1".equals(r.q("pois")) ? arr(near) : new JsonArray());
        return json(obj("status", 0, "result", result));
    }

    /**
     * Matches only seeded places whose name or address contains every space-separated term, rather
     * than searching a live place database.
     */
    private Object placeSearch(Req r) {
        String query = r.q("query");
        if (query == null || query.trim().isEmpty()) {
            return json(obj("status", 2, "message", "Parameter Invalid"));
        }
        double[] near = latLng(r.q("location"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : places) {
            boolean all = true;
            for (String term : query.trim().split("\\s+")) {
                all &= s(p, "name").contains(term) || s(p, "address").contains(term);
            }
            if (all) {
                JsonObject o = obj("name", s(p, "name"), "address", s(p, "address"), "location", obj("lat", d(p, "lat"), "lng", d(p, "lon")));
                if (near != null) {
                    o.addProperty("distance", (int) distance(near[0], near[1], d(p, "lat"), d(p, "lon")));
                }
                hits.add(o);
            }
        }
        if (near != null) {
            Collections.sort(hits, (a, b) -> Double.compare(d(a, "distance"), d(b, "distance")));
        }
        return json(obj("status", 0, "message", "ok", "total", hits.size(), "results", arr(hits)));
    }

    // endregion
}
