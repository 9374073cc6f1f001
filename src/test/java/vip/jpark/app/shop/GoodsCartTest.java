/*
 * Tests the goods, flash-sale and group-buy pages, the cart and order confirmation, with the user
 * signed in before each test. Goods pages are opened by their routes with a "goods_id" and counted
 * as ready once the goods name shows. The helpers are used in order: goodsPage, then
 * chooseAndConfirm on a buy or add button, then confirmPage, then submit. Results are checked on
 * screen and also on the server, through myOrders or direct calls to the cart API. All waiting
 * goes through host.waitUntil and host.settle, so a test moves on only once the text or screen it
 * needs is there.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.route.RouteNavigator;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.dialog.GroupDialog;
import vip.jpark.app.mall.ui.BuyInTimeDetailActivity;
import vip.jpark.app.mall.ui.CatEvaluateActivity;
import vip.jpark.app.mall.ui.GroupListActivity;
import vip.jpark.app.mall.ui.MeasureWebActivity;
import vip.jpark.app.mall.widget.CouponGetDialog;
import vip.jpark.app.mall.ui.CartActivity;
import vip.jpark.app.mall.ui.ConfirmOrderActivity;
import vip.jpark.app.mall.ui.GoodsDetailActivity;
import vip.jpark.app.mall.ui.GroupBuyActivity;

/**
 * Jobs M5 (goods detail), M6 (flash sale), M7 (group buy), M9 (cart) and M10 (order
 * confirmation), with their presenters X1-X3: signed in through the app's own log-in, the goods
 * pages opened by their routes, then tapped through as a user does. Payment itself belongs to the
 * pay screens; these tests stop when the order is submitted.
 */
public class GoodsCartTest extends AppTestCase {

    /**
     * The phone number every test signs in with in setUp.
     */
    private static final String MAKER = "13800000001";
    /** Plain goods with one SKU (20 in stock). */
    private static final long NECKLACE = 2002;
    /** Plain goods with four SKUs over two properties. */
    private static final long RING = 2001;
    /** Group-buy goods (activity 31, groups of two; one open group). */
    private static final long BANGLE = 2008;
    /** Flash-sale goods (activity 41, 199.00). */
    private static final long PENDANT = 2009;

    /**
     * Signing in before each test also puts the token in UserCache, which myOrders and
     * deleteElsewhere send.
     */
    @Before
    public void setUp() throws Exception {
        host.signIn(server, MAKER);
    }

    /** Opens a goods page by its route and waits for the goods to show. */
    private Activity goodsPage(String route, long goodsId) {
        Bundle bundle = new Bundle();
        bundle.putLong("goods_id", goodsId);
        RouteNavigator.openWithBundle(route, bundle);
        Activity page = host.settle();
        TextView name = page.findViewById(R.id.goodsName);
        // waitUntil returns whether its condition came true, so the assertion fails the test if
        // the goods never load.
        assertTrue(host.waitUntil(() -> name.getText().length() > 0));
        host.settle();
        return page;
    }

    /** Taps a button that opens the SKU chooser, then its confirm button. */
    private void chooseAndConfirm(Activity page, int button) {
        page.findViewById(button).performClick();
        host.settle();
        Dialog sku = ShadowDialog.getLatestDialog();
        assertTrue(sku.isShowing());
        // Toasts are cleared before confirm, so the caller reads only toasts caused by the confirm
        // tap.
        ShadowToast.reset();
        sku.findViewById(R.id.sure).performClick();
        host.settle();
    }

