// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * App-wide endpoints: the version check, the home pop-up advert, the unread message count.
 */
final class AppApi {

    private AppApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("version/queryVersionIsStart", r -> store.seed.getAsJsonObject("version"));
        // adverts of the asked slot (codeValue) for this port type
        s.on("index/advert", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.seedArray("adverts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("codeValue").getAsString().equals(r.param("codeValue"))) out.add(a);
            }
            return out;
        });
        s.on("shopMessage/queryMyUnreadMessageCount", r -> {
            Store.Session session = r.requireSession();
            int unread = 0;
            for (JsonElement e : store.seedArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("userId").getAsString().equals(session.userId()) && !m.get("read").getAsBoolean()) unread++;
            }
            return unread;
        });
    }
}
