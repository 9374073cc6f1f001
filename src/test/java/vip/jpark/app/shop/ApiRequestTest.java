/*
 * Checks ApiRequest against a real local HTTP server. Before each test, setUp starts an HttpServer
 * on a free port and stores its address as the app's server URL through AppCacheStore. The
 * server's handler records the method, path with query, content type and body of each request in
 * seen, and answers with whatever reply holds. run executes a request and blocks until one of its
 * callbacks fires. Each test then compares what the server received, or what the callback got.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import vip.jpark.app.common.bean.ServerUrlBean;
import vip.jpark.app.common.uitls.AppCacheStore;

/**
 * How ApiRequest turns params, a body or nothing into the request the server gets, fills path
 * placeholders, and reads the reply's envelope.
 */
@RunWith(AppTestRunner.class)
public class ApiRequestTest {

    private HttpServer http;
    /** method, path?query, content type and body of the last request */
    private final AtomicReference<String[]> seen = new AtomicReference<>();
    /**
     * volatile because the handler runs on the server's thread while a test may replace the reply
     * between runs.
     */
    private volatile String reply = "{\"status\":\"success\",\"msg\":\"\",\"data\":\"ok\"}";
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so tests do not clash with each other or with
        // other services.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only the last request is kept, and each run overwrites it. A missing Content-Type
            // header is recorded as the text "null" by String.valueOf.
            seen.set(new String[]{ex.getRequestMethod(), ex.getRequestURI().toString(),
                    String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), body});
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        // commit() writes the URL synchronously, so it is in place before the first request reads
        // it.
        AppCacheStore.init(org.robolectric.RuntimeEnvironment.getApplication());
        AppCacheStore.getInstance().putString("SERVER_URL_KEY",
                new Gson().toJson(ServerUrlBean.getInstance(true, url, url, 0))).commit();
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    /** Runs the request and waits for its outcome: the data, or "error: msg". */
    private String run(ApiRequest request) {
        AtomicReference<String> outcome = new AtomicReference<>();
        request.withoutErrorToast();
        request.execute(new BaseApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                outcome.set(data);
            }

            @Override
            public void onError(Throwable ex) {
                outcome.set("error: " + ex.getMessage());
            }
        });
        // Fails the test if neither callback fires within waitUntil's limit, instead of returning
        // null.
        assertTrue(host.waitUntil(() -> outcome.get() != null));
        return outcome.get();
    }

    @Test
    public void aGetSendsItsParamsInTheQueryAndDropsNullOnes() {
        // The null-valued param is left out, so only page=2 reaches the query string.
        run(ApiRequest.get("svc-app-web-api/a/list").addParam("page", 2).addParam("gone", null));
        assertEquals("GET", seen.get()[0]);
        assertEquals("/svc-app-web-api/a/list?page=2", seen.get()[1]);
    }

    @Test
    public void aPostSendsItsParamsAsJsonAndNoParamsAsAnEmptyObject() {
        run(ApiRequest.post("svc/a/save").addParam("name", "x"));
        assertEquals("POST", seen.get()[0]);
        assertTrue(seen.get()[2].startsWith("application/json"));
        assertEquals("{\"name\":\"x\"}", seen.get()[3]);

        // A POST without params still sends a JSON body, namely the empty object.
        run(ApiRequest.post("svc/a/ping"));
        assertEquals("{}", seen.get()[3]);
    }

    @Test
    public void anExplicitBodyWinsOverParamsAndFormParamsGoAsFields() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "[\"7\"]");
        // The explicit body replaces the params entirely; "ignored" does not appear in what the
        // server receives.
        run(ApiRequest.post("svc/a/ids").addParam("ignored", 1).setBody(body));
        assertEquals("[\"7\"]", seen.get()[3]);

        run(ApiRequest.post("svc/a/form").addParam("cartId", 5).asFormUrlEncoded());
        assertTrue(seen.get()[2].startsWith("application/x-www-form-urlencoded"));
        assertEquals("cartId=5", seen.get()[3]);
    }

    @Test
    public void pathPlaceholdersAreFilledAndBlankValuesLeftAlone() {
        // A blank value does not fill its placeholder, so the literal braces are sent,
        // percent-encoded as %7B and %7D.
        run(ApiRequest.get("svc/goods/detail/{id}/{blank}").addPathParam("id", "42").addPathParam("blank", " "));
        assertEquals("/svc/goods/detail/42/%7Bblank%7D", seen.get()[1]);
    }

    @Test
    public void aBuildThatIsNotDebuggableLogsNoRequest() {
        // OkHttp logs through java.util.logging when no Android logging is found, so a handler on
        // its logger catches any request or body it prints. The handler is removed in finally so
        // that it does not affect later tests.
        java.util.logging.Logger okLog = java.util.logging.Logger.getLogger(okhttp3.OkHttpClient.class.getName());
        java.util.List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            @Override public void publish(java.util.logging.LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        okLog.addHandler(handler);
        try {
            run(ApiRequest.post("svc/a/save").addParam("password", "x"));
        } finally {
            okLog.removeHandler(handler);
        }
        assertTrue(logged.toString(), logged.isEmpty());
    }

    @Test
    public void theEnvelopesStatusDecidesTheOutcome() {
        // String data arrives as its raw JSON text, quotes included. A status of "error" goes to
        // onError with the envelope's msg as the message.
        assertEquals("\"ok\"", run(ApiRequest.get("svc/a/b")));
        reply = "{\"status\":\"error\",\"msg\":\"库存不足\",\"data\":null}";
        assertEquals("error: 库存不足", run(ApiRequest.get("svc/a/b")));
    }
}