    /**
     * Waits until the confirmation screen is on top and its delivery section and total have both
     * filled in.
     */
    private ConfirmOrderActivity confirmPage(Activity from) {
        assertTrue(host.waitUntil(() -> host.top() instanceof ConfirmOrderActivity));
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) host.settle();
        // address, delivery, coupons and the J-coin balance arrive one by one
        assertTrue(host.waitUntil(() -> texts(confirm).contains("配送方式") && texts(confirm).toString().contains("总计")));
        host.settle();
        return confirm;
    }

    /** Submits the order; the confirmation screen closes once the server took it. */
    private void submit(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.go_pay).performClick();
        // isFinishing on the confirmation screen is the sign that the server accepted the order.
        assertTrue(host.waitUntil(confirm::isFinishing));
        host.settle();
    }

    /** Lets the page's reload after a tap finish (it rebuilds the SKU chooser). */
    private void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        host.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static List<String> texts(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /** The signed-in user's orders as the server keeps them (its JSON). */
    private String myOrders() throws Exception {
        // The path is added to server.baseUrl(), so the base URL is expected to end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/t-mall/order/queryMyOrder?status=0&start=1&length=50").openConnection();
        c.setRequestProperty("Authorization", UserCache.getInstance().getToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Checks what the page shows, the banner preview and its save, favourites, the scrolling top
     * bar and adding to the cart.
     */
    @Test
    public void goodsDetailShowsTheGoodsAndAddsToTheCart() {
        Activity page = goodsPage("/module_mall/goods_detail", NECKLACE);
        assertTrue(page instanceof GoodsDetailActivity);
        List<String> shown = texts(page);
        // The name, the comment count and the price all come from the seed data for the necklace.
        assertTrue(shown.toString(), shown.contains("足金心形项链") && shown.contains("评价(1)") && shown.contains("¥1280.00"));

        // the banner's picture opens full screen and is saved to the gallery, once the storage permission is granted
        ((android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(R.id.bannerViewPager)).getChildAt(0)).getChildAt(0).performClick();
        Activity preview = host.settle();
        assertTrue(preview instanceof vip.jpark.app.mall.ui.VideoImagePreviewActivity);
        // "1/2" means the first of the necklace's two banner pictures is shown.
        assertTrue(texts(preview).contains("1/2"));
        preview.findViewById(R.id.downloadIv).performClick();
        // The preview's permission request is read, the permission is granted, and the result is
        // delivered to the activity directly.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(preview).getLastRequestedPermission();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(host.waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();
        // A second save, with permission already granted, must save again and show the same toast.
        preview.findViewById(R.id.downloadIv).performClick();
        assertTrue(host.waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        preview.findViewById(R.id.closeIv).performClick();
        assertTrue(preview.isFinishing());
        host.settle();
        TextView cartCount = page.findViewById(R.id.showNum);
        // The cart count is read before adding, so the check below can expect this value plus one.
        int before = Integer.parseInt(cartCount.getText().toString());

        // the necklace is among the user's favourites: a tap takes it out, another puts it back
        ShadowToast.reset();
        page.findViewById(R.id.collect).performClick();
        assertTrue(host.waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast())));
        // the page reloads the goods (now without a favourite id) before the next tap
        pause(1000);
        page.findViewById(R.id.collect).performClick();
        assertTrue(host.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        pause(1000);

        // a scroll fades the top bar's white ground in; it stays the bar's height, above the buy bar
        page.findViewById(R.id.scrollView).scrollTo(0, 400);
        host.settle();
        View ground = page.findViewById(R.id.clTopBg);
        assertEquals(1f, ground.getAlpha(), 0f);
        int[] groundAt = new int[2], cartAt = new int[2];
        ground.getLocationInWindow(groundAt);
        page.findViewById(R.id.addCart).getLocationInWindow(cartAt);
        // The ground's bottom edge, its y position plus its height, must not go below the top of
        // the add-to-cart button.
        assertTrue(groundAt[1] + ground.getHeight() + " > " + cartAt[1], groundAt[1] + ground.getHeight() <= cartAt[1]);

        chooseAndConfirm(page, R.id.addCart);
        assertTrue(host.waitUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        // the page reloads and shows the server's new cart count
        assertTrue(host.waitUntil(() -> String.valueOf(before + 1).equals(cartCount.getText().toString())));
    }

    /**
     * A local server holds back each picture's bytes until the preview has been closed. The save
     * must still finish and report success.
     */
    @Test
    public void aPictureLeftWhileItDownloadsIsStillSaved() throws Exception {
        Activity page = goodsPage("/module_mall/goods_detail", NECKLACE);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // Port 0 takes a free loopback port. Closing the socket at the end of the try makes accept
        // throw, which ends the accept loop.
        try (java.net.ServerSocket slow = new java.net.ServerSocket(0, 8, java.net.InetAddress.getLoopbackAddress())) {
            // each request (the picture's view loads it too) gets its body once the preview is left
            new Thread(() -> {
                while (!slow.isClosed()) {
                    try {
                        java.net.Socket s = slow.accept();
                        new Thread(() -> {
                            try (s) {
                                // Reads once to take in the request, then sends headers for a
                                // 10-byte PNG body and waits on the latch before sending the body.
                                s.getInputStream().read(new byte[8192]);
                                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: 10\r\n\r\n".getBytes());
                                left.await();
                                s.getOutputStream().write("0123456789".getBytes());
                            } catch (Exception ignored) {
                            }
                        }).start();
                    } catch (java.io.IOException ignored) {
                    }
                }
            }).start();
            vip.jpark.app.mall.bean.DetailBannerItem picture = new vip.jpark.app.mall.bean.DetailBannerItem();
            // The banner item points at the local server, so both the image view's load and the
            // download wait on the latch.
            picture.url = "http://127.0.0.1:" + slow.getLocalPort() + "/files/a.png";
            vip.jpark.app.mall.ui.VideoImagePreviewActivity.start(page, new java.util.ArrayList<>(java.util.Arrays.asList(picture)), 0);
            Activity preview = host.settle();
            ShadowToast.reset();
            preview.findViewById(R.id.downloadIv).performClick();
            // the user closes the preview before the picture has arrived
            preview.findViewById(R.id.closeIv).performClick();
            host.settle();
            // The preview must be destroyed before the latch opens, so the download finishes after
            // its screen is gone.
            assertTrue(preview.isDestroyed());
            // Releases every waiting connection at once.
            left.countDown();
            assertTrue(host.waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        }
    }

    /**
     * Plain goods bought with buy-now reach confirmation with activity_type 0, and the order is
     * then found on the server.
     */
    @Test
    public void buyingNowConfirmsAndSubmitsTheOrder() throws Exception {
        Activity page = goodsPage("/module_mall/goods_detail", NECKLACE);
        chooseAndConfirm(page, R.id.gemDetailBuy);
        ConfirmOrderActivity confirm = confirmPage(page);
        List<String> shown = texts(confirm);
        // default address, the best coupon (满300减30) and the freight of the default delivery
        assertTrue(shown.toString(), shown.contains("林小姐") && shown.contains("满300减30") && shown.contains("+￥10.00"));
        assertEquals(0, confirm.getIntent().getIntExtra("activity_type", -1));
        submit(confirm);
        assertTrue(myOrders().contains("足金心形项链"));
    }

    /**
     * Walks the confirmation total through each option. Start: 1280.00 − 30.00 coupon + 10.00
     * freight = 1260.00.
     */
    @Test
    public void confirmationPicksDeliveryJCoinsInvoiceAndAddress() {
        Activity page = goodsPage("/module_mall/goods_detail", NECKLACE);
        chooseAndConfirm(page, R.id.gemDetailBuy);
        ConfirmOrderActivity confirm = confirmPage(page);
        TextView total = confirm.findViewById(R.id.total_price);
        // 1280 - 30 (coupon) + 10 (freight)
        assertEquals("总计：￥1260.00", total.getText().toString());

        // store pickup: no freight
        confirm.findViewById(R.id.xiaoge).performClick();
        host.settle();
        RecyclerView methods = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Row 1 of the delivery sheet is store pickup. Dropping the 10.00 freight gives 1250.00.
        methods.getChildAt(1).performClick();
        host.settle();
        assertEquals("总计：￥1250.00", total.getText().toString());

        // J-coins: the rules, then the deduction
        assertTrue(texts(confirm).contains("共800J币，可用800J币"));
        // The J-coin row first shows the rules dialog (100 J-coins per 1 yuan). finishTv closes
        // it.
        confirm.findViewById(R.id.j_money).performClick();
        assertTrue(host.waitUntil(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("100J币抵1元")));
        ShadowDialog.getLatestDialog().findViewById(R.id.finishTv).performClick();
        ((android.widget.Switch) confirm.findViewById(R.id.switch3)).setChecked(true);
        host.settle();
        assertEquals("总计：￥1242.00", total.getText().toString());

        // asking for an invoice shows the user's default one
        ((android.widget.Switch) confirm.findViewById(R.id.switchFaPiao)).setChecked(true);
        TextView invoice = confirm.findViewById(R.id.invoiceModelTv);
        assertEquals(View.VISIBLE, invoice.getVisibility());
        assertEquals("电子发票-个人", invoice.getText().toString());

        // the invoice and address rows ask for their lists in select mode (screens of the "my" pages)
        confirm.findViewById(R.id.invoiceModelTv).performClick();
        // Each nextStarted call takes the next queued intent, so the invoice intent must be read
        // before the address row is tapped.
        android.content.Intent invoices = nextStarted();
        assertTrue(invoices.getComponent().getClassName().endsWith(".InvoiceModelManageActivity"));
        assertTrue(invoices.getBooleanExtra("isSelectMode", false));
        confirm.findViewById(R.id.addressView).performClick();
        android.content.Intent addresses = nextStarted();
        assertTrue(addresses.getComponent().getClassName().endsWith(".AddressListActivity"));
        assertTrue(addresses.getBooleanExtra("isSelectMode", false));
    }

    /** Takes the screen the app just asked for, before the host starts it. */
    private static android.content.Intent nextStarted() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The ring has two properties. Confirming the chooser without choosing them gives a toast and
     * no confirmation screen.
     */
    @Test
    public void theSkuChooserAsksForEveryProperty() {
        Activity page = goodsPage("/module_mall/goods_detail", RING);
        chooseAndConfirm(page, R.id.gemDetailBuy);
        assertEquals("您还有商品属性未选择，请选择", ShadowToast.getTextOfLatestToast());
        assertFalse(host.top() instanceof ConfirmOrderActivity);
    }

    @Test
    public void aSoldOutSkuIsNotTakenToTheOrder() {
        Activity page = goodsPage("/module_mall/goods_detail", RING);
        page.findViewById(R.id.gemDetailBuy).performClick();
        host.settle();
        Dialog sku = ShadowDialog.getLatestDialog();
        // 玫瑰金 in size 14 has none in stock
        host.tap(sku.getWindow().getDecorView(), "玫瑰金");
        host.tap(sku.getWindow().getDecorView(), "14");
        ShadowToast.reset();
        sku.findViewById(R.id.sure).performClick();
        host.settle();
        assertEquals("您选择该属性的商品，暂时没有库存", ShadowToast.getTextOfLatestToast());
        // On a stock failure the chooser stays open.
        assertTrue(sku.isShowing());
        assertFalse(host.top() instanceof ConfirmOrderActivity);
    }

    /**
     * The flash-sale page sends activity_type 4 and the activity price 199.00 as a string extra to
     * confirmation.
     */
    @Test
    public void flashSaleOrdersAtTheActivityPrice() throws Exception {
        Activity page = goodsPage("/module_mall/buy_in_time", PENDANT);
        assertTrue(page instanceof BuyInTimeDetailActivity);
        View snatch = page.findViewById(R.id.tv_action);
        assertEquals(View.VISIBLE, snatch.getVisibility());
        chooseAndConfirm(page, R.id.tv_action);
        ConfirmOrderActivity confirm = confirmPage(page);
        assertEquals(4, confirm.getIntent().getIntExtra("activity_type", -1));
        assertEquals("199.00", confirm.getIntent().getStringExtra("flag_total_price"));
        submit(confirm);
        assertTrue(myOrders().contains("碎钻吊坠"));
    }

    @Test
    public void groupBuyJoinsAnOpenGroup() throws Exception {
        Activity page = goodsPage("/module_mall/group_buy", BANGLE);
        assertTrue(page instanceof GroupBuyActivity);
        // The text reports the one seeded open group that can be joined.
        assertTrue(texts(page).toString(), texts(page).contains("1人正在拼单，可直接参与"));
        // "more" lists the open groups
        page.findViewById(R.id.groupbuyMoreTv).performClick();
        host.settle();
        // "more" opens a GroupDialog that lists the open group's member.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupDialog);
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小王"));
        ShadowDialog.getLatestDialog().dismiss();

        // groupbuyTipTv joins the open group. It carries both the activity id 31 and the group id
        // G31001.
        chooseAndConfirm(page, R.id.groupbuyTipTv);
        ConfirmOrderActivity confirm = confirmPage(page);
        assertEquals(3, confirm.getIntent().getIntExtra("activity_type", -1));
        assertEquals(31, confirm.getIntent().getIntExtra("flag_groupbuy_begin_id", 0));
        assertEquals("G31001", confirm.getIntent().getStringExtra("flag_groupbuy_in_id"));
        submit(confirm);
        String orders = myOrders();
        // The server records the order as a group buy, with "isGroupBuy":1 in its JSON.
        assertTrue(orders, orders.contains("玫瑰金手镯") && orders.contains("\"isGroupBuy\":1"));
    }

    @Test
    public void groupListOpensTheGoodsToStartAGroup() {
        // the mall home banner "assembleApp?type=2" starts the list this way
        host.top().startActivity(new android.content.Intent(host.top(), GroupListActivity.class));
        Activity list = host.settle();
        assertTrue(list instanceof GroupListActivity);
        assertTrue(host.waitUntil(() -> texts(list).contains("玫瑰金手镯")));
        host.settle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof GroupBuyActivity));
        Activity page = host.settle();
        TextView name = page.findViewById(R.id.goodsName);
        assertTrue(host.waitUntil(() -> "玫瑰金手镯".contentEquals(name.getText())));
        host.settle();
        // groupBuyTv starts a new group, so confirmation gets the activity id but no group id to
        // join.
        chooseAndConfirm(page, R.id.groupBuyTv);
        ConfirmOrderActivity confirm = confirmPage(page);
        assertEquals(31, confirm.getIntent().getIntExtra("flag_groupbuy_begin_id", 0));
        assertEquals(null, confirm.getIntent().getStringExtra("flag_groupbuy_in_id"));
    }

    /**
     * Claims the first coupon of the goods page, then opens the params, all comments and the size
     * guide in turn.
     */
    @Test
    public void goodsPageClaimsACouponAndShowsParamsCommentsAndSizeGuide() {
        Activity page = goodsPage("/module_mall/goods_detail", NECKLACE);
        page.findViewById(R.id.couponLl).performClick();
        assertTrue(host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CouponGetDialog));
        host.settle();
        Dialog coupons = ShadowDialog.getLatestDialog();
        List<String> sheet = AppHost.texts(coupons.getWindow().getDecorView());
        assertTrue(sheet.toString(), sheet.contains("满1000减100") && sheet.contains("立即领取"));
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        ShadowToast.reset();
        // Row 0 of the coupon sheet is the 满1000减100 coupon. Tapping the row claims it.
        list.getChildAt(0).performClick();
        assertTrue(host.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        coupons.dismiss();

        page.findViewById(R.id.paramsLl).performClick();
        host.settle();
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("足金"));
        ShadowDialog.getLatestDialog().dismiss();

        page.findViewById(R.id.allCommentsTv).performClick();
        Activity comments = host.settle();
        assertTrue(comments instanceof CatEvaluateActivity);
        assertTrue(host.waitUntil(() -> texts(comments).contains("送给妈妈的，很喜欢")));
        host.back();

        page.findViewById(R.id.measure).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof MeasureWebActivity));
    }

    /** Adds the necklace to the cart from its page and opens the cart from the page's cart icon. */
    private Activity cartWithNecklace() {
        Activity page = goodsPage("/module_mall/goods_detail", NECKLACE);
        chooseAndConfirm(page, R.id.addCart);
        assertTrue(host.waitUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        page.findViewById(R.id.gemDetailShoppingCart).performClick();
        Activity cart = host.settle();
        assertTrue(cart instanceof CartActivity);
        assertTrue(host.waitUntil(() -> texts(cart).contains("足金心形项链")));
        host.settle();
        return cart;
    }

    /**
     * Searches only the RecyclerView's current children, so a row outside the laid-out area is
     * reported as missing.
     */
    private View row(Activity cart, String goodsName) {
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHost.texts(row).contains(goodsName)) return row;
        }
        throw new AssertionError("no row " + goodsName + " in " + texts(cart));
    }

    @Test
    public void cartChangesQuantityAndSettles() throws Exception {
        Activity cart = cartWithNecklace();
        View row = row(cart, "足金心形项链");
        TextView num = row.findViewById(R.id.num);
        int before = Integer.parseInt(num.getText().toString());
        // The plus button sends the new quantity to the server, and the cart then reloads.
        row.findViewById(R.id.increaseNum).performClick();
        host.settle();
        // the cart reloads from the server with the new quantity
        cart.findViewById(R.id.refresh);
        // The row is looked up again after the reload, since its old views may have been rebound.
        row = row(cart, "足金心形项链");
        assertEquals(String.valueOf(before + 1), ((TextView) row.findViewById(R.id.num)).getText().toString());

        row.findViewById(R.id.checkFl).performClick();
        host.settle();
        cart.findViewById(R.id.go_pay).performClick();
        ConfirmOrderActivity confirm = confirmPage(cart);
        // The confirmation shows the raised quantity as "x n".
        assertTrue(texts(confirm).contains("x " + (before + 1)));
        submit(confirm);
        assertTrue(myOrders().contains("足金心形项链"));
        // the settled row has left the cart
        assertTrue(host.waitUntil(() -> !texts(cart).contains("足金心形项链")));
    }

    @Test
    public void cartMovesCheckedRowsToFavourites() {
        Activity cart = cartWithNecklace();
        // Tapping status comes first, as before the delete below, and only then are the favourites
        // and delete actions used.
        cart.findViewById(R.id.status).performClick();
        ShadowToast.reset();
        cart.findViewById(R.id.addFavorite).performClick();
        // With nothing checked, the favourites action only shows a toast.
        assertEquals("请选择要添加到收藏夹的商品", ShadowToast.getTextOfLatestToast());

        row(cart, "足金心形项链").findViewById(R.id.checkFl).performClick();
        host.settle();
        cart.findViewById(R.id.addFavorite).performClick();
        assertTrue(host.waitUntil(() -> !texts(cart).contains("足金心形项链")));
        assertEquals("成功移入收藏夹，你可以在 我的-收藏夹找到", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The seeded cart holds off-sale earrings. Deleting the necklace and then clearing invalid
     * rows must leave the bracelet.
     */
    @Test
    public void cartDeletesRowsAndClearsOffSaleOnes() {
        Activity cart = cartWithNecklace();
        // the earrings were taken off sale after they went into the cart
        assertTrue(texts(cart).toString(), texts(cart).contains("失效宝贝1件") && texts(cart).contains("已下架"));

        cart.findViewById(R.id.status).performClick();
        row(cart, "足金心形项链").findViewById(R.id.checkFl).performClick();
        host.settle();
        cart.findViewById(R.id.delete).performClick();
        host.settle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(confirm).contains("确认要删除该商品吗？"));
        // The delete happens only after the dialog's "确定".
        host.tap(confirm, "确定");
        assertTrue(host.waitUntil(() -> !texts(cart).contains("足金心形项链")));

        cart.findViewById(R.id.clearInvalidTv).performClick();
        // Clearing invalid rows removes the off-sale label.
        assertTrue(host.waitUntil(() -> !texts(cart).contains("已下架")));
        host.settle();
        assertTrue(texts(cart).contains("淡水珍珠手链"));
    }

    /** Takes a row out of the cart as the user's other device does (shoppingcart/delete). */
    private void deleteElsewhere(Activity cart, String goodsName) throws Exception {
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        // The cart id is taken from the adapter's data, not from the views, because no view shows
        // the id.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            CartOrderModel m = (CartOrderModel) o;
            if (!goodsName.equals(m.goodsName)) continue;
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/t-mall/shoppingcart/delete?cartId=" + m.id).openConnection();
            c.setRequestProperty("Authorization", UserCache.getInstance().getToken());
            try (InputStream in = c.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("success"));
            }
            return;
        }
        throw new AssertionError("no row " + goodsName);
    }

    /**
     * A delete that the server refuses must leave the cart count stored in AppPrefs unchanged.
     */
    @Test
    public void aFailedDeleteKeepsTheCartCount() throws Exception {
        Activity cart = cartWithNecklace();
        // The default of -1 makes a missing count show up as a mismatch, not as zero.
        int count = AppPrefs.getExistingInstance().getInt(AppConstants.spValueCartNum, -1);
        cart.findViewById(R.id.status).performClick();
        row(cart, "足金心形项链").findViewById(R.id.checkFl).performClick();
        host.settle();
        // the necklace has meanwhile left the cart on another device: the server refuses the delete
        deleteElsewhere(cart, "足金心形项链");
        cart.findViewById(R.id.delete).performClick();
        host.settle();
        host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The server's refusal reaches the user as its message in a toast.
        assertTrue(host.waitUntil(() -> "购物车商品不存在".equals(ShadowToast.getTextOfLatestToast())));
        host.settle();
        assertEquals(count, AppPrefs.getExistingInstance().getInt(AppConstants.spValueCartNum, -1));
    }

    /**
     * Settling with no row checked gives a toast and keeps the cart on top.
     */
    @Test
    public void settlingWithNothingCheckedAsksToChoose() {
        Activity cart = cartWithNecklace();
        ShadowToast.reset();
        cart.findViewById(R.id.go_pay).performClick();
        host.settle();
        assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof CartActivity);
    }
}
