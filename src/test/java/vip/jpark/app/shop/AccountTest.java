/*
 * Drives the account screens end to end under Robolectric against the test server. Each test signs
 * in, then reaches a screen from the "my" tab, the settings screen, or the earnings web page's
 * script bridge. It types and taps as a user would, then checks texts, toasts, dialogs and
 * activity results. The helpers share the inherited host and server: host.settle lets queued work
 * run and its result is used as the screen just opened, host.waitUntil polls for replies that come
 * later, and row forces a layout so RecyclerView rows exist before they are read or clicked.
 * Within a test, later checks rely on server state the earlier steps changed.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.user.ui.address.AddAddressActivity;
import vip.jpark.app.user.ui.address.AddressListActivity;
import vip.jpark.app.user.ui.bank.AddBankCardInfoActivity;
import vip.jpark.app.user.ui.bank.AddBankUserInfoActivity;
import vip.jpark.app.user.ui.bank.DisManageActivity;
import vip.jpark.app.user.ui.bank.WithdrawApplyActivity;
import vip.jpark.app.user.ui.helpcenter.AnswerHelpActivity;
import vip.jpark.app.user.ui.helpcenter.HelpActivity;
import vip.jpark.app.user.ui.invoice.view.InvoiceModelManageActivity;
import vip.jpark.app.user.ui.invoice.view.ModifyInvoiceModelActivity;
import vip.jpark.app.user.ui.myfavorite.MyFavoriteActivity;
import vip.jpark.app.user.ui.myfollow.MyFollowActivity;
import vip.jpark.app.user.ui.setting.SettingsActivity;
import vip.jpark.app.user.ui.withdraw.AccountRecordActivity;
import vip.jpark.app.user.ui.withdraw.AlipayDetailActivity;
import vip.jpark.app.user.ui.withdraw.WithdrawResultActivity;

/**
 * The account pages from the "my" tab, its settings and its web pages: shipping addresses (U8),
 * invoice templates (U9), withdrawal to Alipay (U10), binding a bank card (U11), distribution
 * (U12, X7), favourites (U13), follows (U14), help centre and feedback (U17).
 */
public class AccountTest extends AppTestCase {

    /**
     * The account every test signs in with through myTab; the bank card test types the same number
     * literally as the card's reserved phone.
     */
    private static final String MAKER = "13800000001";

    // ---- ways in ----

    /** Signs in and opens the "my" tab. */
    private Activity myTab() {
        // Signing in leaves the main screen on top; the click on personalIv switches it to the
        // "my" tab, and settle lets that fragment attach before callers look it up through
        // shownFragment.
        Activity main = host.signIn(server, MAKER);
        main.findViewById(R.id.personalIv).performClick();
        host.settle();
        return main;
    }

    /** The settings screen, from the gear of the "my" tab. */
    private Activity settings() {
        Activity main = myTab();
        // shownFragment gives the fragment now visible in the main screen, whose view holds the
        // gear entry; the instanceof check makes a wrong route fail here instead of in a later
        // findViewById.
        AppHost.shownFragment(main).getView().findViewById(R.id.mySettingTv).performClick();
        Activity settings = host.settle();
        assertTrue(settings instanceof SettingsActivity);
        return settings;
    }

    /** The bridge of the web page the "my" tab opens for the earnings record, as its script sees it. */
    private JSInterface earningsPage() {
        Activity main = myTab();
        // The earnings record entry opens a web screen. bridge returns the JSInterface attached to
        // its view tree, so tests call its methods directly, such as goWithdrawApply or
        // keshihuaUrl, as the page's script would.
        AppHost.shownFragment(main).getView().findViewById(R.id.tv_profitRecord).performClick();
        Activity web = host.settle();
        return AppHost.bridge(web.getWindow().getDecorView());
    }

    // ---- taps ----

