/*
 * Stand-in for the app's web server (the account server at ChannelInfo.account_baseurl and the API
 * server at api_baseurl), serving every call of data.internal.web.WebService from state it keeps.
 * It listens on 127.0.0.1 at the port of the URLs in the setting "hodor.channel" (the same setting
 * the Walle stand-in hands to the app) and starts from the stand-in data file (system property
 * hodor.standin.data, default stubs/standin/devices.json): the accounts with the hubs bound to them,
 * the hubs with their cameras, the cloud events, the firmware versions and the time zones offered.
 * What the app then does (sign-up, tokens, binds, names, schedules, ...) changes that state only.
 * Cloud events are laid out from the file's "events" entries (per camera: how many today, how many
 * yesterday) relative to the server's start; their media and the firmware files are served by the
 * server too: GET /media/<camera sn>-<seconds>.png (a small image), .h264 (a short H.264 clip, the
 * device stand-in's frames), GET /firmware/<name> (a file naming its version).
 *
 * Account server (/auth/): POST token (form; grants "password" and "refresh_token"; answers
 * access_token, token_type, expires_in, refresh_token and an id_token header.payload.signature
 * whose payload is base64url JSON {name, userID, email, timezone}), register, password/reset,
 * signout. API server (/api/): every call needs "Authorization: Bearer <access_token>" of a live
 * session, else 401. Errors answer a non-2xx status with {"code", "error_description", "data"}.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class WebServerStandIn {
    /** Where the running server is kept, so that a second class loader (a new Robolectric sandbox) can stop it. */
    private static final String RUNNING = "standin.webserver";

    private static volatile WebServerStandIn current;
    /** How long after its expiry an access token is still taken on API calls. */
    static final long LEEWAY_MS = 5000;

    /** Seconds an access token lives; tests may shorten it before logging in. */
    public volatile long expiresIn = 3600;

    /** Accounts by email. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Hubs of the data file by SN, with their cameras. */
    public final Map<String, Hub> hubs = new LinkedHashMap<>();
    /** Live sessions by access token. */
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Refresh tokens in force, to the email of their account. */
    public final Map<String, String> refreshTokens = new LinkedHashMap<>();
    /** Cloud events, newest first. */
    public final List<JsonObject> events = new ArrayList<>();
    public final List<JsonObject> versions = new ArrayList<>();
    public final List<JsonObject> timezones = new ArrayList<>();
    /** Emails that a reset mail went to. */
    public final List<String> resetMails = new CopyOnWriteArrayList<>();
    /** SNs the app asked to bind, in order. */
    public final List<String> bindRequests = new CopyOnWriteArrayList<>();
    /** Offsets of the schedule moves asked for. */
    public final List<Float> moveOffsets = new CopyOnWriteArrayList<>();
    /** Receipt token to its expiry (ms) as receipts/check and the device list's user_info answer it; no receipt is valid unless a test puts it here. */
    public final Map<String, Long> receiptExpiry = new java.util.concurrent.ConcurrentHashMap<>();
    /** When true, feedback is refused with an error. */
    public volatile boolean refuseFeedback;
    /** When true, event videos (.h264) are answered with 404. */
    public volatile boolean refuseVideos;
    /** When the server started (ms). */
    public final long startedAt = System.currentTimeMillis();
    /** Every call served, as "METHOD /path" (without the query). */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final int port;
    private final Gson gson = new Gson();

    public static final class Account {
        public String email;
        public String password;
        public String name;
        public String userID;
        public int timezone;
        /** Bound hub SNs. */
        public final List<String> hubs = new ArrayList<>();
        /** Phone device ids with their push tokens. */
        public final Map<String, String> pushTokens = new LinkedHashMap<>();
        /** Phone device ids with the whole push_token request (token, device, language, device_id, channel). */
        public final Map<String, JsonObject> pushRegistrations = new LinkedHashMap<>();
        /** Bodies of receipts sent ({receipt, type}). */
        public final List<String> receipts = new ArrayList<>();
        /** Feedback received, each "contact|message". */
        public final List<String> feedback = new ArrayList<>();
        public int logouts;
    }

    public static final class Hub {
        public JsonObject data;
        public String alias;
        public String createdAt;
        public final List<Camera> cameras = new ArrayList<>();
    }

    public static final class Camera {
        public JsonObject data;
        public String sn;
        public String alias;
        public int index;
        public int scheduleType;
        public final List<JsonObject> scheduleList = new ArrayList<>();
        /** Last readings the app sent back (sync). */
        public JsonObject synced;
    }

    public static final class Session {
        public String email;
        public long expiresAt;
    }

    /** The running server (started by start()), or null. */
    public static WebServerStandIn get() {
        return current;
    }

    /**
     * Starts the server on the setting's port with the data file's state; a server already running
     * (also one started from another class loader) is stopped first.
     */
    public static synchronized WebServerStandIn start() {
        Properties properties = System.getProperties();
        synchronized (properties) {
            Object running = properties.get(RUNNING);
            if (running instanceof HttpServer) {
                ((HttpServer) running).stop(0);
            }
            current = new WebServerStandIn(port());
            properties.put(RUNNING, current.server);
        }
        return current;
    }

    /** The port of account_baseurl in the setting hodor.channel. */
    static int port() {
        String channel = System.getProperty("hodor.channel");
        if (channel == null) {
            throw new IllegalStateException("setting hodor.channel is not set");
        }
        JsonObject json = new JsonParser().parse(channel).getAsJsonObject();
        return URI.create(json.get("account_baseurl").getAsString()).getPort();
    }

    private WebServerStandIn(int port) {
        this.port = port;
        load(System.getProperty("hodor.standin.data", "stubs/standin/devices.json"));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in web server on port " + port, e);
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "web-server-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void load(String path) {
        JsonObject root;
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data file " + path, e);
        }
        for (JsonElement element : root.getAsJsonArray("hubs")) {
            JsonObject data = element.getAsJsonObject();
            Hub hub = new Hub();
            hub.data = data;
            hub.alias = str(data, "name", str(data, "sn", null));
            hub.createdAt = "2026-01-01 00:00:00";
            int index = 0;
            for (JsonElement camElement : data.getAsJsonArray("cameras")) {
                JsonObject camData = camElement.getAsJsonObject();
                Camera camera = new Camera();
                camera.data = camData;
                camera.sn = str(camData, "sn", null);
                camera.alias = str(camData, "name", camera.sn);
                camera.index = index++;
                hub.cameras.add(camera);
            }
            hubs.put(str(data, "sn", null), hub);
        }
        for (JsonElement element : root.getAsJsonArray("accounts")) {
            JsonObject data = element.getAsJsonObject();
            Account account = new Account();
            account.email = str(data, "email", null);
            account.password = str(data, "password", null);
            account.name = str(data, "name", account.email);
            account.userID = str(data, "userID", null);
            account.timezone = data.has("timezone") ? data.get("timezone").getAsInt() : 0;
            if (data.has("hubs")) {
                for (JsonElement sn : data.getAsJsonArray("hubs")) {
                    account.hubs.add(sn.getAsString());
                }
            }
            accounts.put(account.email, account);
        }
        addAll(root, "versions", versions);
        addAll(root, "timezones", timezones);
        for (JsonObject version : versions) {
            String url = str(version, "url", null);
            if (url != null && !url.startsWith("http")) {
                version.addProperty("url", base() + url);
            }
        }
        layOutEvents(root);
    }

    private String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    /**
     * Each "events" entry {sn, type, today, yesterday} gives that camera events spread over today
     * (from midnight to the server's start) and yesterday, in the JVM's time zone.
     */
    private void layOutEvents(JsonObject root) {
        if (!root.has("events")) {
            return;
        }
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.setTimeInMillis(startedAt);
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        midnight.set(java.util.Calendar.SECOND, 0);
        midnight.set(java.util.Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis() / 1000;
        long now = startedAt / 1000 - 60;
        int total = 0;
        for (JsonElement element : root.getAsJsonArray("events")) {
            total += element.getAsJsonObject().get("today").getAsInt();
        }
        int slot = 0;
        for (JsonElement element : root.getAsJsonArray("events")) {
            JsonObject spec = element.getAsJsonObject();
            String sn = str(spec, "sn", null);
            for (int i = 0; i < spec.get("today").getAsInt(); i++, slot++) {
                events.add(event(sn, str(spec, "type", "1"), now - (now - today) * slot / Math.max(total, 1)));
            }
            int yesterday = spec.has("yesterday") ? spec.get("yesterday").getAsInt() : 0;
            for (int i = 0; i < yesterday; i++) {
                events.add(event(sn, str(spec, "type", "1"), today - 3600L * (i + 1) - slot));
            }
        }
        events.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
    }

    private JsonObject event(String sn, String type, long timestamp) {
        JsonObject event = new JsonObject();
        event.addProperty("sn", sn);
        event.addProperty("type", type);
        event.addProperty("timestamp", timestamp);
        event.addProperty("url", base() + "media/" + sn + "-" + timestamp + ".h264");
        event.addProperty("image_url", base() + "media/" + sn + "-" + timestamp + ".png");
        return event;
    }

    private static void addAll(JsonObject root, String key, List<JsonObject> into) {
        if (root.has(key)) {
            for (JsonElement element : root.getAsJsonArray(key)) {
                into.add(element.getAsJsonObject());
            }
        }
    }

    // ---- HTTP ----

    /** A refused call: its status and the error body. */
    static final class Refusal extends Exception {
        final int status;
        final int code;
        final Object data;

        Refusal(int status, int code, String description, Object data) {
            super(description);
            this.status = status;
            this.code = code;
            this.data = data;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        calls.add(method + " " + path);
        String body = read(exchange.getRequestBody());
        int status = 200;
        Object answer;
        try {
            synchronized (this) {
                if (path.startsWith("/auth/")) {
                    answer = account(method, path.substring("/auth/".length()), body, exchange);
                } else if (method.equals("GET") && (path.startsWith("/media/") || path.startsWith("/firmware/"))) {
                    serveFile(exchange, path);
                    return;
                } else if (path.startsWith("/api/")) {
                    Account account = bearer(exchange);
                    answer = api(method, path.substring("/api/".length()), body, query(exchange), account);
                } else {
                    throw new Refusal(404, 404, "no such call", null);
                }
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", refusal.code);
            error.addProperty("error_description", refusal.getMessage());
            error.add("data", refusal.data == null ? JsonNull.INSTANCE : gson.toJsonTree(refusal.data));
            answer = error;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("error_description", String.valueOf(e));
            answer = error;
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** Media of events and thumbnails, and firmware files. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] out;
        String type;
        if (path.endsWith(".png")) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int color = path.hashCode() | 0x404040;
            for (int y = 0; y < 36; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, y < 18 ? color : ~color);
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", bytes);
            out = bytes.toByteArray();
            type = "image/png";
        } else if (path.endsWith(".h264") && !refuseVideos) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int n = 0; n < 15; n++) {
                bytes.write(DeviceVideo.frame(n));
            }
            out = bytes.toByteArray();
            type = "video/h264";
        } else if (path.startsWith("/firmware/")) {
            out = ("stand-in firmware " + path.substring("/firmware/".length()) + "\n").getBytes(StandardCharsets.UTF_8);
            type = "application/octet-stream";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return form(exchange.getRequestURI().getRawQuery());
    }

    private JsonObject json(String body) {
        return body == null || body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
    }

    private static String str(JsonObject object, String key, String fallback) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : fallback;
    }

    private static JsonObject success(boolean success) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        return answer;
    }

    /** The account of the request's bearer token, or null when it carries none that is live. */
    private Account session(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        Session session = sessions.get(header.substring("Bearer ".length()));
        // A few seconds' leeway, as servers allow for clock skew: the app counts the token's life from when the answer arrives.
        if (session == null || session.expiresAt + LEEWAY_MS < System.currentTimeMillis()) {
            return null;
        }
        return accounts.get(session.email);
    }

    private Account bearer(HttpExchange exchange) throws Refusal {
        Account account = session(exchange);
        if (account == null) {
            // A refused bearer token answers 401 with the reason only in the JSON body. No
            // WWW-Authenticate header is set, although the OAuth 2.0 bearer token scheme has a
            // resource server send one with a 401.
            throw new Refusal(401, 401, "invalid_token", null);
        }
        return account;
    }

    // ---- account server ----

    private Object account(String method, String call, String body, HttpExchange exchange) throws Refusal {
        switch (method + " " + call) {
            case "POST token":
                return token(form(body));
            case "POST register": {
                JsonObject request = json(body);
                String email = str(request, "email", null);
                String password = str(request, "password", null);
                if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                    throw new Refusal(400, -2, "email and password needed", null);
                }
                if (accounts.containsKey(email)) {
                    throw new Refusal(400, -1, "email has exists", null);
                }
                Account account = new Account();
                account.email = email;
                account.password = password;
                account.name = str(request, "name", email);
                account.userID = String.valueOf(1001 + accounts.size());
                while (userExists(account.userID)) {
                    account.userID = String.valueOf(Integer.parseInt(account.userID) + 1);
                }
                accounts.put(email, account);
                return success(true);
            }
            case "POST password/reset": {
                String email = str(json(body), "email", null);
                if (email == null || !accounts.containsKey(email)) {
                    throw new Refusal(404, -4, "email not found", null);
                }
                resetMails.add(email);
                return success(true);
            }
            case "POST signout": {
                String header = exchange.getRequestHeaders().getFirst("Authorization");
                if (header != null && header.startsWith("Bearer ")) {
                    Session session = sessions.remove(header.substring("Bearer ".length()));
                    if (session != null) {
                        refreshTokens.values().removeIf(email -> email.equals(session.email));
                    }
                }
                return success(true);
            }
            default:
                throw new Refusal(404, 404, "no such call", null);
        }
    }

    private boolean userExists(String userID) {
        for (Account account : accounts.values()) {
            if (userID.equals(account.userID)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject token(Map<String, String> form) throws Refusal {
        Account account;
        String grant = form.get("grant_type");
        if ("password".equals(grant)) {
            account = accounts.get(form.get("username"));
            if (account == null || !account.password.equals(form.get("password"))) {
                throw new Refusal(400, -5, "invalid_grant", "wrong account or password");
            }
        } else if ("refresh_token".equals(grant)) {
            String email = refreshTokens.remove(form.get("refresh_token"));
            account = email == null ? null : accounts.get(email);
            if (account == null) {
                throw new Refusal(400, -6, "invalid_grant", "refresh token refused");
            }
        } else {
            throw new Refusal(400, -7, "unsupported_grant_type", grant);
        }
        Session session = new Session();
        session.email = account.email;
        session.expiresAt = System.currentTimeMillis() + expiresIn * 1000L;
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        sessions.put(accessToken, session);
        refreshTokens.put(refreshToken, account.email);

        JsonObject claims = new JsonObject();
        claims.addProperty("name", account.name);
        claims.addProperty("userID", account.userID);
        claims.addProperty("email", account.email);
        claims.addProperty("timezone", account.timezone);
        claims.addProperty("exp", session.expiresAt / 1000);
        Base64.Encoder base64url = Base64.getUrlEncoder().withoutPadding();
        // The header names alg "none", and the third part is base64url of plain text, not a
        // signature. Unlike a signed JWT, this ID token is accepted only by a reader that skips
        // signature checks. Its payload also lacks the iss, sub, aud and iat claims that OpenID
        // Connect requires in an ID token.
        String idToken = base64url.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64url.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8))
                + "." + base64url.encodeToString(("stand-in " + accessToken).getBytes(StandardCharsets.UTF_8));

        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", expiresIn);
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("id_token", idToken);
        // The scope is echoed from the request without any check. A request without one yields
        // JSON null here, and Gson by default leaves null members out, so the answer then has no
        // scope key.
        answer.addProperty("scope", form.get("scope"));
        return answer;
    }

    // ---- API server ----

    private Object api(String method, String call, String body, Map<String, String> query, Account account) throws Refusal {
        String[] parts = call.split("/");
        switch (method + " " + call) {
            case "POST user/logout":
                account.pushTokens.remove(str(json(body), "device_id", ""));
                account.logouts++;
                return success(true);
            case "POST user/push_token": {
                JsonObject request = json(body);
                account.pushTokens.put(str(request, "device_id", ""), str(request, "token", null));
                account.pushRegistrations.put(str(request, "device_id", ""), request);
                return success(true);
            }
            case "POST log/status_code":
            case "POST log/track":
                return success(true);
            case "GET devices":
                return deviceList(account);
            case "POST hubs/bind":
                bindRequests.add(String.valueOf(str(json(body), "sn", null)));
                return bind(account, str(json(body), "sn", null));
            case "POST hubs/unbind": {
                String sn = str(json(body), "sn", null);
                if (!account.hubs.remove(sn)) {
                    throw new Refusal(404, -8, "hub not bound to this account", sn);
                }
                return success(true);
            }
            case "PUT devices/order": {
                for (JsonElement element : json(body).getAsJsonArray("list")) {
                    JsonObject item = element.getAsJsonObject();
                    ownCamera(account, str(item, "sn", null)).index = item.get("index").getAsInt();
                }
                return success(true);
            }
            case "POST schedules/move":
                moveOffsets.add(json(body).get("offset").getAsFloat());
                return moveSchedules(account, json(body).get("offset").getAsFloat());
            case "GET events":
                return events(account, query.get("before"));
            case "GET timezones": {
                JsonObject answer = success(true);
                answer.add("data", gson.toJsonTree(timezones));
                return answer;
            }
            case "GET versions": {
                JsonArray data = new JsonArray();
                for (JsonObject version : versions) {
                    if ((query.get("model") == null || query.get("model").equals(str(version, "model", null)))
                            && (query.get("hver") == null || query.get("hver").equals(str(version, "hver", null)))) {
                        data.add(version);
                    }
                }
                JsonObject answer = success(true);
                answer.add("data", data);
                return answer;
            }
            case "POST receipts/check": {
                // Only a receipt a test put into receiptExpiry is known: nothing is paid here.
                String receipt = str(json(body), "receipt", null);
                Long expiry = receipt == null ? null : receiptExpiry.get(receipt);
                if (expiry == null) {
                    throw new Refusal(404, -10, "receipt not found", receipt);
                }
                JsonObject data = new JsonObject();
                data.addProperty("expiryTimeMillis", String.valueOf(expiry));
                JsonObject answer = success(true);
                answer.add("data", data);
                return answer;
            }
            case "POST receipts":
                account.receipts.add(body);
                return success(true);
            case "POST feedback":
                if (refuseFeedback) {
                    throw new Refusal(500, -11, "feedback not taken", null);
                }
                account.feedback.add(str(json(body), "contact", "") + "|" + str(json(body), "message", ""));
                return success(true);
            default:
                break;
        }
        if (parts.length >= 2 && parts[0].equals("devices")) {
            String sn = parts[1];
            String rest = parts.length > 2 ? parts[2] : "";
            switch (method + " " + rest) {
                case "DELETE ": {
                    if (account.hubs.remove(sn)) {
                        return success(true);
                    }
                    Hub hub = hubOf(account, sn);
                    hub.cameras.remove(ownCamera(account, sn));
                    return success(true);
                }
                case "POST sync":
                    ownCamera(account, sn).synced = json(body);
                    return success(true);
                case "POST restart":
                    // After a connection error (RestartHub on TUTK -90) the app names the hub by its MAC, not its SN.
                    for (String hubSn : account.hubs) {
                        if (parts[1].equalsIgnoreCase(str(hubs.get(hubSn).data, "mac", ""))) {
                            sn = hubSn;
                        }
                    }
                    if (account.hubs.contains(sn)) {
                        DeviceStandIn.Hub hub = DeviceStandIn.get().hub(sn);
                        if (hub != null) {
                            hub.dropSessions();
                        }
                    } else {
                        ownCamera(account, sn);
                    }
                    return success(true);
                case "PUT name": {
                    String name = str(json(body), "name", null);
                    if (account.hubs.contains(sn)) {
                        hubs.get(sn).alias = name;
                    } else {
                        ownCamera(account, sn).alias = name;
                    }
                    return success(true);
                }
                case "GET schedule": {
                    Camera camera = ownCamera(account, sn);
                    JsonObject data = new JsonObject();
                    data.addProperty("schedule", scheduleBits(camera, 0));
                    data.add("list", gson.toJsonTree(camera.scheduleList));
                    JsonObject answer = success(true);
                    answer.add("data", data);
                    return answer;
                }
                case "PUT schedule": {
                    Camera camera = ownCamera(account, sn);
                    JsonObject request = json(body);
                    camera.scheduleList.clear();
                    if (request.has("list")) {
                        for (JsonElement element : request.getAsJsonArray("list")) {
                            camera.scheduleList.add(element.getAsJsonObject());
                        }
                    }
                    JsonObject answer = success(true);
                    answer.addProperty("schedule", scheduleBits(camera, 0));
                    return answer;
                }
                case "PUT schedule_type":
                    ownCamera(account, sn).scheduleType = json(body).get("scheduletype").getAsInt();
                    return success(true);
                default:
                    break;
            }
        }
        if (parts.length == 3 && parts[0].equals("users") && parts[2].equals("timezone") && method.equals("PUT")) {
            if (!parts[1].equals(account.userID)) {
                throw new Refusal(403, -9, "not this account", parts[1]);
            }
            account.timezone = json(body).get("timezone").getAsInt();
            return success(true);
        }
        throw new Refusal(404, 404, "no such call", method + " " + call);
    }

    private JsonObject bind(Account account, String sn) throws Refusal {
        Hub hub = sn == null ? null : hubs.get(sn);
        if (hub == null) {
            throw new Refusal(404, -2, "Device not found", sn);
        }
        for (Account other : accounts.values()) {
            if (other != account && other.hubs.contains(sn)) {
                throw new Refusal(400, -3, "bind refused", "Device has associated");
            }
        }
        if (!account.hubs.contains(sn)) {
            account.hubs.add(sn);
        }
        return success(true);
    }

    private Hub hubOf(Account account, String cameraSn) throws Refusal {
        for (String hubSn : account.hubs) {
            Hub hub = hubs.get(hubSn);
            for (Camera camera : hub.cameras) {
                if (camera.sn.equals(cameraSn)) {
                    return hub;
                }
            }
        }
        throw new Refusal(404, -2, "Device not found", cameraSn);
    }

    private Camera ownCamera(Account account, String cameraSn) throws Refusal {
        for (Camera camera : hubOf(account, cameraSn).cameras) {
            if (camera.sn.equals(cameraSn)) {
                return camera;
            }
        }
        throw new Refusal(404, -2, "Device not found", cameraSn);
    }

    private JsonObject deviceList(Account account) {
        JsonArray data = new JsonArray();
        for (String hubSn : account.hubs) {
            Hub hub = hubs.get(hubSn);
            JsonObject hubData = hub.data;
            JsonObject stats = new JsonObject();
            stats.addProperty("status", bool(hubData, "online") ? "1" : "0");
            stats.addProperty("tutk_username", "admin");
            stats.addProperty("tutk_pwd", str(hubData, "password", null));
            stats.addProperty("tutk_uid", str(hubData, "uid", null));
            stats.addProperty("sver", str(hubData, "version", null));
            stats.addProperty("mac1", str(hubData, "mac", null));
            JsonArray camlist = new JsonArray();
            List<Camera> cameras = new ArrayList<>(hub.cameras);
            cameras.sort((a, b) -> Integer.compare(a.index, b.index));
            for (Camera camera : cameras) {
                JsonObject camData = camera.data;
                JsonObject camStats = new JsonObject();
                camStats.addProperty("battery", camera.synced != null ? str(camera.synced, "battery", null) : str(camData, "battery", null));
                camStats.addProperty("rssi", camera.synced != null ? str(camera.synced, "rssi", null) : str(camData, "signal", null));
                camStats.addProperty("charging", camera.synced != null ? str(camera.synced, "charging", "0") : "0");
                camStats.addProperty("unread", String.valueOf(unread(camera.sn)));
                camStats.addProperty("status", bool(camData, "online") ? "1" : "0");
                camStats.addProperty("mac", str(camData, "mac", null));
                camStats.addProperty("sver", str(camData, "version", null));
                camStats.addProperty("schedule", scheduleBits(camera, 0));
                camStats.addProperty("schedule_type", String.valueOf(camera.scheduleType));
                JsonObject cam = new JsonObject();
                cam.addProperty("sn", camera.sn);
                cam.addProperty("alias", camera.alias);
                cam.addProperty("create_at", hub.createdAt);
                cam.addProperty("event", unread(camera.sn));
                cam.addProperty("hver", str(camData, "hardware", null));
                cam.addProperty("index", camera.index);
                cam.addProperty("model", str(camData, "model", null));
                cam.addProperty("online", bool(camData, "online") ? 1 : 0);
                cam.addProperty("sver", str(camData, "version", null));
                cam.addProperty("type", 1);
                JsonObject newest = newestEvent(camera.sn);
                if (newest != null) {
                    cam.addProperty("thumbnail", str(newest, "image_url", null));
                    cam.addProperty("thumbnailat", String.valueOf(newest.get("timestamp").getAsLong() * 1000));
                } else {
                    cam.addProperty("thumbnail", base() + "media/" + camera.sn + "-" + (startedAt / 1000 - 600) + ".png");
                    cam.addProperty("thumbnailat", String.valueOf(startedAt - 600000));
                }
                cam.add("stats", camStats);
                camlist.add(cam);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("type", 0);
            entry.addProperty("sver", str(hubData, "p2pSoftware", str(hubData, "version", null)));
            entry.addProperty("sn", hubSn);
            entry.addProperty("model", str(hubData, "model", null));
            entry.addProperty("hver", str(hubData, "p2pHardware", str(hubData, "hardware", null)));
            entry.addProperty("create_at", hub.createdAt);
            entry.addProperty("alias", hub.alias);
            entry.add("stats", stats);
            entry.add("camlist", camlist);
            data.add(entry);
        }
        // The plan of the latest posted receipt whose expiry (receiptExpiry, set only by a test) is still ahead.
        int type = 0;
        long expiry = 0;
        for (String posted : account.receipts) {
            JsonObject receipt = json(posted);
            Long until = receiptExpiry.get(str(receipt, "receipt", ""));
            if (until != null && until > System.currentTimeMillis()) {
                type = Integer.parseInt(str(receipt, "type", "0"));
                expiry = until / 1000;
            }
        }
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("subscribe_type", type);
        userInfo.addProperty("enable", expiry == 0 ? 0 : 1);
        userInfo.addProperty("expire_date", expiry);
        JsonObject answer = success(true);
        answer.add("user_info", userInfo);
        answer.addProperty("size", data.size());
        answer.add("data", data);
        return answer;
    }

    private static boolean bool(JsonObject object, String key) {
        return !object.has(key) || object.get(key).getAsBoolean();
    }

    private int unread(String cameraSn) {
        int count = 0;
        for (JsonObject event : events) {
            if (cameraSn.equals(str(event, "sn", null))) {
                count++;
            }
        }
        return count;
    }

    private JsonObject newestEvent(String cameraSn) {
        for (JsonObject event : events) {
            if (cameraSn.equals(str(event, "sn", null))) {
                return event;
            }
        }
        return null;
    }

    /** A page (15) of the account's cloud events older than the cursor (newest when it is empty), newest first; times in the JVM's zone. */
    private JsonObject events(Account account, String before) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        long limit = Long.MAX_VALUE;
        if (before != null && !before.isEmpty()) {
            try {
                limit = format.parse(before).getTime() / 1000;
            } catch (java.text.ParseException e) {
                throw new IllegalArgumentException("cursor " + before);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject event : events) {
            String sn = str(event, "sn", null);
            Camera camera;
            try {
                camera = ownCamera(account, sn);
            } catch (Refusal notOwned) {
                continue;
            }
            long timestamp = event.get("timestamp").getAsLong();
            if (timestamp >= limit) {
                continue;
            }
            if (data.size() == 15) {
                break;
            }
            JsonObject item = new JsonObject();
            item.addProperty("sn", sn);
            item.addProperty("mac", str(camera.data, "mac", null));
            item.addProperty("alias", camera.alias);
            item.addProperty("type", str(event, "type", ""));
            item.addProperty("timestamp", timestamp);
            item.addProperty("datetime", format.format(new java.util.Date(timestamp * 1000)));
            item.addProperty("url", str(event, "url", null));
            item.addProperty("image_url", str(event, "image_url", null));
            data.add(item);
        }
        JsonObject answer = success(true);
        answer.add("data", data);
        return answer;
    }

    /**
     * The camera's schedule as the app keeps it: 336 characters '0'/'1', one per half hour of the
     * week (day 0 first), '1' where an enabled entry covers it, shifted by offsetHours.
     */
    static String scheduleBits(Camera camera, float offsetHours) {
        char[] bits = new char[336];
        java.util.Arrays.fill(bits, '0');
        for (JsonObject entry : camera.scheduleList) {
            if (entry.has("enable") && !entry.get("enable").getAsBoolean()) {
                continue;
            }
            int start = halfHour(str(entry, "start_time", "00:00"));
            int end = halfHour(str(entry, "end_time", "24:00"));
            for (String day : str(entry, "days", "").split(",")) {
                if (day.trim().isEmpty()) {
                    continue;
                }
                int base = Integer.parseInt(day.trim()) * 48;
                for (int slot = start; slot < end; slot++) {
                    int shifted = Math.floorMod(base + slot + Math.round(offsetHours * 2), 336);
                    bits[shifted] = '1';
                }
            }
        }
        return new String(bits);
    }

    private static int halfHour(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0]) * 2 + (Integer.parseInt(hm[1]) >= 30 ? 1 : 0);
    }

    private JsonObject moveSchedules(Account account, float offset) {
        JsonArray data = new JsonArray();
        for (String hubSn : account.hubs) {
            for (Camera camera : hubs.get(hubSn).cameras) {
                JsonObject item = new JsonObject();
                item.addProperty("sn", camera.sn);
                item.addProperty("schedule", scheduleBits(camera, offset));
                item.addProperty("scheduletype", String.valueOf(camera.scheduleType));
                data.add(item);
            }
        }
        JsonObject answer = success(true);
        answer.add("data", data);
        return answer;
    }

    // ---- for tests ----

    /** The accounts' emails with a session whose access token is live. */
    public synchronized List<String> liveSessions() {
        List<String> emails = new ArrayList<>();
        for (Session session : sessions.values()) {
            if (session.expiresAt >= System.currentTimeMillis()) {
                emails.add(session.email);
            }
        }
        return Collections.unmodifiableList(emails);
    }

    /** Ends every session and refresh token of this account, as a sign-out elsewhere would. */
    public synchronized void revokeSessions(String email) {
        sessions.values().removeIf(session -> session.email.equals(email));
        refreshTokens.values().removeIf(owner -> owner.equals(email));
    }
}
