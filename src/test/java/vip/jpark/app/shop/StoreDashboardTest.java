/*
 * Robolectric tests for the store dashboard tab, the pages its entries open, and the store message
 * list. dashboard signs a maker in, selects tab 0 and waits until the order count shows the
 * expected value, which marks the figures as loaded. Entry taps are checked in one of two ways.
 * host.open returns the opened activity, and its "flag_url" extra is inspected. nextStarted
 * instead reads Robolectric's queue of requested activities without starting them. The message
 * tests share messages(), which waits for exactly four rows, and row(), which finds a row by its
 * content text; read state is judged by whether the unread dot is visible.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vip.jpark.app.baseui.ui.webview.DayUrlActivity;
import vip.jpark.app.baseui.ui.webview.WebActivity;
import vip.jpark.app.baseui.ui.webview.WebShopActivity;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.live.ui.MyLiveListActivity;
import vip.jpark.app.shop.dashboard.HomeFragment;
import vip.jpark.app.shop.message.MessageActivity;
import vip.jpark.app.user.ui.order.OrderDetailActivity;

/**
 * Jobs S7 to S13: the store dashboard (tab 0), the pages its entries open, and the store
 * messages, from the app's start after log-in.
 */
public class StoreDashboardTest extends AppTestCase {


    /** Signs the maker in and shows tab 0; returns the dashboard's view. */
    private View dashboard() {
        // The default maker, whose dashboard should count 3 orders.
        return dashboard("13800000001", "3");
    }

    /** Signs a maker in and shows tab 0 once it shows that order count. */
    private View dashboard(String phone, String orders) {
        Activity main = host.signIn(server, phone);
        main.findViewById(R.id.homeIv).performClick();
        host.settle();
        Fragment shown = AppHost.shownFragment(main);
        assertTrue(shown instanceof HomeFragment);
        View root = shown.getView();
        // Waiting for the expected count is the only signal that the figures have loaded. The
        // second settle lets the other views bind before the test reads them. For the maker ending
        // in 3, the expected count is "0".
        assertTrue(host.waitUntil(() -> orders.equals(text(root, R.id.orderNum))));
        host.settle();
        return root;
    }

    private static String text(View root, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity the app asks to start (left unstarted), once it asks. */
    private static Intent nextStarted() {
        // Polls for up to 8 seconds. Each pass idles the main looper so posted click work runs,
        // then peeks at the next started activity without removing it. The 40 ms sleep gives
        // background threads time to progress. An interrupt is re-flagged and the loop carries on.
        // If nothing is requested before the deadline, an AssertionError is thrown.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null) return next;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("nothing started");
    }

    private static String url(Activity a) {
        // Web pages receive their address in the "flag_url" extra; the result is null if the extra
        // is absent.
        return a.getIntent().getStringExtra("flag_url");
    }

    @Test
    public void theDashboardShowsTheStoresFiguresAndBanner() {
        View root = dashboard();
        // orders that count (paid and finished), their money, settled and pending commission
        assertEquals("3", text(root, R.id.orderNum));
        assertEquals("5878.00", text(root, R.id.orderMoney));
        assertEquals("497.90", text(root, R.id.deductMoney));
        assertEquals("89.90", text(root, R.id.receiptOrderNum));
        assertEquals("6", text(root, R.id.addNum));
        assertEquals("1", text(root, R.id.yesterdayNum));
        assertEquals("3", text(root, R.id.addShop));
        assertEquals("1", text(root, R.id.yesterdayShop));
        assertEquals(View.VISIBLE, root.findViewById(R.id.banner).getVisibility());
        // Gathers the texts shown under the root, so labels can be checked without knowing their
        // view ids.
        List<String> texts = AppHost.texts(root);
        assertTrue(texts.contains("订单数"));
        assertTrue(texts.contains("学习中心"));

        // pull to refresh loads the figures again
        ((TextView) root.findViewById(R.id.orderNum)).setText("");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(host.waitUntil(() -> "3".equals(text(root, R.id.orderNum))));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theManagementEntriesOpenTheirPages() {
        View root = dashboard();
        // Each row holds a tapped view id, the activity class expected to open, and a path its URL
        // must contain.
        Object[][] entries = {
                {R.id.homeMoney, WebShopActivity.class, "dianzhu/caiwu/index"},
                {R.id.addNum, WebShopActivity.class, "dianzhu/customer/index"},
                {R.id.homeTeam, WebShopActivity.class, "dianzhu/branchStore/index"},
                {R.id.homeBranch, WebShopActivity.class, "dianzhu/recruit/award"},
                {R.id.search, WebActivity.class, "dianzhu/news/search"},
        };
        for (Object[] e : entries) {
            // The unchecked cast of the class element is why the method suppresses the warning.
            Activity page = host.open(root.findViewById((Integer) e[0]), (Class<? extends Activity>) e[1]);
            // The URL doubles as the failure message; every page must carry its path and a token
            // parameter.
            assertTrue(url(page), url(page).contains((String) e[2]) && url(page).contains("token="));
            // Going back before the next entry keeps root attached, so the next lookup still finds
            // its view.
            host.back();
        }
    }

    @Test
    public void applyingForAStoreOpensTheApplicationPage() {
        // the maker's one application is for another project, so the application page opens
        Activity page = host.open(dashboard().findViewById(R.id.homeStore), DayUrlActivity.class);
        assertTrue(url(page).contains("dianzhu/project/apply?token="));
    }

    @Test
    public void aMakerWithAStoreApplicationInReviewSeesItsRecord() {
        // The maker ending in 3 shows a count of "0" and has an application in review, so the
        // record page opens instead of the apply page.
        Activity page = host.open(dashboard("13800000003", "0").findViewById(R.id.homeStore), DayUrlActivity.class);
        assertTrue(url(page).contains("dianzhu/project/applyRecord?token="));
    }

    @Test
    public void theStudyCentreOpensTheCourses() {
        Activity page = host.open(dashboard().findViewById(R.id.homeStudy), DayUrlActivity.class);
        assertTrue(url(page).contains("course/course-index?token="));
    }

    @Test
    public void anAnchorEntersMyLive() {
        // my live list is the live rooms' screen: the tap starts it
        dashboard().findViewById(R.id.liveRoom).performClick();
        // Only the requested component's class name is compared; the activity itself is never
        // started.
        assertEquals(MyLiveListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMakerWhoIsNoAnchorIsOfferedToApplyAsHost() {
        Activity page = host.open(dashboard("13800000003", "0").findViewById(R.id.liveRoom), DayUrlActivity.class);
        assertTrue(url(page).contains("demo/activePage?id=89"));
    }

    @Test
    public void myMiniProgramShopNeedsWeChat() {
        View root = dashboard();
        // Resetting first means the toast checked below can only come from this tap.
        ShadowToast.reset();
        root.findViewById(R.id.homeShop).performClick();
        // Without the messaging app installed, the tap stays on the main screen and only shows a
        // toast.
        assertTrue(host.settle() instanceof MainActivity);
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the store messages from the "my" tab, as the maker; returns the list once loaded. */
    private RecyclerView messages() {
        Activity main = host.signIn(server, "13800000001");
        main.findViewById(R.id.personalIv).performClick();
        host.settle();
        // The message entry sits on the "my" tab, so that tab must be shown first.
        main.findViewById(app.resource.ViewIds.message).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof MessageActivity));
        RecyclerView list = host.top().findViewById(R.id.recyclerView);
        // Four rows is the expected full list, so the wait also proves loading finished.
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 4));
        host.settle();
        return list;
    }

    /** The row whose content is the given text. */
    private static View row(RecyclerView list, String content) {
        // Only rows currently laid out as children are scanned, so a row scrolled out of view
        // would raise the error below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (content.equals(text(v, R.id.messageContent))) return v;
        }
        throw new AssertionError("no row " + content);
    }

