// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live rooms' WebSocket (ws://&lt;site&gt;/jf-jpark-websocket/soket/{roomid}/{sid}) on the server's own
 * port: the app builds the socket's address from the site address, so this front takes the port the
 * app is given, answers WebSocket upgrades itself and passes every other request on to the HTTP server.
 * A room's sockets get what the room's code reads: "online" / "outline" with the count of open sockets
 * when one opens or closes, and each event the HTTP side records for the room (seed array liveEvents:
 * likes, follows, shopping, product changes, closing).
 */
final class LiveSocket {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final StubServer server;
    private final int httpPort;
    private final ServerSocket front;
    private final Map<String, List<Peer>> rooms = new ConcurrentHashMap<>();
    private volatile boolean open = true;
    private int pushed;

    private LiveSocket(StubServer server, int httpPort) throws IOException {
        this.server = server;
        this.httpPort = httpPort;
        this.front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        synchronized (server.store) {
            pushed = LiveKit.arr(server.store, "liveEvents").size();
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
        for (List<Peer> peers : rooms.values()) {
            for (Peer p : peers) p.close();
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
            String text = new String(head, StandardCharsets.ISO_8859_1);
            String[] lines = text.split("\r\n");
            String path = lines[0].split(" ").length > 1 ? lines[0].split(" ")[1] : "";
            String key = null;
            boolean upgrade = false;
            for (String line : lines) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("upgrade:") && lower.contains("websocket")) upgrade = true;
                if (lower.startsWith("sec-websocket-key:")) key = line.substring(line.indexOf(':') + 1).trim();
            }
            if (upgrade && key != null && path.contains("/soket/")) {
                socket(s, in, key, path);
            } else {
                pass(s, in, head);
            }
        } catch (Exception e) {
            closeQuietly(s);
        }
    }

    // -- the WebSocket side --

    private void socket(Socket s, InputStream in, String key, String path) throws Exception {
        String accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        String[] parts = path.substring(path.indexOf("/soket/") + 7).split("/");
        String roomId = parts[0];
        Peer peer = new Peer(s);
        List<Peer> peers = rooms.computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>());
        peers.add(peer);
        count(roomId, "online");
        try {
            while (open) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) break;
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 0x8) break;
                if (opcode == 0x9) peer.send(0xA, payload);
            }
        } finally {
            peers.remove(peer);
            peer.close();
            count(roomId, "outline");
        }
    }

    private void count(String roomId, String method) {
        JsonObject o = new JsonObject();
        o.addProperty("method", method);
        o.addProperty("roomid", roomId);
        o.addProperty("onlineCount", rooms.getOrDefault(roomId, List.of()).size());
        send(roomId, o.toString());
    }

    private void send(String roomId, String text) {
        for (Peer p : rooms.getOrDefault(roomId, List.of())) {
            p.send(0x1, text.getBytes(StandardCharsets.UTF_8));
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

    private static final class Peer {
        private final Socket socket;

        Peer(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int opcode, byte[] payload) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(0x80 | opcode);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xff);
                }
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            closeQuietly(socket);
        }
    }

    // -- every other request goes on to the HTTP server --

    private void pass(Socket s, InputStream in, byte[] head) throws IOException {
        Socket http = new Socket(InetAddress.getByName("127.0.0.1"), httpPort);
        http.getOutputStream().write(head);
        daemon("live-socket-pass", () -> copy(in, http));
        copy(http.getInputStream(), s);
        closeQuietly(http);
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
