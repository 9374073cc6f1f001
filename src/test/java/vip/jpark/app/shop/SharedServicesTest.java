/*
 * Exercises shared services in the signed-in app under Robolectric. Most tests call the start tab
 * page's JS bridge (pageBridge) or open a route directly, then assert the dialog, activity, toast
 * or file that follows. Dialog checks go through shownDialog, which insists the latest dialog is
 * still on screen. Navigation checks reuse WebBridgeTest's helpers to compare the class a tap
 * starts with the class a route names. What a device would provide is built in-process: a loopback
 * socket that breaks off a download, and the MediaStoreOnDevice provider registered under the
 * media authority for the picker. Tests that save to the gallery grant the storage permission
 * first.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.resource.ViewIds;
import vip.jpark.app.baseui.preview.VideoImagePreviewActivity;
import vip.jpark.app.baseui.serverconfig.ServerUrlConfigActivity;
import vip.jpark.app.baseui.ui.PosterSharingActivity;
import vip.jpark.app.baseui.ui.webview.DayUrlActivity;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.share.ShareBottomDialog;
import vip.jpark.app.common.share.view.ShareImgActivity;
import vip.jpark.app.common.uitls.AppCacheStore;
import vip.jpark.app.common.uitls.IMManager;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.shop.dashboard.HomeFragment;

/**
 * Shared services — quick navigation (C1), WeChat share and posters (C2, C3, W3, W4),
 * customer service (C4), links and mini-programs (C5), IM log-in (C6), media preview (W6), the
 * crop screen (W8) and the server screen (W9).
 */
public class SharedServicesTest extends AppTestCase {

    /**
     * Phone number used to sign in; the chat test also expects it in the user's info.
     */
    private static final String MAKER = "13800000001";

    /** The bridge of the start tab's page, as the page calls it. */
    private JSInterface pageBridge(Activity main) {
        // The bridge is the one attached to the view of main's shown tab fragment.
        return AppHost.bridge(AppHost.shownFragment(main).getView());
    }

    private Activity signedIn() {
        return host.signIn(server, MAKER);
    }