    private static boolean unread(RecyclerView list, String content) {
        // A visible readImg is the unread dot.
        return row(list, content).findViewById(R.id.readImg).getVisibility() == View.VISIBLE;
    }

    @Test
    public void storeMessagesAreReadOneOrAllAtOnce() {
        RecyclerView list = messages();
        View order = row(list, "您的店铺有新订单 DD20240003");
        assertEquals("下单消息", text(order, R.id.messageType));
        assertTrue(unread(list, "您的店铺有新订单 DD20240003"));
        assertFalse(unread(list, "创客学院新课程上线"));

        // the new customer's message opens the customer's page and is read from then on
        Activity customer = host.open(row(list, "新增客户 王女士"), WebShopActivity.class);
        assertTrue(url(customer).contains("customer/detail?userId=701"));
        host.back();
        // The read state updates only after returning to the list, so it is polled rather than
        // checked at once.
        assertTrue(host.waitUntil(() -> !unread(list, "新增客户 王女士")));
        assertTrue(unread(list, "欢迎"));

        ShadowToast.reset();
        host.top().findViewById(R.id.allRead).performClick();
        assertTrue(host.waitUntil(() -> !unread(list, "欢迎") && !unread(list, "您的店铺有新订单 DD20240003")));

        // the server keeps it: the list loaded again shows no unread dot
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) host.top().findViewById(R.id.refreshLayout)).autoRefresh();
        host.settle();
        // After the reload the row count is still 4, and the loop checks that no row shows a dot,
        // so the read state came back from the server.
        assertEquals(4, list.getAdapter().getItemCount());
        for (String content : new String[]{"欢迎", "您的店铺有新订单 DD20240003", "新增客户 王女士"}) {
            assertFalse(unread(list, content));
        }
    }

    @Test
    public void anOrderMessageOpensTheOrder() {
        RecyclerView list = messages();
        row(list, "您的店铺有新订单 DD20240003").performClick();
        // the order detail is the orders' screen: the tap hands it the message's order
        Intent next = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra under "order_id" is an OrderModel whose order id is 6003, while the order
        // number the message shows is DD20240003.
        assertEquals("6003", ((OrderModel) next.getParcelableExtra("order_id")).getOrderId());
        // the store's new order (the customer's) is shown
        Activity d = host.await(OrderDetailActivity.class, "DD20240003");
        assertTrue(AppHost.texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("待发货", "联系人：王女士")));
    }
}
