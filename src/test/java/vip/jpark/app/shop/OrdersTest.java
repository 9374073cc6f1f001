/*
 * Walks the order screens and checks both what they show and the order records the server holds
 * afterwards, read through OrderDesk. Most screens are reached from the my tab; those without a
 * tab entry are reached from the web bridge or a direct start. orders opens the order entrance on
 * a status tab, and list finds the loaded list of one stream and status. row and detail then pick
 * a row by its text and open that order's detail. Each test changes an order through the UI and
 * waits until OrderDesk reports the new status: paying, cancelling, confirming receipt, rating,
 * confirming a design, sending a gem or settling.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

import server.OrderDesk;

/**
 * Jobs U1–U5 and U19 (my orders: lists, detail, logistics, rating goods, my comments, custom-order
 * detail), from the app's start on the backend stand-in.
 */
public class OrdersTest extends AppTestCase {

    /**
     * The account every test signs in with; the orders listed and queried below belong to its
     * data.
     */
    private static final String MAKER = "13800000001";

    /** Signs in, opens the my tab and taps one of its order buttons (1..5). */
    private Activity orders(int button) {
        Activity main = host.signIn(server, MAKER);
        main.findViewById(R.id.personalIv).performClick();
        host.settle();
        // Index 0 is a placeholder so the button number maps straight to its view: orders(3) taps
        // orderStatusTv3. A value of 0 or above 5 fails on the array or on a null view.
        int[] ids = {0, app.resource.ViewIds.orderStatusTv1, app.resource.ViewIds.orderStatusTv2,
                app.resource.ViewIds.orderStatusTv3, app.resource.ViewIds.orderStatusTv4, app.resource.ViewIds.orderStatusTv5};
        main.findViewById(ids[button]).performClick();
        // settle returns the activity now on top, the order entrance.
        return host.settle();
    }