    /**
     * getLatestDialog can return a dialog that was already dismissed; the isShowing check keeps a
     * stale one from passing for the new one.
     */
    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    private static List<String> texts(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    // C1: the quick-navigation menu
    @Test
    public void theQuickNavigationMenuLeadsHomeAndToHelp() {
        Activity main = signedIn();
        JSInterface js = pageBridge(main);
        // webDirect raises the quick-navigation dialog over the page.
        js.webDirect();
        host.settle();
        Dialog menu = shownDialog();
        assertTrue(menu instanceof MainNavDialog);
        List<String> items = AppHost.texts(menu.getWindow().getDecorView());
        assertTrue(items.containsAll(java.util.Arrays.asList("首页", "消息", "购物车", "我的", "客服", "帮助")));
        assertFalse("no goods, no share", items.contains("分享"));

        // reached performs the tap and yields the class that was started, which must equal the
        // class routeClass gives for the route.
        assertEquals(WebBridgeTest.routeClass("/module_user/help_center"),
                WebBridgeTest.reached(() -> menu.findViewById(ViewIds.helpLl).performClick()));
        // Choosing an item also closes the menu.
        assertFalse(menu.isShowing());

        js.webDirect();
        host.settle();
        shownDialog().findViewById(ViewIds.homeLl).performClick();
        // toRunningMain passes the started intent to the running main activity, so the shown
        // fragment can be checked afterwards.
        WebBridgeTest.toRunningMain(main);
        host.settle();
        assertTrue(AppHost.shownFragment(main) instanceof HomeFragment);

        // 我的 shows the my tab; 消息 and 购物车 open the store messages and the cart
        js.webDirect();
        host.settle();
        shownDialog().findViewById(ViewIds.userLl).performClick();
        WebBridgeTest.toRunningMain(main);
        host.settle();
        // The "my" tab is the shopkeeper module's ProfileFragment.
        assertTrue(AppHost.shownFragment(main) instanceof app.shopkeeper.mvp.ProfileFragment);
        js.webDirect();
        host.settle();
        assertEquals(WebBridgeTest.routeClass("/app/message"),
                WebBridgeTest.reached(() -> shownDialog().findViewById(ViewIds.msgLl).performClick()));
        js.webDirect();
        host.settle();
        assertEquals(vip.jpark.app.mall.ui.CartActivity.class.getName(),
                WebBridgeTest.reached(() -> shownDialog().findViewById(ViewIds.cartLl).performClick()));
    }

    @Test
    public void theQuickNavigationMenuAsksGuestsToLogIn() {
        // Marks the agreement accepted and launches without signing in, so the menu is used as a
        // guest.
        vip.jpark.app.common.uitls.AppPrefs.getExistingInstance().getPersistentEditor()
                .putBoolean(SplashActivity.AGREED, true).commit();
        Activity main = host.launch();
        pageBridge(main).webDirect();
        host.settle();
        Dialog menu = shownDialog();
        // For a guest, even the customer-service item leads to the login route and the toast
        // asserted below.
        assertEquals(WebBridgeTest.routeClass("/app/to_login"),
                WebBridgeTest.reached(() -> menu.findViewById(ViewIds.csLl).performClick()));
        assertEquals("您尚未登陆，请登录", ShadowToast.getTextOfLatestToast());
    }

    // C4: customer service, from the menu: the chat screen opens with the user's info
    @Test
    public void customerServiceOpensTheChatWithTheUsersInfo() {
        Activity main = signedIn();
        pageBridge(main).webDirect();
        host.settle();
        Dialog menu = shownDialog();
        // The tap closes the menu before the chat screen opens.
        menu.findViewById(ViewIds.csLl).performClick();
        assertFalse(menu.isShowing());
        Activity chat = host.settle();
        // The activity is passed as the assertion message so a failure names what opened instead.
        assertTrue(String.valueOf(chat), chat instanceof com.qiyukf.unicorn.ui.activity.ServiceMessageActivity);
        // The info lines are built from the cached user id, the name and the phone used to sign
        // in.
        assertTrue(texts(chat).toString(), texts(chat).containsAll(java.util.Arrays.asList(
                "示例商城客服", "用户：" + UserCache.getInstance().getUserId(), "姓名：小林", "电话：" + MAKER)));
    }

    // C2: share the app as a card; without the WeChat app the share says so
    @Test
    public void sharingTheAppOffersWeChatAndReportsItMissing() {
        Activity main = signedIn();
        // keshihuaUrl with this key opens the share bottom sheet.
        pageBridge(main).keshihuaUrl("key_0024");
        host.settle();
        Dialog sheet = shownDialog();
        assertTrue(sheet instanceof ShareBottomDialog);
        assertTrue(AppHost.texts(sheet.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("微信好友", "朋友圈")));
        host.tap(sheet.getWindow().getDecorView(), "微信好友");
        assertFalse(sheet.isShowing());
        // With no WeChat app the sheet closes and the toast reports it.
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
    }

    // C2: a goods card from the goods page's menu goes to WeChat with a thumbnail; leaving the page afterwards is fine
    @Test
    public void aSharedGoodsPageIsLeftWithoutFault() {
        signedIn();
        android.os.Bundle goods = new android.os.Bundle();
        // Goods 2001 is the server's goods whose name the page title is awaited with.
        goods.putLong("goods_id", 2001L);
        app.route.RouteNavigator.openWithBundle("/module_mall/goods_detail", goods);
        Activity page = host.await(vip.jpark.app.mall.ui.GoodsDetailActivity.class, "18K金钻石戒指");
        // throughView opens the page's menu, which holds the share entry.
        page.findViewById(ViewIds.throughView).performClick();
        host.settle();
        host.tap(shownDialog().getWindow().getDecorView(), "分享");
        host.tap(shownDialog().getWindow().getDecorView(), "微信好友");
        // the card goes out once its thumbnail is in (the WeChat SDK refuses it: no WeChat here)
        assertTrue(host.waitUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")
                .stream().anyMatch(l -> l.msg.startsWith("sendReq"))));
        // Leaving after a share must destroy the page without a crash.
        host.back();
        assertTrue(page.isDestroyed());
    }

