// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

/**
 * Shop keepers' log-in: phone check, image check, SMS code, log-in and log-out.
 */
final class AccountApi {

    /** Codes sent to one phone before the image check is asked for. */
    static final int SMS_BEFORE_IMAGE_CHECK = 3;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        // true when the phone belongs to a maker (a shop keeper who may log in here)
        s.on("shopKeeper/ckPhone", r -> {
            JsonObject k = store.keepers.get(r.require("phone"));
            return k != null && k.get("maker").getAsBoolean();
        });
        // the image check: asked for once a phone has had SMS_BEFORE_IMAGE_CHECK codes
        s.on("sms/getVerifyImg", r -> {
            String phone = r.require("phone");
            JsonObject v = new JsonObject();
            boolean lock = store.smsCount.getOrDefault(phone, 0) >= SMS_BEFORE_IMAGE_CHECK;
            v.addProperty("islock", lock);
            if (lock) {
                int x = 40 + RANDOM.nextInt(160);
                store.slider.put(phone, x);
                int y = 20 + RANDOM.nextInt(90);
                v.addProperty("token", phone);
                v.addProperty("y", y);
                // the background shows the piece's place as a dark square; the piece slides onto it
                v.addProperty("bgImg", Base64.getEncoder().encodeToString(Store.puzzle(280, 160, x, y, 40)));
                v.addProperty("sliceImg", Base64.getEncoder().encodeToString(Store.png(40, 40, 0xF5F5F5)));
            }
            return v;
        });
        // sends a fresh code to any phone; behind the image check, x must match the slider's place
        s.on("sms/sendcode", r -> {
            String phone = r.require("phone");
            Integer expected = store.slider.get(phone);
            if (store.smsCount.getOrDefault(phone, 0) >= SMS_BEFORE_IMAGE_CHECK) {
                String x = r.param("x");
                if (expected == null || x == null || Math.abs(Integer.parseInt(x) - expected) > 5) {
                    throw new StubServer.ApiError("图片验证失败，请重试");
                }
                store.slider.remove(phone);
                store.smsCount.put(phone, 0);
            }
            // four digits: the change-phone screen takes the code in four one-digit boxes
            String code = String.format("%04d", RANDOM.nextInt(10000));
            store.smsCodes.put(phone, code);
            store.smsCount.merge(phone, 1, Integer::sum);
            return "ok";
        });
        // log-in with the code the server issued; the reply carries the session token
        s.on("shopKeeper/login", r -> {
            String phone = r.require("phone");
            String code = r.require("verifyCode");
            JsonObject k = store.keepers.get(phone);
            if (k == null || !k.get("maker").getAsBoolean()) throw new StubServer.ApiError("您尚未申请创客，请先申请~");
            if (!code.equals(store.smsCodes.get(phone))) throw new StubServer.ApiError("验证码错误");
            store.smsCodes.remove(phone);
            store.smsCount.remove(phone);
            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject user = k.getAsJsonObject("user").deepCopy();
            user.addProperty("token", token);
            user.addProperty("phone", phone);
            store.sessions.put(token, new Store.Session(token, user));
            return user;
        });
        s.on("shopKeeper/logout", r -> {
            if (r.session != null) store.sessions.remove(r.session.token);
            return "ok";
        });
    }
}
