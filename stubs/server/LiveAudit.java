// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonObject;

/**
 * The operators' side of live rooms, which the app has no screen for: a new room waits for this
 * audit before it is listed and may go live.
 */
public final class LiveAudit {

    private LiveAudit() {
    }

    /** Passes (auditStatus 1) or refuses (2, with the opinion shown to the anchor) a room. */
    public static void audit(StubServer server, String roomId, boolean pass, String opinion) {
        synchronized (server.store) {
            JsonObject room = LiveKit.byId(server.store, "liveRooms", "roomid", roomId);
            if (room == null) throw new IllegalArgumentException("no room " + roomId);
            room.addProperty("auditStatus", pass ? 1 : 2);
            room.addProperty("auditOpinion", pass ? null : opinion);
        }
    }
}
