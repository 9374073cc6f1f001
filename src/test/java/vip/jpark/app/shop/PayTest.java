/*
 * Drives the pay flows through the running app's screens under Robolectric, checking toasts and
 * which activity ends up on top. Each test signs in, and most reach the cashier through cashier().
 * The courses-tab tests call the page's JS bridge directly instead. PayTask's paid answer is a
 * static switch shared by every test, which is why tearDown puts it back. WeChat results are
 * injected by weChatAnswers, which packs a PayResp into a bundle and sends it over the SDK's
 * message channel to WXPayEntryActivity. mainScreen keeps the last signed-in main activity so a
 * test can hand it an intent itself.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vip.jpark.app.baseui.ui.webview.DayUrlActivity;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.mall.ui.PaySuccessActivity;
import vip.jpark.app.pay.PayActivity;
import vip.jpark.app.shop.home.study.LessonDetailActivity;
import vip.jpark.app.shop.webpage.CourseFragment;
import vip.jpark.app.shop.wxapi.WXPayEntryActivity;

/**
 * Jobs P1 (the cashier: Alipay and WeChat Pay, cancel), P2 (the WeChat result), P3 (a membership
 * bought from an H5 page) and M11 (the pay-success page), from the app's start. The cashier is
 * reached by buying course 4002 (199.00) from its lesson page; PayLauncher is the registered
 * OrderNavigator. The WeChat app is played by the test: it sends its pay result to the app's
 * WXPayEntryActivity the way the WeChat SDK channel does.
 */
public class PayTest extends AppTestCase {

    /**
     * Phone number every test signs in with.
     */
    private static final String MAKER = "13800000001";
    @After
    public void tearDown() {
        // The paid flag is static, so a test that sets it to true would otherwise make the next
        // test's Alipay attempt succeed.
        PayTask.setAnswerPaid(false);
    }

