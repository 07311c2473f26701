// Stand-in for the GPS-tracking server the app talks to (the real one commands real GPS devices and
// can't be had here). This is its in-memory store: JSON objects per kind, keyed by id, plus link objects.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

final class Store {
    static final String[] KINDS = {"users", "devices", "groups", "geofences", "notifications", "drivers", "calendars",
            "commands", "attributes", "positions", "events", "sentCommands", "pointsTransactions"};
    private static final String[] TIME_FIELDS = {"fixTime", "deviceTime", "serverTime", "transactionTime", "lastUpdate", "expirationTime"};
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");
    static final long INACTIVE_MS = 24 * 3600_000L;

    private final Map<String, TreeMap<Long, JsonObject>> kinds = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    final List<JsonObject> links = new ArrayList<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, String> apiKeys = new HashMap<>();
    final JsonObject server;
    final JsonArray supportedPorts;
    final JsonArray notificationTypes;
    final JsonObject updateInfo;

    Store(JsonObject seed) {
        long shift = seed.has("seedTime") ? System.currentTimeMillis() - time(seed.get("seedTime").getAsString()) : 0;
        for (String kind : KINDS) {
            TreeMap<Long, JsonObject> map = new TreeMap<>();
            if (seed.has(kind)) {
                for (JsonElement e : seed.getAsJsonArray(kind)) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    for (String f : TIME_FIELDS) {
                        if (o.has(f) && !o.get(f).isJsonNull()) o.addProperty(f, format(time(o.get(f).getAsString()) + shift));
                    }
                    map.put(o.get("id").getAsLong(), o);
                }
            }
            kinds.put(kind, map);
            nextIds.put(kind, map.isEmpty() ? 0 : map.lastKey());
        }
        if (seed.has("permissions")) seed.getAsJsonArray("permissions").forEach(e -> links.add(e.getAsJsonObject().deepCopy()));
        server = seed.has("server") ? seed.getAsJsonObject("server").deepCopy() : new JsonObject();
        supportedPorts = seed.has("supportedPorts") ? seed.getAsJsonArray("supportedPorts") : new JsonArray();
        notificationTypes = seed.has("notificationTypes") ? seed.getAsJsonArray("notificationTypes") : new JsonArray();
        updateInfo = seed.has("updateInfo") ? seed.getAsJsonObject("updateInfo") : new JsonObject();
    }

    /** Reads the seed from a file path, or from the class path resource standin/server/seed.json when path is null. */
    static JsonObject load(String path) throws IOException {
        if (path != null) {
            try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("standin/server/seed.json")) {
            if (in == null) throw new IOException("seed resource standin/server/seed.json not found");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- times

    static long time(String iso) {
        return OffsetDateTime.parse(iso, IN).toInstant().toEpochMilli();
    }

    static String format(long millis) {
        return OUT.format(Instant.ofEpochMilli(millis));
    }

    static long timeOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? time(o.get(field).getAsString()) : 0;
    }

    // ---- objects

    TreeMap<Long, JsonObject> all(String kind) {
        return kinds.get(kind);
    }

    JsonObject get(String kind, long id) {
        return kinds.get(kind).get(id);
    }

    JsonObject add(String kind, JsonObject o) {
        TreeMap<Long, JsonObject> map = kinds.get(kind);
        long id = nextIds.merge(kind, 1L, Long::sum);
        o.addProperty("id", id);
        map.put(id, o);
        return o;
    }

    void remove(String kind, long id) {
        kinds.get(kind).remove(id);
        String key = "users".equals(kind) ? "userId" : linkKey(kind);
        links.removeIf(l -> l.has(key) && l.get(key).getAsLong() == id
                || "users".equals(kind) && l.has("managedUserId") && l.get("managedUserId").getAsLong() == id);
    }

    static boolean bool(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    static double num(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
    }

    static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    static JsonObject attrs(JsonObject o) {
        if (!o.has("attributes") || !o.get("attributes").isJsonObject()) o.add("attributes", new JsonObject());
        return o.getAsJsonObject("attributes");
    }

    // ---- links ("permissions"): objects with two "<kind>Id" keys, e.g. {"userId": 2, "deviceId": 1}

    /** The key a kind has in link objects: devices -> deviceId, attributes -> attributeId; users as the linked side -> managedUserId. */
    static String linkKey(String kind) {
        return "users".equals(kind) ? "managedUserId" : kind.substring(0, kind.length() - 1) + "Id";
    }

    /** Ids of objects of the kind whose link key appears in a link together with ownerKey = ownerId. */
    Set<Long> linked(String ownerKey, long ownerId, String kind) {
        return linkedKey(ownerKey, ownerId, linkKey(kind));
    }

    Set<Long> linkedKey(String ownerKey, long ownerId, String key) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject l : links) {
            if (l.has(ownerKey) && l.get(ownerKey).getAsLong() == ownerId && l.has(key) && !key.equals(ownerKey)) ids.add(l.get(key).getAsLong());
        }
        return ids;
    }

    /** Objects directly linked to a user; devices also through the user's groups and their subgroups. */
    Set<Long> owned(String kind, long userId) {
        Set<Long> ids = linked("userId", userId, kind);
        if ("devices".equals(kind)) {
            Set<Long> groups = linked("userId", userId, "groups");
            for (boolean grown = true; grown; ) {
                grown = false;
                for (JsonObject g : all("groups").values()) grown |= groups.contains((long) num(g, "groupId")) && groups.add(g.get("id").getAsLong());
            }
            for (JsonObject d : all("devices").values()) {
                if (groups.contains((long) num(d, "groupId"))) ids.add(d.get("id").getAsLong());
            }
        }
        return ids;
    }

    /** Users a user manages, directly or through managed users; every user for an administrator. */
    Set<Long> managedUsers(JsonObject user) {
        if (bool(user, "administrator")) return new LinkedHashSet<>(all("users").keySet());
        Set<Long> ids = new LinkedHashSet<>();
        List<Long> todo = new ArrayList<>();
        todo.add(user.get("id").getAsLong());
        while (!todo.isEmpty()) {
            for (long id : linked("userId", todo.remove(0), "users")) {
                if (ids.add(id)) todo.add(id);
            }
        }
        return ids;
    }

    /** Objects a user may see and assign: everything for an administrator, else own ones and those of managed users. */
    Set<Long> manageable(String kind, JsonObject user) {
        if (bool(user, "administrator")) return new LinkedHashSet<>(all(kind).keySet());
        if ("users".equals(kind)) return managedUsers(user);
        Set<Long> ids = owned(kind, user.get("id").getAsLong());
        for (long u : managedUsers(user)) ids.addAll(owned(kind, u));
        return ids;
    }

    boolean managerDisabled(JsonObject user) {
        long id = user.get("id").getAsLong();
        return links.stream().anyMatch(l -> l.has("managedUserId") && l.get("managedUserId").getAsLong() == id
                && l.has("userId") && bool(get("users", l.get("userId").getAsLong()), "disabled"));
    }

    static String userType(JsonObject user) {
        if (bool(user, "distributor")) return "DISTRIBUTOR";
        return num(user, "userLimit") != 0 ? "MANAGER" : "CUSTOMER";
    }

    // ---- positions

    List<JsonObject> positions(long deviceId, long from, long to) {
        return all("positions").values().stream()
                .filter(p -> num(p, "deviceId") == deviceId)
                .filter(p -> timeOf(p, "fixTime") >= from && timeOf(p, "fixTime") <= to)
                .sorted(Comparator.comparingLong(p -> timeOf(p, "fixTime")))
                .collect(Collectors.toList());
    }

    JsonObject latestPosition(long deviceId) {
        List<JsonObject> list = positions(deviceId, Long.MIN_VALUE, Long.MAX_VALUE);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** idle, noData, running, stopped, inactive or expired, as the dashboard's pie chart groups devices. */
    String state(JsonObject device, long now) {
        JsonObject p = latestPosition(device.get("id").getAsLong());
        long expiration = timeOf(device, "expirationTime");
        if (expiration != 0 && expiration < now) return "expired";
        if (p == null) return "noData";
        if (now - timeOf(p, "serverTime") > INACTIVE_MS) return "inactive";
        if (bool(attrs(p), "motion")) return "running";
        return bool(attrs(p), "ignition") ? "idle" : "stopped";
    }
}