    // C3 + W3: the page shares goods as a poster with a mini-program code, saved to the gallery
    @Test
    public void aGoodsPosterIsMadeFromTheServersGoodsAndSaved() {
        Activity main = signedIn();
        // The message gives the mini-program path, goods id 2001, the page URL on the server and
        // type GOODS.
        pageBridge(main).goShare("{\"pagePath\":\"pages/detail/detail\",\"id\":\"2001\",\"url\":\""
                + server.baseUrl() + "shop-uniapp/#/pages/goods/detail?id=2001\",\"type\":\"GOODS\"}");
        host.settle();
        Dialog types = shownDialog();
        assertTrue(AppHost.texts(types.getWindow().getDecorView()).contains("生成海报"));
        // shareLocal is the poster choice and opens ShareImgActivity.
        types.findViewById(ViewIds.shareLocal).performClick();
        Activity poster = host.settle();
        assertTrue(poster instanceof ShareImgActivity);
        // The goods name appears only once the poster has loaded the goods from the server, so it
        // is waited for.
        host.waitUntil(() -> texts(poster).contains("18K金钻石戒指"));
        assertTrue(texts(poster).toString(), texts(poster).containsAll(java.util.Arrays.asList("18K金钻石戒指", "示例商城小程序", "长按识别·去逛逛")));

        // The permission is granted before saving so the save does not stop to ask.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing earlier toasts means showedToast can only match the save's own message.
        ShadowToast.reset();
        poster.findViewById(ViewIds.saveLocal).performClick();
        assertTrue(host.waitUntil(() -> ShadowToast.showedToast("图片已保存到相册")));
    }

