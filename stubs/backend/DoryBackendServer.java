package backend;

// Stand-in for the Dory app's backend server (ApiDoryService.hostDory, "https://api.example" in the app), with its
// Aliyun OSS upload host and its web pages. It runs in-process on 127.0.0.1 (JDK com.sun.net.httpserver), keeps its
// state in memory, seeded from /backend/seed.json, and answers in the app's {code,msg,data} envelope, with `data`
// AES/ECB/PKCS5 + Base64 where the app decrypts it (DecryptDoryCallBack) and plain where it reads it as is.
// Purchases stay unpaid until a test's own markOrderPaid(orderId) call, as the real server waits for the store.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend stand-in. Test side: {@link #start()} (before the app's first request: the app reads the base URL
 * once), {@link #reset()} for a fresh seeded state, and the plain Java controls below.
 */
public final class DoryBackendServer {
    /** System property that ApiDoryService.getUrl() reads. */
    public static final String URL_PROPERTY = "dory.api.url";
    public static final long SYSTEM_UID = 100001;
    /** The seeded user (seed.json): e-mail login TEST_EMAIL / TEST_PASSWORD, or user-ID login with its uid. */
    public static final long TEST_USER = 200001;
    public static final String TEST_EMAIL = "tester@dory.test";
    public static final String TEST_PASSWORD = "dory1234";

    private static final String API = "/journey/dory/";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private static volatile DoryBackendServer server;

    /** A request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private String aesKey;
    private JsonObject seed;

    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, JsonObject> anchors = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Long> socialAccounts = new HashMap<>();
    private final List<long[]> follows = new ArrayList<>();            // {uid, anchorUid, seq}
    private final List<JsonObject> feeds = new ArrayList<>();
    private final List<JsonObject> calls = new ArrayList<>();
    private final List<JsonObject> gifts = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Set<String> stsTokens = new HashSet<>();
    private final Map<Long, Set<Long>> audiences = new HashMap<>();  // roomId -> uids in the room
    private final List<Request> requests = new ArrayList<>();
    private long nextUid;
    private long nextFeedId;
    private long nextChannelId;
    private long nextOrderId;
    private long nextTradeId;
    private long seq;
    private long clockOffset;
    private long pkEndsAt;
    private int mockCallIndex;
    private int matchIndex;

    private DoryBackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "dory-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        load();
        http.start();
    }

    // ------------------------------------------------------------------ test-side controls

    /**
     * Starts the server (once per class loader), points {@value #URL_PROPERTY} at it and returns its base URL. It
     * binds the port of an earlier start in this JVM when it can, so that an app class that already read the URL
     * keeps reaching it.
     */
    public static synchronized String start() {
        if (server == null) {
            int port = 0;
            String old = System.getProperty(URL_PROPERTY, "");
            if (old.startsWith("http://127.0.0.1:")) {
                port = Integer.parseInt(old.substring("http://127.0.0.1:".length()));
            }
            try {
                try {
                    server = new DoryBackendServer(port);
                } catch (BindException e) {
                    server = new DoryBackendServer(0);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(URL_PROPERTY, server.base);
        }
        return server.base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.http.stop(0);
            server.pool.shutdownNow();
            server = null;
        }
    }

    /** Back to the seeded state: users, tokens, balances, follows, feeds, calls, orders, uploads, requests. */
    public static void reset() {
        DoryBackendServer s = get();
        synchronized (s) {
            s.load();
        }
    }

    public static String baseUrl() {
        return get().base;
    }

    /** Logs a user in without the login screen; put the token in the app's SP "TOKEN" to start logged in. */
    public static String issueToken(long uid) {
        DoryBackendServer s = get();
        synchronized (s) {
            return s.newToken(s.users.get(uid));
        }
    }

    /** A copy of the user's record (uid, email, nickName, balance, vipMember, vipExpiredDate, ...), or null. */
    public static JsonObject user(long uid) {
        DoryBackendServer s = get();
        synchronized (s) {
            JsonObject u = s.users.get(uid);
            if (u == null) {
                return null;
            }
            JsonObject copy = u.deepCopy();
            copy.addProperty("vipMember", s.isVip(u));
            return copy;
        }
    }

    public static Long userIdByEmail(String email) {
        DoryBackendServer s = get();
        synchronized (s) {
            JsonObject u = s.userByEmail(email);
            return u == null ? null : u.get("uid").getAsLong();
        }
    }

    public static void setBalance(long uid, long diamonds) {
        DoryBackendServer s = get();
        synchronized (s) {
            s.users.get(uid).addProperty("balance", diamonds);
        }
    }

    public static long balance(long uid) {
        DoryBackendServer s = get();
        synchronized (s) {
            return s.users.get(uid).get("balance").getAsLong();
        }
    }

    /** VIP for 30 days from now, or no VIP. */
    public static void setVip(long uid, boolean vip) {
        DoryBackendServer s = get();
        synchronized (s) {
            s.users.get(uid).addProperty("vipExpiredDate", vip ? s.now() + 30L * 86_400_000L : 0L);
        }
    }

    /** A post by that user (as the author's app would publish it, one image): returns its id. */
    public static long addFeed(long uid, String content) {
        DoryBackendServer s = get();
        synchronized (s) {
            long id = s.nextFeedId++;
            s.feeds.add(o("id", id, "uid", uid, "content", content, "resUrl", s.base + "/res/img/feed-" + id + "-1.png#",
                    "type", 0, "likedTimes", 0, "likedBy", new JsonArray(), "publishTime", s.now()));
            return id;
        }
    }

    /** Diamonds the user has spent in all (the user's level follows from it), as after earlier purchases. */
    public static void setTotalDiamonds(long uid, long diamonds) {
        DoryBackendServer s = get();
        synchronized (s) {
            s.users.get(uid).addProperty("totalDiamonds", diamonds);
        }
    }

    /** Anchor state: 0 online, 1 busy, 2 offline. */
    public static void setAnchorOnline(long anchorUid, int state) {
        DoryBackendServer s = get();
        synchronized (s) {
            s.anchors.get(anchorUid).addProperty("online", state);
        }
    }

    /** The anchor steps away from her live room (joining answers 5307) or is back. */
    public static void setLiveAway(long anchorUid, boolean away) {
        DoryBackendServer s = get();
        synchronized (s) {
            s.anchors.get(anchorUid).getAsJsonObject("live").addProperty("status", away ? 1 : 0);
        }
    }

    /** The anchor kicks the user out of her live room, as her app would: joining it again answers 5308. */
    public static void kickFromRoom(long anchorUid, long uid) {
        DoryBackendServer s = get();
        synchronized (s) {
            JsonObject live = s.anchors.get(anchorUid).getAsJsonObject("live");
            s.audiences.get(live.get("roomId").getAsLong()).remove(uid);
            live.addProperty("kicked", live.has("kicked") ? live.get("kicked").getAsString() + "," + uid : String.valueOf(uid));
        }
    }

    /** The anchor calls the user (as the anchor's app would through call/create): returns the channelId. */
    public static long anchorCall(long anchorUid, long userUid) {
        DoryBackendServer s = get();
        synchronized (s) {
            JsonObject a = s.anchors.get(anchorUid);
            return s.newCall(anchorUid, userUid, 0, a.get("chargePerMin").getAsInt()).get("channelId").getAsLong();
        }
    }

    /** The anchor answers the user's call (as the anchor's app would through call/accept). */
    public static void acceptCall(long channelId) {
        DoryBackendServer s = get();
        synchronized (s) {
            s.accept(s.call(channelId));
        }
    }

    /** The anchor hangs up an answered call (as the anchor's app would through call/complete): it is charged. */
    public static void completeCall(long channelId) {
        DoryBackendServer s = get();
        synchronized (s) {
            JsonObject c = s.call(channelId);
            s.completeCall(s.payer(c), Map.of("channelId", String.valueOf(channelId),
                    "hangUpId", s.anchorOf(c).get("uid").getAsString()));
        }
    }

    /** Moves the server's clock (call durations, VIP expiry, PK countdown). */
    public static void advanceTime(long millis) {
        DoryBackendServer s = get();
        synchronized (s) {
            s.clockOffset += millis;
        }
    }

    /**
     * Marks a recorded order paid, as the store's confirmation would: credits the diamonds or VIP days and sends the
     * payment system message (TextMessage from global-yame100001) through the IM stand-in.
     */
    public static void markOrderPaid(String orderId) {
        DoryBackendServer s = get();
        String message;
        long uid;
        synchronized (s) {
            JsonObject order = s.orders.get(orderId);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            if ("paid".equals(order.get("state").getAsString())) {
                return;
            }
            uid = order.get("uid").getAsLong();
            message = s.pay(order);
        }
        ImHubBridge.sendText(SYSTEM_UID, uid, message);
    }

    /** Sends a system message (SystemDoryMessage JSON) from user 100001 to the user, as the real server does. */
    public static void pushSystemMessage(long uid, String json) {
        ImHubBridge.sendText(SYSTEM_UID, uid, json);
    }

    public static List<Request> requests() {
        DoryBackendServer s = get();
        synchronized (s) {
            return new ArrayList<>(s.requests);
        }
    }

    /** The last request to a path such as "/journey/dory/call/create", or null. */
    public static Request lastRequest(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Calls: channelId, callerId, calleeId, callType, state (calling/accepted/cancelled/rejected/completed), ... */
    public static List<JsonObject> calls() {
        return snapshot(get().calls);
    }

    /** Feeds: id, uid, content, resUrl, likedBy, publishTime. */
    public static List<JsonObject> feeds() {
        return snapshot(get().feeds);
    }

    /** Gifts sent: senderUid, recvUid, giftId, count, diamonds, roomId, channelId. */
    public static List<JsonObject> giftsSent() {
        return snapshot(get().gifts);
    }

    /** Orders: orderId, uid, productId, channelId, state (unpaid/paid), receipts, tradeId. */
    public static List<JsonObject> orders() {
        DoryBackendServer s = get();
        synchronized (s) {
            return snapshot(s.orders.values());
        }
    }

    /** Block-list changes and reports: uid, targetUid, type, str1, str2. */
    public static List<JsonObject> reports() {
        return snapshot(get().reports);
    }

    /** The anchors the user follows, in follow order. */
    public static List<Long> follows(long uid) {
        DoryBackendServer s = get();
        synchronized (s) {
            List<Long> list = new ArrayList<>();
            for (long[] f : s.follows) {
                if (f[0] == uid) {
                    list.add(f[1]);
                }
            }
            return list;
        }
    }

    /** The bytes uploaded (OSS PutObject) at a URL the app got back (imageDomain + "/" + key), or null. */
    public static byte[] uploaded(String url) {
        DoryBackendServer s = get();
        synchronized (s) {
            return url.startsWith(s.base) ? s.objects.get(url.substring(s.base.length())) : null;
        }
    }

    private static DoryBackendServer get() {
        DoryBackendServer s = server;
        if (s == null) {
            throw new IllegalStateException("DoryBackendServer.start() first");
        }
        return s;
    }

    private static List<JsonObject> snapshot(Collection<JsonObject> list) {
        DoryBackendServer s = get();
        synchronized (s) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject o : list) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    // ------------------------------------------------------------------ state

    private void load() {
        String text;
        try (InputStream in = DoryBackendServer.class.getResourceAsStream("/backend/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("backend/seed.json not on the classpath", e);
        }
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        aesKey = aesKey(seed.get("appName").getAsString(), seed.get("platform").getAsString());
        users.clear();
        anchors.clear();
        tokens.clear();
        socialAccounts.clear();
        follows.clear();
        feeds.clear();
        calls.clear();
        gifts.clear();
        orders.clear();
        reports.clear();
        objects.clear();
        stsTokens.clear();
        audiences.clear();
        requests.clear();
        clockOffset = 0;
        seq = 0;
        mockCallIndex = 0;
        matchIndex = 0;
        nextUid = config("firstUid").getAsLong();
        nextFeedId = 1000;
        nextChannelId = 800001;
        nextOrderId = 5000001;
        nextTradeId = 9000001;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("password", md5(u.get("password").getAsString()));
            addUser(u);
        }
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            long uid = a.get("uid").getAsLong();
            a.addProperty("avatar", base + "/res/img/avatar-" + uid + ".png");
            if (a.has("live")) {
                JsonObject live = a.getAsJsonObject("live");
                live.addProperty("liveId", "live-" + uid);
                live.addProperty("startedAt", now() - live.get("minutes").getAsLong() * 60_000L);
                audiences.put(live.get("roomId").getAsLong(), new LinkedHashSet<>());
            }
            anchors.put(uid, a);
        }
        pkEndsAt = now() + seed.getAsJsonObject("pk").get("countDownSeconds").getAsLong() * 1000L;
        for (JsonElement e : seed.getAsJsonArray("feeds")) {
            JsonObject f = e.getAsJsonObject();
            long id = f.get("id").getAsLong();
            StringBuilder res = new StringBuilder();
            for (int i = 1; i <= f.get("images").getAsInt(); i++) {
                res.append(base).append("/res/img/feed-").append(id).append('-').append(i).append(".png#");
            }
            feeds.add(o("id", id, "uid", f.get("uid"), "content", f.get("content"), "resUrl", res.toString(),
                    "type", 0, "likedTimes", f.get("likedTimes"), "likedBy", new JsonArray(),
                    "publishTime", now() - f.get("minutesAgo").getAsLong() * 60_000L));
        }
    }

    private JsonObject addUser(JsonObject u) {
        long uid = u.get("uid").getAsLong();
        defaults(u, "nickName", "user" + uid, "avatar", base + "/res/img/user.png", "gender", 1, "age", 18,
                "country", config("country").getAsString(), "region", config("region").getAsString(),
                "balance", 0, "totalCost", 0, "totalDiamonds", 0, "vipExpiredDate", 0, "intro", "",
                "birthday", 0, "callCardCount", 0, "online", 0, "dontDisturb", "closed", "blocked", new JsonArray());
        users.put(uid, u);
        return u;
    }

    private JsonElement config(String name) {
        return seed.getAsJsonObject("config").get(name);
    }

    /** Wall-clock time (not Robolectric's paused clock, which reads 1970: birthdays and expiry dates are real). */
    private long now() {
        return java.time.Instant.now().toEpochMilli() + clockOffset;
    }

    private boolean isVip(JsonObject u) {
        return u.get("vipExpiredDate").getAsLong() > now();
    }

    private int levelOf(long totalDiamonds) {
        JsonArray levels = seed.getAsJsonArray("levels");
        int level = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (totalDiamonds >= levels.get(i).getAsLong()) {
                level = i;
            }
        }
        return level;
    }

    private String newToken(JsonObject u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) {
            t.append(String.format("%02x", x));
        }
        tokens.put(t.toString(), u.get("uid").getAsLong());
        return t.toString();
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    /** An anchor or a user. */
    private JsonObject person(long uid) {
        JsonObject p = anchors.get(uid);
        return p != null ? p : users.get(uid);
    }

    private boolean blocked(JsonObject me, long uid) {
        return me.getAsJsonArray("blocked").contains(new JsonPrimitive(uid));
    }

    private int followed(JsonObject me, long anchorUid) {
        long uid = me.get("uid").getAsLong();
        for (long[] f : follows) {
            if (f[0] == uid && f[1] == anchorUid) {
                return 1;
            }
        }
        return 0;
    }

    private long income(long anchorUid, long since) {
        long sum = 0;
        for (JsonObject g : gifts) {
            if (g.get("recvUid").getAsLong() == anchorUid && g.get("time").getAsLong() >= since) {
                sum += g.get("diamonds").getAsLong();
            }
        }
        return sum;
    }

    /** 0 = PK, 888 = live, 1 = not live (the values the lists branch on). */
    private int liveType(JsonObject a) {
        return a.has("live") ? a.getAsJsonObject("live").get("liveType").getAsInt() : 1;
    }

    private JsonObject roomOf(long roomId) {
        for (JsonObject a : anchors.values()) {
            if (a.has("live") && a.getAsJsonObject("live").get("roomId").getAsLong() == roomId) {
                return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ HTTP

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new LinkedHashMap<>();
            if (uri.getRawQuery() != null) {
                for (String kv : uri.getRawQuery().split("&")) {
                    int i = kv.indexOf('=');
                    params.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
                }
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            Request request = new Request(method, path, params, headers, new String(body, StandardCharsets.UTF_8));
            synchronized (this) {
                requests.add(request);
                reply = route(request, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(o("code", 500, "msg", "server error: " + e));
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Reply route(Request r, byte[] body) {
        String path = r.path;
        if (path.startsWith(API)) {
            return api(path.substring(API.length()), r);
        }
        switch (path) {
            case "/chat/terms-conditions":
                return page("Terms and Conditions", "By using Dory you agree to these terms.");
            case "/chat/privacy-policy":
                return page("Privacy Policy", "Dory stores your profile, chats and purchases to run the service.");
            case "/chat/child-policy":
                return page("Child Safety Policy", "Dory is for adults only and has zero tolerance for child abuse.");
            case "/pay/page": {
                JsonObject order = orders.get(r.params.getOrDefault("orderId", ""));
                return order == null ? notFound() : page("Order " + order.get("orderId").getAsString(),
                        "Product " + order.get("productId").getAsString() + ": " + order.get("state").getAsString());
            }
            default:
                break;
        }
        if (path.startsWith("/res/")) {
            return new Reply(200, path.endsWith(".mp4") ? "video/mp4" : "image/png", path.endsWith(".mp4") ? MP4 : PNG);
        }
        String bucket = "/" + config("ossBucketName").getAsString() + "/";
        if (path.startsWith(bucket) && path.length() > bucket.length()) {
            return oss(r, body);
        }
        return notFound();
    }

    private Reply api(String endpoint, Request r) {
        if (endpoint.equals("login")) {
            return login(JsonParser.parseString(r.body).getAsJsonObject());
        }
        if (endpoint.equals("oss/new-token")) {
            return stsToken();
        }
        Long uid = tokens.get(r.headers.getOrDefault("X-Access-Token", ""));
        if (uid == null) {
            return json(o("code", 5001, "msg", "Login expired, please log in again"));
        }
        JsonObject me = users.get(uid);
        Map<String, String> p = r.params;
        JsonObject b = r.body.isEmpty() ? new JsonObject() : JsonParser.parseString(r.body).getAsJsonObject();
        switch (endpoint) {
            case "logout": {
                users.remove(uid);
                tokens.values().removeIf(v -> v.equals(uid));
                socialAccounts.values().removeIf(v -> v.equals(uid));
                follows.removeIf(f -> f[0] == uid);
                return ok(true);
            }
            case "strong/basic-data":
                return enc(basicData(me));
            case "strong/user-basic":
                return enc(userBasic(me));
            case "strong/user-extra":
                return enc(o("intro", me.get("intro"), "topics", new JsonArray(), "birthday", me.get("birthday")));
            case "user-info/edit":
                return editUser(me, b);
            case "pref/save":
                me.addProperty(p.get("name").equals("dont_disturb") ? "dontDisturb" : "pref_" + p.get("name"), p.get("value"));
                return ok(null);
            case "report/heartbeat":
                me.addProperty("online", b.has("online") ? b.get("online").getAsInt() : 0);
                me.addProperty("lastHeartbeat", now());
                return ok(null);
            case "call/change-dontdisturb":
                me.addProperty("callDontDisturb", "0".equals(p.get("status")));
                return ok(null);
            case "room-user/change-dontdisturb":
                me.addProperty("liveDontDisturb", "0".equals(p.get("status")));
                return ok(null);
            case "strong/user-anchor":
                return enc(o("userShows", userAnchors(me, p)));
            case "strong/ranking":
                return enc(o("userShows", ranking(me)));
            case "strong/recommend/video":
                return enc(matchAnchor(me));
            case "strong/recommend-anchors":
                return enc(o("anchors", recommendAnchors(me)));
            case "strong/mock-call/anchor":
                return enc(mockCallAnchor(me));
            case "strong/search-anchor":
                return enc(search(num(p, "targetUid")));
            case "strong/detail/main":
                return enc(anchorDetail(me, num(p, "viewedId")));
            case "strong/detail/album":
                return enc(album(num(p, "viewedId")));
            case "strong/detail/video-list":
                return enc(videos(num(p, "viewedId")));
            case "strong/detail/gift-list-top":
                return enc(o("giftWalls", topSupporters(num(p, "viewedId"), (int) num(p, "pageSize"))));
            case "strong/feed-all":
                return enc(o("feeds", feedList(me, 0, p)));
            case "strong/feed-personal":
                return enc(o("feeds", feedList(me, num(p, "viewedId"), p)));
            case "discover/feed-pub":
                return publishFeed(me, b);
            case "discover/feed-like":
                return likeFeed(me, num(p, "feedId"));
            case "discover/feed-delete":
                return deleteFeed(me, num(p, "feedId"));
            case "strong/user-follow":
                return enc(o("userShows", followList(me, p)));
            case "user-info/check-follow":
                return ok(followed(me, num(p, "followUid")));
            case "user-show/detail/follow":
                return follow(me, num(p, "followUid"), "0".equals(p.get("type")));
            case "app/update-black-list":
                return blockList(me, p);
            case "strong/call-records":
                return enc(o("callRecords", callRecords(me, p)));
            case "call/create":
                return createCall(me, b);
            case "call/cancel":
                return endCall(me, p, "calling", "cancelled");
            case "call/reject":
                return endCall(me, p, "calling", "rejected");
            case "call/accept":
                return acceptCall(me, p);
            case "call/complete":
                return completeCall(me, p);
            case "gift/send":
                return sendGift(me, b);
            case "gift/send-multi":
                return sendGifts(me, b);
            case "robot/chat-msg/pause":
            case "robot/chat-msg/answered":
            case "room-user/check-user-inchannel":
            case "report/google-order":
                return ok(null);
            case "report/trade":
                return reportTrade(me, p.get("tradeId"));
            case "strong/multi-first-buying":
                return enc(firstBuying(me));
            case "strong/diamond-flows":
                return enc(o("flows", diamondFlows(me, p)));
            case "strong/payment-channel":
                return paymentChannels(p);
            case "create/order":
                return createOrder(me, b);
            case "submit/google-receipt":
                return googleReceipt(me, b);
            case "room-user/live-rooms":
                return enc(o("liveRooms", liveRooms(me, p)));
            case "room-user/recommend-rooms":
                return enc(recommendRoom(me));
            case "room-user/join":
                return enc(joinRoom(me, num(p, "viewedId")));
            case "room-live/basic-data":
                return enc(roomData(me, num(p, "roomId"), num(p, "roomOwnerUid")));
            case "room-user/live-pk/basic-data":
                return enc(pkData(num(p, "roomOwnerUid"), uid));
            case "room-user/room-detail":
                return enc(roomDetail(num(p, "viewedId")));
            case "room/renew-token":
                return enc(renewToken(uid, num(p, "roomId"), (int) num(p, "roomType")));
            case "room/leave": {
                Set<Long> audience = audiences.get(num(p, "roomId"));
                if (audience != null) {
                    audience.remove(uid);
                }
                return ok(null);
            }
            default:
                return notFound();
        }
    }

    private static long num(Map<String, String> p, String name) {
        return id(p.get(name));
    }

    /** A numeric id, also from "gl800001" (channel) or "global-yame200001" (IM user) forms. */
    private static long id(String v) {
        String digits = v == null ? "" : v.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // ------------------------------------------------------------------ login and user

    private Reply login(JsonObject b) {
        int source = b.has("source") ? b.get("source").getAsInt() : -1;
        String token = str(b, "token");
        String openId = str(b, "openId");
        JsonObject u;
        int error = 0;
        switch (source) {
            case 5: {   // e-mail: optType 0 register, 1 log in; password is md5 hex
                u = userByEmail(openId);
                String password = str(b, "password");
                if (b.has("optType") && b.get("optType").getAsInt() == 0) {
                    if (u != null) {
                        error = 5203;
                    } else if (!openId.contains("@") || password.length() != 32) {
                        error = 5404;
                    } else {
                        u = addUser(o("uid", nextUid++, "email", openId, "password", password));
                    }
                } else if (u == null) {
                    error = 5201;
                } else if (!u.get("password").getAsString().equalsIgnoreCase(password)) {
                    error = 5202;
                }
                break;
            }
            case 4: {   // user ID; the app sends its name as the token
                u = users.get(b.has("uid") ? b.get("uid").getAsLong() : 0);
                if (u == null || !token.equals(seed.get("appName").getAsString())) {
                    error = 5404;
                }
                break;
            }
            case 0:     // Facebook access token (no openId)
            case 1: {   // Google idToken + account id; the stand-in can't ask Facebook/Google, so it trusts them
                String account = source == 0 ? "fb:" + token : "google:" + openId;
                Long id = socialAccounts.get(account);
                u = id == null ? null : users.get(id);
                if (token.isEmpty() || (source == 1 && openId.isEmpty())) {
                    error = 5404;
                } else if (u == null) {
                    u = addUser(o("uid", nextUid++));
                    socialAccounts.put(account, u.get("uid").getAsLong());
                }
                break;
            }
            default:
                u = null;
                error = 5404;
        }
        if (error != 0) {
            return ok(o("accessToken", "", "errorCode", error));
        }
        if (b.has("osInfo")) {
            u.addProperty("osInfo", str(b, "osInfo"));
        }
        return ok(o("accessToken", newToken(u), "errorCode", 0));
    }

    private JsonObject userInfo(JsonObject u) {
        long total = u.get("totalDiamonds").getAsLong();
        return o("uid", u.get("uid"), "nickName", u.get("nickName"), "avatar", u.get("avatar"), "age", u.get("age"),
                "gender", u.get("gender"), "country", u.get("country"), "role", 1, "online", u.get("online"),
                "balance", u.get("balance"), "totalCost", u.get("totalCost"), "totalDiamonds", total,
                "userLevel", levelOf(total), "vipMember", isVip(u), "vipExpiredDate", u.get("vipExpiredDate"));
    }

    private JsonObject basicData(JsonObject me) {
        long uid = me.get("uid").getAsLong();
        JsonObject basic = o("uId", uid, "rongAppKey", config("rongAppKey"), "rongCloudToken", ImHubBridge.rongToken(uid),
                "imageDomain", base + "/" + config("ossBucketName").getAsString(),
                "ossBucketName", config("ossBucketName"), "ossEndpoint", base, "agoraAppId", config("agoraAppId"),
                "agoraRtmToken", ImHubBridge.rtmToken(uid), "adjustAppId", config("adjustAppId"),
                "versionName", config("versionName"), "dontDisturbMode", me.get("dontDisturb"),
                "aiHelpInfo", config("aiHelpInfo"), "helpInfoGo888", false);
        JsonArray giftList = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            String id = g.get("giftId").getAsString();
            giftList.add(o("giftId", id, "name", g.get("name"), "iconUrl", base + "/res/gift/" + id + ".png",
                    "resUrl", base + "/res/gift/" + id + ".mp4", "diamond", g.get("diamond"), "type", g.get("type"),
                    "isCheck", 0, "isShowLoading", 0, "isCache", 0, "position", 0));
        }
        JsonObject products = o("diamonds", products("diamonds"), "vipMembers", products("vipMembers"),
                "serviceId", config("serviceId"), "region", me.get("region"), "recmdProductId", config("recmdProductId"));
        return o("basicData", basic, "userInfo", userInfo(me), "gifts", giftList, "banners", seed.get("banners"),
                "callCardVo", o("callCardCount", me.get("callCardCount"), "newCallCard", 0),
                "countryInfo", o("country", me.get("country"), "region", me.get("region"),
                        "countries", seed.get("countries")),
                "productInfo", products);
    }

    private JsonArray products(String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            defaults(p, "iconUrl", base + "/res/img/product-" + p.get("productId").getAsString() + ".png", "vipDays", 0,
                    "localPrice", "", "off", "", "matchCallCard", 0, "promotion", "", "isFirstTopUp", false,
                    "paySuccessfulTips", "");
            out.add(p);
        }
        return out;
    }

    private JsonObject userBasic(JsonObject me) {
        JsonObject info = userInfo(me);
        info.addProperty("platform", seed.get("platform").getAsString());
        info.add("intro", me.get("intro"));
        info.add("region", me.get("region"));
        info.addProperty("online", me.get("online").getAsString());
        return info;
    }

    private Reply editUser(JsonObject me, JsonObject b) {
        for (String field : new String[]{"nickName", "intro", "avatar"}) {
            if (b.has(field)) {
                me.add(field, b.get(field));
            }
        }
        if (b.has("birthday")) {
            long birthday = b.get("birthday").getAsLong();
            me.addProperty("birthday", birthday);
            me.addProperty("age", (int) ((now() - birthday) / (365.2425 * 86_400_000L)));
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ anchors

    private JsonObject show(JsonObject a, JsonObject me) {
        JsonArray media = new JsonArray();
        for (JsonElement url : photos(a)) {
            media.add(o("resUrl", url));
        }
        return o("uid", a.get("uid"), "nickName", a.get("nickName"), "avatar", a.get("avatar"), "age", a.get("age"),
                "gender", a.get("gender"), "region", a.get("region"), "countryCode", a.get("country"),
                "countryIcon", base + "/res/img/flag-" + a.get("country").getAsString().toLowerCase(Locale.ROOT) + ".png",
                "intro", a.get("intro"), "chargePerMin", a.get("chargePerMin"), "media", media, "online", a.get("online"),
                "role", "2", "followed", followed(me, a.get("uid").getAsLong()), "liveType", liveType(a),
                "userLevel", a.get("userLevel"), "topUrls", new JsonArray(), "tops", new JsonArray());
    }

    private JsonArray photos(JsonObject a) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= a.get("photos").getAsInt(); i++) {
            list.add(base + "/res/img/photo-" + a.get("uid").getAsString() + "-" + i + ".png");
        }
        return list;
    }

    private List<JsonObject> visibleAnchors(JsonObject me, String region) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : anchors.values()) {
            if (!blocked(me, a.get("uid").getAsLong())
                    && (region == null || region.equals("all") || region.equals(a.get("region").getAsString()))) {
                list.add(a);
            }
        }
        return list;
    }

    private JsonArray userAnchors(JsonObject me, Map<String, String> p) {
        String region = p.getOrDefault("region", "all");
        JsonArray out = new JsonArray();
        if (!region.equals(me.get("region").getAsString()) && !isVip(me)) {
            return out;     // other languages are for VIP members
        }
        List<JsonObject> list = visibleAnchors(me, region);
        int size = (int) Math.max(1, num(p, "pageSize"));
        int from = (int) (Math.max(1, num(p, "pageNo")) - 1) * size;
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            JsonObject s = show(list.get(i), me);
            s.addProperty("pageId", String.valueOf(i + 1));
            out.add(s);
        }
        return out;
    }

    private JsonArray ranking(JsonObject me) {
        List<JsonObject> list = visibleAnchors(me, null);
        list.sort(Comparator.comparingLong((JsonObject a) -> -income(a.get("uid").getAsLong(), 0)));
        JsonArray out = new JsonArray();
        list.forEach(a -> out.add(show(a, me)));
        return out;
    }

    private List<JsonObject> onlineAnchors(JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : visibleAnchors(me, null)) {
            if (a.get("online").getAsInt() == 0) {
                list.add(a);
            }
        }
        return list;
    }

    private JsonElement matchAnchor(JsonObject me) {
        List<JsonObject> list = onlineAnchors(me);
        if (list.isEmpty()) {
            return null;
        }
        JsonObject a = list.get(matchIndex++ % list.size());
        return o("uid", a.get("uid"), "nickName", a.get("nickName"), "avatar", a.get("avatar"), "age", a.get("age"),
                "chargePerMin", a.get("chargePerMin"), "online", a.get("online"), "userLevel", a.get("userLevel"),
                "videoUrl", videoUrl(a, 1));
    }

    private JsonArray recommendAnchors(JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonObject a : onlineAnchors(me)) {
            out.add(o("uid", a.get("uid"), "age", a.get("age"), "countryCode", a.get("country"),
                    "nickName", a.get("nickName"), "followed", followed(me, a.get("uid").getAsLong()),
                    "avatar", a.get("avatar"), "region", a.get("region"), "gender", a.get("gender"), "intro", a.get("intro"),
                    "online", a.get("online"), "userLevel", a.get("userLevel"), "chargePerMin", a.get("chargePerMin"),
                    "role", 2, "vipMember", false));
        }
        return out;
    }

    private JsonElement mockCallAnchor(JsonObject me) {
        List<JsonObject> list = onlineAnchors(me);
        boolean busy = "opened".equals(me.get("dontDisturb").getAsString()) || activeCall(me.get("uid").getAsLong()) != null;
        if (list.isEmpty()) {
            return o("showType", 1);
        }
        JsonObject a = list.get(mockCallIndex++ % list.size());
        JsonObject m = seed.getAsJsonObject("mockCall");
        return o("uid", a.get("uid"), "nickName", a.get("nickName"), "avatar", a.get("avatar"), "age", a.get("age"),
                "gender", a.get("gender"), "chargePerMin", a.get("chargePerMin"), "userLevel", a.get("userLevel"),
                "videoUrl", videoUrl(a, 1), "replyItem1", m.get("replyItem1"), "replyItem2", m.get("replyItem2"),
                "answerItem1", m.get("answerItem1"), "answerItem2", m.get("answerItem2"),
                "answerNeeded", m.get("answerNeeded"), "showType", busy ? 1 : 0);
    }

    private String videoUrl(JsonObject a, int i) {
        return base + "/res/video/video-" + a.get("uid").getAsString() + "-" + i + ".mp4";
    }

    private JsonElement search(long uid) {
        JsonObject a = person(uid);
        if (uid == SYSTEM_UID) {
            return o("uid", uid, "nickName", seed.get("appName").getAsString() + " Team", "avatar",
                    base + "/res/img/system.png", "age", 0, "gender", 0, "online", 0, "chargePerMin", 0);
        }
        if (a == null) {
            return null;
        }
        boolean anchor = anchors.containsKey(uid);
        return o("uid", uid, "avatar", a.get("avatar"), "nickName", a.get("nickName"), "country", a.get("country"),
                "age", a.get("age"), "gender", a.get("gender"), "intro", a.get("intro"),
                "userLevel", anchor ? a.get("userLevel").getAsInt() : levelOf(a.get("totalDiamonds").getAsLong()),
                "online", a.get("online"), "vipMember", !anchor && isVip(a), "region", a.get("region"),
                "chargePerMin", anchor ? a.get("chargePerMin").getAsInt() : 0);
    }

    private JsonElement anchorDetail(JsonObject me, long uid) {
        JsonObject a = anchors.get(uid);
        if (a == null) {
            return null;
        }
        Map<String, int[]> perGift = new LinkedHashMap<>();
        for (JsonObject g : gifts) {
            if (g.get("recvUid").getAsLong() == uid) {
                perGift.computeIfAbsent(g.get("giftId").getAsString(), k -> new int[2]);
                perGift.get(g.get("giftId").getAsString())[0] += g.get("count").getAsInt();
                perGift.get(g.get("giftId").getAsString())[1] += g.get("diamonds").getAsInt();
            }
        }
        JsonArray walls = new JsonArray();
        perGift.forEach((id, n) -> walls.add(o("giftId", id, "count", n[0], "diamond", String.valueOf(n[1]))));
        int fans = a.get("fans").getAsInt();
        for (long[] f : follows) {
            fans += f[1] == uid ? 1 : 0;
        }
        return o("uid", String.valueOf(uid), "nickName", a.get("nickName"), "avatar", a.get("avatar"), "age", a.get("age"),
                "gender", a.get("gender"), "intro", a.get("intro"), "region", a.get("region"), "online", a.get("online"),
                "followed", followed(me, uid), "fansNumber", fans, "chargePerMin", a.get("chargePerMin"),
                "status", a.get("online"), "userLevel", a.get("userLevel"), "albumResUrls", photos(a),
                "giftWalls", walls, "feeds", feedList(me, uid, Map.of()));
    }

    private JsonObject album(long uid) {
        JsonArray media = new JsonArray();
        JsonObject a = anchors.get(uid);
        if (a != null) {
            int i = 0;
            for (JsonElement url : photos(a)) {
                media.add(o("resUrl", url, "id", uid + "-" + ++i, "isAnchor", true));
            }
        }
        return o("media", media);
    }

    private JsonObject videos(long uid) {
        JsonArray list = new JsonArray();
        JsonObject a = anchors.get(uid);
        for (int i = 1; a != null && i <= a.get("videos").getAsInt(); i++) {
            list.add(o("coverUrl", base + "/res/img/cover-" + uid + "-" + i + ".png", "videoUrl", videoUrl(a, i),
                    "width", 720, "height", 1280));
        }
        return o("videos", list);
    }

    private JsonArray topSupporters(long anchorUid, int size) {
        Map<Long, Long> bySender = new LinkedHashMap<>();
        for (JsonObject g : gifts) {
            if (g.get("recvUid").getAsLong() == anchorUid) {
                bySender.merge(g.get("senderUid").getAsLong(), g.get("diamonds").getAsLong(), Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> list = new ArrayList<>(bySender.entrySet());
        list.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Long> e : list.subList(0, Math.min(size <= 0 ? list.size() : size, list.size()))) {
            JsonObject u = person(e.getKey());
            out.add(o("avatar", u == null ? null : u.get("avatar"), "nickName", u == null ? "" : u.get("nickName"),
                    "diamond", String.valueOf(e.getValue())));
        }
        return out;
    }

    // ------------------------------------------------------------------ follows, block list

    private Reply follow(JsonObject me, long anchorUid, boolean on) {
        long uid = me.get("uid").getAsLong();
        if (person(anchorUid) == null) {
            return json(o("code", 1, "msg", "User not found"));
        }
        follows.removeIf(f -> f[0] == uid && f[1] == anchorUid);
        if (on) {
            follows.add(new long[]{uid, anchorUid, ++seq});
        }
        return ok(null);
    }

    private JsonArray followList(JsonObject me, Map<String, String> p) {
        long uid = me.get("uid").getAsLong();
        long cursor = num(p, "pageId");
        int size = (int) Math.max(1, num(p, "pageSize"));
        List<long[]> list = new ArrayList<>();
        for (long[] f : follows) {
            if (f[0] == uid && (cursor == 0 || f[2] < cursor) && anchors.containsKey(f[1])) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingLong(f -> -f[2]));
        JsonArray out = new JsonArray();
        for (long[] f : list.subList(0, Math.min(size, list.size()))) {
            JsonObject s = show(anchors.get(f[1]), me);
            s.addProperty("pageId", String.valueOf(f[2]));
            out.add(s);
        }
        return out;
    }

    private Reply blockList(JsonObject me, Map<String, String> p) {
        long target = num(p, "targetUid");
        JsonArray blocked = me.getAsJsonArray("blocked");
        JsonPrimitive id = new JsonPrimitive(target);
        if ("1".equals(p.get("type"))) {
            blocked.remove(id);
        } else if (target != Long.parseLong(seed.get("platform").getAsString()) && !blocked.contains(id)) {
            blocked.add(id);    // a report "against" the platform id only reports the content
        }
        reports.add(o("uid", me.get("uid"), "targetUid", target, "type", p.get("type"), "str1", p.get("str1"),
                "str2", p.get("str2")));
        return ok(null);
    }

    // ------------------------------------------------------------------ feeds

    private JsonArray feedList(JsonObject me, long authorUid, Map<String, String> p) {
        long cursor = num(p, "pageId");
        int size = p.containsKey("pageSize") ? (int) Math.max(1, num(p, "pageSize")) : Integer.MAX_VALUE;
        String region = p.get("region");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : feeds) {
            long uid = f.get("uid").getAsLong();
            JsonObject author = person(uid);
            if (author != null && (authorUid == 0 || uid == authorUid) && (cursor == 0 || f.get("id").getAsLong() < cursor)
                    && !blocked(me, uid)
                    && (region == null || region.equals("all") || region.equals(author.get("region").getAsString()))) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject f) -> -f.get("id").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject f : list.subList(0, Math.min(size, list.size()))) {
            long uid = f.get("uid").getAsLong();
            JsonObject a = person(uid);
            boolean anchor = anchors.containsKey(uid);
            out.add(o("id", f.get("id"), "uid", uid, "avatar", a.get("avatar"), "nickName", a.get("nickName"),
                    "age", a.get("age"), "gender", a.get("gender"), "content", f.get("content"), "type", f.get("type"),
                    "resUrl", f.get("resUrl"), "likedTimes", f.get("likedTimes"), "publishTime", f.get("publishTime"),
                    "status", 0, "followed", followed(me, uid), "online", a.get("online"),
                    "vipMember", !anchor && isVip(a), "country", a.get("country"), "region", a.get("region"),
                    "avatarFrameId", "", "chargePerMin", anchor ? a.get("chargePerMin").getAsInt() : 0,
                    "userLevel", anchor ? a.get("userLevel").getAsInt() : levelOf(a.get("totalDiamonds").getAsLong()),
                    "isLike", f.getAsJsonArray("likedBy").contains(me.get("uid"))));
        }
        return out;
    }

    private JsonObject feed(long id) {
        for (JsonObject f : feeds) {
            if (f.get("id").getAsLong() == id) {
                return f;
            }
        }
        return null;
    }

    private Reply publishFeed(JsonObject me, JsonObject b) {
        if (!isVip(me)) {
            return json(o("code", 5105, "msg", "Only VIP members can post"));
        }
        String res = str(b, "resUrl");
        if (str(b, "content").isEmpty() && res.isEmpty()) {
            return json(o("code", 1, "msg", "Empty post"));
        }
        feeds.add(o("id", nextFeedId++, "uid", me.get("uid"), "content", str(b, "content"), "resUrl", res,
                "type", b.has("type") ? b.get("type").getAsInt() : 0, "likedTimes", 0, "likedBy", new JsonArray(),
                "publishTime", now()));
        return ok(null);
    }

    private Reply likeFeed(JsonObject me, long id) {
        JsonObject f = feed(id);
        if (f == null) {
            return json(o("code", 1, "msg", "Post not found"));
        }
        if (!f.getAsJsonArray("likedBy").contains(me.get("uid"))) {
            f.getAsJsonArray("likedBy").add(me.get("uid"));
            f.addProperty("likedTimes", f.get("likedTimes").getAsInt() + 1);
        }
        return ok(null);
    }

    private Reply deleteFeed(JsonObject me, long id) {
        JsonObject f = feed(id);
        if (f == null || f.get("uid").getAsLong() != me.get("uid").getAsLong()) {
            return json(o("code", 1, "msg", "Post not found"));
        }
        feeds.remove(f);
        return ok(null);
    }

    // ------------------------------------------------------------------ calls

    private JsonObject newCall(long callerId, long calleeId, int callType, int chargePerMin) {
        long channelId = nextChannelId++;
        JsonObject call = o("channelId", channelId, "callerId", callerId, "calleeId", calleeId, "callType", callType,
                "chargePerMin", chargePerMin, "state", "calling", "createdAt", now(), "acceptedAt", 0, "endedAt", 0,
                "duration", 0, "callDiamond", 0, "giftDiamond", 0, "callCardConsumed", 0,
                "callerToken", rtcToken(channelId, callerId), "calleeToken", rtcToken(channelId, calleeId), "pageId", ++seq);
        calls.add(call);
        return call;
    }

    private String rtcToken(long channel, long uid) {
        return "rtc-gl" + channel + "-" + uid + "-" + Long.toHexString(random.nextLong());
    }

    private JsonObject call(long channelId) {
        for (JsonObject c : calls) {
            if (c.get("channelId").getAsLong() == channelId) {
                return c;
            }
        }
        return null;
    }

    private JsonObject activeCall(long uid) {
        for (JsonObject c : calls) {
            String state = c.get("state").getAsString();
            boolean ringing = state.equals("calling") && now() - c.get("createdAt").getAsLong() < 60_000L;
            if ((ringing || state.equals("accepted"))
                    && (c.get("callerId").getAsLong() == uid || c.get("calleeId").getAsLong() == uid)) {
                return c;
            }
        }
        return null;
    }

    /** The user who pays for a call, and the anchor on the other end. */
    private JsonObject payer(JsonObject call) {
        JsonObject u = users.get(call.get("callerId").getAsLong());
        return u != null ? u : users.get(call.get("calleeId").getAsLong());
    }

    private JsonObject anchorOf(JsonObject call) {
        JsonObject a = anchors.get(call.get("calleeId").getAsLong());
        return a != null ? a : anchors.get(call.get("callerId").getAsLong());
    }

    private Reply createCall(JsonObject me, JsonObject b) {
        JsonObject a = anchors.get(b.has("calleeId") ? b.get("calleeId").getAsLong() : 0);
        int callType = b.has("callType") ? b.get("callType").getAsInt() : 0;
        int error = 0;
        if (a == null || a.get("online").getAsInt() >= 2) {
            error = 5107;       // not reachable
        } else if (a.get("online").getAsInt() == 1 || activeCall(a.get("uid").getAsLong()) != null) {
            error = 5104;       // busy
        } else if (me.get("balance").getAsLong() < a.get("chargePerMin").getAsLong()
                && !(callType == 1 && me.get("callCardCount").getAsInt() > 0)) {
            error = 5102;       // not enough diamonds for the first minute
        }
        if (error != 0) {
            return ok(o("channelId", 0, "callerToken", "", "calleeToken", "", "errorCode", error,
                    "message", error == 5102 ? "Insufficient diamonds" : "The anchor can't answer now"));
        }
        JsonObject call = newCall(me.get("uid").getAsLong(), a.get("uid").getAsLong(), callType,
                a.get("chargePerMin").getAsInt());
        return ok(o("channelId", call.get("channelId"), "callerToken", call.get("callerToken"),
                "calleeToken", call.get("calleeToken"), "errorCode", 0, "message", ""));
    }

    private JsonObject myCall(JsonObject me, Map<String, String> p) {
        JsonObject c = call(num(p, "channelId"));
        long uid = me.get("uid").getAsLong();
        return c != null && (c.get("callerId").getAsLong() == uid || c.get("calleeId").getAsLong() == uid) ? c : null;
    }

    private Reply endCall(JsonObject me, Map<String, String> p, String from, String to) {
        JsonObject c = myCall(me, p);
        if (c == null) {
            return json(o("code", 1, "msg", "Call not found"));
        }
        if (c.get("state").getAsString().equals(from)) {
            c.addProperty("state", to);
            c.addProperty("endedAt", now());
        }
        return ok(null);
    }

    private Reply acceptCall(JsonObject me, Map<String, String> p) {
        JsonObject c = myCall(me, p);
        if (c == null || !c.get("state").getAsString().equals("calling")) {
            return json(o("code", 1, "msg", "The call has ended"));
        }
        accept(c);
        return ok(null);
    }

    private void accept(JsonObject c) {
        if (c.get("state").getAsString().equals("calling")) {
            c.addProperty("state", "accepted");
            c.addProperty("acceptedAt", now());
            anchorOf(c).addProperty("online", 1);
        }
    }

    private Reply completeCall(JsonObject me, Map<String, String> p) {
        JsonObject c = myCall(me, p);
        if (c == null) {
            return json(o("code", 1, "msg", "Call not found"));
        }
        JsonObject u = payer(c);
        if (c.get("state").getAsString().equals("accepted")) {
            long seconds = (now() - c.get("acceptedAt").getAsLong()) / 1000;
            long minutes = (seconds + 59) / 60;
            int card = 0;
            if (c.get("callType").getAsInt() == 1 && u.get("callCardCount").getAsInt() > 0 && minutes > 0) {
                card = 1;   // a match call card pays the first minute
                u.addProperty("callCardCount", u.get("callCardCount").getAsInt() - 1);
            }
            long cost = Math.min(u.get("balance").getAsLong(), (minutes - card) * c.get("chargePerMin").getAsLong());
            spend(u, cost);
            c.addProperty("state", "completed");
            c.addProperty("endedAt", now());
            c.addProperty("hangUpId", p.get("hangUpId"));
            c.addProperty("duration", seconds);
            c.addProperty("callDiamond", cost);
            c.addProperty("callCardConsumed", card);
            anchorOf(c).addProperty("online", 0);
        } else if (c.get("state").getAsString().equals("calling")) {
            c.addProperty("state", "cancelled");
            c.addProperty("endedAt", now());
        }
        return json(o("code", 0, "result", 0, "msg", "success", "data", o("callCardConsumed", c.get("callCardConsumed"),
                "duration", c.get("duration"), "giftDiamond", c.get("giftDiamond"), "callDiamond", c.get("callDiamond"),
                "callCardOwned", u.get("callCardCount"), "balance", u.get("balance"))));
    }

    private void spend(JsonObject u, long diamonds) {
        u.addProperty("balance", u.get("balance").getAsLong() - diamonds);
        u.addProperty("totalDiamonds", u.get("totalDiamonds").getAsLong() + diamonds);
    }

    private JsonArray callRecords(JsonObject me, Map<String, String> p) {
        long uid = me.get("uid").getAsLong();
        long cursor = num(p, "pageId");
        int size = (int) Math.max(1, num(p, "pageSize"));
        JsonArray out = new JsonArray();
        for (int i = calls.size() - 1; i >= 0 && out.size() < size; i--) {
            JsonObject c = calls.get(i);
            long other = c.get("callerId").getAsLong() == uid ? c.get("calleeId").getAsLong()
                    : c.get("calleeId").getAsLong() == uid ? c.get("callerId").getAsLong() : 0;
            JsonObject a = anchors.get(other);
            if (a == null || c.get("endedAt").getAsLong() == 0 || (cursor != 0 && c.get("pageId").getAsLong() >= cursor)) {
                continue;
            }
            out.add(o("callerId", c.get("callerId"), "calleeId", c.get("calleeId"), "startTime", c.get("createdAt"),
                    "duration", c.get("duration"), "pageId", c.get("pageId"), "age", a.get("age"), "online", a.get("online"),
                    "nickName", a.get("nickName"), "avatar", a.get("avatar"), "gender", a.get("gender"),
                    "chargePerMin", a.get("chargePerMin"), "country", a.get("country"), "userLevel", a.get("userLevel")));
        }
        return out;
    }

    // ------------------------------------------------------------------ gifts

    private JsonObject giftById(String id) {
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("giftId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void recordGift(JsonObject me, long recv, String giftId, int count, long diamonds, long roomId, String channel) {
        gifts.add(o("senderUid", me.get("uid"), "recvUid", recv, "giftId", giftId, "count", count, "diamonds", diamonds,
                "roomId", roomId, "channelId", channel, "time", now()));
    }

    /** 1-to-1 gift (chat, dynamic, call): sign = md5(recvId + "*yame*" + giftId). */
    private Reply sendGift(JsonObject me, JsonObject b) {
        String giftId = str(b, "giftId");
        String recvId = str(b, "recvId");
        JsonObject gift = giftById(giftId);
        long recv = id(recvId);
        if (gift == null || person(recv) == null) {
            return json(o("code", 1, "msg", "Gift not found"));
        }
        if (!md5(recvId + "*yame*" + giftId).equalsIgnoreCase(str(b, "sign"))) {
            return json(o("code", 1, "msg", "Invalid sign"));
        }
        long price = gift.get("diamond").getAsLong();
        if (me.get("balance").getAsLong() < price) {
            return json(o("code", 5102, "msg", "Insufficient diamonds"));
        }
        spend(me, price);
        String channel = str(b, "channelId");
        recordGift(me, recv, giftId, 1, price, 0, channel);
        JsonObject call = channel.isEmpty() ? null : call(id(channel));
        if (call != null) {
            call.addProperty("giftDiamond", call.get("giftDiamond").getAsLong() + price);
        }
        return ok(o("balance", me.get("balance")));
    }

    /**
     * Live gift to one or more receivers: {roomId, roomOwnerUid, recvIds[], giftId, count, type, sign}, sign =
     * md5(type + "*" + count + "*yame*" + giftId). The receivers are the one array in the body.
     */
    private Reply sendGifts(JsonObject me, JsonObject b) {
        String giftId = str(b, "giftId");
        JsonObject gift = giftById(giftId);
        int count = b.has("count") ? b.get("count").getAsInt() : 1;
        long roomId = b.has("roomId") ? b.get("roomId").getAsLong() : b.has("channelId") ? b.get("channelId").getAsLong() : 0;
        List<Long> receivers = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getValue().isJsonArray()) {
                e.getValue().getAsJsonArray().forEach(id -> receivers.add(id.getAsLong()));
            }
        }
        if (gift == null || receivers.isEmpty() || count <= 0) {
            return json(o("code", 1, "msg", "Gift not found"));
        }
        if (b.has("sign") && !md5(str(b, "type") + "*" + count + "*yame*" + giftId).equalsIgnoreCase(str(b, "sign"))) {
            return json(o("code", 1, "msg", "Invalid sign"));
        }
        long each = gift.get("diamond").getAsLong() * count;
        long total = each * receivers.size();
        if (me.get("balance").getAsLong() < total) {
            return json(o("code", 5102, "msg", "Insufficient diamonds"));
        }
        spend(me, total);
        for (long recv : receivers) {
            recordGift(me, recv, giftId, count, each, roomId, "");
        }
        return ok(o("giftId", giftId, "userConsumed", total, "winningDiamonds", 0));
    }

    // ------------------------------------------------------------------ purchases

    private JsonObject product(String productId) {
        for (String list : new String[]{"diamonds", "vipMembers"}) {
            for (JsonElement e : products(list)) {
                if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The first top-up offer on this product while the user has bought no diamonds yet (extra bonus, VIP days). */
    private JsonObject firstOffer(JsonObject u, String productId) {
        JsonElement offers = firstBuying(u);
        for (Map.Entry<String, JsonElement> e : offers == null ? new JsonObject().entrySet() : offers.getAsJsonObject().entrySet()) {
            if (e.getValue().getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private boolean hasPaidDiamonds(JsonObject me) {
        for (JsonObject order : orders.values()) {
            if (order.get("uid").equals(me.get("uid")) && order.get("state").getAsString().equals("paid")
                    && product(order.get("productId").getAsString()).get("type").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    private JsonElement firstBuying(JsonObject me) {
        return hasPaidDiamonds(me) ? null : seed.get("firstBuying");
    }

    private Reply paymentChannels(Map<String, String> p) {
        JsonObject product = product(p.getOrDefault("productId", ""));
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            defaults(c, "vipBonusCard", 0, "bonus", 0, "productId", p.get("productId"),
                    "currency", product == null ? "USD" : product.get("currency").getAsString(),
                    "currentPrice", product == null ? 0 : product.get("currentPrice").getAsInt());
            out.add(c);
        }
        return enc(o("channels", out));
    }

    private Reply createOrder(JsonObject me, JsonObject b) {
        JsonObject product = product(str(b, "productId"));
        if (product == null) {
            return json(o("code", 1, "msg", "Product not found"));
        }
        String orderId = String.valueOf(nextOrderId++);
        String channel = str(b, "channelId");
        orders.put(orderId, o("orderId", orderId, "uid", me.get("uid"), "productId", product.get("productId"),
                "channelId", channel, "methodCode", str(b, "methodCode"), "country", str(b, "country"), "state", "unpaid",
                "receipts", new JsonArray(), "createdAt", now()));
        return json(o("code", 0, "result", 0, "msg", "success", "data", o("orderId", orderId,
                "pageUrl", base + "/pay/page?orderId=" + orderId, "linkType", 0,
                "channelName", channel.equals("google") ? "google" : channel)));
    }

    /**
     * The receipt is kept with its order (named in the body, else in the receipt's obfuscatedProfileId as the app
     * sets it); the stand-in can't verify it with Google, so the order stays unpaid.
     */
    private Reply googleReceipt(JsonObject me, JsonObject b) {
        JsonObject order = orders.get(str(b, "orderId"));
        if (order == null && str(b, "receipt").startsWith("{")) {
            order = orders.get(str(JsonParser.parseString(str(b, "receipt")).getAsJsonObject(), "obfuscatedProfileId"));
        }
        if (order == null || !order.get("uid").equals(me.get("uid"))) {
            return json(o("code", 1, "msg", "Order not found"));
        }
        order.getAsJsonArray("receipts").add(o("receipt", str(b, "receipt"), "sign", str(b, "sign")));
        return ok(null);
    }

    private String pay(JsonObject order) {
        JsonObject u = users.get(order.get("uid").getAsLong());
        JsonObject product = product(order.get("productId").getAsString());
        JsonObject first = firstOffer(u, product.get("productId").getAsString());
        long tradeId = nextTradeId++;
        order.addProperty("state", "paid");
        order.addProperty("tradeId", tradeId);
        order.addProperty("paidAt", now());
        int type = product.get("type").getAsInt();
        int bonus = (product.has("bonus") ? product.get("bonus").getAsInt() : 0) + (first == null ? 0 : first.get("bonus").getAsInt());
        int cards = product.has("matchCallCard") ? product.get("matchCallCard").getAsInt() : 0;
        order.addProperty("diamonds", product.get("diamond").getAsLong() + bonus);
        u.addProperty("balance", u.get("balance").getAsLong() + product.get("diamond").getAsLong() + bonus);
        long vipDays = type == 1 ? product.get("vipDays").getAsLong() : first != null && first.has("vipDays") ? first.get("vipDays").getAsLong() : 0;
        if (vipDays > 0) {
            long from = Math.max(now(), u.get("vipExpiredDate").getAsLong());
            u.addProperty("vipExpiredDate", from + vipDays * 86_400_000L);
        }
        u.addProperty("callCardCount", u.get("callCardCount").getAsInt() + cards);
        u.addProperty("totalCost", u.get("totalCost").getAsLong() + product.get("currentPrice").getAsLong());
        String channel = order.get("channelId").getAsString();
        return gson.toJson(o("type", type, "bonus", bonus, "matchCallCard", cards,
                "userLevel", levelOf(u.get("totalDiamonds").getAsLong()), "amount", product.get("currentPrice"),
                "tradeId", tradeId, "orderId", Long.parseLong(order.get("orderId").getAsString()),
                "fbAmount", product.get("currentPrice"), "region", u.get("region"),
                "channelName", channel.equals("google") ? "google" : channel,
                "sendTime", String.valueOf(now()), "content", "", "productId", product.get("productId"),
                "currency", product.get("currency")));
    }

    private Reply reportTrade(JsonObject me, String tradeId) {
        for (JsonObject order : orders.values()) {
            if (order.has("tradeId") && order.get("tradeId").getAsString().equals(tradeId)
                    && order.get("uid").equals(me.get("uid"))) {
                order.addProperty("reported", true);
                return ok(null);
            }
        }
        return json(o("code", 1, "msg", "Trade not found"));
    }

    /** Diamond history, newest first: paid orders in, gifts and calls out; the cursor is the last flow's pageId. */
    private JsonArray diamondFlows(JsonObject me, Map<String, String> p) {
        long uid = me.get("uid").getAsLong();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("uid").getAsLong() == uid && order.has("paidAt") && order.get("diamonds").getAsLong() > 0) {
                all.add(o("direction", 0, "categoryId", "10001", "finishedTime", order.get("paidAt"), "diamond", order.get("diamonds")));
            }
        }
        for (JsonObject g : gifts) {
            if (g.get("senderUid").getAsLong() == uid) {
                all.add(o("direction", 1, "categoryId", "50000", "finishedTime", g.get("time"), "diamond", g.get("diamonds")));
            }
        }
        for (JsonObject c : calls) {
            if (c.get("callDiamond").getAsLong() > 0 && payer(c) == me) {
                all.add(o("direction", 1, "categoryId", "20001", "finishedTime", c.get("endedAt"), "diamond", c.get("callDiamond")));
            }
        }
        all.sort(Comparator.comparingLong(f -> f.get("finishedTime").getAsLong()));
        long cursor = num(p, "pageId");
        int size = (int) Math.max(1, num(p, "pageSize"));
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
            if (cursor == 0 || i + 1 < cursor) {
                all.get(i).addProperty("pageId", i + 1);
                out.add(all.get(i));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ live rooms and PK

    private JsonArray liveRooms(JsonObject me, Map<String, String> p) {
        String region = p.getOrDefault("region", "all");
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject a : visibleAnchors(me, region.isEmpty() ? "all" : region)) {
            if (a.has("live")) {
                live.add(a);
            }
        }
        int size = (int) Math.max(1, num(p, "pageSize"));
        int from = (int) (Math.max(1, num(p, "pageNo")) - 1) * size;
        JsonArray out = new JsonArray();
        for (JsonObject a : live.subList(Math.min(from, live.size()), Math.min(live.size(), from + size))) {
            out.add(roomCard(a));
        }
        return out;
    }

    private JsonObject roomCard(JsonObject a) {
        JsonObject live = a.getAsJsonObject("live");
        return o("uid", a.get("uid"), "avatar", a.get("avatar"), "nickName", a.get("nickName"), "region", a.get("region"),
                "country", a.get("country"), "userLevel", a.get("userLevel"), "liveType", live.get("liveType"),
                "status", live.get("status"));
    }

    private JsonElement recommendRoom(JsonObject me) {
        for (JsonObject a : visibleAnchors(me, null)) {
            if (a.has("live") && !audiences.get(a.getAsJsonObject("live").get("roomId").getAsLong())
                    .contains(me.get("uid").getAsLong())) {
                return roomCard(a);
            }
        }
        return null;
    }

    private JsonObject joinRoom(JsonObject me, long anchorUid) {
        JsonObject a = anchors.get(anchorUid);
        if (a == null || !a.has("live")) {
            return o("errorCode", 5301, "roomId", 0, "roomType", 0);   // not live: the app shows "live ended"
        }
        JsonObject live = a.getAsJsonObject("live");
        long roomId = live.get("roomId").getAsLong();
        long uid = me.get("uid").getAsLong();
        if (live.has("kicked") && ("," + live.get("kicked").getAsString() + ",").contains("," + uid + ",")) {
            return o("errorCode", 5308, "roomId", roomId, "roomType", 0);
        }
        audiences.get(roomId).add(uid);
        return o("errorCode", live.get("status").getAsInt() == 0 ? 0 : 5307, "roomId", roomId, "roomType", 0,
                "roomToken", rtcToken(roomId, uid), "liveId", live.get("liveId"), "expireTs", now() / 1000 + 3600);
    }

    private long roomGifts(long roomId, long uid) {
        long sum = 0;
        for (JsonObject g : gifts) {
            if (g.get("roomId").getAsLong() == roomId && g.get("senderUid").getAsLong() == uid) {
                sum += g.get("diamonds").getAsLong();
            }
        }
        return sum;
    }

    private JsonElement roomData(JsonObject me, long roomId, long ownerUid) {
        JsonObject a = roomOf(roomId);
        if (a == null || a.get("uid").getAsLong() != ownerUid) {
            return null;
        }
        JsonObject live = a.getAsJsonObject("live");
        long uid = me.get("uid").getAsLong();
        JsonArray audience = new JsonArray();
        for (long id : audiences.get(roomId)) {
            JsonObject u = users.get(id);
            if (id != uid && u != null) {
                audience.add(o("uid", id, "nickName", u.get("nickName"), "avatar", u.get("avatar"), "age", u.get("age"),
                        "gender", u.get("gender"), "region", u.get("region"), "country", u.get("country"),
                        "userLevel", levelOf(u.get("totalDiamonds").getAsLong()), "vipMember", isVip(u),
                        "giftDiamonds", roomGifts(roomId, id)));
            }
        }
        long mine = roomGifts(roomId, uid);
        return o("roomOwnerInfo", o("uid", ownerUid, "nickName", a.get("nickName"), "avatar", a.get("avatar"),
                        "age", a.get("age"), "gender", a.get("gender"), "region", a.get("region"),
                        "userLevel", a.get("userLevel"), "vipMember", false, "followed", followed(me, ownerUid),
                        "likedTimes", live.get("likedTimes"), "chargePerMin", a.get("chargePerMin")),
                "myselfInfo", o("uid", uid, "nickName", me.get("nickName"), "avatar", me.get("avatar"), "age", me.get("age"),
                        "gender", me.get("gender"), "userLevel", levelOf(me.get("totalDiamonds").getAsLong()),
                        "vipMember", isVip(me), "bannedMessage", 1, "giftDiamonds", mine),
                "audiences", audience, "maxViewingSeconds", mine == 0 ? 60 : 0, "liveType", live.get("liveType"));
    }

    private JsonElement pkData(long ownerUid, long uid) {
        JsonObject pk = seed.getAsJsonObject("pk");
        long red = pk.get("owner").getAsLong();
        long blue = pk.get("blue").getAsLong();
        if (ownerUid != red && ownerUid != blue) {
            return null;
        }
        JsonObject self = anchors.get(ownerUid);
        JsonObject other = anchors.get(ownerUid == red ? blue : red);
        long since = pkEndsAt - pk.get("countDownSeconds").getAsLong() * 1000L;
        long otherRoom = other.getAsJsonObject("live").get("roomId").getAsLong();
        return o("blueUid", other.get("uid"), "blueNickName", other.get("nickName"), "blueAvatar", other.get("avatar"),
                "blueLevel", other.get("userLevel"), "blueIntro", other.get("intro"), "blueRoomId", otherRoom,
                "blueStatus", 0, "blueGiftIncome", income(other.get("uid").getAsLong(), since),
                "blueGiftRanking", pkRanking(other.get("uid").getAsLong(), since),
                "selfGiftIncome", income(ownerUid, since), "selfGiftRanking", pkRanking(ownerUid, since),
                "countDownSeconds", Math.max(0, (pkEndsAt - now()) / 1000), "userRoomToken", rtcToken(otherRoom, uid));
    }

    private JsonArray pkRanking(long anchorUid, long since) {
        Map<Long, Long> bySender = new LinkedHashMap<>();
        for (JsonObject g : gifts) {
            if (g.get("recvUid").getAsLong() == anchorUid && g.get("time").getAsLong() >= since) {
                bySender.merge(g.get("senderUid").getAsLong(), g.get("diamonds").getAsLong(), Long::sum);
            }
        }
        JsonArray out = new JsonArray();
        bySender.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).forEach(e -> {
            JsonObject u = users.get(e.getKey());
            out.add(o("uid", e.getKey(), "nickName", u == null ? "" : u.get("nickName"), "avatar", u == null ? null : u.get("avatar"),
                    "userLevel", u == null ? 0 : levelOf(u.get("totalDiamonds").getAsLong()),
                    "vipMember", u != null && isVip(u), "giftDiamonds", e.getValue()));
        });
        return out;
    }

    private JsonElement roomDetail(long anchorUid) {
        JsonObject a = anchors.get(anchorUid);
        if (a == null) {
            return null;
        }
        JsonObject live = a.has("live") ? a.getAsJsonObject("live") : null;
        long duration = live == null ? 0 : (now() - live.get("startedAt").getAsLong()) / 1000;
        int viewers = live == null ? 0 : live.get("viewers").getAsInt() + audiences.get(live.get("roomId").getAsLong()).size();
        return o("uid", anchorUid, "nickName", a.get("nickName"), "avatar", a.get("avatar"), "duration", duration,
                "viewerCount", viewers);
    }

    private JsonObject renewToken(long uid, long roomId, int roomType) {
        Set<Long> audience = audiences.get(roomId);
        if (audience == null || !audience.contains(uid)) {
            return o("errorCode", 5306, "roomId", roomId, "roomType", roomType);
        }
        return o("errorCode", 0, "roomId", roomId, "roomType", roomType, "roomToken", rtcToken(roomId, uid),
                "expireTs", now() / 1000 + 3600);
    }

    // ------------------------------------------------------------------ OSS (path-style: /<bucket>/<key>)

    private Reply stsToken() {
        String token = "sts-" + Long.toHexString(random.nextLong());
        stsTokens.add(token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return json(o("StatusCode", 200, "AccessKeyId", "STS.dory-" + Long.toHexString(random.nextLong()),
                "AccessKeySecret", Long.toHexString(random.nextLong()), "SecurityToken", token,
                "Expiration", iso.format(new Date(now() + 3_600_000L))));
    }

    private Reply oss(Request r, byte[] body) {
        if (r.method.equals("PUT")) {
            // This stub checks only that the security token is one it issued. It verifies no
            // request signature and never enforces the Expiration it returned. OSS, by contrast,
            // rejects a PUT whose signature does not match or whose STS token has expired.
            if (!stsTokens.contains(r.headers.getOrDefault("x-oss-security-token", ""))) {
                Reply denied = new Reply(403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error>"
                        + "<Code>InvalidAccessKeyId</Code><Message>Unknown security token</Message></Error>")
                        .getBytes(StandardCharsets.UTF_8));
                return denied;
            }
            objects.put(r.path, body);
            Reply done = new Reply(200, "application/xml", new byte[0]);
            done.headers.put("ETag", "\"" + md5(body).toUpperCase(Locale.ROOT) + "\"");
            return done;
        }
        byte[] data = objects.get(r.path);
        return data == null ? notFound() : new Reply(200, r.path.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    // ------------------------------------------------------------------ envelope, crypto, JSON helpers

    private Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** Plain envelope: the app reads `data` as it is. */
    private Reply ok(Object data) {
        return json(o("code", 0, "msg", "success", "data", data));
    }

    /** Encrypted envelope: `data` is a string, Base64 of AES/ECB/PKCS5 over the JSON (absent for "no data"). */
    private Reply enc(JsonElement data) {
        return ok(data == null || data.isJsonNull() ? null : encrypt(gson.toJson(data)));
    }

    private Reply page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Reply notFound() {
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** DecodeDoryUtils.normalKeyDory(): app name lowercased + platform id, spaces dropped, left-padded with 0 to 16. */
    static String aesKey(String appName, String platform) {
        StringBuilder key = new StringBuilder((appName.toLowerCase(Locale.ROOT) + platform).replace(" ", ""));
        while (key.length() < 16) {
            key.insert(0, '0');
        }
        return key.toString();
    }

    private String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON object from name/value pairs (null values are left out). */
    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], element(kv[i + 1]));
        }
        return o;
    }

    private static void defaults(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (!o.has((String) kv[i])) {
                o.add((String) kv[i], element(kv[i + 1]));
            }
        }
    }

    private static JsonElement element(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }
}
