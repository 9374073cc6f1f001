/*
 * Drives the mall screens end to end through the test host. Most tests reach the mall home through
 * the maker page's bridge; the category tree and the coupon list are reached by a direct start or
 * a bridge call instead. Each test then taps views or types text, waits for the next activity to
 * show an expected text, and compares the goods a list shows, in order, with the expected names.
 * The host and server come from AppTestCase, and the fixed maker account is the only value the
 * tests share.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import android.view.KeyEvent;
import android.widget.EditText;

import org.robolectric.shadows.ShadowToast;
import vip.jpark.app.mall.ui.SearchActivity;
import vip.jpark.app.mall.ui.SearchListActivity;

import android.content.Intent;
import vip.jpark.app.mall.ui.CouponGoodsActivity;
import vip.jpark.app.mall.ui.GoodsDetailActivity;
import vip.jpark.app.mall.ui.category.CategoryActivity;
import vip.jpark.app.mall.ui.category.CategoryListActivity;

import java.util.Arrays;
import java.util.List;

import android.view.ViewGroup;

import vip.jpark.app.mall.ui.MallFilterActivity;

import vip.jpark.app.mall.ui.MallEntranceActivity;

/**
 * Mall browsing from the app's start: M1 mall home, M2 categories, M3 sub-category filter, M4 search,
 * M8 coupon goods (presenters X4, X5).
 */
public class MallBrowseTest extends AppTestCase {

    /**
     * The account each flow signs in with; every expected text and goods list below assumes this
     * account's data.
     */
    private static final String MAKER = "13800000001";

    /**
     * Opens the mall home from the maker page's bridge and returns it once a category text shows,
     * so callers can tap into it without waiting again.
     */
    private Activity mallHome() {
        host.makerPageBridge(server, MAKER).dotask("05");
        return host.await(MallEntranceActivity.class, "珠宝首饰");
    }

    @Test
    public void mallHomeShowsBannersCategoriesLabelsAndGuessedGoods() {
        Activity mall = mallHome();
        List<String> texts = AppHost.texts(mall.getWindow().getDecorView());
        // Passing the text list as the message prints every shown text when a label is missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("彩宝定制", "猜你喜欢")));
        // two banners, one indicator dot each
        assertEquals(2, ((ViewGroup) mall.findViewById(R.id.indicatorLl)).getChildCount());
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        // guess you like: the spot goods on sale, a page of up to 20
        host.waitUntil(() -> AppHost.goods(list).size() == 6);
        // Asserted again because the wait's boolean is ignored above, so a timeout would otherwise
        // pass unnoticed.
        assertEquals(6, AppHost.goods(list).size());
        // the first label strip lists the goods with that label
        mall.findViewById(R.id.iv1).performClick();
        Activity labelled = host.await(SearchListActivity.class, "新品");
        host.assertGoods(labelled.findViewById(R.id.recyclerView), "18K金钻石戒指");
    }

    @Test
    public void aCategoryOpensItsPageWithSubCategoriesSortAndAttributeFilter() {
        host.tap(mallHome().getWindow().getDecorView(), "珠宝首饰");
        Activity page = host.await(MallFilterActivity.class, "戒指");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // all of the class, best sellers first
        host.assertGoods(list, "足金心形项链", "碎钻吊坠", "18K金钻石戒指", "淡水珍珠手链", "玫瑰金手镯", "铂金对戒");
        host.tap(page.getWindow().getDecorView(), "戒指");
        host.assertGoods(list, "18K金钻石戒指", "铂金对戒");
        // Price sort is toggled twice. Settling between the clicks lets the first reorder finish,
        // and the second leaves the two rings in the order checked below.
        page.findViewById(R.id.priceFl).performClick();
        host.settle();
        page.findViewById(R.id.priceFl).performClick();
        host.assertGoods(list, "铂金对戒", "18K金钻石戒指");
        // The attribute filter opens a panel, and settling lets it show first. The material option
        // is then tapped and confirmed, leaving one ring.
        page.findViewById(R.id.filterFl).performClick();
        host.settle();
        host.tap(page.getWindow().getDecorView(), "18K金");
        page.findViewById(R.id.sureTv).performClick();
        host.assertGoods(list, "18K金钻石戒指");
    }