    /** Lays the list out and returns the row view at this position. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows only when laid out, so it is measured exactly at 1080 by 4000
        // px and laid out at that size; a position whose row does not fit in those 4000 px has no
        // holder and fails the assert below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Tests call contains on this list, which compares whole strings, so each expected text must
     * equal one returned string in full, not merely occur inside one.
     */
    private static List<String> texts(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /**
     * Text of the most recent toast shown so far, so call it right after the action that should
     * show one.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * setText fires the field's text watchers like typing would, but sends no key events.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fails at once when no dialog was shown or the latest one is already dismissed, so confirm
     * and the pickers always work on a visible dialog.
     */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    /** Hands the finished screen's result back to the screen that started it, as the system does. */
    private void returnResult(Activity finished, Activity caller) {
        // A finished activity's result is not delivered here by itself. receiveResult on the
        // caller's shadow runs its onActivityResult with the finished screen's intent as the
        // request, plus its result code and data; the settle afterwards lets work started by that
        // result run.
        org.robolectric.shadows.ShadowActivity done = Shadows.shadowOf(finished);
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        host.settle();
    }

    /** Confirms the latest dialog with its button of this text. */
    private void confirm(String button) {
        // Taps the view in the dialog's window that shows exactly this text, such as its confirm
        // button.
        host.tap(dialog().getWindow().getDecorView(), button);
    }

    // ---- U8 shipping addresses ----

    @Test
    public void addressesAreListedAddedEditedAndDeleted() {
        Activity list = settings();
        list.findViewById(R.id.addressTv).performClick();
        list = host.settle();
        assertTrue(list instanceof AddressListActivity);
        // The lambdas below need an effectively final variable, and list is reassigned, so the
        // address list screen is kept under a second name.
        final Activity addresses = list;
        // The list loads from the server, so the test polls until a fixture address appears before
        // adding one.
        assertTrue(host.waitUntil(() -> texts(addresses).contains("林小姐")));

        host.tap(list.getWindow().getDecorView(), "新增收货地址");
        Activity add = host.top();
        assertTrue(add instanceof AddAddressActivity);
        type(add, R.id.addNewAddressName, "王五");
        type(add, R.id.addNewAddressPhone, "13912345678");
        type(add, R.id.addNewAddressDetailAddress, "粤海街道 1 号");
        // The area picker opens as a dialog whose list first shows three top-level entries; the
        // wait keeps the loop from searching an empty list.
        add.findViewById(R.id.tv_area).performClick();
        host.settle();
        RecyclerView places = dialog().findViewById(R.id.recyclerView);
        assertTrue(host.waitUntil(() -> places.getAdapter().getItemCount() == 3));
        // Four levels are picked in turn, from province down to street. Each click loads the next
        // level into the same list, so every pass searches the list again.
        for (String place : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) {
            int at = -1;
            for (int i = 0; i < places.getAdapter().getItemCount(); i++) {
                // at keeps the last matching index and stays -1 when no row matches, so the assert
                // below names the place that was missing.
                if (place.equals(((TextView) row(places, i).findViewById(R.id.address)).getText().toString())) at = i;
            }
            assertTrue(place, at >= 0);
            row(places, at).performClick();
            host.settle();
        }
        // The picked levels are joined with no separator into the area field.
        assertEquals("广东省深圳市南山区粤海街道", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        add.findViewById(R.id.invoiceListAdd).performClick();
        // Saving goes through the server, so the screen finishes only after the reply; the test
        // waits for that before checking the list.
        assertTrue(host.waitUntil(add::isFinishing));
        host.settle();
        assertTrue(host.waitUntil(() -> texts(addresses).contains("王五")));
        // A list row shows the area followed directly by the detail address, again with no
        // separator.
        assertTrue(texts(addresses).contains("广东省深圳市南山区粤海街道粤海街道 1 号"));

        // edit the new address: make it the default
        RecyclerView rows = AppHost.find(list.findViewById(R.id.listContainer), RecyclerView.class);
        // The new address's row is not at a fixed position, so it is found by name; if none
        // matches, mine stays -1 and row fails its assert.
        int mine = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (AppHost.texts(row(rows, i)).contains("王五")) mine = i;
        }
        row(rows, mine).findViewById(R.id.itemAddressListRedact).performClick();
        Activity edit = host.settle();
        assertEquals("王五", ((EditText) edit.findViewById(R.id.addNewAddressName)).getText().toString());
        ((android.widget.Switch) edit.findViewById(R.id.switch3)).setChecked(true);
        edit.findViewById(R.id.invoiceListAdd).performClick();
        assertTrue(host.waitUntil(edit::isFinishing));
        host.settle();
        assertTrue(host.waitUntil(() -> "王五".equals(((TextView) row(rows, 0).findViewById(R.id.itemAddressListName)).getText().toString())));

        // and delete it
        row(rows, 0).findViewById(R.id.itemAddressListRedact).performClick();
        Activity delete = host.settle();
        // The delete entry sits on the edit screen, and deleting needs the confirm dialog's button
        // before the request is sent.
        delete.findViewById(R.id.deleteTv).performClick();
        host.settle();
        confirm("确定");
        assertTrue(host.waitUntil(delete::isFinishing));
        host.settle();
        assertTrue(host.waitUntil(() -> !texts(addresses).contains("王五")));
        // The success toast is checked after the list has lost the name, so it is the toast of the
        // delete and not of an earlier save.
        assertEquals("删除成功", toast());
    }

    @Test
    public void anAddressNeedsItsAreaAndTheSelectModeKeepsToTheOpenCities() {
        Activity settings = settings();
        settings.findViewById(R.id.addressTv).performClick();
        Activity list = host.settle();
        host.tap(list.getWindow().getDecorView(), "新增收货地址");
        Activity add = host.top();
        type(add, R.id.addNewAddressName, "王五");
        type(add, R.id.addNewAddressPhone, "13912345678");
        // Name and phone are given but no area, so saving is refused with a toast asking for an
        // address, and the form stays open.
        add.findViewById(R.id.invoiceListAdd).performClick();
        host.settle();
        assertEquals("请选择地址", toast());
        assertFalse(add.isFinishing());
        // Leaves the add form, so host.top is the list screen that starts the limited picker.
        host.back();

        // picking an address for a service open only in Shenzhen
        ArrayList<String> cities = new ArrayList<>();
        cities.add("深圳市");
        // Opens the list in select mode with a one-city allow list and request code 7, as a
        // service open in that city alone would do.
        AddressListActivity.startForResultWithCityLimit(host.top(), true, cities, 7);
        Activity pick = host.settle();
        assertTrue(host.waitUntil(() -> texts(pick).contains("林小姐")));
        RecyclerView rows = AppHost.find(pick.findViewById(R.id.listContainer), RecyclerView.class);
        // The first fixture address is refused with the "service not open in this city" toast, and
        // the picker stays open, so no result goes back.
        row(rows, 0).performClick();
        assertEquals("当前城市尚未开通该服务", toast());
        assertFalse(pick.isFinishing());
    }

    // ---- U9 invoice templates ----

    @Test
    public void invoiceTemplatesAreAddedMadeDefaultAndDeleted() {
        Activity settings = settings();
        settings.findViewById(R.id.invoiceModelTv).performClick();
        Activity list = host.settle();
        assertTrue(list instanceof InvoiceModelManageActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list starts with one fixture template, which the company one is added next to.
        assertTrue(host.waitUntil(() -> rows.getAdapter().getItemCount() == 1 && AppHost.texts(row(rows, 0)).contains("林小姐")));

        list.findViewById(R.id.createModelTv).performClick();
        Activity edit = host.settle();
        assertTrue(edit instanceof ModifyInvoiceModelActivity);
        assertEquals("新增发票信息", ((TextView) edit.findViewById(R.id.titleTv)).getText().toString());
        // Switches the new template to a company title, which the list later labels as the company
        // title type.
        edit.findViewById(R.id.orgRbtn).performClick();
        type(edit, R.id.orgEt, "示例珠宝有限公司");
        type(edit, R.id.numEt, "91310000123456789X");
        type(edit, R.id.tvEmail, "finance@example.com");
        edit.findViewById(R.id.saveTv).performClick();
        assertTrue(host.waitUntil(edit::isFinishing));
        // The list is expected to reach two rows only after the edit screen's result is handed
        // back to it.
        returnResult(edit, list);
        assertTrue(host.waitUntil(() -> rows.getAdapter().getItemCount() == 2));
        // The two rows' order is not fixed, so the company row is row 0 if it carries the company
        // name, else row 1.
        int org = AppHost.texts(row(rows, 0)).contains("示例珠宝有限公司") ? 0 : 1;
        assertTrue(AppHost.texts(row(rows, org)).contains("抬头类型：单位"));

        // the company becomes the default, then the personal one is deleted
        row(rows, org).findViewById(R.id.defaultTv).performClick();
        // Making it the default moves the company template to the first row, which leaves the
        // personal template in row 1 for the delete below.
        assertTrue(host.waitUntil(() -> AppHost.texts(row(rows, 0)).contains("示例珠宝有限公司")));
        row(rows, 1).findViewById(R.id.deleteIv).performClick();
        host.settle();
        confirm("确定");
        assertTrue(host.waitUntil(() -> rows.getAdapter().getItemCount() == 1));
        assertTrue(AppHost.texts(row(rows, 0)).contains("示例珠宝有限公司"));

        // a refresh that cannot reach the server ends, and the list stays
        server.stop();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        host.settle();
        // The refresh shifts the list down while it runs; a vertical offset back at 0 shows the
        // failed refresh finished instead of hanging.
        assertTrue(host.waitUntil(() -> rows.getTranslationY() == 0));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aCompanyInvoiceNeedsItsName() {
        Activity settings = settings();
        settings.findViewById(R.id.invoiceModelTv).performClick();
        Activity list = host.settle();
        list.findViewById(R.id.createModelTv).performClick();
        Activity edit = host.settle();
        edit.findViewById(R.id.orgRbtn).performClick();
        // A tax number is given but no company name, so the save must stop at the name check.
        type(edit, R.id.numEt, "91310000123456789X");
        edit.findViewById(R.id.saveTv).performClick();
        host.settle();
        assertEquals("请输入单位名称", toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void inSelectModeThePickedTemplateGoesBackToTheOrder() {
        Activity main = myTab();
        // as the order confirmation asks for an invoice
        android.os.Bundle bundle = new android.os.Bundle();
        // The same flag the order confirmation passes: in select mode, clicking a row returns it
        // instead of opening it.
        bundle.putBoolean("isSelectMode", true);
        app.route.RouteNavigator.openWithBundleForResult(main, "/module_user/invoice_list", bundle, 0);
        Activity list = host.settle();
        assertTrue(list instanceof InvoiceModelManageActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(host.waitUntil(() -> rows.getAdapter().getItemCount() == 1 && AppHost.texts(row(rows, 0)).contains("林小姐")));
        row(rows, 0).performClick();
        // The click finishes the list at once with RESULT_OK, and the picked template comes back
        // as a parcelable under invoiceModelItem; its id must be the single fixture template's.
        assertTrue(list.isFinishing());
        org.robolectric.shadows.ShadowActivity picked = Shadows.shadowOf(list);
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        vip.jpark.app.common.bean.user.InvoiceModelItem item = picked.getResultIntent().getParcelableExtra("invoiceModelItem");
        assertEquals("5201", item.getId());
    }

    // ---- U10 withdrawal ----

    @Test
    public void earningsAreWithdrawnToAlipayAndShownInTheRecords() {
        JSInterface page = earningsPage();
        page.goWithdrawApply();
        Activity apply = host.settle();
        assertTrue(apply instanceof WithdrawApplyActivity);
        // the last withdrawal's account is filled in, and the available amount shown
        assertTrue(host.waitUntil(() -> texts(apply).contains("剩余账额：1520.50")));
        assertEquals("林小姐", ((EditText) apply.findViewById(R.id.accountName)).getText().toString());
        type(apply, R.id.amountEt, "120");
        apply.findViewById(R.id.submitTv).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof WithdrawResultActivity));
        Activity result = host.settle();
        assertTrue(texts(result).contains("提现成功"));
        // The result screen puts a space after the currency sign while the detail screen shows two
        // decimals without one; both are matched exactly.
        assertTrue(texts(result).contains("￥ 120"));

        result.findViewById(R.id.goDetail).performClick();
        Activity detail = host.settle();
        assertTrue(detail instanceof AlipayDetailActivity);
        assertTrue(host.waitUntil(() -> texts(detail).contains("￥120.00")));
        assertTrue(texts(detail).contains("流水账号"));

        // the records, from a fresh withdrawal form
        page.goWithdrawApply();
        Activity again = host.settle();
        // The fresh form shows the balance less the withdrawal: 1520.50 minus 120 gives 1400.50.
        assertTrue(host.waitUntil(() -> texts(again).contains("剩余账额：1400.50")));
        again.findViewById(R.id.accountTv).performClick();
        Activity records = host.settle();
        assertTrue(records instanceof AccountRecordActivity);
        RecyclerView rows = AppHost.find(records.findViewById(R.id.listContainer), RecyclerView.class);
        // The adapter may still be null before the records arrive, so the wait checks it first; at
        // least three records make row 1 safe to read.
        assertTrue(host.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3));
        row(rows, 1).performClick();
        Activity failed = host.settle();
        // Row 1 is a failed withdrawal, and its detail shows the failure reason next to the failed
        // status.
        assertTrue(host.waitUntil(() -> texts(failed).contains("收款账户与姓名不符")));
        assertTrue(texts(failed).contains("提现失败"));
    }

    @Test
    public void aWithdrawalBelowTheMinimumIsRefusedOnTheForm() {
        // 3 is below the minimum of 5, so the form refuses it with a toast naming that minimum.
        assertEquals("提现金额不足，最小提现金额为￥5", refusedWithdrawal("3"));
    }

    @Test
    public void aLonePointAsTheAmountAsksForTheAmount() {
        // A lone point holds no number, so it is treated like an empty amount.
        assertEquals("请输入提现金额", refusedWithdrawal("."));
    }

    /** Submits the amount on the withdrawal form, which stays open; the toast it shows. */
    private String refusedWithdrawal(String amount) {
        // Each call signs in again and opens a fresh form from the earnings page's bridge.
        earningsPage().goWithdrawApply();
        Activity apply = host.settle();
        type(apply, R.id.amountEt, amount);
        apply.findViewById(R.id.submitTv).performClick();
        host.settle();
        // The form must still be on top: a refused amount starts no request and opens no result
        // screen.
        assertTrue(host.top() instanceof WithdrawApplyActivity);
        return toast();
    }

    // ---- U11 bank card (no way in from the app's screens: started directly) ----

    @Test
    public void aBankCardIsBoundWithTheReservedPhonesCode() {
        myTab();
        // The user-info screen is started directly with an explicit intent from whatever screen is
        // on top after sign-in.
        host.top().startActivity(new Intent(host.top(), AddBankUserInfoActivity.class));
        Activity user = host.settle();
        assertTrue(user instanceof AddBankUserInfoActivity);
        type(user, R.id.nameEt, "林小姐");
        // A full-length card number passes the local check, so the next step looks the bank up and
        // shows its name on the card screen.
        type(user, R.id.noEt, "6222020200112233445");
        type(user, R.id.identityEt, "310101199001011234");
        user.findViewById(R.id.nextTv).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof AddBankCardInfoActivity));
        Activity card = host.settle();
        assertTrue(texts(card).contains("中国工商银行"));
        type(card, R.id.phoneEt, "13800000001");
        card.findViewById(R.id.getCodeTv).performClick();
        // The code is sent by the test server, so the test waits until it has recorded one for the
        // phone and then types that code.
        assertTrue(host.waitUntil(() -> server.lastSmsCode("13800000001") != null));
        host.settle();
        type(card, R.id.codeEt, server.lastSmsCode("13800000001"));
        ((android.widget.CheckBox) card.findViewById(R.id.agreeCb)).setChecked(true);
        card.findViewById(R.id.nextTv).performClick();
        assertTrue(host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定银行卡成功")));
        confirm("确定");
        // Confirming the success dialog closes both the card screen and the user-info screen that
        // opened it.
        assertTrue(host.waitUntil(() -> card.isFinishing() && user.isFinishing()));
    }

    @Test
    public void aWrongCardNumberIsRefusedBeforeTheLookUp() {
        myTab();
        host.top().startActivity(new Intent(host.top(), AddBankUserInfoActivity.class));
        Activity user = host.settle();
        type(user, R.id.nameEt, "林小姐");
        // An 8-digit number is refused by the local check, so no bank look-up runs and the
        // user-info screen stays on top.
        type(user, R.id.noEt, "62220202");
        type(user, R.id.identityEt, "310101199001011234");
        user.findViewById(R.id.nextTv).performClick();
        host.settle();
        assertEquals("请输入正确的银行卡号", toast());
        assertTrue(host.top() instanceof AddBankUserInfoActivity);
    }

    // ---- U12 distribution ----

    @Test
    public void recommendedUsersAreFilteredAndOneIsUnbound() {
        // The bridge's keshihuaUrl with this key opens the distribution screen on its recommended
        // users page, which lists three users.
        earningsPage().keshihuaUrl("key_0021");
        Activity dis = host.settle();
        assertTrue(dis instanceof DisManageActivity);
        assertTrue(texts(dis).contains("我的推荐"));
        RecyclerView rows = dis.findViewById(R.id.recyclerView);
        assertTrue(host.waitUntil(() -> rows.getAdapter().getItemCount() == 3));

        dis.findViewById(R.id.userTypeTv).performClick();
        host.settle();
        RecyclerView types = dialog().findViewById(R.id.recyclerView);
        // Picks the third user type in the dialog; the query below narrows the list to the one
        // user of that type.
        row(types, 2).performClick();
        host.settle();
        dis.findViewById(R.id.queryTv).performClick();
        assertTrue(host.waitUntil(() -> rows.getAdapter().getItemCount() == 1));

        row(rows, 0).findViewById(R.id.unbindTv).performClick();
        host.settle();
        confirm("确认");
        // After the unbind is confirmed, the row's button text changes to the pending-review state
        // instead of the row going away.
        assertTrue(host.waitUntil(() -> "待审核".equals(((TextView) row(rows, 0).findViewById(R.id.unbindTv)).getText().toString())));
    }

    @Test
    public void incomeIsListedAndFilteredByDate() {
        earningsPage().keshihuaUrl("key_0022");
        Activity dis = host.settle();
        assertTrue(texts(dis).contains("我的收入"));
        RecyclerView rows = dis.findViewById(R.id.recyclerView);
        assertTrue(host.waitUntil(() -> rows.getAdapter().getItemCount() == 3));

        dis.findViewById(R.id.startDateTv).performClick();
        host.settle();
        Dialog dates = dialog();
        // Confirming the date picker without changing it sets the start date to today, in the form
        // year.month.day with a point between parts.
        dates.findViewById(R.id.sureTv).performClick();
        host.settle();
        String today = ((TextView) dis.findViewById(R.id.startDateTv)).getText().toString();
        assertTrue(today, today.matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
        dis.findViewById(R.id.queryTv).performClick();
        // records are from 2024: none from today on
        assertTrue(host.waitUntil(() -> texts(dis).contains("~暂无数据~")));
    }

    // ---- U13 favourites ----

    @Test
    public void favouritesAreListedAndRemoved() {
        earningsPage().keshihuaUrl("key_0017");
        Activity fav = host.settle();
        assertTrue(fav instanceof MyFavoriteActivity);
        assertTrue(host.waitUntil(() -> texts(fav).contains("足金心形项链")));
        // a favourite opens its goods
        row(AppHost.find(fav.findViewById(R.id.listContainer), RecyclerView.class), 0).performClick();
        Activity goods = host.settle();
        // Clicking a favourite opens that item's goods screen, and back returns to the favourites
        // list.
        assertTrue(goods instanceof vip.jpark.app.mall.ui.GoodsDetailActivity);
        assertTrue(host.waitUntil(() -> texts(goods).contains("足金心形项链")));
        host.back();

        // The action button enters edit mode; delete with nothing selected only shows a toast
        // asking for a selection.
        fav.findViewById(R.id.actionTv).performClick();
        fav.findViewById(R.id.deleteTv).performClick();
        assertEquals("请选择需要取消收藏的商品", toast());
        // Select-all then delete removes every favourite, leaving the empty state with its
        // go-shopping link.
        fav.findViewById(R.id.ll_wrap_all).performClick();
        fav.findViewById(R.id.deleteTv).performClick();
        assertTrue(host.waitUntil(() -> !texts(fav).contains("足金心形项链")));
        assertTrue(texts(fav).contains("去逛逛"));
    }

    // ---- U14 follows ----

    @Test
    public void followedAccountsAreListedAndUnfollowed() throws IOException {
        Activity main = myTab();
        // The follow list is loaded when its screen opens, so the follow is made first through the
        // server.
        follow("802");
        AppHost.shownFragment(main).getView().findViewById(R.id.myAttentionTv).performClick();
        Activity follows = host.settle();
        assertTrue(follows instanceof MyFollowActivity);
        assertTrue(host.waitUntil(() -> texts(follows).contains("宝石姐姐")));

        // The action button switches to edit mode, shown by its text changing to "done"; then
        // select-all and cancel unfollow every account.
        follows.findViewById(R.id.actionTv).performClick();
        host.settle();
        assertTrue(texts(follows).contains("完成"));
        follows.findViewById(R.id.ll_wrap_all).performClick();
        follows.findViewById(R.id.cancelRtv).performClick();
        assertTrue(host.waitUntil(() -> texts(follows).contains("您还没有关注任何账号")));
    }

    /** The user follows a content number, as the follow button of its live room does. */
    private void follow(String contentNumberId) throws IOException {
        // Posts to the test server's follow endpoint, the same call the live room's follow button
        // makes, under the base URL's api path.
        URL url = new URL(server.baseUrl() + "api/example-appstore-web-api/contentNumber/contentNumberOperatingAttention?contentNumberId="
                + contentNumberId + "&attentionStatus=1");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        // The signed-in user's token is sent as the Authorization header, so this runs only after
        // myTab has signed in.
        c.setRequestProperty("Authorization", UserCache.getInstance().getToken());
        // A reply other than 200 fails here instead of as a missing row later.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    // ---- U17 help centre and feedback ----

    /** The help screen, from the settings' title-bar menu. */
    private Activity help() {
        Activity settings = settings();
        View titleBar = settings.findViewById(R.id.titleBar);
        // The title bar's third child holds the right-hand buttons, and that group's third child
        // opens the menu dialog; both are found by index, so a change in that layout breaks the
        // path.
        ViewGroup right = (ViewGroup) ((ViewGroup) titleBar).getChildAt(2);
        right.getChildAt(2).performClick();
        host.settle();
        dialog().findViewById(R.id.helpLl).performClick();
        Activity help = host.settle();
        assertTrue(help instanceof HelpActivity);
        return help;
    }

    @Test
    public void helpAnswersAreReadAndFeedbackIsSent() throws IOException {
        Activity help = help();

        help.findViewById(R.id.stone).performClick();
        Activity answers = host.settle();
        assertTrue(answers instanceof AnswerHelpActivity);
        // The category opens its answers screen, whose questions come from the server, so the test
        // waits for one.
        assertTrue(host.waitUntil(() -> texts(answers).contains("什么是无烧蓝宝石")));
        host.back();

        help.findViewById(R.id.telCustomerServiceRtv).performClick();
        host.settle();
        // The dial intent is the last one recorded in toOtherApps: the app hands the call to the
        // dialer, with the service number as a tel URI.
        Intent dial = host.toOtherApps.get(host.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000123", dial.getDataString());
        // no mail app here: the address is copied instead
        help.findViewById(R.id.copyMailRtv).performClick();
        assertEquals("已复制", toast());

        help.findViewById(R.id.adviceTab).performClick();
        RecyclerView types = help.findViewById(R.id.rvOpinion);
        assertTrue(host.waitUntil(() -> types.getAdapter().getItemCount() == 3));
        // The three characters here are under the 10-character minimum, so the first save is
        // refused with that toast.
        type(help, R.id.remark, "太短了");
        help.findViewById(R.id.advice_save).performClick();
        assertEquals("请输入不少于10字", toast());
        type(help, R.id.remark, "直播间的商品列表有时打不开，请看看");
        help.findViewById(R.id.advice_save).performClick();
        // Long enough text without a chosen feedback type is refused next, so the type is picked
        // after this.
        assertEquals("请选择反馈内容", toast());
        row(types, 1).findViewById(R.id.ll_root).performClick();

        // a photo from the gallery is uploaded and goes with the feedback as its address
        RecyclerView photos = help.findViewById(R.id.imageRv);
        // Row 0 of the photo grid holds the add button, which opens a dialog to choose the source.
        row(photos, 0).findViewById(R.id.addIv).performClick();
        host.settle();
        confirm("从相册选择");
        Intent pick = host.toOtherApps.get(host.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File photo = AppHost.picture(help.getCacheDir(), "shot.png", 60, 40);
        // The gallery's reply is faked: a 60 by 40 PNG written to the cache directory is returned
        // as a file URI to the activity.
        Shadows.shadowOf(help).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // One photo plus the add button gives the grid two items once the upload has finished.
        assertTrue(host.waitUntil(() -> photos.getAdapter().getItemCount() == 2));
        host.settle();
        String url = ((app.res.media.ImageGridAdapter) photos.getAdapter()).getItems().get(0);
        // The stored item is the address the server gave the uploaded photo, not the local file
        // path, and it goes with the feedback on save.
        assertTrue(url, url.contains("/files/"));
        help.findViewById(R.id.advice_save).performClick();
        assertTrue(host.waitUntil(help::isFinishing));
    }

    @Test
    public void theHelpScreensBackArrowLeavesIt() {
        Activity help = help();
        // a tap on the arrow, below the status bar at the top left, leaves the screen
        AppHost.touch(help, help.findViewById(R.id.backIv));
        host.settle();
        assertTrue(help.isFinishing());
    }
}
