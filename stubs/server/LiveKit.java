// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Small helpers shared by the live and shop endpoints: state arrays kept in the store's seed (so
 * every server instance has its own), one lock per server, paging, times, money and pictures.
 */
final class LiveKit {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private LiveKit() {
    }

    /**
     * Registers a handler that runs under the store's lock, as the state is plain JSON; what it
     * answers is copied there, so the reply is written from a snapshot.
     */
    static void on(StubServer s, String endpoint, StubServer.Endpoint handler) {
        s.on(endpoint, r -> {
            synchronized (s.store) {
                Object out = handler.handle(r);
                return out instanceof JsonElement ? ((JsonElement) out).deepCopy() : out;
            }
        });
    }

    /** The seed array of that name, created (and kept) when the seed has none. */
    static JsonArray arr(Store store, String name) {
        JsonArray a = store.seed.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            store.seed.add(name, a);
        }
        return a;
    }

    static List<JsonObject> find(Store store, String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(store, name)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject first(Store store, String name, Predicate<JsonObject> test) {
        List<JsonObject> l = find(store, name, test);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject byId(Store store, String name, String key, String id) {
        return id == null ? null : first(store, name, o -> id.equals(str(o, key)));
    }

    /** A member as text, or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static JsonArray strings(JsonObject o, String key) {
        JsonArray a = o.getAsJsonArray(key);
        if (a == null) {
            a = new JsonArray();
            o.add(key, a);
        }
        return a;
    }

    /** A request param holding a JSON array (or one value) as a list of strings. */
    static List<String> list(StubServer.Request r, String key) {
        List<String> out = new ArrayList<>();
        String raw = r.param(key);
        if (raw == null || raw.isEmpty()) return out;
        if (!raw.trim().startsWith("[")) {
            out.add(raw);
            return out;
        }
        for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) {
            out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return out;
    }

    /** One page (1-based page number, as the app sends it) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (size <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int intParam(StubServer.Request r, String key, int def) {
        String v = r.param(key);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String hoursFromNow(double hours) {
        return LocalDateTime.now().plusMinutes(Math.round(hours * 60)).format(TIME);
    }

    /**
     * Seed entries give times relative to the start ("hoursAgo" / "hoursAhead", or "daysAgo" at
     * 10:00 of that day -> the time member, "createTime" unless "timeKey" names another): turned
     * into real times once.
     */
    static void settleTimes(Store store, String name) {
        for (JsonElement e : arr(store, name)) {
            JsonObject o = e.getAsJsonObject();
            String key = o.has("timeKey") ? o.remove("timeKey").getAsString() : "createTime";
            if (o.has("hoursAgo")) o.addProperty(key, hoursFromNow(-o.remove("hoursAgo").getAsDouble()));
            if (o.has("hoursAhead")) o.addProperty(key, hoursFromNow(o.remove("hoursAhead").getAsDouble()));
            if (o.has("daysAgo")) {
                o.addProperty(key, LocalDateTime.now().toLocalDate().minusDays(o.remove("daysAgo").getAsLong())
                        .atTime(10, 0).format(TIME));
            }
        }
    }

    /** The day of a "yyyy-MM-dd HH:mm:ss" time, counted back from today (0 today, 1 yesterday). */
    static long daysAgo(String time) {
        if (time == null) return -1;
        return java.time.temporal.ChronoUnit.DAYS.between(
                LocalDateTime.parse(time, TIME).toLocalDate(), LocalDateTime.now().toLocalDate());
    }

    static BigDecimal money(String v) {
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A picture served under files/ (a code image stands for a QR / mini-program code): made once
     * per name, its URL returned.
     */
    static String picture(Store store, String name, String text) {
        if (!store.files.containsKey(name)) {
            store.files.put(name, Store.png(120, 120, text.hashCode() & 0xFFFFFF));
        }
        return store.baseUrl + "files/" + name;
    }
}
