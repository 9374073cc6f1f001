// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What a live room holds now (likes, viewers, status, ...), for a test to read as the operators
 * would on their side.
 */
public final class LiveState {

    private LiveState() {
    }

    /** A field of the room as the server keeps it, as text; null when unset. */
    public static String room(StubServer server, String roomId, String field) {
        synchronized (server.store) {
            JsonObject room = LiveKit.byId(server.store, "liveRooms", "roomid", roomId);
            if (room == null) throw new IllegalArgumentException("no room " + roomId);
            JsonElement e = room.get(field);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** The methods of the events the room's socket has pushed or will push (thumbUp, addLiveAttention, ...), in order. */
    public static java.util.List<String> events(StubServer server, String roomId) {
        return fieldOfRoom(server, "liveEvents", "roomid", roomId, "method");
    }

    /** The chat lines the server keeps for the room (liveroom/addRoomChat), oldest first. */
    public static java.util.List<String> chats(StubServer server, String roomId) {
        return fieldOfRoom(server, "liveChats", "roomId", roomId, "chatContent");
    }

    /** A field of each entry of a stored list that belongs to the room (its id under roomKey), in order. */
    private static java.util.List<String> fieldOfRoom(StubServer server, String list, String roomKey, String roomId, String field) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (server.store) {
            for (JsonElement e : LiveKit.arr(server.store, list)) {
                JsonObject o = e.getAsJsonObject();
                if (roomId.equals(LiveKit.str(o, roomKey))) out.add(LiveKit.str(o, field));
            }
        }
        return out;
    }
}
