// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * The live rooms' WebSocket (ws://&lt;site&gt;/jf-jpark-websocket/soket/{roomid}/{sid}) on the server's own
 * port: the app builds the socket's address from the site address, so this front takes the port the
 * app is given, passes the rooms' socket requests on to a Java-WebSocket server and every other request
 * to the HTTP server. A room's sockets get what the room's code reads: "online" / "outline" with the
 * count of open sockets when one opens or closes, and each event the HTTP side records for the room
 * (seed array liveEvents: likes, follows, shopping, product changes, closing).
 */
final class LiveSocket {

    private final StubServer server;
    private final int httpPort;
    private final ServerSocket front;
    private final Rooms sockets;
    private final Map<String, Set<WebSocket>> rooms = new ConcurrentHashMap<>();
    private volatile boolean open = true;
    private int pushed;

    private LiveSocket(StubServer server, int httpPort) throws IOException {
        this.server = server;
        this.httpPort = httpPort;
        this.front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        synchronized (server.store) {
            pushed = LiveKit.arr(server.store, "liveEvents").size();
        }
        sockets = new Rooms();
        sockets.start();
        try {
            sockets.started.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        daemon("live-socket", this::accept);
        daemon("live-socket-push", this::push);
    }

    /** Opens the front for the HTTP server listening on httpPort. */
    static LiveSocket open(StubServer server, int httpPort) throws IOException {
        return new LiveSocket(server, httpPort);
    }

    String baseUrl() {
        return "http://127.0.0.1:" + front.getLocalPort() + "/";
    }

    void close() {
        open = false;
        try {
            front.close();
        } catch (IOException ignored) {
        }
        try {
            sockets.stop();
        } catch (InterruptedException ignored) {
        }
    }

    private void accept() {
        while (open) {
            try {
                Socket s = front.accept();
                daemon("live-socket-conn", () -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            byte[] head = readHead(in);
            String line = new String(head, StandardCharsets.ISO_8859_1).split("\r\n")[0];
            String path = line.split(" ").length > 1 ? line.split(" ")[1] : "";
            pass(s, in, head, path.contains("/soket/") ? sockets.getPort() : httpPort);
        } catch (Exception e) {
            closeQuietly(s);
        }
    }

    // -- the WebSocket side --

    /** The rooms' sockets: the path's segment after /soket/ names the room. */
    private final class Rooms extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Rooms() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            String roomId = path.substring(path.indexOf("/soket/") + 7).split("/")[0];
            conn.setAttachment(roomId);
            rooms.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(conn);
            count(roomId, "online");
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String roomId = conn.getAttachment();
            if (roomId != null && rooms.get(roomId).remove(conn)) count(roomId, "outline");
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }

    private void count(String roomId, String method) {
        JsonObject o = new JsonObject();
        o.addProperty("method", method);
        o.addProperty("roomid", roomId);
        o.addProperty("onlineCount", rooms.getOrDefault(roomId, Set.of()).size());
        send(roomId, o.toString());
    }

    private void send(String roomId, String text) {
        for (WebSocket conn : rooms.getOrDefault(roomId, Set.of())) {
            if (conn.isOpen()) conn.send(text);
        }
    }

    /** Sends each event recorded since the last look to the sockets of its room. */
    private void push() {
        while (open) {
            List<JsonObject> fresh = new ArrayList<>();
            synchronized (server.store) {
                JsonArray events = LiveKit.arr(server.store, "liveEvents");
                for (; pushed < events.size(); pushed++) fresh.add(events.get(pushed).getAsJsonObject());
            }
            for (JsonObject e : fresh) send(LiveKit.str(e, "roomid"), e.toString());
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // -- each request goes on to the server of its kind --

    private void pass(Socket s, InputStream in, byte[] head, int port) throws IOException {
        Socket target = new Socket(InetAddress.getByName("127.0.0.1"), port);
        target.getOutputStream().write(head);
        daemon("live-socket-pass", () -> copy(in, target));
        copy(target.getInputStream(), s);
        closeQuietly(target);
        closeQuietly(s);
    }

    private static void copy(InputStream from, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = from.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    /** The request line and headers, up to and including the blank line. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int state = 0;
        int b;
        while (state < 4 && (b = in.read()) >= 0) {
            head.write(b);
            state = (b == '\r' && (state == 0 || state == 2)) || (b == '\n' && (state == 1 || state == 3)) ? state + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }
}