    @Test
    public void aPosterOfMissingGoodsShowsTheServersMessage() {
        Activity main = signedIn();
        // Goods 999 does not exist, so the server's message comes back as a toast.
        pageBridge(main).goShare("{\"pagePath\":\"p\",\"id\":\"999\",\"url\":\"u\",\"type\":\"GOODS\"}");
        host.settle();
        shownDialog().findViewById(ViewIds.shareLocal).performClick();
        host.settle();
        assertTrue(host.waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast())));
    }

    // W3: sharing twice within a second is refused
    @Test
    public void sharingAgainAtOnceIsRefused() {
        JSInterface js = pageBridge(signedIn());
        // Two calls back to back fall within one second, so the second is refused with the toast
        // below.
        js.projectShare("{\"path\":\"pages/project/index\",\"type\":\"CHANNEL\"}");
        js.projectShare("{\"path\":\"pages/project/index\",\"type\":\"CHANNEL\"}");
        host.settle();
        assertEquals("您操作太频繁了，休息一下~", ShadowToast.getTextOfLatestToast());
    }

    // W3: a goods red-packet share: the goods poster is drawn, then handed to WeChat (missing here)
    @Test
    public void aRedPacketGoodsPosterIsDrawnForWeChat() {
        Activity main = signedIn();
        pageBridge(main).shareSpellRedPackForGoods("{\"miniPath\":\"pages/redpack/index?id=8\",\"path\":\""
                + server.baseUrl() + "shop-uniapp/#/pages/redpack?id=8\",\"price\":\"9.90\",\"orgPrice\":\"99.00\"}");
        host.settle();
        Dialog types = shownDialog();
        // A red-packet share hides the save choice; only WeChat is offered.
        assertEquals(View.GONE, types.findViewById(ViewIds.shareLocal).getVisibility());
        ShadowToast.reset();
        types.findViewById(ViewIds.shareWx).performClick();
        host.settle();
        // shareWx draws a PosterDialog, so the latest dialog is now the poster and no longer the
        // choice sheet.
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof vip.jpark.app.baseui.widget.PosterDialog);
        // The toast comes only after the poster is drawn and handed over, so it is waited for
        // before the poster is read.
        assertTrue(host.waitUntil(() -> ShadowToast.getLatestToast() != null));
        // The poster shows price 9.90 and orgPrice 99.00 from the message.
        assertTrue(AppHost.texts(poster.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("9.90", "99.00")));
        assertFalse("closed once handed over", poster.isShowing());
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
    }

    // C7: an upload asks the server for a token, then the picture is kept on the server
    @Test
    public void anUploadGetsATokenThenThePictureIsKept() throws Exception {
        Activity main = signedIn();
        // The callback may run on another thread, so the result is kept in an AtomicReference.
        java.util.concurrent.atomic.AtomicReference<String> url = new java.util.concurrent.atomic.AtomicReference<>();
        java.util.Map<String, String> param = new java.util.HashMap<>();
        param.put("fileName", "IMG_3.png");
        // A 40×20 picture in the app's external cache.
        java.io.File file = picture("IMG_3.png");
        vip.jpark.app.common.uitls.QiniuUploader.upload(main, param, file.getPath(), new app.api.BaseApiCallback<String>() {
            @Override
            public void onSuccess(String u) {
                url.set(u);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        // onError leaves the reference empty, so a failed upload makes this wait fail.
        assertTrue(host.waitUntil(() -> url.get() != null));
        // Reading the returned URL back and comparing lengths shows the server kept the whole
        // file.
        assertTrue(url.get().contains("/files/"));
        try (java.io.InputStream in = new java.net.URL(url.get()).openStream()) {
            assertEquals(file.length(), in.readAllBytes().length);
        }
    }

    // W4: the recruit poster from the page: the shop's name on the poster
    @Test
    public void theRecruitPosterShowsTheShop() {
        Activity main = signedIn();
        // mpCode points at a picture served by the server.
        pageBridge(main).goWXShareForRecruit("{\"type\":\"2\",\"path\":\"pages/recruit\",\"mpCode\":\"" + server.baseUrl() + "files/code.png\"}");
        Activity poster = host.settle();
        assertTrue(poster instanceof PosterSharingActivity);
        assertTrue(texts(poster).toString(), texts(poster).contains(UserCache.getInstance().getShopName()));
        assertTrue(texts(poster).containsAll(java.util.Arrays.asList("微信好友", "朋友圈", "保存到相册")));
        // the shop's name is inside the picture the share buttons capture
        android.view.ViewGroup picture = poster.findViewById(ViewIds.sharePicture);
        View name = AppHost.withText(picture, "林记珠宝");
        assertNotNull(name);
        // The name's bounds start in its own coordinates; offsetDescendantRectToMyCoords moves
        // them into the picture's, so containment proves the name lies inside the captured area.
        android.graphics.Rect at = new android.graphics.Rect(0, 0, name.getWidth(), name.getHeight());
        picture.offsetDescendantRectToMyCoords(name, at);
        // A height above zero rules out a name that was never laid out and so passes containment
        // trivially.
        assertTrue(at.toString(), name.getHeight() > 0 && new android.graphics.Rect(0, 0, picture.getWidth(), picture.getHeight()).contains(at));
    }

    // C5: links and mini-programs
    @Test
    public void linksOpenInTheAppAndTheBuyerAppIsLookedFor() {
        Activity main = signedIn();
        JSInterface js = pageBridge(main);
        // goBuyer looks for the buyer app; none is installed, hence the toast.
        js.goBuyer();
        assertEquals("未安装示例应用", ShadowToast.getTextOfLatestToast());

        // Navigating to an app page URL opens DayUrlActivity.
        vip.jpark.app.common.uitls.UrlNavigator.navigate(server.baseUrl() + "jpark-uniapp/#/pages/jpark/news?id=5", main, 0, "");
        Activity page = host.settle();
        assertTrue(page instanceof DayUrlActivity);
        String url = WebBridgeTest.loaded(WebBridgeTest.webView(page));
        // The URL already has "?id=5", so height is appended with '&'; comefrom and the signed-in
        // token follow.
        assertTrue(url, url.startsWith(server.baseUrl() + "jpark-uniapp/#/pages/jpark/news?id=5&height="));
        assertTrue(url, url.contains("&comefrom=1&token=" + UserCache.getInstance().getToken()));
    }

    // C6: an expired IM signature is fetched again from the server
    @Test
    public void anExpiredImSignatureIsFetchedAgain() {
        signedIn();
        // The stored signature is emptied, then the login error path runs with this code; the wait
        // passes only once a server-issued "sig-" value is stored.
        UserCache.getInstance().putString("im_user_sig", "").commit();
        IMManager.helper.handleLoginError(6206, () -> kotlin.Unit.INSTANCE);
        assertTrue(host.waitUntil(() -> UserCache.getInstance().getString("im_user_sig").startsWith("sig-")));
    }

    // W6: preview images and videos full screen
    @Test
    public void thePagePreviewsItsImagesAndVideos() {
        Activity main = signedIn();
        // idx 1 selects the second item, the video, so the counter reads "2/2".
        pageBridge(main).preview("{\"idx\":1,\"dataList\":[{\"type\":0,\"url\":\"" + server.baseUrl()
                + "files/a.png\"},{\"type\":1,\"url\":\"" + server.baseUrl() + "files/v.mp4\"}]}");
        Activity preview = host.settle();
        assertTrue(preview instanceof VideoImagePreviewActivity);
        assertTrue(texts(preview).contains("2/2"));
        // closeIv finishes the preview.
        preview.findViewById(ViewIds.closeIv).performClick();
        assertTrue(preview.isFinishing());
    }

    // W6: a picture an order or after-sale shows full screen is saved to the gallery
    @Test
    public void aPreviewedPictureIsSavedToTheGallery() throws Exception {
        Activity main = signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = server.baseUrl() + "files/goods-2002-0.png";
        // Opens the preview on a one-URL list at index 0.
        vip.jpark.app.baseui.preview.ImagePreviewActivity.start(main, new java.util.ArrayList<>(java.util.Arrays.asList(url)), 0);
        Activity preview = host.settle();
        preview.findViewById(ViewIds.downloadIv).performClick();
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(host.waitUntil(() -> sent.stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()))));
        // The media-scanner broadcast names the saved file; its length must equal the bytes the
        // server serves at the URL.
        Intent scan = sent.stream().filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals(in.readAllBytes().length, new java.io.File(scan.getData().getPath()).length());
        }
    }

    // W6: a download that breaks off is no saved picture
    @Test
    public void aDownloadThatBreaksOffIsNotSavedToTheGallery() throws Exception {
        Activity main = signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Port 0 lets the system pick a free port; the socket listens only on loopback.
        try (java.net.ServerSocket cut = new java.net.ServerSocket(0, 8, java.net.InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                // The loop serves until the socket closes; accept then throws, and the catch ends
                // that pass.
                while (!cut.isClosed()) {
                    try (java.net.Socket s = cut.accept()) {
                        s.getInputStream().read(new byte[8192]);
                        // The header promises 100000 bytes but only ten follow before the
                        // connection closes, so every download breaks off.
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: 100000\r\n\r\n0123456789".getBytes());
                    } catch (java.io.IOException ignored) {
                    }
                }
            }).start();
            String url = "http://127.0.0.1:" + cut.getLocalPort() + "/files/a.png";
            vip.jpark.app.baseui.preview.ImagePreviewActivity.start(main, new java.util.ArrayList<>(java.util.Arrays.asList(url)), 0);
            Activity preview = host.settle();
            View progress = preview.findViewById(ViewIds.progressTv);
            preview.findViewById(ViewIds.downloadIv).performClick();
            // The progress label turns invisible once the download has ended, so the broadcast
            // check below runs after it.
            assertTrue(host.waitUntil(() -> progress.getVisibility() == View.INVISIBLE));
        }
        // No scan broadcast means the broken file was not offered to the gallery.
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }

    // X6: a designer's offer arrives in IM chat as custom message type 1, its data as text or as {"value": ...}
    @Test
    public void aDesignersOfferIsReadFromTheChatMessage() {
        app.im2.CustomAttachmentParser parser = new app.im2.CustomAttachmentParser();
        String offer = "{\"designerName\":\"林设计\",\"designAmount\":\"300\",\"designDay\":\"5\"}";
        // The object form: msgType "1" with the offer nested as {"value": ...}.
        String message = "{\"msgType\":\"1\",\"data\":{\"value\":" + offer + "}}";
        app.im2.DesignerCustomAttachment asObject = (app.im2.DesignerCustomAttachment) parser.parse(message);
        // toJson(false) must rebuild the received message exactly.
        assertEquals(message, asObject.toJson(false));
        vip.jpark.app.common.bean.DesignCustomData data =
                com.alibaba.fastjson.JSON.parseObject(asObject.getValue(), vip.jpark.app.common.bean.DesignCustomData.class);
        assertEquals("林设计", data.designerName);
        assertEquals("300", data.designAmount);
        app.im2.DesignerCustomAttachment asText = (app.im2.DesignerCustomAttachment)
                parser.parse("{\"type\":1,\"data\":" + com.alibaba.fastjson.JSON.toJSONString(offer) + "}");
        assertEquals(offer, asText.getValue());
        // An unknown msgType such as "7" yields no attachment.
        assertNull(parser.parse("{\"msgType\":\"7\"}"));
    }

    // W9: the server screen (no screen opens it): a new server is added to the list
    @Test
    public void theServerScreenAddsAServer() {
        // Seeds SERVER_LOCAL_LIST with the current SERVER_URL_KEY value wrapped in brackets.
        AppCacheStore.getInstance().putString("SERVER_LOCAL_LIST", "[" + AppCacheStore.getInstance().getString("SERVER_URL_KEY", "") + "]").commit();
        host.launch();
        app.route.RouteNavigator.open("/baseui/server_url_configure");
        Activity screen = host.settle();
        assertTrue(screen instanceof ServerUrlConfigActivity);
        assertTrue(texts(screen).toString(), texts(screen).contains("1.4.9\nVersionCode: 35"));
        ((EditText) screen.findViewById(ViewIds.et_env)).setText("127.0.0.1");
        // An address without a scheme is refused with the toast below.
        screen.findViewById(ViewIds.btn_tv).performClick();
        assertEquals("请输入正确的环境", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(ViewIds.et_env)).setText("http://10.0.2.2:8080/");
        ((EditText) screen.findViewById(ViewIds.et_env_net)).setText("http://10.0.2.2:8081/");
        screen.findViewById(ViewIds.btn_tv).performClick();
        assertEquals("成功添加环境！", ShadowToast.getTextOfLatestToast());
        // The added address is stored in SERVER_LOCAL_LIST.
        assertTrue(AppCacheStore.getInstance().getString("SERVER_LOCAL_LIST", "").contains("http://10.0.2.2:8081/"));
    }

    // W9: with no stored list the server screen stays open and keeps the first server
    @Test
    public void theServerScreenKeepsTheFirstServer() {
        // No list is seeded here, unlike the test above.
        host.launch();
        app.route.RouteNavigator.open("/baseui/server_url_configure");
        Activity screen = host.settle();
        assertTrue(screen instanceof ServerUrlConfigActivity);
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(ViewIds.et_env)).setText("http://10.0.2.2:8080/");
        ((EditText) screen.findViewById(ViewIds.et_env_net)).setText("http://10.0.2.2:8081/");
        screen.findViewById(ViewIds.btn_tv).performClick();
        assertTrue(AppCacheStore.getInstance().getString("SERVER_LOCAL_LIST", "").contains("http://10.0.2.2:8081/"));
    }

    /** A small picture on the device's storage. */
    private static java.io.File picture(String name) throws Exception {
        // The picture is 40×20 pixels, in the app's external cache.
        return AppHost.picture(RuntimeEnvironment.getApplication().getExternalCacheDir(), name, 40, 20);
    }

    /** The device's media store: one jpeg/png photo. */
    public static class MediaStoreOnDevice extends android.content.ContentProvider {
        /**
         * Static so the test can set the path before Robolectric builds the provider.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{
                    android.provider.MediaStore.Images.Media.DATA, android.provider.MediaStore.Images.Media.DATE_ADDED});
            // Only the image query with two mime arguments gets the row; any other query gets an
            // empty cursor with the same columns.
            if (uri.equals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    && "mime_type=? or mime_type=?".equals(selection) && args.length == 2) {
                // DATE_ADDED is given in seconds.
                c.addRow(new Object[]{photo, "1700000000"});
            }
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    // W7: pick photos from the device's media store
    @Test
    public void photosArePickedFromTheMediaStore() throws Exception {
        Activity main = signedIn();
        java.io.File photo = picture("IMG_1.png");
        MediaStoreOnDevice.photo = photo.getPath();
        // Registering under MediaStore.AUTHORITY sends the app's media queries to this provider.
        org.robolectric.Robolectric.buildContentProvider(MediaStoreOnDevice.class).create(android.provider.MediaStore.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        vip.jpark.app.baseui.imagepicker.MediaPickerActivity.start(main, 1, 7);
        Activity picker = host.settle();
        androidx.recyclerview.widget.RecyclerView grid = picker.findViewById(ViewIds.recyclerView);
        // Two cells: the camera tile first, then the one photo.
        assertTrue(host.waitUntil(() -> grid.getAdapter().getItemCount() == 2));
        ShadowToast.reset();
        // With nothing chosen, the action does not finish the picker.
        picker.findViewById(ViewIds.actionTv).performClick();
        assertFalse("nothing chosen yet", picker.isFinishing());

        // The grid is measured and laid out by hand so its children exist to be tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 900);
        grid.getChildAt(0).findViewById(ViewIds.addIv).performClick();
        // The first cell is the camera tile, which asks for the camera permission.
        assertTrue(java.util.Arrays.asList(Shadows.shadowOf(picker).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        grid.getChildAt(1).findViewById(ViewIds.chooseRl).performClick();
        picker.findViewById(ViewIds.actionTv).performClick();
        assertTrue(picker.isFinishing());
        // The chosen items come back with RESULT_OK under "selectedMedias".
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        List<vip.jpark.app.common.bean.LocalMediaItem> picked = result.getExtras().getParcelableArrayList("selectedMedias");
        assertEquals(photo.getPath(), picked.get(0).getPath());
    }

    // W8: crop a picked picture; uploading before cropping is refused
    @Test
    public void aPictureIsCroppedBeforeItGoesBack() throws Exception {
        Activity main = signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        vip.jpark.app.common.bean.LocalMediaItem item = new vip.jpark.app.common.bean.LocalMediaItem();
        java.io.File photo = picture("IMG_2.png");
        item.setPath(photo.getPath());
        item.setUri(android.net.Uri.fromFile(photo).toString());
        item.setType(0);
        android.os.Bundle bundle = new android.os.Bundle();
        java.util.ArrayList<vip.jpark.app.common.bean.LocalMediaItem> list = new java.util.ArrayList<>();
        list.add(item);
        // The picture goes in under "IMAGES", and 1211 is the request code for the result.
        bundle.putParcelableArrayList("IMAGES", list);
        app.route.RouteNavigator.openWithBundleForResult(main, "/baseui/image_crop", bundle, 1211);
        Activity crop = host.settle();
        assertTrue(texts(crop).toString(), texts(crop).contains("上传(1)"));

        crop.findViewById(ViewIds.tv_upload).performClick();
        // Uploading before cropping is refused, naming picture 1 and the 1:1 ratio.
        assertEquals("请将第1图片裁剪为1:1", ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());

        // wrapper_done crops the current picture; after that, upload finishes the screen.
        crop.findViewById(ViewIds.wrapper_done).performClick();
        host.settle();
        crop.findViewById(ViewIds.tv_upload).performClick();
        assertTrue(crop.isFinishing());
        List<vip.jpark.app.common.bean.LocalMediaItem> images =
                Shadows.shadowOf(crop).getResultIntent().getExtras().getParcelableArrayList("images");
        assertTrue(new java.io.File(images.get(0).getPath()).length() > 0);
        // The returned path differs from the source, so the crop was written to a new file.
        assertFalse(images.get(0).getPath().equals(photo.getPath()));
    }
}
