/*
 * Drives after-sale flows through the app's screens and checks what the server recorded. Every
 * test signs in with one phone number, moves between activities by clicking views, and calls
 * host.settle() after each click so that the next activity is up before its views are looked up.
 * Two tests start from a mall order's detail (orderDetail) and apply for a refund or an exchange.
 * Three start from the after-sale list that afterSales opens and fill a waybill, confirm receipt,
 * or revoke a request. Replies arrive asynchronously, so screen text and server records are polled
 * with host.waitUntil, and the records are read back through OrderDesk.afterSales by order-line
 * id.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OrderDesk;
import vip.jpark.app.user.ui.aftersale.view.ApplyAfterSaleActivity;

/**
 * Jobs U6 (apply for a refund or an exchange on one item of an order) and U7 (after-sale list and
 * detail, revoke, confirm the exchanged item, return waybill), from the app's start on the
 * backend stand-in.
 */
public class AfterSaleTest extends AppTestCase {

    /**
     * The one account every test signs in with through host.signIn; the order numbers and record
     * ids checked below belong to its data.
     */
    private static final String MAKER = "13800000001";

    /** Signs in and opens the detail of a mall order from a status list (1..4) of the my tab. */
    private Activity orderDetail(int status, String orderNo) {
        // Slot 0 holds 0 so that status 1..4 indexes the array directly; for example, status 4
        // picks orderStatusTv4.
        int[] ids = {0, app.resource.ViewIds.orderStatusTv1, app.resource.ViewIds.orderStatusTv2,
                app.resource.ViewIds.orderStatusTv3, app.resource.ViewIds.orderStatusTv4};
        Activity main = host.signIn(server, MAKER);
        // Opens the my tab, where the four status entries live.
        main.findViewById(R.id.personalIv).performClick();
        host.settle();
        main.findViewById(ids[status]).performClick();
        Activity entrance = host.settle();
        // Switches the entrance activity to its sale tab; the fragment at index 1 of its manager
        // is taken as that tab's page.
        entrance.findViewById(app.resource.ViewIds.tv_tab_sale).performClick();
        host.settle();
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentActivity) entrance).getSupportFragmentManager().getFragments().get(1);
        androidx.fragment.app.Fragment all = null;
        // Picks the child page whose "index" argument equals the status as text, so status 3
        // matches "3". If no page matches, all stays null and the getView call below throws.
        for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments()) {
            if (String.valueOf(status).equals(f.getArguments().getString("index"))) all = f;
        }
        androidx.recyclerview.widget.RecyclerView rv = AppHost.find(all.getView(), androidx.recyclerview.widget.RecyclerView.class);
        // A RecyclerView binds only rows near the screen, so the list is scrolled 100 px per poll
        // until the order number is among the bound rows.
        host.waitUntil(() -> {
            if (rv.isShown() && !AppHost.texts(rv).contains(orderNo)) rv.scrollBy(0, 100);
            return rv.isShown() && AppHost.texts(rv).contains(orderNo);
        });
        OrdersTest.row(rv, orderNo).performClick();
        Activity d = host.settle();
        // The detail fills in after its request returns, so the order number's appearance is the
        // sign that it has loaded; a further settle lets pending work finish.
        host.waitUntil(() -> AppHost.texts(d.getWindow().getDecorView()).contains(orderNo));
        host.settle();
        return d;
    }

    @Test
    public void aReceivedItemIsRefundedWithAReason() {
        Activity d = orderDetail(4, "P202403150001");
        // The first screen this opens is itself an ApplyAfterSaleActivity used for choosing the
        // type; cl_one picks a refund and opens a second instance, hence apply != choose.
        d.findViewById(R.id.tv_order_bottom2).performClick();
        Activity choose = host.settle();
        assertTrue(String.valueOf(choose), choose instanceof ApplyAfterSaleActivity);
        choose.findViewById(app.resource.ViewIds.cl_one).performClick();
        Activity apply = host.settle();
        assertTrue(apply != choose && apply instanceof ApplyAfterSaleActivity);
        host.waitUntil(() -> AppHost.texts(apply.getWindow().getDecorView()).contains("¥399.00"));
        assertTrue(AppHost.texts(apply.getWindow().getDecorView()).containsAll(Arrays.asList("淡水珍珠手链", "请选择退款原因", "¥399.00")));
        // Submitting before a reason is chosen must only raise the reason toast, with no request
        // sent.
        apply.findViewById(app.resource.ViewIds.tv_action).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        apply.findViewById(app.resource.ViewIds.tv_refund_reason).performClick();
        host.settle();
        // The reason list is shown as a dialog, and clicking a row writes its name back into the
        // apply screen.
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        OrdersTest.row(AppHost.find(reasons.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class), "质量问题").performClick();
        assertTrue(AppHost.texts(apply.getWindow().getDecorView()).contains("质量问题"));
        ((android.widget.EditText) apply.findViewById(app.resource.ViewIds.et_refund_desc)).setText("珍珠有划痕");
        apply.findViewById(app.resource.ViewIds.tv_action).performClick();
        assertTrue(host.waitUntil(() -> OrderDesk.afterSales(server, "90021").size() == 1));
        com.google.gson.JsonObject a = OrderDesk.afterSales(server, "90021").get(0);
        assertEquals(Arrays.asList(1, "质量问题", "珍珠有划痕", "399.00"),
                Arrays.asList(a.get("mode").getAsInt(), a.get("reasonName").getAsString(), a.get("accountfor").getAsString(), a.get("refundPrice").getAsString()));
        // A successful submit closes the apply screen.
        assertTrue(host.waitUntil(apply::isFinishing));
    }

    @Test
    public void aShippedItemIsExchangedWithAPhotoToTheDefaultAddress() throws Exception {
        Activity d = orderDetail(3, "P202403180001");
        d.findViewById(R.id.tv_order_bottom2).performClick();
        host.settle();
        // a shipped order first asks whether the goods arrived
        android.app.Dialog received = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(received.getWindow().getDecorView()).containsAll(Arrays.asList("货物状态", "未收到货", "已收到货")));
        OrdersTest.row(AppHost.find(received.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class), "已收到货").performClick();
        Activity choose = host.settle();
        assertTrue(String.valueOf(choose), choose instanceof ApplyAfterSaleActivity);
        // cl_two picks an exchange, whose screen shows the delivery address.
        choose.findViewById(app.resource.ViewIds.cl_two).performClick();
        Activity apply = host.settle();
        // The consignee's name appearing means the address has loaded; its id is the 5101 checked
        // after submit.
        assertTrue(host.waitUntil(() -> AppHost.texts(apply.getWindow().getDecorView()).contains("林小姐")));
        apply.findViewById(app.resource.ViewIds.tv_change_reason).performClick();
        host.settle();
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        OrdersTest.row(AppHost.find(reasons.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class), "尺码不合适").performClick();
        // a photo of the goods, picked in the media picker and uploaded
        androidx.recyclerview.widget.RecyclerView photos = apply.findViewById(app.resource.ViewIds.rv_image);
        // The add tile at position 0 starts MediaPickerActivity for a result. The test answers
        // that request itself with one 60×40 picture under the "selectedMedias" extra.
        photos.getChildAt(0).findViewById(app.resource.ViewIds.addIv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(vip.jpark.app.baseui.imagepicker.MediaPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        vip.jpark.app.common.bean.LocalMediaItem photo = AppHost.media(AppHost.picture(apply.getCacheDir(), "size.png", 60, 40));
        org.robolectric.Shadows.shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK,
                new android.content.Intent().putParcelableArrayListExtra("selectedMedias", new java.util.ArrayList<>(Arrays.asList(photo))));
        // Waits until the adapter holds two items after the single photo comes back.
        assertTrue(host.waitUntil(() -> photos.getAdapter().getItemCount() == 2));
        apply.findViewById(app.resource.ViewIds.tv_action).performClick();
        assertTrue(host.waitUntil(() -> OrderDesk.afterSales(server, "90081").size() == 1));
        com.google.gson.JsonObject a = OrderDesk.afterSales(server, "90081").get(0);
        // Mode 2 is an exchange. proofUrl1 must point under /files/comment/, so the upload
        // finished and its address was sent in place of the local file.
        assertEquals(Arrays.asList(2, "尺码不合适", "5101"),
                Arrays.asList(a.get("mode").getAsInt(), a.get("reasonName").getAsString(), a.get("userAddressId").getAsString()));
        assertTrue(a.get("proofUrl1").getAsString(), a.get("proofUrl1").getAsString().contains("/files/comment/"));
    }

    /** Signs in and has the H5 page's bridge open the after-sale list, as the web tabs do. */
    private Activity afterSales() {
        // Calls the web page's bridge directly with a WebView of its own; keshihuaUrl("key_0013")
        // is expected to start CustomerServiceActivity.
        Activity main = host.signIn(server, MAKER);
        new vip.jpark.app.baseui.ui.webview.JSInterface(main, new android.webkit.WebView(main)).keshihuaUrl("key_0013");
        Activity list = host.settle();
        assertTrue(String.valueOf(list), list instanceof vip.jpark.app.user.ui.aftersale.view.CustomerServiceActivity);
        return list;
    }

    @Test
    public void anApprovedReturnGetsItsWaybill() {
        Activity list = afterSales();
        androidx.recyclerview.widget.RecyclerView rows = AppHost.find(list.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        assertTrue(host.waitUntil(() -> AppHost.texts(rows).contains("换货中")));
        assertTrue(AppHost.texts(rows).containsAll(Arrays.asList("订单审核中", "撤销申请", "换货中", "确认收货")));
        // The approved row is not bound at first, so position 2 is scrolled into view before its
        // texts are looked for.
        rows.scrollToPosition(2);
        assertTrue(host.waitUntil(() -> AppHost.texts(rows).contains("审核通过")));
        assertTrue(AppHost.texts(rows).containsAll(Arrays.asList("18K金钻石戒指", "填写物流单号")));
        host.tap(OrdersTest.row(rows, "填写物流单号"), "填写物流单号");
        Activity fill = host.settle();
        assertTrue(String.valueOf(fill), fill instanceof vip.jpark.app.user.ui.aftersale.view.FillInLogisticsNoActivity);
        fill.findViewById(app.resource.ViewIds.tv_action).performClick();
        // An empty company name is rejected with a toast before any request is made.
        assertEquals("请输入物流公司名字", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) fill.findViewById(app.resource.ViewIds.tv_name)).setText("顺丰");
        androidx.recyclerview.widget.RecyclerView companies = fill.findViewById(app.resource.ViewIds.rv);
        // the result panel slides in after 200 ms
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(host.waitUntil(() -> companies.getChildCount() > 0 && AppHost.texts(companies).contains("顺丰速运")));
        OrdersTest.row(companies, "顺丰速运").performClick();
        ((android.widget.EditText) fill.findViewById(app.resource.ViewIds.et_no)).setText("SF4000000001");
        fill.findViewById(app.resource.ViewIds.tv_action).performClick();
        // After the waybill is filed, record 90041 must reach status 8 and carry the typed
        // tracking number.
        assertTrue(host.waitUntil(() -> OrderDesk.afterSales(server, "90041").get(0).get("status").getAsInt() == 8));
        assertEquals("SF4000000001", OrderDesk.afterSales(server, "90041").get(0).get("userExpressOrder").getAsString());
        assertTrue(host.waitUntil(fill::isFinishing));
    }

    @Test
    public void theExchangedItemIsReceivedFromTheAfterSaleDetail() {
        Activity list = afterSales();
        androidx.recyclerview.widget.RecyclerView rows = AppHost.find(list.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        assertTrue(host.waitUntil(() -> AppHost.texts(rows).contains("换货中")));
        // Opening the exchanging row shows its detail, including the return express and the
        // receipt button.
        OrdersTest.row(rows, "换货中").performClick();
        Activity detail = host.settle();
        assertTrue(String.valueOf(detail), detail instanceof vip.jpark.app.user.ui.aftersale.view.CusServiceDetailActivity);
        assertTrue(host.waitUntil(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("AS202403060001")));
        List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("换货中", "尺码不合适", "顺丰速运", "SF2000000001", "确认收货")));
        detail.findViewById(app.resource.ViewIds.tv_action).performClick();
        // Confirming receipt from the detail moves record 90042 to status 11.
        assertTrue(host.waitUntil(() -> OrderDesk.afterSales(server, "90042").get(0).get("status").getAsInt() == 11));
    }

    @Test
    public void aRequestUnderReviewIsRevokedAfterConfirming() {
        Activity list = afterSales();
        androidx.recyclerview.widget.RecyclerView rows = AppHost.find(list.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        assertTrue(host.waitUntil(() -> AppHost.texts(rows).contains("订单审核中")));
        // host.tap clicks the revoke text inside the under-review row, which opens a confirmation
        // dialog rather than revoking at once.
        host.tap(OrdersTest.row(rows, "订单审核中"), "撤销申请");
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("确认撤销订单?"));
        host.tap(ask.getWindow().getDecorView(), "确认");
        // Confirming removes record 90011 from the server, and the row then disappears from the
        // list.
        assertTrue(host.waitUntil(() -> OrderDesk.afterSales(server, "90011").isEmpty()));
        assertTrue(host.waitUntil(() -> !AppHost.texts(rows).contains("订单审核中")));
    }
}