    /** The order list of a stream (0 recruitment, 1 mall) for a status tab ("0".."4"), once loaded. */
    private androidx.recyclerview.widget.RecyclerView list(Activity entrance, int stream, String status) {
        // The entrance's top-level fragments are taken by position as the two streams. Each stream
        // holds one child fragment per status, told apart by its index argument.
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentActivity) entrance).getSupportFragmentManager().getFragments().get(stream);
        for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("index"))) {
                androidx.recyclerview.widget.RecyclerView rv = AppHost.find(f.getView(), androidx.recyclerview.widget.RecyclerView.class);
                // A list counts as loaded only when it has items, has laid-out children and is
                // visible. The wait's result is ignored, so a timeout surfaces in the later
                // checks.
                host.waitUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0 && rv.isShown());
                host.settle();
                return rv;
            }
        }
        // Reached when no child fragment of that stream carries the status.
        throw new AssertionError("no list " + status);
    }

    /** The row of a list showing this text. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView rv, String text) {
        // Only laid-out children are searched, so a row scrolled off screen is not found; the
        // first match wins.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppHost.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + AppHost.texts(rv));
    }

    /** The detail of the order shown in a list row, opened by tapping the row. */
    private Activity detail(androidx.recyclerview.widget.RecyclerView rv, String orderNo) {
        // Tapping the row must open the order detail, and the order number appearing on it marks
        // its data as loaded.
        row(rv, orderNo).performClick();
        Activity d = host.settle();
        assertTrue(String.valueOf(d), d instanceof vip.jpark.app.user.ui.order.OrderDetailActivity);
        host.waitUntil(() -> AppHost.texts(d.getWindow().getDecorView()).contains(orderNo));
        host.settle();
        return d;
    }

    @Test
    public void bothOrderStreamsListByStatusAndOpenTheOrder() {
        Activity entrance = orders(3);
        androidx.recyclerview.widget.RecyclerView recruit = list(entrance, 0, "3");
        // The recruitment stream has no shipped orders, so its list holds only the empty-state
        // text.
        assertEquals(java.util.Collections.singletonList("～您还没有待收货的商品～"), AppHost.texts(recruit));
        // Switching to the mall tab must also mark that tab as selected.
        entrance.findViewById(app.resource.ViewIds.tv_tab_sale).performClick();
        host.settle();
        assertTrue(entrance.findViewById(app.resource.ViewIds.tv_tab_sale).isSelected());
        androidx.recyclerview.widget.RecyclerView shipped = list(entrance, 1, "3");
        // The first mall row's texts, in order, are the number, time, order type and status.
        assertEquals(java.util.Arrays.asList("P202403190001", "2024-03-19 10:00:00", "现货订单", "待收货"),
                AppHost.texts(shipped.getChildAt(0)));
        Activity d = detail(shipped, "P202403190001");
        // the customer-service icon shows on the title bar's right and opens the chat; back returns to the detail
        android.view.View icon = AppHost.find(((android.view.ViewGroup) d.findViewById(R.id.titleBar)).getChildAt(2), android.widget.ImageView.class);
        assertTrue(icon.isShown() && icon.getWidth() > 0);
        while (!icon.isClickable()) icon = (android.view.View) icon.getParent();
        // The loop above climbs to the first clickable ancestor, because the click may be handled
        // by a parent of the image.
        icon.performClick();
        assertTrue(host.settle() instanceof com.qiyukf.unicorn.ui.activity.ServiceMessageActivity);
        host.back();
        // Going back must return to the same detail instance, not a recreated one.
        assertTrue(host.top() == d);
        // no invoice yet: one is requested with a template picked from the invoice list
        assertTrue(AppHost.texts(d.getWindow().getDecorView()).contains("暂无发票"));
        // Applying for an invoice opens the template list, and picking a row sets that screen's
        // result.
        d.findViewById(R.id.tvApplyFaPiao).performClick();
        Activity templates = host.settle();
        assertTrue(String.valueOf(templates), templates instanceof vip.jpark.app.user.ui.invoice.view.InvoiceModelManageActivity);
        androidx.recyclerview.widget.RecyclerView rows = templates.findViewById(R.id.recyclerView);
        assertTrue(host.waitUntil(() -> rows.getChildCount() > 0));
        rows.getChildAt(0).performClick();
        // The template screen's result is delivered to the detail by hand, with that screen's own
        // intent as the request.
        org.robolectric.Shadows.shadowOf(d).receiveResult(templates.getIntent(), Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(templates).getResultIntent());
        assertTrue(host.waitUntil(() -> AppHost.texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("个人", "lin@example.com", "未开票"))));
        // The order record on the server now carries the picked template's id.
        assertEquals("5201", OrderDesk.order(server, "9001").getAsJsonObject("invoiceDto").get("id").getAsString());
    }

    @Test
    public void orderDetailPaysOrCancelsAnUnpaidOrderWithAReason() {
        Activity entrance = orders(1);
        entrance.findViewById(app.resource.ViewIds.tv_tab_sale).performClick();
        // Unpaid orders sit under status tab 1 of the mall stream.
        Activity d = detail(list(entrance, 1, "1"), "P202403200001");
        assertTrue(AppHost.texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("待付款", "取消订单", "立即付款")));
        // The right button pays: the cashier receives the total and the server order id as string
        // extras.
        d.findViewById(R.id.orderRightBtn).performClick();
        Activity cashier = host.settle();
        assertTrue(String.valueOf(cashier), cashier instanceof vip.jpark.app.pay.PayActivity);
        assertEquals(java.util.Arrays.asList("2999.00", "9007"), java.util.Arrays.asList(
                cashier.getIntent().getStringExtra("flag_total_price"), cashier.getIntent().getStringExtra("flag_order")));
        host.back();

        d.findViewById(R.id.orderLeftBtn).performClick();
        host.settle();
        // The cancel sheet is a PopupWindow, reached through the application shadow's latest
        // popup.
        android.view.View sheet = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Cancelling without a reason is refused with a toast.
        sheet.findViewById(R.id.popOrderCancelBtn).performClick();
        assertEquals("请选择取消订单的理由", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        androidx.recyclerview.widget.RecyclerView reasons = sheet.findViewById(R.id.popOrderCancelRcl);
        // The popup's list is measured and laid out by hand at 320 by 400, so that its rows exist
        // as children for row().
        reasons.measure(0, 0);
        reasons.layout(0, 0, 320, 400);
        row(reasons, "我不想买了").performClick();
        sheet.findViewById(R.id.popOrderCancelBtn).performClick();
        // Status 5 on the server marks the cancel, and the chosen reason is saved as the remark.
        assertTrue(host.waitUntil(() -> "5".equals(OrderDesk.order(server, "9007").get("status").getAsString())));
        assertEquals("我不想买了", OrderDesk.order(server, "9007").get("remark").getAsString());
        assertTrue(host.waitUntil(() -> AppHost.texts(d.getWindow().getDecorView()).contains("已取消")));
        // cancelled: no more cancel or pay, and the reason once
        List<String> shown = AppHost.texts(d.getWindow().getDecorView());
        // The pay button is gone, and the reason appears exactly once.
        assertTrue(shown.toString(), !shown.contains("立即付款") && java.util.Collections.frequency(shown, "我不想买了") == 1);
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndTakesTheReceipt() {
        Activity entrance = orders(3);
        entrance.findViewById(app.resource.ViewIds.tv_tab_sale).performClick();
        androidx.recyclerview.widget.RecyclerView shipped = list(entrance, 1, "3");
        // a shipped order's actions, in its row and in its detail; its logistics row is tapped
        assertTrue(AppHost.texts(shipped).containsAll(java.util.Arrays.asList("物流跟踪", "确认收货")));
        Activity d = detail(shipped, "P202403190001");
        assertTrue(AppHost.texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("申请售后", "确认收货")));
        // Tapping the courier name opens the logistics screen, which loads the tracking number.
        host.tap(d.getWindow().getDecorView(), "顺丰速运");
        Activity logistics = host.settle();
        assertTrue(String.valueOf(logistics), logistics instanceof vip.jpark.app.user.ui.order.logist.LogisticsActivity);
        assertTrue(host.waitUntil(() -> AppHost.texts(logistics.getWindow().getDecorView()).contains("SF1234567890")));
        List<String> shown = AppHost.texts(logistics.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("顺丰速运", "95338", "快件已到达 上海转运中心")));
        // call the courier: the user grants the phone permission and confirms
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        // With CALL_PHONE granted, the phone button asks for confirmation naming the number and
        // then dials it.
        logistics.findViewById(app.resource.ViewIds.phone).performClick();
        host.settle();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("确定要拨打95338"));
        host.tap(ask.getWindow().getDecorView(), "确定");
        host.settle();
        assertEquals("tel:95338", host.toOtherApps.get(host.toOtherApps.size() - 1).getDataString());
        host.back();

        // Receipt is confirmed twice: first with the detail's button, then with the same label in
        // the confirm dialog. Status 4 follows on the server, and the detail then shows the order
        // as awaiting review.
        host.tap(d.getWindow().getDecorView(), "确认收货");
        host.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货");
        assertTrue(host.waitUntil(() -> "4".equals(OrderDesk.order(server, "9001").get("status").getAsString())));
        assertTrue(host.waitUntil(() -> AppHost.texts(d.getWindow().getDecorView()).contains("待评价")));
    }

    @Test
    public void aReceivedOrderIsRatedWithStarsAndText() {
        Activity entrance = orders(4);
        entrance.findViewById(app.resource.ViewIds.tv_tab_sale).performClick();
        androidx.recyclerview.widget.RecyclerView received = list(entrance, 1, "4");
        // a two-goods order (the list's second: its rows are each order's head, goods and foot rows) shows both goods in its detail
        received.scrollToPosition(3);
        host.settle();
        Activity two = detail(received, "P202403010001");
        androidx.recyclerview.widget.RecyclerView goods = two.findViewById(R.id.recyclerView);
        // The detail lists both goods with no visible checkbox; a missing checkbox also passes.
        assertEquals(2, goods.getChildCount());
        assertTrue(AppHost.find(goods, android.widget.CheckBox.class) == null || !AppHost.find(goods, android.widget.CheckBox.class).isShown());
        assertTrue(AppHost.texts(goods).containsAll(java.util.Arrays.asList("18K金钻石戒指", "足金心形项链")));
        host.back();
        // Scrolling back to the top brings up the single-goods order that is rated below.
        received.scrollToPosition(0);
        host.settle();
        Activity d = detail(received, "P202403150001");
        host.tap(d.getWindow().getDecorView(), "立即评价");
        Activity rate = host.settle();
        assertTrue(String.valueOf(rate), rate instanceof vip.jpark.app.user.ui.order.comment.EvaluateActivity);
        // Publishing with no text is refused. With text, the server marks order 9002 as status 7.
        rate.findViewById(app.resource.ViewIds.publish).performClick();
        assertEquals("请填写评论内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) rate.findViewById(app.resource.ViewIds.itemMyEvaluateContentEd)).setText("珍珠很圆润");
        rate.findViewById(app.resource.ViewIds.publish).performClick();
        assertTrue(host.waitUntil(() -> "7".equals(OrderDesk.order(server, "9002").get("status").getAsString())));
    }

    /** Signs in and has the H5 page's bridge open a "my" page by its key, as the web tabs do. */
    private Activity fromTheBridge(String key) {
        Activity main = host.signIn(server, MAKER);
        // A bridge built on a fresh WebView, with no page loaded, is enough to start the screen
        // for a key.
        new vip.jpark.app.baseui.ui.webview.JSInterface(main, new android.webkit.WebView(main)).keshihuaUrl(key);
        return host.settle();
    }

    @Test
    public void myCommentsListTheOrdersAwaitingAReviewAndThePostedComments() {
        Activity comments = fromTheBridge("key_0019");
        assertTrue(String.valueOf(comments), comments instanceof vip.jpark.app.user.ui.comment.MyCommentActivity);
        List<androidx.fragment.app.Fragment> tabs = ((androidx.fragment.app.FragmentActivity) comments).getSupportFragmentManager().getFragments();
        // The first tab lists orders awaiting review. The second tab, opened by tapping its title,
        // lists posted comments.
        androidx.recyclerview.widget.RecyclerView awaiting = AppHost.find(tabs.get(0).getView(), androidx.recyclerview.widget.RecyclerView.class);
        assertTrue(host.waitUntil(() -> awaiting.getChildCount() > 0));
        assertTrue(AppHost.texts(awaiting).containsAll(java.util.Arrays.asList("P202403150001", "待评价", "淡水珍珠手链")));
        host.tap(comments.getWindow().getDecorView(), "已评价");
        androidx.recyclerview.widget.RecyclerView posted = AppHost.find(tabs.get(1).getView(), androidx.recyclerview.widget.RecyclerView.class);
        // The second tab's list is checked only once it has rows and is shown.
        assertTrue(host.waitUntil(() -> posted.getChildCount() > 0 && posted.isShown()));
        host.settle();
        assertTrue(AppHost.texts(posted).toString(), AppHost.texts(posted).containsAll(java.util.Arrays.asList("戴了一个月，光泽依旧", "淡水珍珠手链")));
    }

    /** The custom-order detail, which no screen of the app opens: started as a caller would, with order_id. */
    private Activity customDetail(String orderId) {
        Activity main = host.signIn(server, MAKER);
        // The order id travels as the order_id string extra. The detail counts as loaded once more
        // than three texts show.
        main.startActivity(new android.content.Intent(main, vip.jpark.app.user.ui.order.custom.CustomDetailActivity.class).putExtra("order_id", orderId));
        Activity d = host.settle();
        host.waitUntil(() -> AppHost.texts(d.getWindow().getDecorView()).size() > 3);
        host.settle();
        return d;
    }

    /**
     * Native graphics give real text measurement, which the on-screen position checks below depend
     * on.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aCustomOrderShowsItsStepsAndOpensTheGemSending() {
        Activity d = customDetail("9003");
        assertTrue(String.valueOf(d), d instanceof vip.jpark.app.user.ui.order.custom.CustomDetailActivity);
        assertTrue(AppHost.texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("C202403020001", "设计中", "18K金", "寄送宝石")));
        // the design in progress: the design screen opens with the designer's drafts
        d.findViewById(R.id.designIng).performClick();
        Activity design = host.settle();
        assertTrue(String.valueOf(design), design instanceof vip.jpark.app.user.ui.order.custom.OnlineDesignActivity);
        assertTrue(AppHost.texts(design.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("设计师小周", "初稿")));
        // both drafts lie in the page's own scroll (taller than the screen with real text sizes), the list itself not
        // scrolled; the second (复稿) picked and confirmed with the button at the bottom: production starts with it
        androidx.recyclerview.widget.RecyclerView drafts = design.findViewById(R.id.designImageInfoView).findViewById(R.id.recyclerView);
        // The second draft must lie fully inside the unscrolled list: shown, with non-zero height
        // and its bottom within the list, at scroll offset zero.
        android.view.View second = row(drafts, "复稿");
        assertTrue(second.isShown() && second.getHeight() > 0 && second.getBottom() <= drafts.getHeight() && drafts.computeVerticalScrollOffset() == 0);
        // Its select icon picks it. Confirming then sets customize status 7 and flag 1 on the
        // second design entry, and closes the design screen.
        second.findViewById(R.id.selectIv).performClick();
        host.settle();
        host.tap(design.getWindow().getDecorView(), "确认稿件");
        assertTrue(host.waitUntil(() -> "7".equals(OrderDesk.order(server, "9003").getAsJsonObject("customize").get("status").getAsString())));
        assertEquals("1", OrderDesk.order(server, "9003").getAsJsonObject("customize").getAsJsonObject("customizeStyleDto").getAsJsonObject("customizeStyleDesignDto")
                .getAsJsonArray("designProductionOutDtos").get(1).getAsJsonObject().get("flag").getAsString());
        assertTrue(host.waitUntil(design::isFinishing));
        host.settle();
        // The detail's right button opens the gem-sending form.
        d.findViewById(R.id.orderRightBtn).performClick();
        Activity send = host.settle();
        assertTrue(String.valueOf(send), send instanceof vip.jpark.app.user.ui.order.custom.GemSendActivity);
        assertTrue(AppHost.texts(send.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("*快递公司", "*快递单号", "自寄宝石")));
        // the address the gem goes to, loaded for the gem the screen was opened with
        assertTrue(host.waitUntil(() -> AppHost.texts(send.getWindow().getDecorView()).contains("定制中心收件组")));
        // the courier's fields and the submit button come on screen under the title bar; the gem is sent
        int[] at = new int[2];
        android.view.View bar = send.findViewById(R.id.titleBar);
        bar.getLocationInWindow(at);
        // barBottom is the first y below the title bar. at[1] being less than the bar's height
        // checks that the bar starts near the window top.
        int barBottom = at[1] + bar.getHeight();
        assertTrue(at[1] < bar.getHeight());
        int height = send.getWindow().getDecorView().getHeight();
        for (int id : new int[]{R.id.etCourierCompany, R.id.etShipmentNumber, R.id.tvSubmit}) {
            android.view.View v = send.findViewById(id);
            // scrolled to, as the user scrolls the screen
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            host.settle();
            v.getLocationInWindow(at);
            // After scrolling, each field must lie between the bar's bottom and the window's
            // bottom.
            assertTrue(v.isShown() && at[1] >= barBottom && at[1] + v.getHeight() <= height);
        }
        ((android.widget.EditText) send.findViewById(R.id.etCourierCompany)).setText("顺丰速运");
        ((android.widget.EditText) send.findViewById(R.id.etShipmentNumber)).setText("SF0000000081");
        host.tap(send.getWindow().getDecorView(), "提交");
        // One express record carrying the typed number must reach the order.
        assertTrue(host.waitUntil(() -> OrderDesk.order(server, "9003").getAsJsonArray("gemExpress").size() == 1));
        assertEquals("SF0000000081", OrderDesk.order(server, "9003").getAsJsonArray("gemExpress").get(0).getAsJsonObject().get("expressNo").getAsString());
        // back on the detail, reloaded: its 寄送详情 entry opens the sent record, whose panel (收货日期 ... 联系客服) sits off the edge
        host.back();
        // The reloaded detail drops the send action. Its send-detail entry opens the same screen
        // as a record, with submit hidden.
        assertTrue(host.waitUntil(() -> !AppHost.texts(d.getWindow().getDecorView()).contains("寄送宝石")));
        android.view.View entry = AppHost.withText(d.getWindow().getDecorView(), "寄送详情");
        assertTrue(entry != null && entry.getId() == R.id.sendDetail && entry.isShown() && entry.getWidth() > 0);
        Activity record = host.open(entry, vip.jpark.app.user.ui.order.custom.GemSendActivity.class);
        assertTrue(host.waitUntil(() -> AppHost.texts(record.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("SF0000000081", "收货日期", "查看物流", "联系客服"))));
        assertTrue(!record.findViewById(R.id.tvSubmit).isShown());
        AppHost.withText(record.getWindow().getDecorView(), "收货日期").getLocationInWindow(at);
        // The receipt-date label's x position must lie past the window's left edge.
        assertTrue(at[0] > 0);
    }

    @Test
    public void aCustomOrderWithNothingLeftToPayIsSettledToTheDefaultAddress() {
        Activity d = customDetail("9005");
        // The default address's recipient showing marks the address as loaded before paying.
        assertTrue(host.waitUntil(() -> AppHost.texts(d.getWindow().getDecorView()).contains("林小姐")));
        host.tap(d.getWindow().getDecorView(), "立即支付");
        // With nothing left to pay, the tap settles the order, moving customize to status 9.
        assertTrue(host.waitUntil(() -> "9".equals(OrderDesk.order(server, "9005").getAsJsonObject("customize").get("status").getAsString())));
    }

}
