/*
 * Exercises the app's H5 pages under Robolectric against the stub server, using the `host` and
 * `server` inherited from AppTestCase. Each test signs in or launches, then opens a tab, a "my"
 * item or a bridge call. It then inspects the resulting WebView through Robolectric's shadow: the
 * last URL handed to it, the object registered as "web_app", and the last JavaScript evaluated.
 * `fetch` checks that the web host really serves each page. `reached` runs a bridge call and
 * reports which activity the app asked the system to start, without starting it, so route tables
 * can be compared screen by screen.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.resource.ViewIds;
import vip.jpark.app.baseui.ui.webview.APPH5Activity;
import vip.jpark.app.baseui.ui.webview.AgentWebX5Activity;
import vip.jpark.app.baseui.ui.webview.DayUrlActivity;
import vip.jpark.app.baseui.ui.webview.FactoryWebActivity;
import vip.jpark.app.baseui.ui.webview.H5TitleActivity;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.baseui.ui.webview.UrlActivity;
import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.baseui.ui.webview.WebActivity;
import vip.jpark.app.shop.webpage.CourseFragment;
import vip.jpark.app.shop.webpage.NewsFragment;
import vip.jpark.app.shop.webpage.ProjectFragment;

/**
 * The H5 tabs (S14 news, S15 maker, C1 course), the "my" tab's H5 pages (M3) and PDF
 * agreements (M4), the in-app web containers (W1), the page's bridge object "web_app" (W2), copy to
 * clipboard (W5) and the headline channel (W10).
 */
public class WebBridgeTest extends AppTestCase {

    /**
     * Signs in every signed-in test, and comes back in page addresses as shareUID, as the news tab
     * test checks.
     */
    private static final String MAKER = "13800000001";


    /** The first WebView under a view. */
    static WebView webView(View v) {
        return AppHost.find(v, WebView.class);
    }

    /**
     * Searches the activity's whole decor view, so a WebView anywhere in the window is found.
     */
    static WebView webView(Activity a) {
        return webView(a.getWindow().getDecorView());
    }

    static String loaded(WebView w) {
        // The shadow renders nothing and only records the latest URL passed to the WebView, so
        // these tests compare addresses, and use `fetch` for content.
        return Shadows.shadowOf(w).getLastLoadedUrl();
    }

    /** The object the page calls as window.web_app. */
    static JSInterface bridge(WebView w) {
        // Null when nothing was registered under that name. `assertContainer` and the other-host
        // case rely on this to tell a container with no bridge.
        return (JSInterface) Shadows.shadowOf(w).getJavascriptInterface("web_app");
    }

