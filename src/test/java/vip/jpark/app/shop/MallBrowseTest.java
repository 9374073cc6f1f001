package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.ui.MallFilterActivity;

import server.StubServer;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.mall.ui.MallEntranceActivity;

/**
 * Mall browsing from the app's start: M1 mall home, M2 categories, M3 sub-category filter, M4 search,
 * M8 coupon goods (presenters X4, X5).
 */
@RunWith(AppTestRunner.class)
public class MallBrowseTest {

    private static final String MAKER = "13800000001";
    private StubServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppHost.useServer(server);
        host = new AppHost();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in, opens the maker tab and returns the bridge its H5 page calls ("web_app"). */
    private JSInterface pageBridge() {
        Activity main = host.signIn(server, MAKER);
        main.findViewById(R.id.makerIv).performClick();
        host.settle();
        Fragment page = AppHost.shownFragment(main);
        WebView web = AppHost.find(page.getView(), WebView.class);
        assertNotNull(web);
        return (JSInterface) Shadows.shadowOf(web).getJavascriptInterface("web_app");
    }

    private Activity await(Class<? extends Activity> cls, String text) {
        host.waitUntil(() -> cls.isInstance(host.top()) && AppHost.texts(host.top().getWindow().getDecorView()).contains(text));
        Activity a = host.settle();
        assertTrue(String.valueOf(a), cls.isInstance(a));
        return a;
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    private void tap(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + AppHost.texts(a.getWindow().getDecorView()), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.settle();
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The goods names a list's adapter holds, in order. */
    private static List<String> goods(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((GoodsModel) o).goodsName);
        return names;
    }

    /** Waits for a list to hold the given goods, in order. */
    private void assertGoods(RecyclerView list, String... names) {
        host.waitUntil(() -> goods(list).equals(Arrays.asList(names)));
        host.settle();
        assertEquals(Arrays.asList(names), goods(list));
    }

    private Activity mallHome() {
        pageBridge().dotask("05");
        return await(MallEntranceActivity.class, "珠宝首饰");
    }

    @Test
    public void mallHomeShowsBannersCategoriesLabelsAndGuessedGoods() {
        Activity mall = mallHome();
        List<String> texts = AppHost.texts(mall.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("彩宝定制", "猜你喜欢")));
        // two banners, one indicator dot each
        assertEquals(2, ((ViewGroup) mall.findViewById(R.id.indicatorLl)).getChildCount());
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        // guess you like: the spot goods on sale, a page of up to 20
        host.waitUntil(() -> goods(list).size() == 6);
        assertEquals(6, goods(list).size());
        // the first label strip lists the goods with that label
        mall.findViewById(R.id.iv1).performClick();
        Activity labelled = await(SearchListActivity.class, "新品");
        assertGoods(labelled.findViewById(R.id.recyclerView), "18K金钻石戒指");
    }

    @Test
    public void aCategoryOpensItsPageWithSubCategoriesSortAndAttributeFilter() {
        tap(mallHome(), "珠宝首饰");
        Activity page = await(MallFilterActivity.class, "戒指");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // all of the class, best sellers first
        assertGoods(list, "足金心形项链", "碎钻吊坠", "18K金钻石戒指", "淡水珍珠手链", "玫瑰金手镯", "铂金对戒");
        tap(page, "戒指");
        assertGoods(list, "18K金钻石戒指", "铂金对戒");
        page.findViewById(R.id.priceFl).performClick();
        host.settle();
        page.findViewById(R.id.priceFl).performClick();
        assertGoods(list, "铂金对戒", "18K金钻石戒指");
        page.findViewById(R.id.filterFl).performClick();
        host.settle();
        tap(page, "18K金");
        page.findViewById(R.id.sureTv).performClick();
        assertGoods(list, "18K金钻石戒指");
    }

    @Test
    public void searchFindsGoodsByKeywordSortsAndFiltersByPriceAndKeepsTheKeyword() {
        mallHome().findViewById(R.id.searchIv).performClick();
        Activity search = await(SearchActivity.class, "钻戒");
        EditText field = search.findViewById(R.id.searchTv).findViewById(R.id.et_search);
        field.setText("金");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Activity results = await(SearchListActivity.class, "金");
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // best sellers first
        assertGoods(list, "足金心形项链", "碎钻吊坠", "18K金钻石戒指", "玫瑰金手镯", "铂金对戒");
        results.findViewById(R.id.priceFl).performClick();
        assertGoods(list, "碎钻吊坠", "玫瑰金手镯", "足金心形项链", "18K金钻石戒指", "铂金对戒");
        results.findViewById(R.id.filterFl).performClick();
        host.settle();
        ((EditText) results.findViewById(R.id.minPriceEt)).setText("500");
        ((EditText) results.findViewById(R.id.maxPriceEt)).setText("2000");
        results.findViewById(R.id.filterSureTv).performClick();
        assertGoods(list, "玫瑰金手镯", "足金心形项链");
        // back on the search page the keyword is in the history
        host.back();
        Activity again = host.top();
        assertTrue(again instanceof SearchActivity);
        assertNotNull(findText(again.findViewById(R.id.flow_layout), "金"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        mallHome().findViewById(R.id.searchIv).performClick();
        Activity search = await(SearchActivity.class, "钻戒");
        EditText field = search.findViewById(R.id.searchTv).findViewById(R.id.et_search);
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
        Activity tree = await(CategoryActivity.class, "戒指");
        tap(tree, "彩宝定制");
        assertNotNull(findText(tree.getWindow().getDecorView(), "红宝石"));
        tap(tree, "蓝宝石");
        Activity goods = await(CategoryListActivity.class, "蓝宝石");
        assertGoods(goods.findViewById(R.id.recyclerView), "斯里兰卡蓝宝石 1.2ct");
    }

    @Test
    public void aCouponFromTheHomePageListsTheGoodsItAppliesTo() {
        pageBridge().goShopList("{\"couponInfo\":{\"serialNo\":\"S1002\",\"type\":4,\"acount\":\"0.9\",\"useContidion\":\"500\","
                + "\"useStartTime\":\"2024-01-01 00:00:00\",\"useEndTime\":\"2030-12-31 23:59:59\"}}");
        Activity coupon = await(CouponGoodsActivity.class, "以下商品满500打9.0折");
        RecyclerView list = coupon.findViewById(R.id.rv);
        assertGoods(list, "18K金钻石戒指", "淡水珍珠手链", "斯里兰卡蓝宝石 1.2ct", "缅甸红宝石 0.8ct");
        tap(coupon, "18K金钻石戒指");
        assertTrue(String.valueOf(host.top()), host.top() instanceof GoodsDetailActivity);
    }
}