    @Test
    public void searchFindsGoodsByKeywordSortsAndFiltersByPriceAndKeepsTheKeyword() {
        mallHome().findViewById(R.id.searchIv).performClick();
        Activity search = host.await(SearchActivity.class, "钻戒");
        EditText field = search.findViewById(R.id.searchTv).findViewById(R.id.et_search);
        field.setText("金");
        // Enter on the field submits the search, and the results screen is then found by its
        // keyword text.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Activity results = host.await(SearchListActivity.class, "金");
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // best sellers first
        host.assertGoods(list, "足金心形项链", "碎钻吊坠", "18K金钻石戒指", "玫瑰金手镯", "铂金对戒");
        // One click on price reorders the same five goods.
        results.findViewById(R.id.priceFl).performClick();
        host.assertGoods(list, "碎钻吊坠", "玫瑰金手镯", "足金心形项链", "18K金钻石戒指", "铂金对戒");
        results.findViewById(R.id.filterFl).performClick();
        host.settle();
        ((EditText) results.findViewById(R.id.minPriceEt)).setText("500");
        ((EditText) results.findViewById(R.id.maxPriceEt)).setText("2000");
        // A price range of 500 to 2000 drops three of the five goods, leaving two.
        results.findViewById(R.id.filterSureTv).performClick();
        host.assertGoods(list, "玫瑰金手镯", "足金心形项链");
        // back on the search page the keyword is in the history
        host.back();
        Activity again = host.top();
        assertTrue(again instanceof SearchActivity);
        assertNotNull(AppHost.withText(again.findViewById(R.id.flow_layout), "金"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        mallHome().findViewById(R.id.searchIv).performClick();
        Activity search = host.await(SearchActivity.class, "钻戒");
        EditText field = search.findViewById(R.id.searchTv).findViewById(R.id.et_search);
        // Enter is pressed with the field left empty, so the app must answer with a toast and stay
        // on the search screen.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.settle();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof SearchActivity);
    }

    /** M2: the category screen has no way in (only the unreferenced HomeViewHolder opens it); opened as that holder does. */
    @Test
    public void theCategoryTreeOpensTheGoodsOfASubCategory() {
        Activity main = host.signIn(server, MAKER);
        main.startActivity(new Intent(main, CategoryActivity.class));
        Activity tree = host.await(CategoryActivity.class, "戒指");
        // Tapping a top category changes the sub-categories shown on the same screen, and one of
        // them is then opened.
        host.tap(tree.getWindow().getDecorView(), "彩宝定制");
        assertNotNull(AppHost.withText(tree.getWindow().getDecorView(), "红宝石"));
        host.tap(tree.getWindow().getDecorView(), "蓝宝石");
        Activity goods = host.await(CategoryListActivity.class, "蓝宝石");
        host.assertGoods(goods.findViewById(R.id.recyclerView), "斯里兰卡蓝宝石 1.2ct");
    }

    @Test
    public void aCouponFromTheHomePageListsTheGoodsItAppliesTo() {
        // The coupon JSON goes straight to the bridge. With acount 0.9 and useContidion 500, the
        // awaited title expects a 500 threshold and a 9.0 rate (0.9 × 10).
        host.makerPageBridge(server, MAKER).goShopList("{\"couponInfo\":{\"serialNo\":\"S1002\",\"type\":4,\"acount\":\"0.9\",\"useContidion\":\"500\","
                + "\"useStartTime\":\"2024-01-01 00:00:00\",\"useEndTime\":\"2030-12-31 23:59:59\"}}");
        Activity coupon = host.await(CouponGoodsActivity.class, "以下商品满500打9.0折");
        RecyclerView list = coupon.findViewById(R.id.rv);
        host.assertGoods(list, "18K金钻石戒指", "淡水珍珠手链", "斯里兰卡蓝宝石 1.2ct", "缅甸红宝石 0.8ct");
        // Tapping a listed good opens its detail, and the message prints the top activity if it is
        // another one.
        host.tap(coupon.getWindow().getDecorView(), "18K金钻石戒指");
        assertTrue(String.valueOf(host.top()), host.top() instanceof GoodsDetailActivity);
    }
}