    /** What the web host answers for a page address (the hash stays with the browser). */
    static String fetch(String url) throws Exception {
        // The part after '#' is the page's client-side route, so only the part before it reaches
        // the server. For example, base + "jpark-uniapp/#/pages/..." requests base +
        // "jpark-uniapp/". Any status other than 200 fails here, before the body is read.
        HttpURLConnection c = (HttpURLConnection) new URL(url.split("#")[0]).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // Decoded as UTF-8 so markers such as "web_app." or "goClassHome" can be searched as
            // text.
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Runs a bridge call as the page does and returns the screen it asks the system to start (not started), or null. */
    static String reached(Runnable call) {
        try {
            // A call that throws is only printed. The test then asserts on what was started, so a
            // failure shows up as a wrong or null class with the key as the message.
            call.run();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Bridge calls may post their navigation to the main looper; idling runs it before the
        // started intents are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Taking the next started activity removes it from Robolectric's record, so each call sees
        // only intents newer than the one before. An intent without an explicit component gives
        // null, as does no intent at all.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** The main screen is single-task: the system hands it the intent that asks for it. */
    static void toRunningMain(Activity main) {
        // The intent must be the one the previous step asked for, and it must name MainActivity;
        // otherwise the test fails before delivery.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // onNewIntent is protected, so it is called reflectively on the running instance, standing
        // in for the system's delivery to a single-task activity.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, next));
    }

    /**
     * Returns the same main activity after the click settles, so a test can write tab(signIn(...),
     * id) in one expression.
     */
    private Activity tab(Activity main, int tabId) {
        main.findViewById(tabId).performClick();
        host.settle();
        return main;
    }

    // S15: the start tab, before anyone signs in
    @Test
    public void theMakerTabIsTheStartTabAndShowsTheMakerPage() throws Exception {
        // Marks the agreement as accepted before launch, so launch lands on MainActivity without
        // signing in.
        vip.jpark.app.common.uitls.AppPrefs.getExistingInstance().getPersistentEditor()
                .putBoolean(SplashActivity.AGREED, true).commit();
        Activity main = host.launch();
        assertTrue(main instanceof MainActivity);
        assertTrue(AppHost.shownFragment(main) instanceof ProjectFragment);
        WebView page = webView(AppHost.shownFragment(main).getView());
        String url = loaded(page);
        // The query comes after the '#', inside the client route, and carries the page height the
        // app passes.
        assertTrue(url, url.startsWith(server.baseUrl() + "jpark-uniapp/#/pages/dianzhu/project/index?height="));
        assertNotNull(bridge(page));
        assertTrue(fetch(url).contains("web_app."));
        // the selected maker tab keeps its slot, icon and label in the tab bar
        View bar = main.findViewById(R.id.conLly);
        // Measuring at exactly 1000×150 and laying out fixes the tab sizes. With five equal slots
        // each is 200 wide, so the maker tab, third (index 2), starts at 2 × 200 = 400.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 150);
        View selected = main.findViewById(R.id.homeMainIv);
        assertEquals(View.VISIBLE, selected.getVisibility());
        // The selected icon takes the maker icon's place in the same slot, so the maker's own icon
        // is gone.
        assertEquals(View.GONE, main.findViewById(R.id.makerIv).getVisibility());
        assertEquals(400, selected.getLeft());
        assertEquals(200, selected.getWidth());
        assertEquals(200, main.findViewById(R.id.courseIv).getWidth());
        assertTrue(AppHost.texts(bar).containsAll(java.util.Arrays.asList("店铺", "资讯", "创客", "课程", "我的")));
    }

    // S14: the news tab; the page's edits come back to it as data
    @Test
    public void theNewsTabShowsTheNewsPageAndItsEditsComeBackToThePage() throws Exception {
        Activity main = tab(host.signIn(server, MAKER), R.id.marketIv);
        assertTrue(AppHost.shownFragment(main) instanceof NewsFragment);
        WebView page = webView(AppHost.shownFragment(main).getView());
        String url = loaded(page);
        assertTrue(url, url.startsWith(server.baseUrl() + "jpark-uniapp/#/pages/dianzhu/news/index?"));
        // shopUserId 501 is the signed-in account's shop user, and shareUID is the phone number
        // used to sign in.
        assertTrue(url, url.contains("&shopUserId=501&shareUID=" + MAKER));
        assertTrue(fetch(url).contains("<html>"));

        // The page reports an edit as JSON. After the looper runs, the app's answer is the script
        // it evaluates in the same WebView: a call to $appobj.setChangeData carrying the data
        // back.
        bridge(page).editNewsInfo("{\"newsId\":\"7\",\"collect\":1}");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String js = Shadows.shadowOf(page).getLastEvaluatedJavascript();
        assertNotNull(js);
        assertTrue(js, js.startsWith("$appobj.setChangeData(") && js.contains("newsId"));
    }

    // C1: the course tab; a course page elsewhere goes back to it
    @Test
    public void theCourseTabShowsTheCourseHome() throws Exception {
        Activity main = tab(host.signIn(server, MAKER), R.id.courseIv);
        assertTrue(AppHost.shownFragment(main) instanceof CourseFragment);
        WebView page = webView(AppHost.shownFragment(main).getView());
        assertTrue(loaded(page).startsWith(server.baseUrl() + "jpark-uniapp/#/pages/course/course-index?token="));
        assertNotNull(bridge(page));
        // The served course page contains goClassHome, the bridge call the next test uses to
        // return here.
        assertTrue(fetch(loaded(page)).contains("goClassHome"));
    }

    // M3: the my tab's H5 pages; "course home" on my courses returns to the course tab
    @Test
    public void myCoursesOpenInTheWebContainerAndGoBackToTheCourseTab() {
        Activity main = tab(host.signIn(server, MAKER), R.id.personalIv);
        main.findViewById(ViewIds.myCourseTv).performClick();
        Activity web = host.settle();
        assertTrue(web instanceof DayUrlActivity);
        assertTrue(loaded(webView(web)).startsWith(server.baseUrl() + "demoshop-uniapp/#/pages/course/myHome?token="));

        // goClassHome finishes the container and asks for MainActivity; `toRunningMain` then
        // delivers that intent so the course tab is selected.
        bridge(webView(web)).goClassHome();
        assertTrue(web.isFinishing());
        toRunningMain(main);
        assertSame(main, host.settle());
        assertTrue(AppHost.shownFragment(main) instanceof CourseFragment);
    }

    @Test
    public void theOtherPagesOfTheMyTabOpenInTheirContainers() {
        Activity main = tab(host.signIn(server, MAKER), R.id.personalIv);
        // Each row holds the clicked view id, the exact container class expected, and the URL
        // prefix relative to the server base.
        Object[][] items = {
                {ViewIds.myCollectTv, DayUrlActivity.class, "demoshop-uniapp/#/pages/dianzhu/news/collection?token="},
                {ViewIds.myLikeTv, DayUrlActivity.class, "demoshop-uniapp/#/pages/dianzhu/news/collection?type=like"},
                {ViewIds.myClientTv, WebActivity.class, "demoshop-uniapp/#/pages/dianzhu/customer/index?token="},
                {ViewIds.goCustomTv, WebActivity.class, "demoshop-uniapp/#/pages/dianzhu/project/applyRecord?token="},
                {ViewIds.myProjectTv, DayUrlActivity.class, "demoshop-uniapp/#/pages/dianzhu/project/introduceIndex?isBack=1"},
                {ViewIds.tv_recruit, vip.jpark.app.baseui.ui.webview.WebShopActivity.class, "demoshop-uniapp/#/pages/dianzhu/recruit/award?shopUserId=501"},
                {ViewIds.tv_myQy, vip.jpark.app.baseui.ui.webview.WebShopActivity.class, "demoshop-uniapp/#/pages/dianzhu/rightsAndInterests/index?shopUserId=501"},
                {ViewIds.tv_profitRecord, vip.jpark.app.baseui.ui.webview.WebShopActivity.class, "demoshop-uniapp/#/pages/dianzhu/caiwu/index?shopUserId=501"},
        };
        for (Object[] item : items) {
            main.findViewById((Integer) item[0]).performClick();
            Activity web = host.settle();
            assertEquals(item[1], web.getClass());
            assertTrue(loaded(webView(web)), loaded(webView(web)).startsWith(server.baseUrl() + item[2]));
            assertNotNull(bridge(webView(web)));
            // Back before the next item, so the next settle returns the newly opened container and
            // not a leftover one.
            host.back();
            assertTrue(host.top() instanceof MainActivity);
        }
    }

    // M4: the PDF agreements
    @Test
    public void theAgreementOpensInThePdfPage() throws Exception {
        Activity main = tab(host.signIn(server, MAKER), R.id.personalIv);
        main.findViewById(ViewIds.go).performClick();
        Activity doc = host.settle();
        assertTrue(doc instanceof APPH5Activity);
        // The PDF page is a local asset, and the PDF's address rides in its query string.
        assertEquals("file:///android_asset/pdf.html?http://cdn.acme.example/J.pdf", loaded(webView(doc)));
        try (InputStream in = doc.getAssets().open("pdf.html")) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The asset reads location.search, which is how it receives the PDF address from that
            // query string.
            assertTrue(html.contains("location.search"));
        }
        doc.findViewById(ViewIds.back).performClick();
        assertTrue(doc.isFinishing());
    }

    // W1: every web container, each opened the way the app opens it
    @Test
    public void everyWebContainerLoadsItsPageAndOffersTheBridge() throws Exception {
        Activity main = host.signIn(server, MAKER);
        // The start tab's bridge opens each container below, as its page would.
        JSInterface tabBridge = bridge(webView(AppHost.shownFragment(main).getView()));
        String web = server.baseUrl();

        tabBridge.goh5HomePage(web + "jpark-uniapp/#/pages/jpark/brandProject?id=3");
        assertContainer(DayUrlActivity.class, web + "jpark-uniapp/#/pages/jpark/brandProject?id=3", true);

        // UrlActivity's title comes from the JSON "title", checked on screen. `assertContainer`
        // leaves this screen open for that check, so the test goes back itself.
        tabBridge.jumpWeb("{\"url\":\"" + web + "shop-webapp/#/role\",\"title\":\"申请\"}");
        Activity url = assertContainer(UrlActivity.class, web + "shop-webapp/#/role", true);
        assertTrue(AppHost.texts(url.getWindow().getDecorView()).contains("申请"));
        host.back();

        tabBridge.bannerjump(web + "mall-webapp/#/news?id=1");
        assertContainer(WebActivity.class, web + "mall-webapp/#/news?id=1", true);
        // The same page on another host name for the same server gets no "web_app" object. This
        // assumes the base URL contains 127.0.0.1.
        tabBridge.bannerjump(web.replace("127.0.0.1", "localhost") + "mall-webapp/#/news?id=1");
        assertNull("another host's page gets no bridge", bridge(webView(host.settle())));
        host.back();

        tabBridge.bannerjump(web + "shop-activity/#/index");
        // FactoryWebActivity appends the user id to the address and offers no bridge.
        assertContainer(FactoryWebActivity.class, web + "shop-activity/#/index?userId=", false);

        tabBridge.keshihuaUrl("key_0016");
        Activity coupons = assertContainer(WebAPPActivity.class, web + "shop-webapp/#/couponList?queryStatus=1&token=", true);
        assertTrue(AppHost.texts(coupons.getWindow().getDecorView()).contains("我的卡券"));
        host.back();

        // Navigated through UrlNavigator instead of the bridge; the container adds "?&token=" to
        // the page address.
        vip.jpark.app.common.uitls.UrlNavigator.navigate(web + "jpark-webapp/#/manghe", main, 0, "");
        assertContainer(H5TitleActivity.class, web + "jpark-webapp/#/manghe?&token=", true);

        // no screen opens these two: started as the system would
        android.os.Bundle b = new android.os.Bundle();
        // These two containers are started from a bundle or their static start, as a caller would.
        b.putString("flag_url", web + "acme-webapp/#/index");
        b.putString("flag_title", "X5");
        app.route.RouteNavigator.openWithBundle("/baseui/url_agentweb_activity", b);
        assertContainer(AgentWebX5Activity.class, web + "acme-webapp/#/index", true);
        vip.jpark.app.shop.WebShopActivity.start(main, web + "demo-uniapp/#/pages/dianzhu/customer/index");
        assertContainer(vip.jpark.app.shop.WebShopActivity.class, web + "demo-uniapp/#/pages/dianzhu/customer/index", true);
    }

    /** The top screen is the container, its page is the address, served by the web host; then back. */
    private Activity assertContainer(Class<?> container, String urlStart, boolean hasBridge) throws Exception {
        // Expects the container to be on top after settling. It checks the exact class, the URL
        // prefix, whether a bridge is present, and that the served page calls "web_app.". It then
        // goes back, except for UrlActivity and WebAPPActivity, whose callers check the title
        // first and go back themselves.
        Activity a = host.settle();
        assertEquals(container, a.getClass());
        WebView w = webView(a);
        assertTrue(loaded(w), loaded(w).startsWith(urlStart));
        assertEquals(hasBridge, bridge(w) != null);
        assertTrue(fetch(loaded(w)).contains("web_app."));
        if (!container.equals(UrlActivity.class) && !container.equals(WebAPPActivity.class)) host.back();
        return a;
    }

    // W1: the page's own back and close
    @Test
    public void thePageClosesItsContainer() {
        Activity main = tab(host.signIn(server, MAKER), R.id.personalIv);
        main.findViewById(ViewIds.myCourseTv).performClick();
        Activity web = host.settle();
        // nothing to go back to in the page: the container closes
        bridge(webView(web)).onGoBack();
        host.settle();
        assertTrue(web.isFinishing());
        main.findViewById(ViewIds.myClientTv).performClick();
        web = host.settle();
        // onFinish closes at once, so isFinishing holds without settling first.
        bridge(webView(web)).onFinish();
        assertTrue(web.isFinishing());
        assertSame(main, host.settle());
    }

    /** The screen ARouter's route table holds for a path. */
    static String routeClass(String path) {
        com.alibaba.android.arouter.facade.Postcard p = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path);
        // completion fills the postcard's destination from ARouter's route table, giving the
        // screen class the path maps to.
        com.alibaba.android.arouter.core.LogisticsCenter.completion(p);
        return p.getDestination().getName();
    }

    // W2: the bridge's calls reach the screens and routes the code names
    @Test
    public void theBridgeReachesItsScreens() {
        Activity main = host.signIn(server, MAKER);
        JSInterface js = bridge(webView(AppHost.shownFragment(main).getView()));
        // Each pair is a key and the route it must reach. The key is the assertion message, so a
        // failure names the key. Several keys share a route, such as 0008 and 0012.
        String[][] keys = {
                {"key_0001", "/app/main_act"}, {"key_0006", "/module_user/withdraw_apply"},
                {"key_0007", "/baseui/url_activity"}, {"key_0008", "/module_user/order_entrance"},
                {"key_0012", "/module_user/order_entrance"}, {"key_0013", "/module_user/after_sale"},
                {"key_0014", "/module_user/invoice_list"}, {"key_0015", "/module_user/address_list"},
                {"key_0017", "/module_user/my_favorite"}, {"key_0018", "/module_user/my_follow"},
                {"key_0019", "/module_user/my_comment"}, {"key_0020", "/module_user/help_center"},
                {"key_0021", "/module_user/my_recommend"}, {"key_0023", "/module_user/my_recommend"},
                {"key_0029", "/live/create_live_room"}, {"key_0030", "/module_user/platformchinamerchants"},
                {"key_0032", "/module_mall/mall_entrance"}, {"key_0033", "/module_mall/gem_entrance"},
                {"key_0035", "/live/live_list"}, {"key_0036", "/module_mall/o2o_entrance"},
        };
        for (String[] k : keys) {
            assertEquals(k[0], routeClass(k[1]), reached(() -> js.keshihuaUrl(k[0])));
        }
        // Task codes for dotask, each paired with its expected route.
        String[][] tasks = {{"03", "/module_user/user_profile"}, {"05", "/module_mall/mall_entrance"},
                {"06", "/module_user/order_entrance"}, {"08", "/module_user/help_center"}, {"09", "/module_mall/o2o_entrance"}};
        for (String[] t : tasks) {
            assertEquals(t[0], routeClass(t[1]), reached(() -> js.dotask(t[0])));
        }
        assertEquals(routeClass("/module_mall/goods_detail"), reached(() -> js.goDetail("12")));
        assertEquals(routeClass("/module_mall/goods_detail"), reached(() -> js.bannerjump("goods?type=1&id=12")));
        assertEquals(routeClass("/module_mall/coupon_goods"), reached(() -> js.goShopList("{\"couponId\":1}")));
        assertEquals(routeClass("/app/home/study"), reached(() -> js.goClassDetail("3")));
        assertEquals(routeClass("/app/home/submit"), reached(() -> js.goSubmitOrder("{\"id\":\"3\",\"courseName\":\"珠宝鉴定\"}")));
        assertEquals(routeClass("/module_user/withdraw_apply"), reached(js::goWithdrawApply));
        assertEquals(DayUrlActivity.class.getName(), reached(() -> js.shopDetail("{\"goodsId\":\"12\"}")));
        assertEquals(DayUrlActivity.class.getName(), reached(() -> js.goh5Detail("{\"path\":\"" + server.baseUrl() + "shop-uniapp/#/pages/groupBuy/list\"}")));
        assertEquals(UrlActivity.class.getName(), reached(() -> js.jumpWeb("{\"url\":\"u\",\"title\":\"t\"}")));
        // course pay goes through the pay module's navigator, a live room through the live module's
        assertNotNull(reached(() -> js.goCoursePay("{\"payName\":\"课程\",\"code\":\"C1\",\"orderId\":\"9\",\"payAmount\":\"99.00\",\"courseInfoId\":\"3\"}")));
        assertNotNull(reached(js::goApplyLive));
        // a live room: looked up on the server, then opened by the live module
        js.jumpLive("3001");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.waitUntil(() -> host.top() != main));
        assertTrue(host.top().getClass().getName(), host.top().getClass().getName().startsWith("vip.jpark.app.live."));
        // key_0034 asks for an ActivityLauncher service that nothing registers: nothing opens
        assertNull(reached(() -> js.keshihuaUrl("key_0034")));
    }

