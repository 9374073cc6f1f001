// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonObject;

/**
 * The operators' desk for orders and after-sales, which the app has no screen for: look up an
 * order or an after-sale request as the back office sees it, and review a pending request.
 */
public final class OrderDesk {

    private OrderDesk() {
    }

    /** A copy of the order with this id, or null. */
    public static JsonObject order(StubServer server, String orderId) {
        synchronized (server.store) {
            JsonObject o = MallKit.first(server.store, "orders", "orderId", orderId);
            return o == null ? null : o.deepCopy();
        }
    }

    /** A copy of the after-sale requests on this order line, newest last. */
    public static java.util.List<JsonObject> afterSales(StubServer server, String lineId) {
        synchronized (server.store) {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject a : MallKit.where(server.store, "afterSales", "lineId", lineId)) out.add(a.deepCopy());
            return out;
        }
    }
}
