// Part of the stand-in for the app's backend (see StubServer): the H5 pages of the web host.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The web host's H5 apps (UrlConfig.getWebUrl() + "jpark-uniapp/#/pages/...", ...). The page route
 * sits after "#", which a browser does not send, so each app folder serves one small page: it names
 * the route it was opened on (read from location.hash) and offers links that call the app's bridge
 * object "web_app" (baseui JSInterface), as the real pages do.
 */
final class WebPages {

    /** The H5 app folders the app opens on the web host. */
    static final String[] APPS = {
            "jpark-uniapp", "jpark-webapp", "jpark-h5-shop", "demoshop-uniapp", "demo-uniapp", "demo-h5-shop",
            "demo-goods", "shop-uniapp", "shop-webapp", "shop-goods", "shop-activity", "acme-uniapp",
            "acme-webapp", "acme-h5-shop", "acmeshop-webapp", "mall-uniapp", "mall-webapp", "example-uniapp",
            "sample-uniapp", "nova-goods", "orbit-webapp"};

    private WebPages() {
    }

    static void register(HttpServer http) {
        for (String app : APPS) {
            http.createContext("/" + app + "/", ex -> page(ex, app));
        }
    }

    private static void page(HttpExchange ex, String app) throws IOException {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + app + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px}a{display:block;padding:10px 0;color:#1677ff}</style>"
                + "</head><body>\n"
                + "<h3 id=\"route\"></h3>\n"
                + "<a href=\"javascript:web_app.goClassHome()\">课程首页</a>\n"
                + "<a href=\"javascript:web_app.goHome()\">商城首页</a>\n"
                + "<a href=\"javascript:web_app.keshihuaUrl('key_0031')\">头条</a>\n"
                + "<a href=\"javascript:web_app.jumpWeb(JSON.stringify({url:location.href,title:'" + app + "'}))\">新窗口打开</a>\n"
                + "<a href=\"javascript:web_app.clipboard(document.getElementById('route').innerText)\">复制</a>\n"
                + "<a href=\"javascript:web_app.goCustomerService()\">客服</a>\n"
                + "<a href=\"javascript:web_app.onGoBack()\">返回</a>\n"
                + "<script>document.getElementById('route').innerText = '" + app + " ' + location.hash.split('?')[0];</script>\n"
                + "</body></html>\n";
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