    // W5: copy to the clipboard
    @Test
    public void thePageCopiesTextToTheClipboard() {
        Activity main = host.signIn(server, MAKER);
        // Clears earlier toasts so the latest toast is the one this copy shows.
        ShadowToast.reset();
        bridge(webView(AppHost.shownFragment(main).getView())).clipboard("JPARK-2024");
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JPARK-2024", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is posted, so the main looper must run before it can be read.
        host.settle();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    // W10: the headline channel
    @Test
    public void theHeadlineChannelOpensFromThePage() throws Exception {
        Activity main = host.signIn(server, MAKER);
        bridge(webView(AppHost.shownFragment(main).getView())).keshihuaUrl("key_0031");
        Activity headline = host.settle();
        assertTrue(headline instanceof WebAPPActivity);
        String url = loaded(webView(headline));
        // The headline channel opens WebAPPActivity with type=2 and the session token in the
        // address.
        assertTrue(url, url.startsWith(server.baseUrl() + "jpark-webapp/#/headlineHome?type=2&token="));
        assertTrue(fetch(url).contains("jpark-webapp"));
        assertNotNull(bridge(webView(headline)));
    }

    // rules the bridge rests on
    @Test
    public void pagesForSignedInUsersSendGuestsToTheLogInScreen() {
        // Launches without signing in, so bridge calls that need an account are expected to go to
        // the log-in route.
        vip.jpark.app.common.uitls.AppPrefs.getExistingInstance().getPersistentEditor()
                .putBoolean(SplashActivity.AGREED, true).commit();
        Activity main = host.launch();
        JSInterface js = bridge(webView(AppHost.shownFragment(main).getView()));
        assertEquals(routeClass("/app/to_login"), reached(() -> js.keshihuaUrl("key_0008")));
        assertEquals(routeClass("/app/to_login"), reached(() -> js.noLogin()));
        // the help centre needs no account
        assertEquals(routeClass("/module_user/help_center"), reached(() -> js.keshihuaUrl("key_0020")));
    }

    @Test
    public void aPageCallWithMissingDataIsRefusedWithAToast() {
        Activity main = host.signIn(server, MAKER);
        JSInterface js = bridge(webView(AppHost.shownFragment(main).getView()));
        // Only payName is given, so the call is refused with a toast and nothing is paid.
        js.goCoursePay("{\"payName\":\"课程\"}");
        host.settle();
        assertEquals("数据异常~", ShadowToast.getTextOfLatestToast());
        // attentionStatus alone is not enough; the settle lets the second toast replace the first
        // as the latest.
        js.attentionRefresh("{\"attentionStatus\":1}");
        host.settle();
        assertEquals("缺少参数，请检查~", ShadowToast.getTextOfLatestToast());
    }
}
