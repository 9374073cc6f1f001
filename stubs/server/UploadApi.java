// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The file store the app uploads pictures to (through the Qiniu SDK): upload tokens handed out by
 * oss/getToken ("key:signature:policy", the policy naming the bucket and a deadline, signed with this
 * server's secret), and the form upload (multipart fields token, key, file) that checks the token and
 * keeps the file under files/&lt;key&gt;.
 */
final class UploadApi {

    private static final String KEY = "stand-in";
    private static final byte[] SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private UploadApi() {
    }

    /** A token good for an hour. */
    static String token() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "files");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** POST upload: a multipart form. */
    static void receive(Store store, HttpExchange ex, byte[] body) throws IOException {
        Map<String, byte[]> parts = parts(body, ex.getRequestHeaders().getFirst("Content-Type"));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        JsonObject reply = new JsonObject();
        int code = 200;
        if (!valid(token)) {
            code = 401;
            reply.addProperty("error", "bad token");
        } else if (file == null) {
            code = 400;
            reply.addProperty("error", "file is empty");
        } else {
            // With no key field the file is stored under the SHA-256 of a random UUID, whereas
            // Qiniu, when neither the form nor the upload policy names a key, names the file by
            // its hash.
            if (key == null) key = MallOrder.sha256(UUID.randomUUID().toString());
            store.files.put(key, file);
            reply.addProperty("key", key);
            reply.addProperty("hash", hash(file));
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        StubServer.send(ex, code, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static boolean valid(String token) {
        String[] t = token.split(":");
        if (t.length != 3 || !KEY.equals(t[0]) || !sign(t[2]).equals(t[1])) return false;
        JsonObject policy = com.google.gson.JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> parts(byte[] body, String type) {
        Map<String, byte[]> out = new HashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return out;
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                out.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(byte[] file) {
        try {
            // The URL-safe Base64 of the file's plain SHA-1, unlike Qiniu, whose hash for a file
            // of up to 4 MB puts a 0x16 byte before the SHA-1 digest.
            return b64(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