    @Test
    public void alipayUnpaidStaysAtTheCashierAndPaidShowsTheSuccessPage() throws Exception {
        // cashier() returns with PayActivity on top for course 4002 at 199.00.
        Activity pay = cashier();
        assertEquals("¥199.00", text(pay, R.id.price));
        // Tapping the Alipay row is what checks its box; without it WeChat stays chosen, as the
        // next test shows.
        pay.findViewById(R.id.aliPayRl).performClick();
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.alipay)).isChecked());

        ShadowToast.reset();
        pay.findViewById(R.id.gemDetailBuy).performClick();
        // The Alipay call ends off the main thread, so the toast is waited for rather than read at
        // once.
        host.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.settle() instanceof PayActivity);

        // Same cashier, same button: only the PayTask answer changes, so this time the flow must
        // reach the success page.
        PayTask.setAnswerPaid(true);
        Thread.sleep(1600); // the pay button ignores taps within 1.5 s
        pay.findViewById(R.id.gemDetailBuy).performClick();
        host.waitUntil(() -> host.top() instanceof PaySuccessActivity);
        Activity done = host.settle();
        assertTrue(done instanceof PaySuccessActivity);
        // The success page reports the method picked on the cashier and the order's total.
        assertEquals("支付方式：支付宝支付", text(done, R.id.pay));
        assertEquals("订单总额：199.00", text(done, R.id.price));

        // "完成" closes the success page and the lesson page it was bought from
        done.findViewById(R.id.complete).performClick();
        assertTrue(host.settle() instanceof MainActivity);
    }

    @Test
    public void weChatPayWithoutTheWeChatAppSaysSo() {
        Activity pay = cashier();
        // No row was tapped, so this checks WeChat is the cashier's default.
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.weChat)).isChecked());
        ShadowToast.reset();
        pay.findViewById(R.id.gemDetailBuy).performClick();
        host.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // No WeChat app is installed under Robolectric, so the cashier toasts and stays put
        // instead of handing off.
        assertEquals("未检测到微信，请查看是否安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(host.settle() instanceof PayActivity);
    }

    @Test
    public void leavingTheCashierAsksFirstThenOpensTheOrder() {
        Activity pay = cashier();
        // Back on the cashier does not leave at once; it raises a confirmation dialog.
        host.back();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("您确定要取消本次支付?"));
        // The "继续付款" choice dismisses the dialog and keeps the cashier open.
        host.tap(ask.getWindow().getDecorView(), "继续付款");
        assertTrue(host.settle() instanceof PayActivity);

        host.back();
        // Confirming finishes the cashier and opens the order's detail web page.
        host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity order = host.settle();
        assertTrue(order instanceof DayUrlActivity);
        // The order page is reached by URL, and the URL carries the order's id as a query value.
        assertTrue(order.getIntent().getStringExtra("flag_url").contains("pages/course/orderDetail?orderId="));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theWeChatResultReachesTheCashier() {
        Activity pay = cashier();
        ShadowToast.reset();
        // errCode -2 is WeChat's user-cancel code: the cashier toasts and stays on top.
        weChatAnswers(-2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof PayActivity);

        // errCode 0 is success: the cashier finishes and the success page takes its place.
        weChatAnswers(0);
        Activity done = host.settle();
        assertTrue(pay.isFinishing());
        assertTrue(done instanceof PaySuccessActivity);
        assertEquals("支付方式：微信支付", text(done, R.id.pay));
        assertEquals("订单总额：199.00", text(done, R.id.price));
    }

    @Test
    public void theSuccessPageGoesBackToTheCourseTab() throws Exception {
        Activity pay = cashier();
        weChatAnswers(0);
        Activity done = host.settle();
        assertTrue(done instanceof PaySuccessActivity);

        // goHome finishes the success page and starts MainActivity with tabIndex 4.
        done.findViewById(R.id.goHome).performClick();
        assertTrue(done.isFinishing());
        Intent home = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(4, home.getIntExtra("tabIndex", -1));
        // MainActivity is singleTask: the running one gets the intent
        MainActivity main = (MainActivity) mainScreen;
        // getNextStartedActivity only records the intent, so it is delivered by hand to the main
        // screen kept by signIn() to make the tab switch happen.
        main.onNewIntent(home);
        host.settle();
        assertTrue(AppHost.shownFragment(main) instanceof CourseFragment);
    }

    @Test
    public void aMembershipBoughtFromAWebPageEndsWithTheWeChatResult() {
        // This path to the web page goes through the personal tab, then settings, then the tv_ys
        // entry.
        Activity main = signIn();
        main.findViewById(R.id.personalIv).performClick();
        host.settle();
        AppHost.shownFragment(main).getView().findViewById(R.id.mySettingTv).performClick();
        host.settle().findViewById(R.id.tv_ys).performClick();
        Activity web = host.settle();
        assertTrue(web instanceof WebAPPActivity);
        // The bridge is called directly, the way the page's JavaScript would call it.
        JSInterface bridge = bridge(web);

        // an unknown level is refused by the server
        ShadowToast.reset();
        // Level "9" is sent to the server, which refuses it with the toast asserted below.
        bridge.purchase("9");
        host.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("会员等级不存在", ShadowToast.getTextOfLatestToast());

        // the page buys level 1 (no complaint; WeChat is asked to pay); the WeChat app (played
        // here) answers paid and the page closes
        ShadowToast.reset();
        bridge.purchase("1");
        host.settle();
        assertNull(ShadowToast.getLatestToast());
        ShadowToast.reset();
        weChatAnswers(0);
        assertTrue(web.isFinishing());
        // The count check makes sure the success toast was shown after the reset, not left over
        // from before.
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCoursePageOpensTheCashierForAnOrderItHolds() {
        Activity main = signIn();
        main.findViewById(R.id.courseIv).performClick();
        host.settle();
        JSInterface bridge = bridge(main);

        // a page message without the order is refused
        ShadowToast.reset();
        // This message lacks orderId, so the bridge toasts and opens nothing.
        bridge.goCoursePay("{\"payName\":\"翡翠选购进阶\",\"code\":\"KC1\",\"payAmount\":\"199.00\",\"courseInfoId\":\"4002\"}");
        assertEquals("数据异常~", ShadowToast.getTextOfLatestToast());
        assertTrue(host.settle() instanceof MainActivity);

        bridge.goCoursePay("{\"orderId\":\"1001\",\"payName\":\"翡翠选购进阶\",\"code\":\"KC1\",\"payAmount\":\"199.00\",\"courseInfoId\":\"4002\"}");
        Activity pay = host.settle();
        assertTrue(pay instanceof PayActivity);
        assertEquals("¥199.00", text(pay, R.id.price));
    }

    @Test
    public void theServerRefusesToPayAnOrderItDoesNotHold() {
        Activity main = signIn();
        main.findViewById(R.id.courseIv).performClick();
        host.settle();
        // Order 424242 is unknown to the server; the cashier still opens, and the refusal comes
        // only when paying.
        bridge(main).goCoursePay("{\"orderId\":\"424242\",\"payName\":\"翡翠选购进阶\",\"code\":\"KC1\",\"payAmount\":\"199.00\",\"courseInfoId\":\"4002\"}");
        Activity pay = host.settle();
        pay.findViewById(R.id.aliPayRl).performClick();
        // Alipay is set to answer paid, so the only thing that can fail is the server's order
        // check.
        PayTask.setAnswerPaid(true);
        ShadowToast.reset();
        pay.findViewById(R.id.gemDetailBuy).performClick();
        host.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(host.settle() instanceof PayActivity);
    }

    // ---- helpers ----

    private Activity mainScreen;

    private Activity signIn() {
        // Keeps the main activity for tests that must deliver an intent to it later.
        return mainScreen = host.signIn(server, MAKER);
    }

    /** Buys course 4002 from its lesson page (opened by the course tab's H5 bridge) up to the cashier. */
    private Activity cashier() {
        Activity main = signIn();
        main.findViewById(R.id.courseIv).performClick();
        host.settle();
        // Opens lesson 4201's page; the wait below requires courseNum to be filled, i.e. the
        // lesson data has arrived, before goPay is tapped.
        bridge(main).goClassDetail("4201");
        host.waitUntil(() -> host.top() instanceof LessonDetailActivity
                && ((TextView) host.top().findViewById(R.id.courseNum)).getText().length() > 0);
        host.settle().findViewById(R.id.goPay).performClick();
        Activity submit = host.settle();
        // The order-submit page is used only after its coupon name is filled in, meaning its data
        // has loaded.
        host.waitUntil(() -> text(submit, R.id.couponName).length() > 0);
        submit.findViewById(R.id.go_pay).performClick();
        host.waitUntil(() -> host.top() instanceof PayActivity);
        return host.settle();
    }

    /** The WeChat app sending its pay result back through the SDK's channel to WXPayEntryActivity. */
    private void weChatAnswers(int errCode) {
        Context app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // WXPayEntryActivity decides from errCode; prepayId only needs to be present in the
        // bundle.
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay";
        Bundle extras = new Bundle();
        // toBundle writes the response fields under the SDK's own keys, so the app can read them
        // back as a PayResp.
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = extras;
        args.content = "weixin://pay";
        // send starts WXPayEntryActivity with the bundle; settle lets it pass the result on before
        // the caller asserts.
        MMessageActV2.send(app, args);
        host.settle();
    }

    private static JSInterface bridge(Activity a) {
        // On MainActivity the web view lives in the shown tab fragment; on other screens it is
        // found from the window's decor view.
        View root = a instanceof MainActivity ? AppHost.shownFragment(a).getView() : a.getWindow().getDecorView();
        return AppHost.bridge(root);
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

}
