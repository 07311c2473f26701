// Stand-in for the GPS-tracking server the app talks to (the real one commands real GPS devices and
// can't be had here). Serves every endpoint of the app's api.ApiService under /api/ on 127.0.0.1,
// answering from an in-memory store seeded from seed.json.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static standin.server.Store.attrs;
import static standin.server.Store.bool;
import static standin.server.Store.num;
import static standin.server.Store.str;
import static standin.server.Store.timeOf;

/** Start with {@code new TrackingServer(seedPath).start(port)} (port 0: any free port), or {@code main(port [seedPath])}. */
public final class TrackingServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private static final Map<String, String> KIND_PATHS = new LinkedHashMap<>();

    static {
        for (String kind : Arrays.asList("users", "devices", "groups", "geofences", "notifications", "drivers", "calendars", "commands")) {
            KIND_PATHS.put(kind, kind);
        }
        KIND_PATHS.put("attributes/computed", "attributes");
    }

    /** Columns its database holds NOT NULL; a new object without one is refused as the database refuses it. */
    private static final Map<String, String[]> NOT_NULL = new HashMap<>();

    static {
        NOT_NULL.put("notifications", new String[]{"type"});
        NOT_NULL.put("geofences", new String[]{"name", "area"});
        NOT_NULL.put("groups", new String[]{"name"});
        NOT_NULL.put("calendars", new String[]{"name", "data"});
        NOT_NULL.put("drivers", new String[]{"name", "uniqueId"});
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final Reports reports;
    private HttpServer http;

    public TrackingServer(JsonObject seed) {
        store = new Store(seed);
        reports = new Reports(store);
    }

    /** Seeds from the file at seedPath, or from the class path resource standin/server/seed.json when null. */
    public TrackingServer(String seedPath) throws IOException {
        this(Store.load(seedPath));
    }

    public TrackingServer() throws IOException {
        this((String) null);
    }

    /** Listens on 127.0.0.1 and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/api/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** A device reporting a fix, as it would over its protocol port: kept as its latest position, timed now. */
    public JsonObject reportPosition(long deviceId, double latitude, double longitude, double speed, String address) {
        synchronized (store) {
            JsonObject last = store.latestPosition(deviceId);
            JsonObject p = last == null ? new JsonObject() : last.deepCopy();
            String now = Store.format(System.currentTimeMillis());
            p.addProperty("deviceId", deviceId);
            for (String f : new String[]{"serverTime", "deviceTime", "fixTime"}) p.addProperty(f, now);
            p.addProperty("latitude", latitude);
            p.addProperty("longitude", longitude);
            p.addProperty("speed", speed);
            p.addProperty("address", address);
            attrs(p).addProperty("motion", speed > 0);
            return store.add("positions", p).deepCopy();
        }
    }

    /** Takes a position off the server, as the device's history had never held it. */
    public void removePosition(long id) {
        synchronized (store) {
            store.remove("positions", id);
        }
    }

    /** Copies of the records of one kind the server keeps, e.g. "sentCommands". */
    public List<JsonObject> records(String kind) {
        synchronized (store) {
            List<JsonObject> copies = new ArrayList<>();
            store.all(kind).values().forEach(o -> copies.add(o.deepCopy()));
            return copies;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
        TrackingServer server = new TrackingServer(args.length > 1 ? args[1] : null);
        System.out.println("Stand-in tracking server: http://127.0.0.1:" + server.start(port) + "/api/");
    }

    // ---- plumbing

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Req {
        String method, path, body, token, accept;
        List<String> seg;
        Map<String, List<String>> query;
        JsonObject me;

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        long l(String key) {
            String v = q(key);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        }

        boolean b(String key) {
            return Boolean.parseBoolean(q(key));
        }

        List<String> list(String key) {
            return query.getOrDefault(key, Collections.emptyList());
        }

        List<Long> ids(String key) {
            return list(key).stream().filter(s -> !s.isEmpty()).map(Long::valueOf).collect(Collectors.toList());
        }

        long id(int index) {
            return Long.parseLong(seg.get(index));
        }

        JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        /** Method and path pattern, where * stands for a numeric id. */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != seg.size()) return false;
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*") ? !seg.get(i).matches("\\d+") : !p[i].equals(seg.get(i))) return false;
            }
            return true;
        }
    }

    private static Map<String, List<String>> params(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().substring("/api/".length()).replaceAll("/+$", "");
            r.seg = Arrays.asList(r.path.split("/"));
            r.query = params(ex.getRequestURI().getRawQuery());
            r.token = ex.getRequestHeaders().getFirst("x-auth-token");
            r.accept = ex.getRequestHeaders().getFirst("Accept");
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                r.body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            synchronized (store) {
                reply = route(r);
            }
        } catch (Fail f) {
            reply = text(f.code, f.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException | DateTimeParseException e) {
            reply = text(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = text(500, e.toString());
        }
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body == null ? -1 : reply.body.length);
        if (reply.body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply json(JsonElement e) {
        return new Reply(200, JSON, gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int code, String message) {
        return new Reply(code, TEXT, message.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply noContent() {
        return new Reply(204, null, null);
    }

    private static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private JsonObject need(String kind, long id) {
        JsonObject o = store.get(kind, id);
        if (o == null) throw new Fail(404, kind + " " + id + " not found");
        return o;
    }

    private long myId(Req r) {
        return r.me.get("id").getAsLong();
    }

    /** What leaves the server: users without password (the caller's own with its token), devices with their latest positionId. */
    private JsonObject out(String kind, JsonObject o, Req r) {
        JsonObject c = o.deepCopy();
        long id = c.get("id").getAsLong();
        if ("users".equals(kind)) {
            c.remove("password");
            if (r.me != null && id == myId(r)) c.addProperty("token", r.token);
        } else if ("devices".equals(kind)) {
            JsonObject p = store.latestPosition(id);
            c.addProperty("positionId", p == null ? 0 : p.get("id").getAsLong());
        }
        return c;
    }

    private JsonArray outAll(String kind, Set<Long> ids, Req r) {
        JsonArray a = new JsonArray();
        ids.stream().sorted().map(id -> store.get(kind, id)).filter(o -> o != null).forEach(o -> a.add(out(kind, o, r)));
        return a;
    }

    // ---- routes

    private Reply route(Req r) throws IOException {
        if (r.is("POST", "session")) return login(r);
        if (r.is("GET", "android/updateInfo")) {
            JsonElement info = r.q("packageName") == null ? null : store.updateInfo.get(r.q("packageName"));
            if (info == null) throw new Fail(404, "Unknown package");
            return json(info);
        }
        Long userId = r.token == null ? null : store.tokens.get(r.token);
        r.me = userId == null ? null : store.get("users", userId);
        if (r.me == null) throw new Fail(401, "Unauthorized");

        if (r.is("DELETE", "android/logout")) {
            store.tokens.remove(r.token);
            return noContent();
        }
        if (r.is("GET", "server")) return json(store.server);
        if (r.is("PUT", "server")) {
            merge(store.server, r.json());
            return json(store.server);
        }
        if (r.is("GET", "server/supportedPorts")) return json(store.supportedPorts);
        if (r.is("GET", "notifications/types")) return json(store.notificationTypes);
        if (r.is("GET", "users")) return listUsers(r);
        if (r.is("GET", "users/*/supportNumber")) return json(new JsonPrimitive(supportNumber(need("users", r.id(1)))));
        if (r.is("PUT", "users/*/resetOwnPassword")) return resetOwnPassword(r);
        if (r.is("PUT", "users/*/fcmToken")) {
            JsonObject u = need("users", r.id(1));
            attrs(u).addProperty("fcm.token", r.q("fcmToken"));
            return json(out("users", u, r));
        }
        if (r.is("GET", "users/*/userDevicesState")) return devicesState(need("users", r.id(1)), r.b("pieChartOnly"), r);
        if (r.is("GET", "users/*/totalDevicesCount")) return json(new JsonPrimitive(store.manageable("devices", need("users", r.id(1))).size()));
        if (r.is("GET", "users/*/generatePublicApiKey")) {
            need("users", r.id(1));
            String key = UUID.randomUUID().toString().replace("-", "");
            store.apiKeys.put(r.id(1), key);
            JsonObject token = new JsonObject();
            token.addProperty("token", key);
            return json(token);
        }
        if (r.is("PUT", "users/extendUserExpirationTime")) return extend("users", r);
        if (r.is("PUT", "devices/extendDeviceExpirationTime")) return extend("devices", r);
        if (r.is("PUT", "users/updateExpirationTime")) return setExpiration("users", r);
        if (r.is("PUT", "devices/updateExpirationTime")) return setExpiration("devices", r);
        if (r.is("PUT", "users/updateUserPoints")) return updatePoints(r);
        if (r.is("GET", "devices/*/deviceLastPosition")) {
            JsonObject p = store.latestPosition(need("devices", r.id(1)).get("id").getAsLong());
            if (p == null) throw new Fail(404, "No position");
            return json(p);
        }
        if (r.is("PUT", "devices/*/accumulators")) return accumulators(r);
        if (r.is("PUT", "devices/*/parkingMode")) {
            JsonObject d = need("devices", r.id(1));
            attrs(d).addProperty("parkingMode", r.b("enable"));
            return json(out("devices", d, r));
        }
        if (r.is("GET", "devices/*/deleteAllPositionsAndEvents")) {
            JsonObject d = need("devices", r.id(1));
            store.all("positions").values().removeIf(p -> num(p, "deviceId") == r.id(1));
            store.all("events").values().removeIf(e -> num(e, "deviceId") == r.id(1));
            return json(out("devices", d, r));
        }
        if (r.is("PUT", "devices/deviceCumPositions")) {
            JsonArray a = new JsonArray();
            for (JsonElement id : JsonParser.parseString(r.body).getAsJsonArray()) a.add(cumPosition(need("devices", id.getAsLong()), r));
            return json(a);
        }
        if (r.is("PUT", "android/searchDevice")) return searchDevices(r);
        if (r.is("PUT", "android/searchUser")) return searchUsers(r);
        if (r.is("GET", "android/deviceUsers")) return json(outAll("users", store.linkedKey("deviceId", r.l("deviceId"), "userId"), r));
        if (r.is("PUT", "android/fcmNotification")) {
            attrs(r.me).addProperty("fcmNotification", r.b("enable"));
            return noContent();
        }
        if (r.is("PUT", "android/updateFuelReadingsAttribute")) {
            JsonObject d = need("devices", r.l("deviceId")), body = r.json();
            if (body.has("readings") && body.get("readings").isJsonArray()) attrs(d).add("fuelReadings", body);
            else attrs(d).remove("fuelReadings");
            return json(out("devices", d, r));
        }
        if (r.is("PUT", "android/calculateFuelReadings")) {
            JsonObject value = new JsonObject();
            value.addProperty("value", Reports.fuelExpression(r.q("key"), r.b("filterRandomReading"), JsonParser.parseString(r.body).getAsJsonArray()));
            return json(value);
        }
        if (r.is("PUT", "android/deviceUpdateAttributesByEndUser")) return updateByEndUser(r);
        if (r.is("GET", "commands/send")) {
            JsonObject d = need("devices", r.l("deviceId"));
            Set<Long> ids = store.linked("deviceId", r.l("deviceId"), "commands");
            if (num(d, "groupId") > 0) ids.addAll(store.linked("groupId", (long) num(d, "groupId"), "commands"));
            return json(outAll("commands", ids, r));
        }
        if (r.is("POST", "commands/send")) return sendCommand(r);
        if (r.is("GET", "positions")) {
            List<Long> ids = r.ids("id");
            if (!ids.isEmpty()) return json(array(ids.stream().map(id -> need("positions", id)).collect(Collectors.toList())));
            return json(array(store.positions(r.l("deviceId"), Store.time(r.q("from")), Store.time(r.q("to")))));
        }
        if (r.is("GET", "pointsTransactions/allTransactions")) return pointsTransactions(r);
        if (r.method.equals("GET") && r.seg.size() == 2 && r.seg.get(0).equals("reports")) return report(r.seg.get(1), r);
        if (r.is("POST", "permissions")) {
            JsonObject link = r.json();
            if (link.size() != 2) throw new Fail(400, "A link has two ids");
            if (!store.links.contains(link)) store.links.add(link);
            return noContent();
        }
        if (r.is("DELETE", "permissions")) {
            store.links.remove(r.json());
            return noContent();
        }
        for (Map.Entry<String, String> k : KIND_PATHS.entrySet()) {
            String kind = k.getValue(), p = k.getKey();
            if (r.is("GET", p)) return list(kind, r);
            if (r.is("POST", p)) return create(kind, r);
            if (r.is("PUT", p + "/*")) return update(kind, r.id(r.seg.size() - 1), r);
            if (r.is("DELETE", p + "/*")) return delete(kind, r.id(r.seg.size() - 1));
        }
        throw new Fail(404, "No endpoint " + r.method + " " + r.path);
    }

    // ---- session and users

    private Reply login(Req r) throws IOException {
        Map<String, List<String>> form = params(r.body);
        String name = form.containsKey("username") ? form.get("username").get(0) : "";
        String password = form.containsKey("password") ? form.get("password").get(0) : "";
        JsonObject user = store.all("users").values().stream()
                .filter(u -> (name.equals(str(u, "username")) || name.equalsIgnoreCase(String.valueOf(str(u, "email")))) && password.equals(str(u, "password")))
                .findFirst().orElse(null);
        if (user == null) return text(401, "Invalid username or password");
        if (bool(user, "disabled")) return text(401, "Account is disabled");
        long expiration = timeOf(user, "expirationTime");
        if (expiration != 0 && expiration < System.currentTimeMillis()) return text(401, "Account has expired");
        r.token = UUID.randomUUID().toString();
        r.me = user;
        store.tokens.put(r.token, user.get("id").getAsLong());
        return json(out("users", user, r));
    }

    private Reply listUsers(Req r) {
        JsonObject target = r.l("userId") > 0 ? need("users", r.l("userId")) : r.me;
        String type = r.q("userType");
        Set<Long> ids = store.managedUsers(target);
        ids.remove(target.get("id").getAsLong());
        if (type != null && !type.equals("ALL")) ids.removeIf(id -> !type.equals(Store.userType(store.get("users", id))));
        return json(outAll("users", ids, r));
    }

    private String supportNumber(JsonObject user) {
        for (JsonObject l : store.links) {
            if (l.has("managedUserId") && l.get("managedUserId").getAsLong() == user.get("id").getAsLong() && l.has("userId")) {
                String phone = str(store.get("users", l.get("userId").getAsLong()), "phone");
                if (phone != null && !phone.isEmpty()) return phone;
            }
        }
        String number = str(attrs(store.server), "supportNumber");
        return number != null ? number : "";
    }

    private Reply resetOwnPassword(Req r) {
        if (r.id(1) != myId(r)) throw new Fail(403, "Only the own password can be changed");
        JsonObject body = r.json();
        if (!String.valueOf(str(body, "password")).equals(str(r.me, "password"))) throw new Fail(400, "Current password is wrong");
        String next = str(body, "newPassword");
        if (next == null || next.isEmpty()) throw new Fail(400, "New password is empty");
        r.me.addProperty("password", next);
        return json(out("users", r.me, r));
    }

    private Reply searchUsers(Req r) {
        JsonObject q = r.json();
        String type = str(q, "userSearchType");
        Set<Long> ids = store.managedUsers(r.me);
        ids.remove(myId(r));
        ids.removeIf(id -> type != null && !type.equals("ALL") && !type.equals(Store.userType(store.get("users", id))));
        ids.removeIf(id -> !matches(store.get("users", id), str(q, "search"), "name", "username", "email", "phone"));
        return json(outAll("users", page(ids, q), r));
    }

    private static boolean matches(JsonObject o, String search, String... fields) {
        String s = search == null ? "" : search.toLowerCase(Locale.ROOT);
        for (String f : fields) {
            if (str(o, f) != null && str(o, f).toLowerCase(Locale.ROOT).contains(s)) return true;
        }
        return false;
    }

    private static Set<Long> page(Set<Long> ids, JsonObject q) {
        int size = (int) num(q, "size"), from = (int) num(q, "page") * size;
        List<Long> sorted = ids.stream().sorted().collect(Collectors.toList());
        return size <= 0 ? new LinkedHashSet<>(sorted) : new LinkedHashSet<>(sorted.subList(Math.min(from, sorted.size()), Math.min(from + size, sorted.size())));
    }

    // ---- points and expiration

    private void transaction(long userId, long deviceId, String type, String purpose, long points, double rate, long oldPoints, String remarks, Req r) {
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId);
        t.addProperty("deviceId", deviceId);
        t.addProperty("actionById", myId(r));
        t.addProperty("type", type);
        t.addProperty("purpose", purpose);
        t.addProperty("points", points);
        t.addProperty("rate", rate);
        t.addProperty("transactionTime", Store.format(System.currentTimeMillis()));
        JsonObject a = attrs(t);
        a.addProperty("oldPoints", oldPoints);
        if (remarks != null) a.addProperty("remarks", remarks);
        store.add("pointsTransactions", t);
    }

    /** A prepaid, non-administrator caller pays one point of the given field for a new or renewed user or device. */
    private void spendPoint(String field, String purpose, long deviceId, Req r) {
        if (!bool(r.me, "prepaid") || bool(r.me, "administrator")) return;
        long old = (long) num(r.me, field);
        if (old < 1) throw new Fail(400, "Not enough points");
        r.me.addProperty(field, old - 1);
        transaction(myId(r), deviceId, "DEDUCT", purpose, 1, 0, old, null, r);
    }

    private long targetId(String kind, JsonObject body) {
        String key = "users".equals(kind) ? "userId" : "deviceId";
        return body.has(key) ? body.get(key).getAsLong() : body.get("id").getAsLong();
    }

    private Reply extend(String kind, Req r) {
        JsonObject target = need(kind, targetId(kind, r.json()));
        if (!bool(target, "prepaid")) throw new Fail(400, "Not prepaid");
        String prefix = "users".equals(kind) ? "user" : "device";
        spendPoint(prefix + "RevivalPoints", prefix.toUpperCase(Locale.ROOT) + "_REVIVAL", "devices".equals(kind) ? target.get("id").getAsLong() : 0, r);
        long base = Math.max(System.currentTimeMillis(), timeOf(target, "expirationTime"));
        target.addProperty("expirationTime", Store.format(Instant.ofEpochMilli(base).atOffset(ZoneOffset.UTC).plusYears(1).toInstant().toEpochMilli()));
        return json(out(kind, target, r));
    }

    private Reply setExpiration(String kind, Req r) {
        JsonObject body = r.json(), target = need(kind, targetId(kind, body));
        target.add("expirationTime", body.get("expirationTime"));
        return json(out(kind, target, r));
    }

    private Reply updatePoints(Req r) {
        JsonObject body = r.json(), user = need("users", targetId("users", body));
        String remarks = str(attrs(body), "remarks");
        for (String kind : new String[]{"userMaiden", "userRevival", "deviceMaiden", "deviceRevival"}) {
            if (!body.has(kind + "Points")) continue;
            long old = (long) num(user, kind + "Points"), next = body.get(kind + "Points").getAsLong();
            if (old == next) continue;
            String purpose = kind.replaceAll("([A-Z])", "_$1").toUpperCase(Locale.ROOT) + "_POINTS";
            transaction(user.get("id").getAsLong(), 0, next > old ? "ADD" : "DEDUCT", purpose, Math.abs(next - old), num(body, kind + "Rate"), old, remarks, r);
            user.addProperty(kind + "Points", next);
        }
        return json(out("users", user, r));
    }

    private Reply pointsTransactions(Req r) {
        long userId = r.l("userId"), deviceId = r.l("deviceId");
        long from = r.q("from") == null ? Long.MIN_VALUE : Store.time(r.q("from")), to = r.q("to") == null ? Long.MAX_VALUE : Store.time(r.q("to"));
        List<String> types = r.list("transactionType"), purposes = r.list("transactionPurpose");
        List<JsonObject> list = store.all("pointsTransactions").values().stream()
                .filter(t -> userId == 0 || num(t, r.b("actionBy") ? "actionById" : "userId") == userId)
                .filter(t -> deviceId == 0 || num(t, "deviceId") == deviceId)
                .filter(t -> timeOf(t, "transactionTime") >= from && timeOf(t, "transactionTime") <= to)
                .filter(t -> types.isEmpty() || types.contains(str(t, "type")))
                .filter(t -> purposes.isEmpty() || purposes.contains(str(t, "purpose")))
                .sorted((a, b) -> Long.compare(timeOf(b, "transactionTime"), timeOf(a, "transactionTime")))
                .collect(Collectors.toList());
        return json(array(list));
    }

    // ---- devices

    private JsonObject cumPosition(JsonObject device, Req r) {
        JsonObject c = new JsonObject();
        long id = device.get("id").getAsLong();
        c.add("device", out("devices", device, r));
        JsonObject p = store.latestPosition(id);
        if (p != null) {
            p = p.deepCopy();
            long now = System.currentTimeMillis();
            List<JsonObject> today = store.positions(id, now - Math.floorMod(now, 24 * 3600_000L), now);
            double distance = 0;
            for (int i = 1; i < today.size(); i++) distance += Reports.metres(today.get(i - 1), today.get(i));
            attrs(p).addProperty("todayDistance", Math.round(distance * 100) / 100.0);
            c.add("position", p);
        }
        return c;
    }

    private Reply devicesState(JsonObject user, boolean pieChartOnly, Req r) {
        long now = System.currentTimeMillis();
        Map<String, JsonArray> states = new LinkedHashMap<>();
        for (String s : new String[]{"totalDevices", "idle", "noData", "running", "stopped", "inactive", "expired"}) states.put(s, new JsonArray());
        JsonArray list = new JsonArray();
        for (long id : store.manageable("devices", user).stream().sorted().collect(Collectors.toList())) {
            JsonObject d = store.get("devices", id);
            if (d == null) continue;
            states.get("totalDevices").add(id);
            states.get(store.state(d, now)).add(id);
            if (!pieChartOnly) list.add(cumPosition(d, r));
        }
        JsonObject result = new JsonObject();
        result.add("user", out("users", user, r));
        result.addProperty("managerDisabled", store.managerDisabled(user));
        for (Map.Entry<String, JsonArray> s : states.entrySet()) {
            JsonObject count = new JsonObject();
            count.addProperty("count", s.getValue().size());
            count.add("deviceIds", s.getValue());
            result.add(s.getKey(), count);
        }
        if (!pieChartOnly) result.add("deviceCumPositionList", list);
        return json(result);
    }

    private Reply accumulators(Req r) {
        JsonObject p = store.latestPosition(need("devices", r.id(1)).get("id").getAsLong()), body = r.json();
        if (p == null) throw new Fail(400, "The device has no position");
        if (body.has("hours") && !body.get("hours").isJsonNull()) attrs(p).add("hours", body.get("hours"));
        if (body.has("totalDistance") && !body.get("totalDistance").isJsonNull()) attrs(p).add("totalDistance", body.get("totalDistance"));
        return noContent();
    }

    private Reply searchDevices(Req r) {
        JsonObject q = r.json();
        Set<Long> ids = store.manageable("devices", r.me);
        ids.removeIf(id -> !matches(store.get("devices", id), str(q, "search"), "name", "uniqueId", "phone", "contact"));
        return json(outAll("devices", page(ids, q), r));
    }

    private Reply updateByEndUser(Req r) {
        JsonObject body = r.json(), d = need("devices", body.get("id").getAsLong());
        for (String f : new String[]{"name", "category", "contact"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) d.add(f, body.get(f));
        }
        if (body.has("attributes") && body.get("attributes").isJsonObject()) merge(attrs(d), body.getAsJsonObject("attributes"));
        if (body.has("attributesToRemove") && body.get("attributesToRemove").isJsonArray()) {
            body.getAsJsonArray("attributesToRemove").forEach(k -> attrs(d).remove(k.getAsString()));
        }
        return json(out("devices", d, r));
    }

    /**
     * Only records the command under sentCommands, with the sending user and time, and echoes the
     * request body back; no device receives it, unlike the real server, which passes commands on
     * to real GPS devices.
     */
    private Reply sendCommand(Req r) {
        JsonObject command = r.json();
        need("devices", command.get("deviceId").getAsLong());
        JsonObject sent = command.deepCopy();
        sent.remove("id");
        sent.addProperty("commandId", command.has("id") ? command.get("id").getAsLong() : 0);
        sent.addProperty("sentById", myId(r));
        sent.addProperty("sentTime", Store.format(System.currentTimeMillis()));
        store.add("sentCommands", sent);
        return json(command);
    }

    // ---- reports

    private Reply report(String type, Req r) throws IOException {
        if (type.equals("usersAndDevicesBasic")) return new Reply(200, XLSX, Reports.xlsx(usersAndDevices(need("users", r.l("userId")))));
        Set<Long> devices = new LinkedHashSet<>(r.ids("deviceId"));
        List<Long> groups = r.ids("groupId");
        store.all("devices").values().stream().filter(d -> groups.contains((long) num(d, "groupId"))).forEach(d -> devices.add(d.get("id").getAsLong()));
        List<Long> ids = new ArrayList<>(devices);
        long from = Store.time(r.q("from")), to = Store.time(r.q("to"));
        JsonArray rows;
        switch (type) {
            case "events": rows = reports.events(ids, r.list("type"), from, to); break;
            case "route": case "positions": rows = reports.route(ids, from, to); break;
            case "summary": rows = reports.summary(ids, from, to, "day".equals(r.q("timeSlot"))); break;
            case "trips": rows = reports.trips(ids, from, to); break;
            case "stops": rows = reports.stops(ids, from, to); break;
            default: throw new Fail(404, "No report " + type);
        }
        if (r.b("mail")) return noContent();
        if (r.accept != null && r.accept.contains("spreadsheetml")) return new Reply(200, XLSX, Reports.xlsx(rows));
        return json(rows);
    }

    private JsonArray usersAndDevices(JsonObject user) {
        JsonArray rows = new JsonArray();
        Set<Long> users = new LinkedHashSet<>(Collections.singleton(user.get("id").getAsLong()));
        users.addAll(store.managedUsers(user));
        for (long id : users) {
            JsonObject u = store.get("users", id);
            Set<Long> devices = store.owned("devices", id);
            if (devices.isEmpty()) devices.add(0L);
            for (long d : devices) {
                JsonObject row = new JsonObject(), device = store.get("devices", d);
                row.addProperty("userName", str(u, "name"));
                row.addProperty("userEmail", str(u, "email"));
                row.addProperty("userType", bool(u, "administrator") ? "ADMIN" : Store.userType(u));
                row.addProperty("userExpiration", str(u, "expirationTime"));
                row.addProperty("deviceName", str(device, "name"));
                row.addProperty("uniqueId", str(device, "uniqueId"));
                row.addProperty("devicePhone", str(device, "phone"));
                row.addProperty("deviceExpiration", str(device, "expirationTime"));
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- generic kinds

    /** Objects linked to deviceId or groupId, all the caller may manage (all=true), or those of userId (default: the caller). */
    private Reply list(String kind, Req r) {
        Set<Long> ids;
        List<Long> idList = r.ids("id");
        List<String> uniqueIds = r.list("uniqueId");
        if ("devices".equals(kind) && (!idList.isEmpty() || !uniqueIds.isEmpty())) {
            ids = store.manageable("devices", r.me);
            ids.removeIf(id -> !idList.contains(id) && !uniqueIds.contains(str(store.get("devices", id), "uniqueId")));
        } else if (r.l("deviceId") > 0) {
            ids = store.linked("deviceId", r.l("deviceId"), kind);
        } else if (r.l("groupId") > 0) {
            ids = store.linked("groupId", r.l("groupId"), kind);
        } else if (r.b("all")) {
            ids = store.manageable(kind, r.me);
        } else {
            ids = store.owned(kind, r.l("userId") > 0 ? r.l("userId") : myId(r));
        }
        return json(outAll(kind, ids, r));
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getKey().equals("id")) into.add(e.getKey(), e.getValue());
        }
    }

    private Reply create(String kind, Req r) {
        JsonObject o = r.json();
        for (String column : NOT_NULL.getOrDefault(kind, new String[0])) {
            if (o.get(column) == null || o.get(column).isJsonNull()) {
                throw new Fail(400, "Column '" + column + "' cannot be null - MySQLIntegrityConstraintViolationException");
            }
        }
        o.remove("id");
        o.remove("token");
        if ("users".equals(kind) || "devices".equals(kind)) o.addProperty("creationTime", Store.format(System.currentTimeMillis()));
        store.add(kind, o);
        if ("users".equals(kind) || "devices".equals(kind)) {
            String prefix = "users".equals(kind) ? "user" : "device";
            try {
                spendPoint(prefix + "MaidenPoints", prefix.toUpperCase(Locale.ROOT) + "_MAIDEN", "devices".equals(kind) ? o.get("id").getAsLong() : 0, r);
            } catch (Fail f) {
                store.remove(kind, o.get("id").getAsLong());
                throw f;
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty("userId", myId(r));
        link.addProperty(Store.linkKey(kind), o.get("id").getAsLong());
        store.links.add(link);
        return json(out(kind, o, r));
    }

    private Reply update(String kind, long id, Req r) {
        JsonObject o = need(kind, id), body = r.json();
        body.remove("token");
        if ("users".equals(kind) && (str(body, "password") == null || str(body, "password").isEmpty())) body.remove("password");
        merge(o, body);
        return json(out(kind, o, r));
    }

    private Reply delete(String kind, long id) {
        need(kind, id);
        if ("devices".equals(kind)) {
            store.all("positions").values().removeIf(p -> num(p, "deviceId") == id);
            store.all("events").values().removeIf(e -> num(e, "deviceId") == id);
        } else if ("groups".equals(kind)) {
            for (String k : new String[]{"devices", "groups"}) {
                store.all(k).values().stream().filter(o -> num(o, "groupId") == id).forEach(o -> o.addProperty("groupId", 0));
            }
        } else if ("users".equals(kind)) {
            store.tokens.values().removeIf(u -> u == id);
            store.apiKeys.remove(id);
        }
        store.remove(kind, id);
        return noContent();
    }
}
