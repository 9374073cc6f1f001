// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The stand-in backend's data, in memory, seeded from stubs/server/seed.json.
 */
final class Store {

    /** A logged-in shop keeper. */
    static final class Session {
        final String token;
        final JsonObject user;

        Session(String token, JsonObject user) {
            this.token = token;
            this.user = user;
        }

        String userId() {
            return user.get("id").getAsString();
        }
    }

    final String baseUrl;
    final JsonObject seed;
    /** phone -> shop keeper record {phone, maker, user{...}} */
    final Map<String, JsonObject> keepers = new ConcurrentHashMap<>();
    /** phone -> last SMS code issued */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** phone -> SMS codes sent since the last log-in (the image check starts at a limit) */
    final Map<String, Integer> smsCount = new ConcurrentHashMap<>();
    /** phone -> the slider position the image check expects */
    final Map<String, Integer> slider = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** file name -> bytes served under files/ */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextId = 1000;

    private Store(String baseUrl, JsonObject seed) {
        this.baseUrl = baseUrl;
        this.seed = seed;
        for (JsonElement k : seed.getAsJsonArray("keepers")) {
            JsonObject o = k.getAsJsonObject();
            keepers.put(o.get("phone").getAsString(), o);
        }
        JsonObject version = seed.getAsJsonObject("version");
        String apk = "jpark-" + version.get("versionNo").getAsString() + ".apk";
        files.put(apk, ("stand-in package " + apk).getBytes(StandardCharsets.UTF_8));
        version.addProperty("apkUrl", baseUrl + "files/" + apk);
        files.put("advert.png", png(600, 800, 0xC9A063));
    }

    /** A plain one-colour picture. */
    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        return encode(img);
    }

    /** The image check's background: blue, with a dark square of the given size at (x, y). */
    static byte[] puzzle(int w, int h, int holeX, int holeY, int size) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean hole = x >= holeX && x < holeX + size && y >= holeY && y < holeY + size;
                img.setRGB(x, y, hole ? 0x203050 : 0x5B8DEF);
            }
        }
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Reads seed.json and every seed-*.json beside it into one seed; "{base}" stands for this server's URL. */
    static Store seeded(String baseUrl) throws IOException {
        JsonObject seed = new JsonObject();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get("stubs", "server"), "seed*.json")) {
            for (Path p : dir) {
                String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8).replace("{base}", baseUrl);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
        return new Store(baseUrl, seed);
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    JsonArray seedArray(String name) {
        JsonArray a = seed.getAsJsonArray(name);
        return a == null ? new JsonArray() : a;
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seedArray(name)) out.add(e.getAsJsonObject());
        return out;
    }
}
