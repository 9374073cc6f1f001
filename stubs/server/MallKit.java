// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Small helpers shared by the mall and user endpoints: the in-memory tables (JSON arrays kept in the
 * seed), paging, params, money and the goods catalogue.
 */
final class MallKit {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MallKit() {
    }

    /** Registers an endpoint whose work runs under the store's lock (one change at a time). */
    static void on(StubServer s, String endpoint, StubServer.Endpoint h) {
        s.on(endpoint, r -> {
            synchronized (s.store) {
                return h.handle(r);
            }
        });
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The named table of the seed; created empty when the seed has none. */
    static JsonArray table(Store store, String name) {
        JsonElement e = store.seed.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            store.seed.add(name, e);
        }
        return e.getAsJsonArray();
    }

    static List<JsonObject> rows(Store store, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(store, name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Rows of the table whose key equals value (compared as text). */
    static List<JsonObject> where(Store store, String name, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(store, name)) if (value != null && value.equals(str(o, key))) out.add(o);
        return out;
    }

    static JsonObject first(Store store, String name, String key, String value) {
        List<JsonObject> l = where(store, name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    static void remove(Store store, String name, JsonObject row) {
        table(store, name).remove(row);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        String v = str(o, key);
        if (v == null || v.isEmpty()) return def;
        try {
            return new BigDecimal(v).intValue();
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String v = str(o, key);
        return "true".equals(v) || "1".equals(v);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) o.add(key, null);
        else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(key, (Number) v);
        else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
        else o.addProperty(key, v.toString());
    }

    static JsonArray strings(List<String> l) {
        JsonArray a = new JsonArray();
        for (String s : l) a.add(s);
        return a;
    }

    // ---- params ----

    static String param(StubServer.Request r, String key) {
        String v = r.param(key);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    static int intParam(StubServer.Request r, String key, int def) {
        String v = param(r, key);
        if (v == null) return def;
        try {
            return new BigDecimal(v).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON body as an object (an empty one for other bodies). */
    static JsonObject body(StubServer.Request r) {
        return r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
    }

    /** A list param: a JSON array in the body or params, or comma-separated text. */
    static List<String> list(StubServer.Request r, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = body(r).get(key);
        String text = r.param(key);
        if ((e == null || !e.isJsonArray()) && text != null && text.trim().startsWith("[")) e = JsonParser.parseString(text);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        } else if (text != null) {
            for (String s : text.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    static String userId(StubServer.Request r) throws StubServer.Unauthorized {
        return r.requireSession().userId();
    }

    /** One page (1-based) of the list. */
    static <T> List<T> page(List<T> list, int pageNo, int size) {
        if (size <= 0) return list;
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * size);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ---- money ----

    static BigDecimal money(String s) {
        if (s == null || s.trim().isEmpty()) return BigDecimal.ZERO;
        return new BigDecimal(s.trim());
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- catalogue ----

    static JsonObject goods(Store store, String shopId) {
        return first(store, "goods", "shopId", shopId);
    }

    static JsonObject sku(JsonObject goods, String skuId) {
        for (JsonElement e : arr(goods, "skus")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "skuId").equals(skuId)) return s;
        }
        return null;
    }

    /** The goods whose sku has this id. */
    static JsonObject goodsOfSku(Store store, String skuId) {
        for (JsonObject g : rows(store, "goods")) if (sku(g, skuId) != null) return g;
        return null;
    }

    static int stock(JsonObject goods) {
        int n = 0;
        for (JsonElement e : arr(goods, "skus")) n += num(e.getAsJsonObject(), "stock", 0);
        return n;
    }

    /** "颜色:白金;尺码:12" for a sku. */
    static String skuText(JsonObject goods, JsonObject sku) {
        StringBuilder b = new StringBuilder();
        JsonArray specs = arr(goods, "specs");
        JsonArray values = arr(sku, "values");
        for (int i = 0; i < values.size(); i++) {
            if (b.length() > 0) b.append(';');
            String name = i < specs.size() ? str(specs.get(i).getAsJsonObject(), "name") : "规格";
            b.append(name).append(':').append(values.get(i).getAsString());
        }
        return b.toString();
    }

    /** The activity of the goods while it runs, else null. */
    static JsonObject activity(JsonObject goods) {
        JsonElement e = goods.get("activity");
        if (e == null || !e.isJsonObject()) return null;
        JsonObject a = e.getAsJsonObject();
        String now = now();
        return now.compareTo(str(a, "startTime")) >= 0 && now.compareTo(str(a, "endTime")) <= 0 ? a : null;
    }

    static String picUrl(Store store, JsonObject goods, int i) {
        return store.baseUrl + "files/goods-" + str(goods, "shopId") + "-" + i + ".png";
    }

    static JsonArray pics(Store store, JsonObject goods, String countKey, String prefix) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < num(goods, countKey, 1); i++) {
            a.add(store.baseUrl + "files/" + prefix + str(goods, "shopId") + "-" + i + ".png");
        }
        return a;
    }

    /** The tables of seed-mall.json / seed-user.json that name pictures. */
    private static final String[] PICTURE_TABLES = {"categories", "mallIndex", "gemIndex", "o2oServices", "goodsComments", "groups",
            "bankBins", "orders", "serviceOrders", "staticPages"};

    /** Registers a plain picture for every "{base}files/*.png" our seed tables name, and for the goods. */
    static void servePictures(Store store) {
        List<String> urls = new ArrayList<>();
        for (String t : PICTURE_TABLES) collect(store.seed.get(t), store.baseUrl + "files/", urls);
        for (JsonObject g : rows(store, "goods")) {
            for (JsonElement e : pics(store, g, "pics", "goods-")) urls.add(e.getAsString());
            for (JsonElement e : pics(store, g, "detailPics", "detail-")) urls.add(e.getAsString());
        }
        for (String u : urls) {
            String name = u.substring((store.baseUrl + "files/").length());
            if (!store.files.containsKey(name)) store.files.put(name, Store.png(120, 120, 0x808080 | (name.hashCode() & 0x7F7F7F)));
        }
    }

    private static void collect(JsonElement e, String prefix, List<String> into) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) collect(x.getValue(), prefix, into);
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x, prefix, into);
        } else if (e instanceof JsonPrimitive && ((JsonPrimitive) e).isString()) {
            String s = e.getAsString();
            if (s.startsWith(prefix) && s.endsWith(".png")) into.add(s);
        }
    }

    static String nextNo(Store store, String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + store.newId();
    }
}
